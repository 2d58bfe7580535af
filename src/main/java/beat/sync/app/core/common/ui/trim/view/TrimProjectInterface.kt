package beat.sync.app.core.common.ui.trim.view

import com.lanlaza.nexeditorsdk.nexClip

/** What a trim view reads from and does to the project it trims (times in ms). */
interface TrimProjectInterface {
    val onThumbnailCompleted: (Boolean) -> Unit
    fun setTrimStart(time: Int)
    fun getProjectDuration(): Int
    fun resetState()
    fun getPlayPosition(): Int
    fun getTrimEnd(): Int
    fun getSeekPosition(): Int
    fun setTrim(start: Int, end: Int)
    fun getTrimmedDuration(): Int
    fun getTrimStart(): Int
    fun getClip(): nexClip?
    fun seekTo(time: Int)
    fun getClipDuration(): Int
    fun resetTrim()
}
