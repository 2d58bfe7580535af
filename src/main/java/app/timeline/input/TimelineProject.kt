package app.timeline.input

import com.dorvinia.app.fennovel.ui.video.main.VideoMainViewModel

/** What TimelineView draws and trims (times in ms); DispatchWrapper kind 22 serves it over VideoMainViewModel. */
interface TimelineProject {
    val vmob: VideoMainViewModel
    /** Whole length the strip spans. */
    val duration: Int
    /** End of the trim. */
    val totalDuration: Int
    /** Length of the trimmed span. */
    val selectionDuration: Int
    /** Length shown in the time label. */
    val clipDuration: Int
    fun seekTo(position: Int)
}
