/*
 * Drives one home-page VideoView for the project item at index as the home callbacks arrive.
 * prepare attaches the completion and prepared listeners and loads that item's uri, and it runs
 * again on onSelectTag and onTagChanged. onCreateView3 pauses and saves the position, and the next
 * onResume starts playback and seeks back to it once.
 */
package app.player

import android.widget.VideoView
import app.home.HomeViewModel
import com.dorvinia.app.fennovel.ui.home.HomeCallbacks
import logging.Logger3

internal class VideoPlayer(
    val videoView: VideoView,
    val index: Int,
    val viewModel: HomeViewModel
) : HomeCallbacks {

    private var lastPosition = 0
    /**
     * Only onCreateView3 sets this, so resuming after a plain onPause does not seek.
     */
    private var wasInBackground = false

    override fun onRefresh() {}

    fun prepare() {
        val completion = CompletionListener(this,0)
        videoView.setOnCompletionListener(completion)

        bindProp()

        videoView.setOnPreparedListener(PreparedListener(this,0))
        Logger3.tag("CCC").debug("Video URI : ${viewModel.projectHolder.liveData.value?.get(index)?.uri}")
    }


	private  fun bindProp() {
		// The uri is null when the list has no value or the item is null.
		videoView.setVideoURI(viewModel.projectHolder.liveData.value?.get(index)?.uri)
		videoView.requestFocus()
	}

    override fun onCreateView3() {
        Logger3.tag("CCC").debug("Video $index background")
        videoView.pause()
        // The position in ms is saved after pausing.
        lastPosition = videoView.currentPosition
        wasInBackground = true
    }

    override fun onSelectTag(id: String) {
        Logger3.tag("CCC").debug("Video $index changed")
        prepare()
    }

    override fun onResume() {
        Logger3.tag("CCC").debug("Video $index play (background : $wasInBackground, lastPos: $lastPosition)")
        videoView.start()

        if (wasInBackground) {
            Logger3.tag("CCC").debug("Video $index play from Background")
            wasInBackground = false
            videoView.seekTo(lastPosition)
        }
    }

    override fun onPause() {
        Logger3.tag("CCC").debug("Video $index pause")
        videoView.pause()
    }

    override fun onTagChanged(id: String) {
        Logger3.tag("CCC").debug("Video $index Ready")
        prepare()
    }

    override fun onClear() {
        Logger3.tag("CCC").debug("Video $index stopped")
        videoView.stopPlayback()
    }
}
