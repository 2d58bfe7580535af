// Plain stand-ins for Lottie's KeyPath and CubicCurveData (their fields are private in the served Lottie), under
// these placeholder names: a key path's keys and resolved element, and one cubic curve segment.
package model

import android.graphics.PointF

class KeyPath(vararg keys: String) {
    @JvmField val keys: MutableList<String> = keys.toMutableList()
    @JvmField var resolvedElement: Any? = null

    constructor(other: KeyPath) : this(*other.keys.toTypedArray()) {
        resolvedElement = other.resolvedElement
    }

    /** The key at depth matches name: equal, or a "*" or "**" wildcard. */
    fun matches(depth: Int, name: String?): Boolean {
        if (depth >= keys.size) return false
        val key = keys[depth]
        return key == name || key == "*" || key == "**"
    }
}

class CubicCurveData(@JvmField val controlPoint1: PointF, @JvmField val controlPoint2: PointF, @JvmField val vertex: PointF)
