// Stand-in for a merged kotlinx.coroutines continuation under its obfuscated name: b resumes it with a value.
package kotlinx.coroutines

interface a0_2 {
    fun b(value: Any?)
}
