/*
 * Routes several LiveData streams of the video screen to UI updates, with branch selecting the
 * handler. Branches 0 and 2 pass a Boolean to the activity's panel and record-button animations,
 * and branch 1 slides the bottom tools and button layout in or out. Branch 3 maps ViewState values
 * onto the template adapter and list, and branches 4 and 6 update the tempo and upbeat selection,
 * the activity's extraParams and analytics. Branch 5 handles a back request, branch 7 shows an
 * error dialog, and the default branch toggles the progress bar. Branch 1 depends on
 * activity.pendingRefresh, which VideoMainRunnable clears.
 */
package com.dorvinia.app.fennovel.ui.video.main

import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.databinding.*
import app.main.PanelTransitionListener
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.ui.main.viewmodel.DoneState
import com.dorvinia.app.fennovel.ui.main.viewmodel.EmptyState
import com.dorvinia.app.fennovel.ui.main.viewmodel.ErrorState
import com.dorvinia.app.fennovel.ui.main.viewmodel.LoadingState
import com.dorvinia.app.fennovel.ui.main.viewmodel.ProgressState
import com.dorvinia.app.fennovel.ui.main.viewmodel.ReadyState
import com.dorvinia.app.fennovel.ui.main.viewmodel.SelectedTabState
import com.dorvinia.app.fennovel.ui.main.viewmodel.SelectionState
import com.dorvinia.app.fennovel.ui.main.viewmodel.ViewState
import kotlin.jvm.internal.Ref
import java.util.HashMap

/**
 * Branches 4, 6, 7 and the default branch cast without a null check, so their LiveData must not
 * emit null; branches 0 to 3 return on null.
 */
