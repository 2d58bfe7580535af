package com.dorvinia.app.fennovel.ui.home

import android.os.Handler
import android.os.Message

class HomeSnapHandler (private val activity: HomeActivity) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        // Each position is x + width / 2. For example, x 100 and width 300 give 250.
        val container = activity.binding.filterView.x + activity.binding.filterView.width / 2f
        val rightArrowPos =
            activity.binding.rightArrow.x + activity.binding.rightArrow.width / 2f
        val leftArrowPos =
            activity.binding.leftArrow.x + activity.binding.leftArrow.width / 2f


        // Snap to a side once the filter view is within 20 px of an arrow
        if (Math.abs(container - rightArrowPos) < 20f) {
            // The right arrow is checked first, so it wins when both arrows are within 20 px.
            activity.swipeToVideo = true
            activity.navigateOnSwipe()
        } else if (Math.abs(container - leftArrowPos) < 20f) {
            activity.swipeToPicture = true
            activity.navigateOnSwipe()
        }

        // Always reports the message as handled.
        return true
    }
}
