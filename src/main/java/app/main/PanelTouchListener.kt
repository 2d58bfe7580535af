/*
 * Handles touch events for three screens, chosen by a mode number. In mode 0 and the default
 * branch, a finger drags a bottom panel, and the toolbar above it, between a highest position
 * where the whole panel shows and a lowest position where only its handle shows. In mode 1,
 * sliding a finger over the save screen's quality buttons clicks them. The untyped constructor
 * values are cast per mode, so the caller must pass the matching activity and holder objects.
 * Those holders persist across calls, so what ACTION_DOWN records is read by later ACTION_MOVE and
 * ACTION_UP calls.
 */
package app.main

import app.databinding.*
import android.view.Gravity
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import app.fennovel.template.BaseActivity
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.ui.main.MainActivity
import com.dorvinia.app.fennovel.ui.save.SaveActivity
import com.dorvinia.app.fennovel.ui.video.main.VideoMainActivity
import com.dorvinia.app.fennovel.ui.video.main.VideoMainViewModel
import app.databinding.MainBinding
import app.databinding.SaveBinding
import java.io.Serializable
import kotlin.jvm.internal.Ref
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager

/**
 * Touch handler shared by several screens; [mode] selects the behaviour:
 *   - 0: drag handler for the bottom panel of [MainActivity].
 *   - 1: quality buttons of [SaveActivity], clicked while the finger slides over them.
 *   - otherwise: drag handler for the bottom panel of [VideoMainActivity].
 *
 * Drag behavior:
 *   - On [MotionEvent.ACTION_DOWN], prepares the velocity tracker and stores the Y offset (finger → top edge).
 *   - On [MotionEvent.ACTION_MOVE], moves panel and toolbar to follow the finger while inside the allowed range.
 *   - On [MotionEvent.ACTION_UP]:
 *       * Released below the threshold with a fast fling → the view model hides the panel.
 *       * Released below the threshold otherwise → the panel settles at its lowest position and the preview shows.
 *       * Released above the threshold → the panel settles at its highest position and the preview hides.
 *   - On [MotionEvent.ACTION_CANCEL] → recycles the velocity tracker.
 */
