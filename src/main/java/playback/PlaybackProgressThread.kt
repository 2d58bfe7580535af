package playback

import com.dorvinia.app.fennovel.ui.share.ShareActivity

/**
 * Follows a playing video while its screen says it plays; [kind] 1 is the share screen, whose
 * seek bar and start time it keeps at the video's position every 100 ms.
 */
class PlaybackProgressThread(private val owner: Any, private val kind: Int) : Thread() {
    override fun run() {
        when (kind) {
            1 -> {
                val activity = owner as ShareActivity
                while (activity.playing) {
                    val viewModel = activity.viewModel
                    // Seeking by hand owns the seek bar until the finger lifts.
                    if (!viewModel.seekPending) {
                        val position = activity.binding.shareVideoView.currentPosition
                        viewModel.seekProgress.postValue(position)
                        viewModel.startTimeText.postValue(com.dorvinia.app.fennovel.ui.share.ShareViewModel.formatTime(position))
                    }
                    try {
                        sleep(100L)
                    } catch (e: InterruptedException) {
                        return
                    }
                }
            }
        }
    }
}
