/*
 * Turns taps and swipes on MainActivity's preview container into view-model calls. A tap logs a
 * play or pause analytics event and toggles playback. Vertical swipes show or hide through
 * updateVisibility, and horizontal swipes move to another template and animate the preview. Every
 * swipe is ignored unless the display rotation is 0. The swipe animation runs only when the bar
 * handle sits below the visible frame height minus its own height plus the status bar height.
 */
package com.dorvinia.app.fennovel.ui.main

import app.databinding.*
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.common.utility.OnSwipeTouchListener
import com.dorvinia.app.fennovel.editor.EditorWrapper

import logging.Logger3

class SwipeGestureListener(val activity: MainActivity) : OnSwipeTouchListener(activity) {

    /**
     * The event reflects the state before toggling: a playing preview logs pause, any other status
     * logs play.
     */
    override fun onSingleTap() {
        Logger3.tag("MainActivity").d("swipeListener onClick")
        if (activity.getViewModel().editor.previewStatus == EditorWrapper.PreviewStatus.PREVIEW_PLAYING) {
            FennoVelEvent.MAIN_TAP_PAUSE.logEvent()
        } else {
            FennoVelEvent.MAIN_TAP_PLAY.logEvent()
        }
        activity.getViewModel().togglePlayback()
    }

    override fun onSwipeDown() {
        Logger3.tag("MainActivity").d("swipeListener onSwipeBottom")
        if (activity.windowManager.defaultDisplay.rotation == 0) {
            activity.getViewModel().updateVisibility(false)
        }
    }

    override fun onSwipeLeft() {
        if (activity.windowManager.defaultDisplay.rotation == 0) {
            // canPlayNext's result only picks the animation; false plays the centre animation
            // instead of the left one.
            val canNext = activity.getViewModel().canPlayNext()
            Logger3.tag("MainActivity").d("swipeListener onSwipeLeft $canNext")
            // Example: frame height 2000, handle height 150 and status bar 80 give a threshold of
            // 1930, so the animation runs only when handle.y exceeds 1930.
            if (activity.getBinding().includedBar.handle.y > activity.screenWindowRect.height() - activity.getBinding().includedBar.handle.height + activity.statusBarHeight) {
                var animDirection = MainActivity.SwipeAnimDirection.Left
                if (!canNext) {
                    animDirection = MainActivity.SwipeAnimDirection.None
                }
                activity.animateTemplateSwipe(animDirection)
            }
        }
    }

    override fun onSwipeRight() {
        if (activity.windowManager.defaultDisplay.rotation == 0) {
            val viewmodel = activity.getViewModel()
            val item = viewmodel.currentItem.value
            val isPlay: Boolean
            if (item != null) {
                // From position 0 there is no previous template, so nothing is selected and None
                // plays; with no current item, playCurrent runs without changing the selection.
                val previousIndex = item.position - 1
                if (previousIndex < 0) {
                    isPlay = false
                } else {
                    viewmodel.setSelected(previousIndex)
                    isPlay = viewmodel.playCurrent()
                }
            } else {
                isPlay = viewmodel.playCurrent()
            }
            Logger3.tag("MainActivity").d("swipeListener onSwipeRight $isPlay")
            if (activity.getBinding().includedBar.handle.y > activity.screenWindowRect.height() - activity.getBinding().includedBar.handle.height + activity.statusBarHeight) {
                var animDirection = MainActivity.SwipeAnimDirection.Right
                if (!isPlay) {
                    animDirection = MainActivity.SwipeAnimDirection.None
                }
                activity.animateTemplateSwipe(animDirection)
            }
        }
    }

    override fun onSwipeUp() {
        Logger3.tag("MainActivity").d("swipeListener onSwipeTop")
        if (activity.windowManager.defaultDisplay.rotation == 0) {
            activity.getViewModel().updateVisibility(true)
        }
    }
}
