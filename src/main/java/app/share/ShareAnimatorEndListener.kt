/*
 * Reacts to the start and end of the AnimatorSets built in ShareObserver's SHARE_CHANGE_ZOOM
 * branch. SHARE_ANIMATOR_LARGE hides the overlay and locks sensor-portrait orientation only when
 * the set ends. Any other type locks the orientation as soon as the set starts. Both types, when
 * the set ends, detach every listener from the child animator they were given, which carries a
 * ShareAnimatorListener.
 */
package app.share

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.pm.ActivityInfo
import android.view.View

import app.databinding.ShareBinding

import com.dorvinia.app.fennovel.ui.share.ShareActivity

class ShareAnimatorEndListener(val activity: ShareActivity, val animator: ObjectAnimator, val type: Int) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {

    }

    /**
     * Android also calls onAnimationEnd after onAnimationCancel, so this cleanup runs whether the
     * set finishes or is cancelled.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            SHARE_ANIMATOR_LARGE -> {
                val binding = activity.binding as ShareBinding?
                binding!!.overlayView.setVisibility(View.GONE)
                animator.removeAllListeners()
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
            }
            else -> animator.removeAllListeners()
        }
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        when (type) {
            SHARE_ANIMATOR_LARGE -> {
            }
            else -> activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        }
    }

    companion object {
        val SHARE_ANIMATOR_LARGE = 0
        val SHARE_ANIMATOR_SMALL = 1
    }
}
