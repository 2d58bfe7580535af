// Hands on to the served Kotlin stdlib: sequences.SequenceUtils.generate is generateSequence(seed, next).
package sequences

object SequenceUtils {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> generate(seed: T?, next: (Any?) -> Any?): Sequence<T> = generateSequence(seed) { next(it) as T? }
}
