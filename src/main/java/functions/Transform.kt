package functions

/** Maps one value to another. */
fun interface Transform {
    fun apply(o: Any?): Any?
}
