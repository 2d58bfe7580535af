package app.common

/**
 * Maps a `workSpecId` and its `generation` to a `systemId`.
 * */
data class SystemIdInfo(
    val workSpecId: String,
    val generation: Int, val systemId: Int
)
