package text

/** String building the merged classes share. */
object Strings {
    /** prefix + a + middle + b, e.g. joinInts(120, 8, "bpm ", " beats ") = "bpm 120 beats 8". */
    @JvmStatic
    fun joinInts(a: Int, b: Int, prefix: String, middle: String): String = prefix + a + middle + b

    /** Appends each part to builder and returns the whole text. */
    @JvmStatic
    fun appendAll(builder: StringBuilder, vararg parts: String?): String {
        for (part in parts) builder.append(part)
        return builder.toString()
    }
}
