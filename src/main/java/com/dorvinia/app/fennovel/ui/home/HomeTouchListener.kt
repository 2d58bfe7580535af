/*
 * Resets the swipe flags when a touch goes down. On release it marks a swipe in progress and calls
 * navigateOnSwipe, and returning false lets the view handle the event too.
 */
package com.dorvinia.app.fennovel.ui.home

import android.view.MotionEvent
import android.view.View

class HomeTouchListener (private val activity: HomeActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            activity.swipeInProgress = false
            activity.swipeToVideo = false
            activity.swipeToPicture = false
        } else if (event.action == MotionEvent.ACTION_UP) {
            activity.swipeInProgress = true
            activity.navigateOnSwipe()
        }
        return false
    }
}
