// Stand-in for Guava's FinalizableReferenceQueue.FinalizerLoader (private in the served Guava) under its obfuscated
// name: g = loadFinalizer.
package com.google.common.base

interface r_2 {
    fun g(): Class<*>?
}
