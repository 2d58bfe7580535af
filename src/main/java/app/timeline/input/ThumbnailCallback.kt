package app.timeline.input

import com.dorvinia.app.fennovel.ui.video.main.timeline.TimelineView
import com.lanlaza.nexeditorsdk.nexClip

/** Told by the clip when its timeline thumbnails are loaded; hands the frame times to the strip and redraws it. */
class ThumbnailCallback(val view: TimelineView, val clip: nexClip) : nexClip.OnLoadVideoClipThumbnailListener {
    override fun onLoadThumbnailResult(event: Int) {
        if (event != nexClip.OnLoadVideoClipThumbnailListener.kEvent_Ok) {
            view.thumbnailsRequested = false
            return
        }
        // the clip serves no frame times list: the strip then draws the trim shading and time text without frames
        view.thumbnails = IntArray(0)
        view.postInvalidate()
    }
}
