// Plain stand-in for concurrent-futures' SafeFuture (internal to the served library): c = the future it wraps.
package androidx.concurrent.futures

import java.util.concurrent.Future

class k_2(@JvmField val c: Future<*>)
