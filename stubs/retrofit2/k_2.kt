// Plain stand-in for Retrofit's ExecutorCallbackCall (package-private in the served Retrofit): c = the call it
// delegates to, whose I() = isCanceled.
package retrofit2

class k_2<T>(@JvmField val c: Delegate<T>) : Call<T> by c {
    class Delegate<T>(call: Call<T>) : Call<T> by call {
        fun I(): Boolean = isCanceled
    }
}
