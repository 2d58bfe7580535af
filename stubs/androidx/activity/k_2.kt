// Stand-in for ComponentActivity's back-press runnable (internal to the served activity library) under its
// obfuscated name: c runs the activity's default back action.
package androidx.activity

class k_2(val defaultBack: Runnable) {
    companion object {
        @JvmStatic
        fun c(h: k_2) = h.defaultBack.run()
    }
}
