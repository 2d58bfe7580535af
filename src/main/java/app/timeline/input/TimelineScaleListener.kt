/*
 * Applies pinch gestures to the timeline by multiplying its scale, clamping the result and
 * redrawing the view.
 */
package app.timeline.input

import android.view.ScaleGestureDetector
import com.dorvinia.app.fennovel.ui.video.main.timeline.TimelineView

class TimelineScaleListener(val timeline: TimelineView) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // The factor is relative to the previous event, so scales compound; for example 4.0 times
        // 1.5 gives 6.0, which the clamp cuts to 5.0.
        timeline.scale *= detector.scaleFactor

        // Don't let the object get too small or too large.
        timeline.scale = Math.max(0.1f, Math.min(timeline.scale, 5.0f))

        timeline.invalidate()
        // Returning true consumes the event, so the detector resets its reference span for the
        // next factor.
        return true
    }
}
