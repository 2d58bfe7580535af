package reflection

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/** Views a boundary object (its invocation handler) as the given interface. */
object BoundaryProxies {
    @JvmStatic
    fun cast(type: Class<*>, handler: InvocationHandler?): Any? =
        if (handler == null) null else Proxy.newProxyInstance(type.classLoader, arrayOf(type), handler)
}
