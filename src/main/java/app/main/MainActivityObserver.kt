/*
 * Routes values from several observed sources into UI updates on a MainActivity, with one branch
 * of onChanged for each kind of source. The branches cover the music option slide, the sliding
 * bottom panels, the loading indicator, template list selection, orientation and template ratio,
 * back presses, tempo buttons and the upbeat toggle. They read and write state held on the
 * activity: pendingRefresh, pendingBackPress, extraParams, templateAdapter and the view binding.
 * Kinds 0 to 4 ignore null values, while the tempo and upbeat branches need a non-null value.
 */
package app.main

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.databinding.*
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.ui.main.MainActivity
import com.dorvinia.app.fennovel.ui.main.viewmodel.ErrorState
import com.dorvinia.app.fennovel.ui.main.viewmodel.DoneState
import com.dorvinia.app.fennovel.ui.main.viewmodel.EmptyState
import com.dorvinia.app.fennovel.ui.main.viewmodel.LoadingState
import com.dorvinia.app.fennovel.ui.main.viewmodel.ProgressState
import com.dorvinia.app.fennovel.ui.main.viewmodel.ReadyState
import com.dorvinia.app.fennovel.ui.main.viewmodel.SelectedTabState
import com.dorvinia.app.fennovel.ui.main.viewmodel.SelectionState
import com.dorvinia.app.fennovel.ui.main.viewmodel.ViewState
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref

/**
 * kind is fixed at construction and picks which branch of onChanged runs, so one instance handles
 * only one kind of value; every kind outside 0 to 6 falls to the last branch.
 */
