// Plain stand-in for Retrofit's Callback under its obfuscated name (n = onResponse, g = onFailure).
package retrofit2

interface g_2 {
    fun n(call: Call<*>, response: Response<*>)
    fun g(call: Call<*>, t: Throwable)
}
