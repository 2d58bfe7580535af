/*
 * Handles long presses on the timeline: it flags the press on the view, passes the event to the
 * view and logs it.
 */
package app.timeline.input

import android.view.GestureDetector
import android.view.MotionEvent
import com.dorvinia.app.fennovel.ui.video.main.timeline.TimelineView
import logging.Logger3 as Logger

class TimelineLongPressListener(val timeline: TimelineView) :  GestureDetector.SimpleOnGestureListener() {
    override fun onLongPress(e: MotionEvent) {
        // The flag is set before handleLongPress runs, so the view sees itself as in long-press
        // mode while it handles the event.
        timeline.longPressActive = true
        timeline.handleLongPress(e)
        Logger.log("Longpress detected")
    }

    override fun onDown(e: MotionEvent): Boolean {
        // Returning false reports the down event as unhandled; the detector still arms its
        // long-press timer.
        return false
    }
}
