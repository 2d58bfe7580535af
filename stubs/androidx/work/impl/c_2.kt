// Plain stand-in for WorkManager's Processor (its lock, wrapper map and listeners are private in the served
// library): k = the lock, j = the execution listeners, c/b = look up and remove a work spec's running wrapper,
// g = start the work of a token, l = the log tag.
package androidx.work.impl

class c_2 {
    @JvmField val k = Any()
    @JvmField val j = ArrayList<a_2>()
    private val wrappers = HashMap<String, w_2>()
    private val started = HashSet<h_2>()

    fun c(workSpecId: String): w_2? = wrappers[workSpecId]

    fun b(workSpecId: String): w_2? = wrappers.remove(workSpecId)

    fun g(token: h_2, runtimeExtras: com.google.common.reflect.w_2?): Boolean = synchronized(k) { started.add(token) }

    companion object {
        @JvmField val l = "Processor"
    }
}
