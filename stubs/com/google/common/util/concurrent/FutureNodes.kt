// Stand-ins for Guava AbstractFuture's Listener and Waiter nodes (private in the served Guava) under their obfuscated
// names d_2 and o_2: only the types that ViewUtils' abstract future helper names.
package com.google.common.util.concurrent

class d_2

class o_2
