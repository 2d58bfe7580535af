/*
 * Builds a new KMProto matrix whose nine elements are all zero.
 */
package com.dorvinia.genproject

import com.lanlaza.dorvinia.wire.KMProto

object MatrixFactory {
    fun createZeroMatrix(): KMProto.KMProject.Matrix {
        return KMProto.KMProject.Matrix.Builder()
            .element(listOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f))
            .build()
    }
}
