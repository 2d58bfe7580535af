package app.main

import app.databinding.*
import android.view.View
import app.fennovel.template.BaseActivity
import com.dorvinia.app.fennovel.ui.main.MainActivity
import com.dorvinia.app.fennovel.ui.video.main.VideoMainActivity
import com.dorvinia.app.fennovel.ui.video.main.VideoMainDeferredAction
import app.databinding.MainBinding
import kotlin.jvm.internal.Ref
import androidx.transition.Transition
import androidx.transition.Transition.TransitionListener

/**
 * Listener attached to the panel [Transition] of [MainActivity] (mode 0) or
 * [VideoMainActivity] (any other mode).
 *
 * @param visible  0 when the preview has been hidden; any other value when it is shown.
 * @param activity the activity whose panel is repositioned.
 * @param dX       extra height forwarded to the runnable that places the toolbar.
 */
class PanelTransitionListener(
    @JvmField val visible: Int,
    @JvmField val activity: BaseActivity,
    @JvmField val dX: Ref.IntRef,
    @JvmField val mode: Int
) : TransitionListener {
    /**
     * pendingRefresh is set at every transition start, whether the preview is shown or hidden.
     */
    override fun onTransitionStart(transition: Transition) {
        when (mode) {
            0 -> {
                val mainActivity = activity as MainActivity
                mainActivity.pendingRefresh = true
                // When hidden, the toolbar is moved above the full panel 10 ms after start, so it
                // moves alongside the transition.
                if (visible == 0) {
                    (mainActivity.binding as MainBinding).toolbarHolder.postDelayed(
                        PanelRevealRunnable(mainActivity, dX, 1),
                        10L
                    )
                }
            }

            else -> {
                val videoActivity = activity as VideoMainActivity
                videoActivity.pendingRefresh = true
                if (visible == 0) {
                    (videoActivity.binding as MainBinding).toolbarHolder.postDelayed(
                        VideoMainDeferredAction(videoActivity, dX, 1),
                        10L
                    )
                }
            }
        }
    }

    override fun onTransitionEnd(transition: Transition) {
        when (mode) {
            0 -> {
                val mainActivity = activity as MainActivity
                // When shown, the panel is reset to handle-only 100 ms after the transition ends.
                // When hidden, the preview is removed only here, so it stays visible while the
                // transition runs.
                if (visible != 0) {
                    val panel = (mainActivity.binding as MainBinding).toolbarHolder
                    panel.postDelayed(PanelRevealRunnable(mainActivity, dX, 0), 100L)
                } else {
                    (mainActivity.binding as MainBinding).previewLayout.visibility = View.GONE
                }
            }

            else -> {
                val videoActivity = activity as VideoMainActivity
                if (visible != 0) {
                    val panel = (videoActivity.binding as MainBinding).toolbarHolder
                    panel.postDelayed(VideoMainDeferredAction(videoActivity, dX, 0), 100L)
                } else {
                    (videoActivity.binding as MainBinding).previewLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A cancelled transition skips the end handling, so no repositioning runs and pendingRefresh
     * stays set.
     */
    override fun onTransitionCancel(transition: Transition) {
        // No position adjustment needed on cancel.
    }

    override fun onTransitionPause(transition: Transition) {
        // No action needed on pause.
    }

    override fun onTransitionResume(transition: Transition) {
        // No action needed on resume.
    }
}
