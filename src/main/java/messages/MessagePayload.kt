package messages

/** A web message's payload: type 0 is a string, type 1 an array buffer. */
class MessagePayload private constructor(val type: Int, private val string: String?, private val bytes: ByteArray?) {
    constructor(text: String?) : this(0, text, null)
    constructor(buffer: ByteArray?) : this(1, null, buffer)

    val text: String? get() = string
}
