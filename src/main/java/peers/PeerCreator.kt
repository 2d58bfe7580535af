package peers

import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import wrapper.ReplyProxy

/** Makes the app-side peer of a boundary object the first time it is asked for; kind 1 is a reply proxy. */
class PeerCreator(private val source: IsomorphicObjectBoundaryInterface, private val kind: Int) : Callable<Any?> {
    override fun call(): Any? = if (kind == 1) ReplyProxy(source as JsReplyProxyBoundaryInterface) else null
}
