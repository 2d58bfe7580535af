/*
 * Serves as the prepared listener for two owners, chosen by kind: 0 for a home VideoPlayer and any
 * other kind for the share screen. Both make the player loop, and the share branch publishes the
 * duration as the progress maximum and as formatted end-time text.
 */
package app.player

import android.media.MediaPlayer
import androidx.databinding.ObservableField
import com.dorvinia.app.fennovel.ui.share.ShareActivity
import com.dorvinia.app.fennovel.ui.share.ShareViewModel
import logging.Logger3

class PreparedListener(private val owner: Any, private val kind: Int) : MediaPlayer.OnPreparedListener {
	override fun onPrepared(mediaPlayer: MediaPlayer) {
		when (kind) {
			0-> {
				val videoPlayer =owner as VideoPlayer
				preparedListener(mediaPlayer,videoPlayer)
			}
			else -> {
				val shareActivity = owner as ShareActivity
				mediaPlayer.isLooping = true
				(shareActivity.viewModel as ShareViewModel).maxProgress.value = mediaPlayer.duration
				val durationText = (shareActivity.viewModel as ShareViewModel).endTimeText
				val model = shareActivity.viewModel as ShareViewModel
				val duration = mediaPlayer.duration
				durationText.value = ShareViewModel.formatTime(duration)
			}
		}
	}
	private fun preparedListener(mediaPlayer: MediaPlayer,videoPlayer: VideoPlayer) {
		mediaPlayer.isLooping = true
		Logger3.tag("SSS").debug("duration : ${videoPlayer.videoView.duration}")
		@Suppress("UNCHECKED_CAST")
		(videoPlayer.viewModel.pendingItems[videoPlayer.index] as ObservableField<Int>).set(videoPlayer.videoView.duration)
		mediaPlayer.setOnSeekCompleteListener(MediaScanCallback())
	}
}