class MainActivityObserver(
    @JvmField val activity: MainActivity,
    @JvmField val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The value is passed to slideMyMusicOption with false as the second argument; a
                // null value does nothing.
                val visible = value as Boolean?
                if (visible != null) {
                    activity.slideMyMusicOption(visible, false)
                }
            }
            1 -> {
                val visibility = value as Int?
                if (visibility != null) {
                    val visibilityValue = visibility
                    // While the activity's pendingRefresh is set, visibility changes are dropped
                    // entirely and both panels stay as they are.
                    if (!activity.pendingRefresh) {
                        if (visibilityValue == View.VISIBLE) {
                            // Before showing, the tools holder is parked invisible at its bottom
                            // resting y so the slide has a start state; for a 2000 px window, 300
                            // px tools and an 80 px status bar that y is 2000 - 300 + 80 = 1780.
                            activity.binding.includedBar.BottomToolsHolder.let { tools ->
                                if (tools.visibility == View.VISIBLE &&
                                    tools.y == (activity.screenWindowRect.height() - tools.height + activity.statusBarHeight).toFloat()
                                ) {
                                    // This return leaves onChanged itself, not just the let block,
                                    // so a holder already visible at that exact y gets no
                                    // transition and no visibility writes.
                                    return
                                }
                                tools.visibility = View.INVISIBLE
                                tools.y = (activity.screenWindowRect.height() - tools.height + activity.statusBarHeight).toFloat()
                            }
                        }
                        val transitionSet = TransitionSet().apply {
                            addTransition(Slide(Gravity.BOTTOM).apply {
                                duration = 200L
                                addTarget(activity.binding.includedBar.BottomToolsHolder)
                            })
                            addTransition(Slide(Gravity.BOTTOM).apply {
                                duration = 200L
                                addTarget(activity.binding.buttonLayout)
                            })
                            // The limit is three times one dimension resource plus three times
                            // another, computed anew on each change and handed to the listener
                            // together with the target visibility.
                            val sizeLimit = Ref.IntRef()
                            val toolsHeight = activity.resources.getDimension(2131165277).toInt() * 3
                            sizeLimit.element = activity.resources.getDimension(2131165278).toInt() * 3 + toolsHeight
                            setOrdering(0)
                            addListener(PanelTransitionListener(visibilityValue, activity, sizeLimit, 0))
                        }
                        // The delayed transition has to begin before the visibility writes below
                        // so it captures the old state and slides both views to or from the bottom
                        // over 200 ms.
                        TransitionManager.beginDelayedTransition(activity.binding.root as ViewGroup, transitionSet)
                        activity.binding.buttonLayout.visibility = visibilityValue
                        activity.binding.includedBar.BottomToolsHolder.visibility = visibilityValue
                    }
                }
            }
            2 -> {
                val loading = value as Boolean?
                if (loading != null) {
                    activity.setLoadingIndicator(loading, false)
                }
            }
            3 -> {
                val state = value as ViewState?
                if (state != null) {
                    // Each of the first four states refreshes only the selected row through a
                    // payload, 1 for selection and ready and 2 for empty and done, and is skipped
                    // when there is no adapter; loading and error states do nothing, and any other
                    // ViewState throws.
                    when (state) {
                        is SelectionState -> {
                            if (activity.templateAdapter != null) {
                                activity.templateAdapter!!.notifyItemRangeChanged(activity.templateAdapter!!.selectedIndex, 1, 1)
                            }
                        }
                        is ReadyState -> {
                            if (activity.templateAdapter != null) {
                                activity.templateAdapter!!.notifyItemRangeChanged(activity.templateAdapter!!.selectedIndex, 1, 1)
                            }
                        }
                        is EmptyState -> {
                            if (activity.templateAdapter != null) {
                                activity.templateAdapter!!.notifyItemRangeChanged(activity.templateAdapter!!.selectedIndex, 1, 2)
                            }
                        }
                        is DoneState -> {
                            if (activity.templateAdapter != null) {
                                activity.templateAdapter!!.notifyItemRangeChanged(activity.templateAdapter!!.selectedIndex, 1, 2)
                            }
                        }
                        is SelectedTabState -> {
                            // The tab's value is resolved to a template index that becomes both
                            // the adapter's selection and the list's scroll position; the
                            // ProgressState branch below does the same without scrolling.
                            val index = (activity.getViewModel() as MainViewModel).findTemplateIndex(state.value)
                            if (activity.templateAdapter != null) {
                                activity.templateAdapter!!.setSelectedIndex(index)
                            }
                            activity.binding.includedBar.templateList.moveToPosition(index)
                            activity.showShareNotice()
                        }
                        is ProgressState -> {
                            val index = (activity.getViewModel() as MainViewModel).findTemplateIndex(state.value)
                            if (activity.templateAdapter != null) {
                                activity.templateAdapter!!.setSelectedIndex(index)
                            }
                            activity.showShareNotice()
                        }
                        is LoadingState, is ErrorState -> return
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            4 -> {
                val mode = value as Int?
                if (mode != null) {
                    val modeValue = mode
                    // Only modes 1 to 3 change anything, each pairing a requested orientation with
                    // a template ratio: 16:9 for mode 1, 1:1 for mode 2 and 9:16 for mode 3, with
                    // mode 1 using a different orientation value from the other two.
                    when (modeValue) {
                        1 -> {
                            activity.requestedOrientation = 4
                            activity.setTemplateRatio(16, 9)
                        }
                        2 -> {
                            activity.requestedOrientation = 1
                            activity.setTemplateRatio(1, 1)
                        }
                        3 -> {
                            activity.requestedOrientation = 1
                            activity.setTemplateRatio(9, 16)
                        }
                    }
                }
            }
            // The value is ignored; if the activity is not resumed, the back press is only
            // recorded in pendingBackPress instead of being performed.
            5 -> {
                if (activity.isResumed) {
                    activity.onBackPressed()
                } else {
                    activity.pendingBackPress = true
                }
            }
            6 -> {
                // Here the cast is non-null, so the value must be a non-null Int; all three
                // buttons are cleared first so that at most one stays selected.
                val playbackSpeed = value as Int
                activity.binding.backButton.isSelected = false
                activity.binding.playButton.isSelected = false
                activity.binding.recordButton.isSelected = false
                val extras = activity.extraParams
                // Speed 3 selects recordButton as slow, 2 selects playButton as middle and 1
                // selects backButton as fast, each storing a label under tempo_option_value and
                // logging its event; any other speed leaves all three unselected and extras
                // untouched, yet the notice below still shows.
                when (playbackSpeed) {
                    3 -> {
                        activity.binding.recordButton.isSelected = true
                        extras["tempo_option_value"] = "Slow(half)"
                        FennoVelEvent.MAIN_TAB_MYMUSIC_TEMPO_SLOW.logEvent()
                    }
                    2 -> {
                        activity.binding.playButton.isSelected = true
                        extras["tempo_option_value"] = "Middle(quarter)"
                        FennoVelEvent.MAIN_TAB_MYMUSIC_TEMPO_MIDDLE.logEvent()
                    }
                    1 -> {
                        activity.binding.backButton.isSelected = true
                        extras["tempo_option_value"] = "Fast(eighth)"
                        FennoVelEvent.MAIN_TAB_MYMUSIC_TEMPO_FAST.logEvent()
                    }
                }
                activity.showShareNotice()
            }
            else -> {
                // Every unmatched kind lands here and needs a non-null Boolean; the same On or Off
                // text goes into the event's own map and into the activity's extras under
                // upbeat_state.
                val upbeat = value as Boolean
                activity.binding.undoButton.isSelected = upbeat
                val map = HashMap<String, String>()
                val extras = activity.extraParams
                if (upbeat) {
                    map["state"] = "On"
                    extras["upbeat_state"] = "On"
                } else {
                    map["state"] = "Off"
                    extras["upbeat_state"] = "Off"
                }
                FennoVelEvent.MAIN_TAB_MYMUSIC_TEMPO_UPBEAT.logEvent(map)
                activity.showShareNotice()
            }
        }
    }
}
