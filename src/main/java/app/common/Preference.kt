package app.common

/**
 * A preference entry that maps a [key] to an optional long [value].
 */
data class Preference(
    val key: String,

    val value: Long?
)
