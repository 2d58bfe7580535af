// Hands on to the served kotlinx-coroutines library: the obfuscated name F_2 for its Dispatchers
// (a = Default, b = IO), with only the members the code reads.
package kotlinx.coroutines

object F_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default

    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
