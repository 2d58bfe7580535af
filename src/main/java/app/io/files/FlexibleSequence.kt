/*
 * Chooses an iterator from the integer kind: 0 and 2 both build a FileTreeWalkIterator, 2 with an
 * extra byte argument. Kind 1 uses b_2, and any other kind falls back to GeneratorIterator.
 */
package app.io.files

import sequences.GeneratorIterator

class FlexibleSequence(
    @JvmField val kind: Int,

    @JvmField val source: Any?,

    @JvmField val parameter: Any?,
) : Sequence<Any?> {

    override operator fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> FileTreeWalkIterator(this)
            1 -> kotlin.text.b_2(this)
            2 -> FileTreeWalkIterator(this, 0.toByte())
            else -> GeneratorIterator(this)
        }
    }

    /**
     * Fixes kind at 3, which reaches the GeneratorIterator branch.
     */
    constructor(getInitialValue: Function0<*>, getNextValue: Function1<*, *>) : this(3, getInitialValue, getNextValue)


    constructor(input: CharSequence, transform: Function2<*, *, *>) : this(1, input, transform)
}
