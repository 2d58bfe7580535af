/*
 * This treats a press and release that move less than 30 pixels in total (horizontal plus
 * vertical) as a tap, and invokes onTap for it. Every touch event is consumed.
 */
package app.gallery2

import android.view.MotionEvent
import android.view.View
import app.thunk.DispatchThunk
import kotlin.jvm.internal.Ref

class VideoTouchListener(
    private val downEvent: Ref.ObjectRef<MotionEvent?>,
    private val onTap: DispatchThunk
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            // Action 0 is ACTION_DOWN. The event is copied with obtain because the system may
            // reuse the MotionEvent object after this call.
            0 -> downEvent.element = MotionEvent.obtain(event)
            1 -> {
                val first = downEvent.element
                if (first != null) {
                    val diff = Math.abs(event.x - first.x)
                    val diff2 = Math.abs(event.y - first.y)
                    // On ACTION_UP the distance is summed per axis. A move of 12 and 10 gives 22,
                    // which counts as a tap, while 20 and 15 gives 35, which does not.
                    if (diff + diff2 < 30.0f) {
                        onTap.invoke()
                    }
                }
            }
        }
        return true
    }
}
