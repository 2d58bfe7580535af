// Hands on to the served WorkManager: androidx.work.Logger under its obfuscated name (e = get, a = debug).
package androidx.work

object s_2 {
    @JvmStatic
    fun e(): Debug = Debug

    object Debug {
        fun a(tag: String, message: String) = Logger.get().debug(tag, message)
    }
}
