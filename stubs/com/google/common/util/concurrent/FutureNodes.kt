// Stand-ins for Guava AbstractFuture's Listener and Waiter nodes (private in the served Guava) under their obfuscated
// names d_2 and o_2: a listener with its executor, and a waiting thread, each linked to the next.
package com.google.common.util.concurrent

import java.util.concurrent.Executor

class d_2(val task: Runnable?, val executor: Executor?) {
    @JvmField var next: d_2? = null
}

class o_2(@JvmField var thread: Thread?) {
    @JvmField var next: o_2? = null
}