class VideoMainStateObserver(val activity: VideoMainActivity, val branch: Int) :
    Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (branch) {
            0 -> {
                val isPlaying = it as Boolean? ?: return
                // The second argument is always false here.
                activity.animateMusicOptionsPanel(isPlaying, false)
            }
            1 -> {
                val visibility = it as Int? ?: return
                // While pendingRefresh is set, visibility changes are dropped, not queued.
                if (activity.pendingRefresh) {
                    return
                }
                val binding = activity.binding
                if (visibility == View.VISIBLE) {
                    // Already parked at the bottom edge: nothing to animate
                    if (binding.includedBar.BottomToolsHolder.visibility == View.VISIBLE &&
                        binding.includedBar.BottomToolsHolder.y == (activity.screenWindowRect.height() - binding.includedBar.BottomToolsHolder.height + activity.statusBarHeight).toFloat()
                    ) {
                        return
                    }
                    // The holder is hidden and parked at the bottom edge so the slide starts from
                    // there. For example, window height 2000, holder height 300 and status bar 60
                    // give y = 1760.
                    binding.includedBar.BottomToolsHolder.visibility = View.INVISIBLE
                    binding.includedBar.BottomToolsHolder.y =
                        (activity.screenWindowRect.height() - binding.includedBar.BottomToolsHolder.height + activity.statusBarHeight).toFloat()
                }
                // Both slides use the same edge and a 200 ms duration; one targets the tools
                // holder and the other buttonLayout.
                val transition = TransitionSet()
                val slide = Slide(80)
                slide.duration = 200L
                slide.addTarget(binding.includedBar.BottomToolsHolder)
                transition.addTransition(slide)
                val slide2 = Slide(80)
                slide2.duration = 200L
                slide2.addTarget(binding.buttonLayout)
                transition.addTransition(slide2)
                // dragHeight is twice the first dimension plus twice the second, each truncated to
                // Int before doubling, plus a third dimension when showExtraBar is true. For
                // example, 40.5 and 10 give 40*2 + 10*2 = 100, and an extra 56 makes 156.
                val dragHeight = Ref.IntRef()
                dragHeight.element =
                    activity.resources.getDimension(2131165278)
                        .toInt() * 2 + activity.resources.getDimension(2131165277)
                        .toInt() * 2
                val viewModel =
                    activity.viewModel as VideoMainViewModel
                if (viewModel.showExtraBar.value == true) {
                    dragHeight.element += activity.resources.getDimension(2131166014)
                        .toInt()
                }
                transition.ordering = 0
                // PanelTransitionListener receives the target visibility and the IntRef holder
                // itself rather than a plain int.
                transition.addListener(PanelTransitionListener(visibility, activity, dragHeight, 1))
                val root = binding.root
                // This must run before the visibility assignments below: beginDelayedTransition
                // captures the scene now and animates the changes made afterwards, so setting
                // visibility first would skip the slide.
                TransitionManager.beginDelayedTransition(root as ViewGroup, transition)
                binding.buttonLayout.visibility = visibility
                binding.includedBar.BottomToolsHolder.visibility = visibility
            }
            2 -> {
                val isVisible = it as Boolean? ?: return
                activity.animateRecordButton(isVisible, false)
            }
            3 -> {
                // Each adapter call uses the adapter's own selectedIndex, and a null adapter is
                // skipped. LoadingState and ErrorState change nothing.
                val state = it as ViewState? ?: return
                when (state) {
                    is SelectionState -> {
                        val adapter = activity.templateAdapter
                        if (adapter != null) {
                            // Selection and Ready refresh the selected item with payload 1, and
                            // Empty and Done use payload 2.
                            adapter.notifyItemChanged(adapter.selectedIndex, 1)
                        }
                    }
                    is ReadyState -> {
                        val adapter = activity.templateAdapter
                        if (adapter != null) {
                            adapter.notifyItemChanged(adapter.selectedIndex, 1)
                        }
                    }
                    is EmptyState -> {
                        val adapter = activity.templateAdapter
                        if (adapter != null) {
                            adapter.notifyItemChanged(adapter.selectedIndex, 2)
                        }
                    }
                    is DoneState -> {
                        val adapter = activity.templateAdapter
                        if (adapter != null) {
                            adapter.notifyItemChanged(adapter.selectedIndex, 2)
                        }
                    }
                    is SelectedTabState -> {
                        // findTemplateIndex turns the tab value into an index. The template list
                        // also moves to it here, which ProgressState does not do.
                        val selectedIndex =
                            (activity.viewModel as VideoMainViewModel).findTemplateIndex(state.value)
                        activity.templateAdapter?.setSelectedIndex(selectedIndex)
                        val binding = activity.binding
                        binding.includedBar.templateList.moveToPosition(selectedIndex)
                        activity.showSharedToastIfNeeded()
                    }
                    is ProgressState -> {
                        val selectedIndex =
                            (activity.viewModel as VideoMainViewModel).findTemplateIndex(state.value)
                        activity.templateAdapter?.setSelectedIndex(selectedIndex)
                        activity.showSharedToastIfNeeded()
                    }
                    is LoadingState, is ErrorState -> {
                    }
                }
            }
            4 -> {
                // Value 1, 2 or 3 selects backButton, playButton or recordButton and writes the
                // matching tempo_option_value. Any other value leaves all three unselected and
                // extraParams unchanged, and null fails the non-null cast.
                val i = it as Int
                val host = activity.binding
                // All three are cleared first so at most one stays selected.
                host.backButton.isSelected = false
                host.playButton.isSelected = false
                host.recordButton.isSelected = false
                // The new tempo_option_value replaces any earlier entry in the activity's map.
                val map = activity.extraParams
                when (i) {
                    1 -> {
                        host.backButton.isSelected = true
                        map["tempo_option_value"] = "Fast(eighth)"
                        FennoVelEvent.MAIN_TAB_MYMUSIC_TEMPO_FAST.logEvent()
                    }
                    2 -> {
                        host.playButton.isSelected = true
                        map["tempo_option_value"] = "Middle(quarter)"
                        FennoVelEvent.MAIN_TAB_MYMUSIC_TEMPO_MIDDLE.logEvent()
                    }
                    3 -> {
                        host.recordButton.isSelected = true
                        map["tempo_option_value"] = "Slow(half)"
                        FennoVelEvent.MAIN_TAB_MYMUSIC_TEMPO_SLOW.logEvent()
                    }
                }
                activity.showSharedToastIfNeeded()
            }
            5 -> {
                // The emitted value is ignored. A back request that arrives while the activity is
                // not resumed is stored in pendingBackPress instead of being handled now.
                if (activity.isResumed) {
                    activity.onBackPressed()
                } else {
                    activity.pendingBackPress = true
                }
            }
            6 -> {
                // The value sets undoButton's selection and the On/Off strings. The analytics map
                // is new on each call, while upbeat_state is written into the activity's
                // extraParams.
                val isSelected = it as Boolean
                val binding = activity.binding
                binding.undoButton.isSelected = isSelected
                val map = HashMap<String, String>()
                val extras = activity.extraParams
                if (isSelected) {
                    map["state"] = "On"
                    extras["upbeat_state"] = "On"
                } else {
                    map["state"] = "Off"
                    extras["upbeat_state"] = "Off"
                }
                FennoVelEvent.MAIN_TAB_MYMUSIC_TEMPO_UPBEAT.logEvent(map)
                activity.showSharedToastIfNeeded()
            }
            7 -> {
                val shouldShow = it as Boolean
                // False does nothing. True takes the object from b_2.g and gives it an OK button
                // whose VideoMainClickListener branch 0 pops the back stack and finishes the
                // activity.
                if (shouldShow) {
                    val dialog =
                        com.google.gson.internal.b_2.g(activity, "Error", 2132017342, "OK")
                    dialog.setPrimaryButton("OK", VideoMainClickListener(activity, 0), true)
                    dialog.hideLoading()
                    dialog.show()
                }
            }
            else -> {
                val shouldShow = it as Boolean
                if (shouldShow) {
                    val binding = activity.binding
                    // findViewById may return null, and then the safe call skips the update; true
                    // shows the bar and false sets it to GONE.
                    activity.findViewById<View>(R.id.progress_bar)?.visibility = View.VISIBLE
                } else {
                    val binding = activity.binding
                    activity.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
                }
            }
        }
    }
}
