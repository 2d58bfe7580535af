/*
 * Serves as the completion listener for three owners, chosen by kind. Kind 0 logs the
 * VideoPlayer's index, kind 1 resets the share view model's saved position to 0, and any other
 * kind calls the gallery view's onCompleted callback and then updates its state.
 */
package app.player

import android.media.MediaPlayer
import app.gallery2.PlayingState
import app.gallery2.StoppedState
import com.dorvinia.app.fennovel.ui.share.ShareActivity
import com.dorvinia.app.fennovel.ui.share.ShareViewModel
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryVideoPlayView
import logging.Logger3

class CompletionListener(private val owner: Any, private val kind: Int) : MediaPlayer.OnCompletionListener {
	override fun onCompletion(mediaPlayer: MediaPlayer) {
		when (kind) {
			0-> {
				val videoPlayer =owner as VideoPlayer
				completeListener(mediaPlayer,videoPlayer)
			}
			1-> {
				val shareActivity = owner as ShareActivity
				(shareActivity.viewModel as ShareViewModel).savedPosition = 0
			}
			else -> {
				val view = owner as VideoGalleryVideoPlayView
				view.onCompleted?.invoke()
				// A looping view stays in the playing state; otherwise it is marked stopped.
				view.state = if (view.isLooping) PlayingState.INSTANCE else StoppedState.INSTANCE
				Logger3.tag("VideoPlayView").debug("completeListener [${view.position}] [${view.state}]")
			}
		}

	}

	private  fun completeListener(mediaPlayer: MediaPlayer,videoPlayer: VideoPlayer) {
		Logger3.tag("CCC").debug("completeListener [${videoPlayer.index}]")
	}
}
