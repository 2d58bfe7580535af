// Hands on to the served Kotlin stdlib (generateSequence): the iterator of a FlexibleSequence of a
// generator kind (source = initial value function, parameter = next value function).
package sequences

import app.io.files.FlexibleSequence

@Suppress("UNCHECKED_CAST")
class GeneratorIterator(seq: FlexibleSequence) :
    Iterator<Any?> by generateSequence(seq.source as () -> Any?, seq.parameter as (Any?) -> Any?).iterator()
