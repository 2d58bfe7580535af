/*
 * Turns taps and swipes on the video screen into view-model calls, logging them under the
 * "MainActivity" tag. A tap logs a play or pause event from the preview status and then calls
 * viewModel.onBackPressed. Vertical swipes show or hide content through updateVisibility.
 * Horizontal swipes step to the previous or next item and may start a template-change animation in
 * the matching direction. Every swipe acts only at ROTATION_0, and horizontal swipes at other
 * rotations are not even logged.
 */
package com.dorvinia.app.fennovel.ui.video.main

import android.view.Surface
import app.databinding.*
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.common.utility.OnSwipeTouchListener
import com.dorvinia.app.fennovel.editor.EditorWrapper.PreviewStatus
import com.dorvinia.app.fennovel.ui.main.MainActivity
import logging.Logger3

class VideoMainSwipeListener(private val activity: VideoMainActivity) :
    OnSwipeTouchListener(activity) {
    override fun onSingleTap() {
        Logger3.tag("MainActivity").d("swipeListener onClick")
        // The event reflects the status before onBackPressed runs, so MAIN_TAP_PAUSE means the
        // preview was playing at the tap.
        if (activity.viewModel.editor.previewStatus == PreviewStatus.PREVIEW_PLAYING) {
            FennoVelEvent.MAIN_TAP_PAUSE.logEvent()
        } else {
            FennoVelEvent.MAIN_TAP_PLAY.logEvent()
        }
        activity.viewModel.onBackPressed()
    }

    override fun onSwipeDown() {
        Logger3.tag("MainActivity").d("swipeListener onSwipeBottom")
        if (activity.windowManager.defaultDisplay.rotation == Surface.ROTATION_0) {
            activity.viewModel.updateVisibility(false)
        }
    }

    override fun onSwipeUp() {
        Logger3.tag("MainActivity").d("swipeListener onSwipeTop")
        if (activity.windowManager.defaultDisplay.rotation == Surface.ROTATION_0) {
            activity.viewModel.updateVisibility(true)
        }
    }

    override fun onSwipeRight() {
        if (activity.windowManager.defaultDisplay.rotation == Surface.ROTATION_0) {
            // hasPrevious stays false when position 0 is already selected, so the animation falls
            // back to None. For example, position 3 selects 2, and playCurrent's result then
            // decides between Right and None.
            var hasPrevious = false
            val selectedItem = activity.viewModel.selectedItem.d()
            if (selectedItem != null) {
                val prevPos = selectedItem.position - 1
                if (prevPos >= 0) {
                    activity.viewModel.setSelected(prevPos)
                    hasPrevious = activity.viewModel.playCurrent()
                }
            } else {
                // With nothing selected, the current item is played instead of stepping back.
                hasPrevious = activity.viewModel.playCurrent()
            }
            Logger3.tag("MainActivity").d("swipeListener onSwipeRight $hasPrevious")
            // Animates only while the handle's y lies below window height minus handle height plus
            // status bar height. This is the same line that kind 0 of VideoMainDeferredAction uses
            // to place the panel.
            if (activity.binding.includedBar.handle.y > activity.screenWindowRect.height() - activity.binding.includedBar.handle.height + activity.statusBarHeight) {
                activity.animateTemplateChange(if (hasPrevious) MainActivity.SwipeAnimDirection.Right else MainActivity.SwipeAnimDirection.None)
            }
            return
        }
    }

    override fun onSwipeLeft() {
        if (activity.windowManager.defaultDisplay.rotation == Surface.ROTATION_0) {
            // Unlike a right swipe, stepping forward is left entirely to playNext, and its result
            // picks Left or None.
            val hasNext = activity.viewModel.playNext()
            Logger3.tag("MainActivity").d("swipeListener onSwipeLeft $hasNext")
            if (activity.binding.includedBar.handle.y > activity.screenWindowRect.height() - activity.binding.includedBar.handle.height + activity.statusBarHeight) {
                activity.animateTemplateChange(if (hasNext) MainActivity.SwipeAnimDirection.Left else MainActivity.SwipeAnimDirection.None)
            }
            return
        }
    }
}
