package share

import android.view.MotionEvent
import android.view.View

/** Takes every touch on the share screen's overlay, so nothing under it reacts while it shows. */
class ShareTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = true
}
