// Plain stand-in for Lottie's ShapeData (its fields are private in the served Lottie), under this placeholder name: a
// shape's start point, its cubic curves and whether it is closed.
package shape

import android.graphics.PointF

class ShapeData(@JvmField val initialPoint: PointF, @JvmField val curves: List<Any?>, @JvmField val closed: Boolean)
