package lifecycle

/**
 * The my-music choice the editor keeps while the user edits: the song, its detected bpm and beat
 * positions (ms), the template and tempo picked for it. Created in my-music mode; leaving that mode
 * clears isMyMusic.
 */
class MusicModeState(
    val bpm: Int,
    val beatPositions: IntArray?,
    val musicData: Any?,
    var previous: Any?,
    val isFennoVelMusic: Boolean?,
) {
    var isMyMusic: Boolean? = true
    var isTrimPart: Boolean? = false
    var templateIndex: Int = 0
    var tempoIndex: Int = 0

    val music: Any? get() = musicData
    val isFennoVel: Boolean? get() = isFennoVelMusic
}