class PanelTouchListener(
    @JvmField val target: Any,
    @JvmField val extra: Any,
    @JvmField val firstRef: Serializable,
    @JvmField val secondRef: Serializable,
    @JvmField val mode: Int
) : View.OnTouchListener {

    /**
     * One instance receives every event of a gesture, so the Ref holders carry the grab offset,
     * tracker and last velocity from call to call. The casts below throw ClassCastException when
     * the mode and the arguments do not match.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                val activity = target as MainActivity
                @Suppress("UNCHECKED_CAST")
                val velocityTrackerRef = extra as Ref.ObjectRef<VelocityTracker?>
                val dX = firstRef as Ref.FloatRef
                val velocity = secondRef as Ref.FloatRef
                val activityBinding = activity.binding as MainBinding
                // targetY is the panel's highest top edge and limitY its lowest, both in screen
                // coordinates with the status bar height added back.
                val targetY = (activity.screenWindowRect.height() -
                        activityBinding.includedBar.panel.height + activity.statusBarHeight).toFloat()
                // Example: window height 2000, status bar 50, panel 600 and handle 80 give targetY
                // 2000 - 600 + 50 = 1450, limitY 2000 - 80 + 50 = 1970 and halfTarget 0.7 * 600 +
                // 1450 = 1870.
                val halfTarget = activityBinding.includedBar.panel.height * 0.7f + targetY
                val limitY = (activity.screenWindowRect.height() -
                        activityBinding.includedBar.handle.height + activity.statusBarHeight).toFloat()

                // The toolbar is kept this many pixels above the panel's top edge. With paddingTop
                // 8 and height 40 it is 2 * 8 + 3 * 40 = 136.
                val toolbarHeight = activity.resources.getDimension(R.dimen.filterbar_paddingTop).toInt() * 2 +
                        activity.resources.getDimension(R.dimen.filterbar_height).toInt() * 3
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Record the velocity tracker and the Y offset, and reset the velocity.
                        val tracker = velocityTrackerRef.element ?: VelocityTracker.obtain()
                        // Storing the tracker back keeps one instance for the whole gesture, and
                        // for later gestures too, since ACTION_UP does not recycle it. Clearing it
                        // drops samples left from an earlier gesture.
                        velocityTrackerRef.element = tracker
                        tracker?.clear()
                        velocity.element = 0f
                        // dX is the distance from the finger to the panel's top edge, so rawY + dX
                        // keeps the grabbed point under the finger instead of snapping the top
                        // edge to it.
                        dX.element = v.y - event.rawY
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Both bounds are strict. A move that would put the top edge at or beyond
                        // targetY or limitY is ignored entirely, leaving the panel, the toolbar
                        // and the velocity at their last in-range values.
                        if (event.rawY + dX.element > targetY && event.rawY + dX.element < limitY) {
                            velocityTrackerRef.element?.addMovement(event)
                            // A unit of 1 gives the velocity in pixels per millisecond. A positive
                            // yVelocity means the finger is moving down the screen.
                            velocityTrackerRef.element?.computeCurrentVelocity(1)
                            velocityTrackerRef.element?.let { velocity.element = it.yVelocity }
                            // Move panel and toolbar together in real time — no animation
                            v.animate().y(event.rawY + dX.element).setDuration(0L).start()
                            activityBinding.toolbarLayout.animate().y(event.rawY + dX.element - toolbarHeight)
                                .setDuration(0L).start()
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        // The test uses the raw finger position, not the panel top: with the
                        // numbers above, the finger must be released below 1870. A downward speed
                        // above 3 pixels per millisecond then hides the panel through the view
                        // model instead of animating it here.
                        if (event.rawY > halfTarget) {
                            // The ACTION_UP event is never added to the tracker. The velocity is
                            // reset on ACTION_DOWN, so this is the last in-range sample of this
                            // gesture, or zero if there was none.
                            if (velocity.element > 3.0f) {
                                (activity.viewModel as MainViewModel).updateVisibility(false)
                            } else {
                                // A slower release, such as 1.2 pixels per millisecond, settles
                                // the panel at limitY and the toolbar the same 136 pixels above
                                // it.
                                v.animate().y(limitY).setDuration(200L).start()
                                activityBinding.toolbarLayout.animate().y(limitY - toolbarHeight)
                                    .setDuration(200L).start()
                                // beginDelayedTransition must run before the previewLayout
                                // visibility change so that the change is animated. Only
                                // toolbarHolder is targeted, sliding from the top over 200 ms.
                                val transition: Transition = Slide(Gravity.TOP)
                                transition.duration = 200L
                                transition.addTarget(activityBinding.toolbarHolder)
                                TransitionManager.beginDelayedTransition(
                                    activityBinding.root as ViewGroup, transition)
                                activityBinding.previewLayout.visibility = View.VISIBLE
                            }
                        } else {
                            v.animate().y(targetY).setDuration(200L).start()
                            activityBinding.toolbarLayout.animate().y(targetY - toolbarHeight)
                                .setDuration(200L).start()
                            val transition: Transition = Slide(Gravity.TOP)
                            transition.duration = 200L
                            transition.addTarget(activityBinding.toolbarHolder)
                            TransitionManager.beginDelayedTransition(
                                activityBinding.root as ViewGroup, transition)
                            activityBinding.previewLayout.visibility = View.GONE
                        }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        // Only a cancel releases the tracker. Setting the holder to null makes the
                        // next ACTION_DOWN obtain a new one.
                        velocityTrackerRef.element?.recycle()
                        velocityTrackerRef.element = null
                    }
                }
                // Returning true consumes ACTION_DOWN, which the view needs in order to receive
                // the following MOVE and UP events of the gesture.
                true
            }

            // The lambda is called with a button, the current raw coordinates and the previous
            // ones, and its result decides whether that button is clicked.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val checkBounds = target as (View, Int, Int, Int, Int) -> Boolean
                val activity: BaseActivity = extra as SaveActivity
                val prevX = firstRef as Ref.IntRef
                val prevY = secondRef as Ref.IntRef
                when (event.action) {
                    // Touching down clicks the view this listener is attached to.
                    MotionEvent.ACTION_DOWN -> v.callOnClick()

                    // Buttons are tested in the order low, medium, high, and at most one is
                    // clicked per move event.
                    MotionEvent.ACTION_MOVE -> {
                        val x = event.rawX.toInt()
                        val y = event.rawY.toInt()
                        // Click the first quality button the finger is over
                        if (checkBounds((activity.binding as SaveBinding).btnLowQaulity,
                                x, y, prevX.element, prevY.element)) {
                            (activity.binding as SaveBinding).btnLowQaulity.callOnClick()
                        } else if (checkBounds((activity.binding as SaveBinding).btnMediumQaulity,
                                x, y, prevX.element, prevY.element)) {
                            (activity.binding as SaveBinding).btnMediumQaulity.callOnClick()
                        } else if (checkBounds((activity.binding as SaveBinding).btnHighQaulity,
                                x, y, prevX.element, prevY.element)) {
                            (activity.binding as SaveBinding).btnHighQaulity.callOnClick()
                        }
                        // The current point is stored after the checks so that the next move
                        // passes it as the previous point.
                        prevX.element = x
                        prevY.element = y
                    }
                }
                // Returning false leaves the events unconsumed, so the view's own touch handling
                // still runs after this listener.
                false
            }

            else -> {
                // Mirrors mode 0 for the video screen, with the same thresholds, range checks and
                // settle animations; only the toolbar offset differs.
                val activity = target as VideoMainActivity
                @Suppress("UNCHECKED_CAST")
                val velocityTrackerRef = extra as Ref.ObjectRef<VelocityTracker?>
                val dX = firstRef as Ref.FloatRef
                val velocity = secondRef as Ref.FloatRef
                val activityBinding = activity.binding as MainBinding
                val targetY = (activity.screenWindowRect.height() -
                        activityBinding.includedBar.panel.height + activity.statusBarHeight).toFloat()
                val halfTarget = activityBinding.includedBar.panel.height * 0.7f + targetY
                val limitY = (activity.screenWindowRect.height() -
                        activityBinding.includedBar.handle.height + activity.statusBarHeight).toFloat()

                // Here the offset uses two bar heights instead of three. One more dimension is
                // added only while showExtraBar is true, and a null value counts as false.
                var toolbarHeight = activity.resources.getDimension(R.dimen.filterbar_paddingTop).toInt() * 2 +
                        activity.resources.getDimension(R.dimen.filterbar_height).toInt() * 2
                if ((activity.viewModel as VideoMainViewModel).showExtraBar.value == true) {
                    toolbarHeight += activity.resources.getDimension(2131166014).toInt()
                }
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Record the velocity tracker and the Y offset, and reset the velocity.
                        val tracker = velocityTrackerRef.element ?: VelocityTracker.obtain()
                        velocityTrackerRef.element = tracker
                        tracker?.clear()
                        velocity.element = 0f
                        dX.element = v.y - event.rawY
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (event.rawY + dX.element > targetY && event.rawY + dX.element < limitY) {
                            velocityTrackerRef.element?.addMovement(event)
                            velocityTrackerRef.element?.computeCurrentVelocity(1)
                            velocityTrackerRef.element?.let { velocity.element = it.yVelocity }
                            // Move panel and toolbar together in real time — no animation
                            v.animate().y(event.rawY + dX.element).setDuration(0L).start()
                            activityBinding.toolbarLayout.animate().y(event.rawY + dX.element - toolbarHeight)
                                .setDuration(0L).start()
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        if (event.rawY > halfTarget) {
                            if (velocity.element > 3.0f) {
                                (activity.viewModel as VideoMainViewModel).updateVisibility(false)
                            } else {
                                v.animate().y(limitY).setDuration(200L).start()
                                activityBinding.toolbarLayout.animate().y(limitY - toolbarHeight)
                                    .setDuration(200L).start()
                                val transition: Transition = Slide(Gravity.TOP)
                                transition.duration = 200L
                                transition.addTarget(activityBinding.toolbarHolder)
                                TransitionManager.beginDelayedTransition(
                                    activityBinding.root as ViewGroup, transition)
                                activityBinding.previewLayout.visibility = View.VISIBLE
                            }
                        } else {
                            v.animate().y(targetY).setDuration(200L).start()
                            activityBinding.toolbarLayout.animate().y(targetY - toolbarHeight)
                                .setDuration(200L).start()
                            val transition: Transition = Slide(Gravity.TOP)
                            transition.duration = 200L
                            transition.addTarget(activityBinding.toolbarHolder)
                            TransitionManager.beginDelayedTransition(
                                activityBinding.root as ViewGroup, transition)
                            activityBinding.previewLayout.visibility = View.GONE
                        }
                    }

                    // As in mode 0, only cancellation recycles the tracker and clears the holder.
                    MotionEvent.ACTION_CANCEL -> {
                        velocityTrackerRef.element?.recycle()
                        velocityTrackerRef.element = null
                    }
                }
                true
            }
        }
    }
}
