/*
 * Forwards seek bar drags on the share screen to its video: touch start marks a seek as pending,
 * progress changes during it are stored in the view model, and touch release seeks the video to
 * the stored value and clears the flag.
 */
package app.share

import android.widget.SeekBar
import app.databinding.ShareBinding
import com.dorvinia.app.fennovel.ui.share.ShareActivity
import com.dorvinia.app.fennovel.ui.share.ShareViewModel

class ShareSeekBarListener(@JvmField val activity: ShareActivity) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress changes made outside a drag, such as ones set by code, are not recorded.
        if ((activity.viewModel as ShareViewModel).seekPending) {
            (activity.viewModel as ShareViewModel).seekProgress.value = Integer.valueOf(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        (activity.viewModel as ShareViewModel).seekPending = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        (activity.binding as ShareBinding).videoView.seekTo(
            (activity.viewModel as ShareViewModel).seekProgress.value!!.toInt()
        )
        (activity.viewModel as ShareViewModel).seekPending = false
    }
}
