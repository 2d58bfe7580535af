/*
 * Handles gestures on the home pager. The four swipes only log a word under the CCC tag, while a
 * single tap moves the view model's state one step through a fixed cycle.
 */
package com.dorvinia.app.fennovel.ui.home

import android.content.Context
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.common.utility.OnSwipeTouchListener
import logging.Logger3 as Logger
import app.home.HomeStateBusy
import app.home.HomeStateIdle
import app.home.HomeStatePaused
import app.home.HomeStateReady
import app.home.HomeStateStopped
import app.home.TemplateOpenedState
import app.home.TemplateSelectedState

class HomeSwipeGestureListener (private val fragment: HomePagerFragment, context: Context) : OnSwipeTouchListener(context) {
    override fun onSwipeLeft() {
        var s = "Left"
        Logger.tag("CCC").log(s)
    }
    override fun onSwipeRight() {
        var s = "Right"
        Logger.tag("CCC").log(s)
    }
    override fun onSwipeUp() {
        var s = "top"
        Logger.tag("CCC").log(s)
    }
    override fun onSwipeDown() {
        var s = "bottom"
        Logger.tag("CCC").log(s)
    }
    override fun onSingleTap() {
        val vm = fragment.viewModel

        // Opened, idle and selected pause, paused returns to idle, busy goes to ready and ready
        // goes to stopped. Only pause and play log an analytics event.
        when (vm.state) {
            is TemplateOpenedState,
            is HomeStateIdle,
            is TemplateSelectedState,
                -> {
                FennoVelEvent.MAIN_TAP_PAUSE.logEvent()
                vm.state = HomeStatePaused
            }

            is HomeStatePaused ,
                -> {
                FennoVelEvent.MAIN_TAP_PLAY.logEvent()
                vm.state = HomeStateIdle
            }

            is HomeStateStopped,
                -> {
                // From stopped, the current project's template is reopened; with no project value
                // the state stays stopped.
                vm.projectLive.value?.let {
                    vm.state = TemplateOpenedState(it.templateId)
                }

            }

            is HomeStateBusy -> {
                vm.state = HomeStateReady
            }
            is HomeStateReady -> {
                vm.state = HomeStateStopped
            }
        }
        // The tap is logged in every state.
        Logger.tag("CCC").log("Touch!!!")
    }
}
