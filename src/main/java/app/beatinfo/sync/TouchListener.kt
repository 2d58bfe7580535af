/*
 * Runs one touch handler per requestCode and casts receiver to the type that code expects: a
 * search fragment, a share activity, a tap tracker or a music tab fragment. A receiver of the
 * wrong type throws ClassCastException. Codes 0 and 2 and the default return false, so the view
 * still handles the event, while code 1 returns true even when its handler throws.
 */
package app.beatinfo.sync

import android.view.MotionEvent
import android.view.View
import app.databinding.ShareBinding
import logging.Logger3
import app.widget.TapTracker
import com.dorvinia.app.fennovel.ui.music.MusicActivity
import com.dorvinia.app.fennovel.ui.music.fragment.BaseMusicListFragment as MusicTabFragment
import com.dorvinia.app.fennovel.ui.share.ShareActivity
import com.dorvinia.app.fennovel.ui.share.ShareViewModel

class TouchListener(private val receiver: Any, private val requestCode: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when(requestCode) {
            0 -> {
                val fragment = receiver as SearchFragment
                fragment.musicActivity?.hideKeyboard()
                // Returning false lets the touched view keep handling the event once the keyboard
                // is hidden.
                return false

            }
            1 -> {
                val activity = receiver as ShareActivity
                return try {
                    // Only a finger lift toggles playback, and pausing stores the position that
                    // pauseVideo returns.
                    if (event.action == MotionEvent.ACTION_UP) {
                        if (activity.binding.videoView.isPlaying) {
                            activity.viewModel.savedPosition = activity.pauseVideo()
                        } else {
                            activity.binding.videoView.start()
                            activity.viewModel.playbackPlaying.value = true
                        }
                    }
                    true
                } catch (e: Exception) {
                    Logger3.a("MotionEvent Exception")
                    true
                }
            }
            2 -> {

                val tapTracker = receiver as TapTracker

                if (event.action == MotionEvent.ACTION_UP) {
                    // time since the previous tap
                    val duration = System.currentTimeMillis() - tapTracker.lastTapTime

                    // a gap outside 0..300 ms does not count as a follow-up tap
                    if (duration < 0 || duration > 300) {
                        tapTracker.isPressed = false
                    }

                    // trigger listener
                    tapTracker.onTap()

                    // This is set after onTap, so during onTap isPressed is true only when this
                    // lift came within 0..300 ms of the previous one. A 200 ms gap gives true, and
                    // a 500 ms gap gives false.
                    tapTracker.isPressed = true
                    tapTracker.lastTapTime = System.currentTimeMillis()
                }
                return false
            }
            else -> {
                // Any other code hides the keyboard through the fragment's processListener, which
                // must be a MusicActivity whenever it is set.
                val fragment = receiver as MusicTabFragment<*>
                val listener = fragment.processListener
                if (listener != null) {
                    (listener as MusicActivity).hideKeyboard()
                }
                return false
            }
        }
    }
}
