/*
 * Turns a seek bar drag into a single seek on the view model's editor. Starting a touch sets
 * isSeeking, and while isSeeking is true each progress change is stored in seekProgress. Releasing
 * the touch logs an event and seeks to the stored value. Each callback reaches the view model
 * through its own holder, and a null holder makes that callback do nothing.
 */
package app.seek

import android.widget.SeekBar
import wrapper.DispatchWrapper as ProgressChangedCallback
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel
import app.databinding.TimelineControlsBinding as ActivityMainBinding
import app.delegate.ContentInfoHolder as StartTrackingCallback
import app.delegate.DelegatingWrapper as StopTrackingCallback

class MainSeekBarListener(val kind: ProgressChangedCallback?, val startTimelineObserver: StartTrackingCallback?, val stopTimelineObserver: StopTrackingCallback?) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (kind != null) {
            val c: MainActivityOpenViewModel = kind.delegate as MainActivityOpenViewModel
            // A progress change made outside a drag leaves seekProgress untouched.
            if (c.isSeeking) {
                c.seekProgress.set(progress)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        if (startTimelineObserver != null) {
            val holder: ActivityMainBinding = startTimelineObserver.value as ActivityMainBinding
            if (holder.viewModel != null) {
                holder.viewModel!!.isSeeking = true
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (stopTimelineObserver != null) {
            val holder: ActivityMainBinding = stopTimelineObserver.delegate as ActivityMainBinding
            if (holder.viewModel != null) {
                val c: MainActivityOpenViewModel = holder.viewModel!!
                FennoVelEvent.MAIN_TOUCH_SEEK.logEvent()
                val progress = c.seekProgress.get()
                // seekProgress is cleared before the seek, so dragging to 40 and releasing calls
                // seekTo(40). When no progress was stored, isSeeking is reset here; after a seek
                // it is left as it is.
                c.seekProgress.set(null)
                if (progress != null) {
                    c.editor.seekTo(progress)
                } else {
                    c.isSeeking = false
                }
            }
        }
    }
}
