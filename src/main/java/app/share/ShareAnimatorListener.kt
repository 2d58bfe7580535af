/*
 * Prepares and tidies the share screen's video around one child animator of the zoom sequence that
 * ShareObserver builds. Both paths cover the video view with a still frame while the animator runs
 * and remove the cover when it ends. SHARE_ANIMATOR_LARGE shows the video container and sets
 * playback at the start. Any other value pauses, remembers the position and finally hides the
 * container.
 */
package app.share

import android.animation.Animator
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View

import app.databinding.ShareBinding

import com.dorvinia.app.fennovel.ui.share.ShareActivity
import com.dorvinia.app.fennovel.ui.share.ShareViewModel

class ShareAnimatorListener(val activity: ShareActivity, val type: Int) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            SHARE_ANIMATOR_LARGE -> {
                val shareBinding = activity.binding as ShareBinding?
                shareBinding!!.videoView.setBackground(null)
                activity.resumeFrom(0)
            }
            else -> {
                val vBinding = activity.binding as ShareBinding?
                vBinding!!.videoView.setBackground(null)
                vBinding.videoView.seekTo(0)
                vBinding.shareVideoViewContainer.setVisibility(View.GONE)
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        when (type) {
            SHARE_ANIMATOR_LARGE -> {
                activity.startPlayback()
                val vm = activity.viewModel as ShareViewModel

                vm.seekProgress.setValue(0)
                vm.startTimeText.setValue(ShareViewModel.formatTime(0))

                val binding = activity.binding as ShareBinding?
                binding!!.videoView.setBackground(BitmapDrawable(activity.getResources(), vm.frameBitmap))
                // Calling resumeFrom(0) and then pauseVideo leaves the video at its start, paused
                // under the still frame.
                activity.resumeFrom(0)
                activity.pauseVideo()
                binding.shareVideoViewContainer.setVisibility(View.VISIBLE)
            }
            else -> {
                val shareBinding = activity.binding as ShareBinding?
                val viewModel = activity.viewModel as ShareViewModel
                shareBinding!!.overlayView.setVisibility(View.VISIBLE)
                // The value that pauseVideo returns is stored in the view model and treated as
                // milliseconds below.
                viewModel.savedPosition = activity.pauseVideo()
                activity.playing = false
                val mediaMetadataRetriever = MediaMetadataRetriever()
                try {
                    mediaMetadataRetriever.setDataSource(viewModel.application, Uri.parse(viewModel.outputPath))

                    // getFrameAtTime takes microseconds, so 2500 ms becomes 2,500,000. Option 0 is
                    // OPTION_PREVIOUS_SYNC, the sync frame at or before that time.
                    val bitmap = mediaMetadataRetriever.getFrameAtTime(viewModel.savedPosition * 1000L, 0)
                    shareBinding.videoView.setBackground(BitmapDrawable(activity.getResources(), bitmap))
                } catch (e: Exception) {
                    // If the frame can't be read, the cover is cleared instead of showing a stale
                    // image.
                    shareBinding.videoView.setBackground(null)
                    e.printStackTrace()
                } finally {
                    mediaMetadataRetriever.release()
                }

            }
        }
    }

    companion object {
        val SHARE_ANIMATOR_LARGE = 0
        val SHARE_ANIMATOR_SMALL = 1
    }
}
