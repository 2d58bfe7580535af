package reflection

import boundary.BoundaryCasts
import java.lang.reflect.InvocationHandler

/** Views a boundary object (its invocation handler) as the given interface; see BoundaryCasts. */
object BoundaryProxies {
    @JvmStatic
    fun cast(type: Class<*>, handler: InvocationHandler?): Any? = BoundaryCasts.castTo(type, handler)
}
