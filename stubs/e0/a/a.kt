// Hands on to the served library Timber: timber.log.Timber under its obfuscated name e0.a.a, its
// Forest as the field d_4 (a = Timber.d, c = Timber.e).
package e0.a

import timber.log.Timber

class a {
    class Forest {
        fun a(message: String?, vararg args: Any?) = Timber.d(message, *args)
        fun c(message: String?, vararg args: Any?) = Timber.e(message, *args)
    }

    companion object {
        @JvmField
        val d_4 = Forest()
    }
}
