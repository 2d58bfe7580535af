/*
 * Observes the share screen's LiveData. The type given at construction tells how each value is
 * read. SHARE_STATUS handles share targets, and SHARE_CHANGE_ZOOM runs an AnimatorSet whose
 * listeners come from ShareAnimatorListener and ShareAnimatorEndListener. SHARE_EXIT returns to
 * the editor, and any other type opens HomeActivity. Each branch casts the value to the type it
 * expects, so an observer must only watch data of that type, or the cast throws.
 */
package app.share

import android.animation.AnimatorSet
import android.content.Intent
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.View

import androidx.lifecycle.Observer

import app.fennovel.template.BaseClickListener
import app.databinding.ShareBinding

import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.common.utility.ScreenUtils
import com.dorvinia.app.fennovel.ui.home.HomeActivity
import com.dorvinia.app.fennovel.ui.share.ShareActivity
import com.dorvinia.app.fennovel.ui.share.ShareViewModel

class ShareObserver(val activity: ShareActivity, val type: Int) : Observer<Any> {

    override fun onChanged(t: Any) {
        when (type) {
            SHARE_STATUS  -> {
                val status = t as ShareViewModel.TargetSns
                when (status) {
                    ShareViewModel.TargetSns.MORE -> {
                        // ignore repeated taps within one second
                        if (SystemClock.elapsedRealtime() - activity.lastTapTime >= 1000) {
                            activity.lastTapTime = SystemClock.elapsedRealtime()
                            val viewModel = activity.viewModel as ShareViewModel
                            val title = activity.resources.getString(R.string.share_app_chooser)
                            val share = viewModel.shareApp(activity.packageName, title)
                            activity.startActivityWithTransition(share)
                        }
                        // The event is logged even when the tap is ignored. For example, with
                        // lastTapTime 10000 and a tap at 10600, the 600 ms gap is under 1000, so
                        // no chooser opens but the event still fires.
                        FennoVelEvent.SHARE_TAP_MORE_SHARE.logEvent()
                    }

                    ShareViewModel.TargetSns.FAILURE ->  {
                            val dialog = com.google.gson.internal.b_2.g(activity, "Error", "Failed to share project", "OK")
                            // The returned object gets a primary button wired to a
                            // BaseClickListener on the activity and is shown, then the failure is
                            // logged.
                            dialog.setPrimaryButton(2132017447, BaseClickListener(activity, 3), true)
                            dialog.show()
                            FennoVelEvent.SHARE_TAP_FAIL_SHARE.logEvent()
                        }

                    ShareViewModel.TargetSns.DISMISS, ShareViewModel.TargetSns.NONE -> {
                    }
                }
            }

            SHARE_CHANGE_ZOOM -> {
                // The value must be a non-null Boolean: true takes the isLarge branch and false
                // the other one.
                val isLarge = (t as Boolean?)!!
                val binding = activity.binding as ShareBinding?

                val list = binding!!.cardViewLayout.parent as? View ?: return
                val parentWidth = list.width
                val parentHeight = list.height
                val cardWidth = binding.cardContentLayout.width
                var preScale = 1f
                // preScale is the parent width over the card content width, for example 1080 / 720
                // = 1.5. While the card width is still 0 before layout, it stays 1 and no division
                // happens.
                if (cardWidth > 0) {
                    preScale = 1f * parentWidth / cardWidth
                }

                if (isLarge) {
                    // startDimen is 16 scaled by the horizontal dpi over the 160 dpi baseline, so
                    // an xdpi of 480 gives 48 pixels.
                    val startDimen = Math.round(activity.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT * 16f)

                    // This is the top offset of a card centred vertically in its parent, using
                    // integer division.
                    val startPaddingTop = parentHeight / 2 - binding.cardViewLayout.height / 2
                    ScreenUtils.getInstance(activity).measure(activity)
                    val statusHeight = ScreenUtils.getStatusBarHeight(activity)
                    // Example: status bar 72, parent height 2000 and card height 800 give
                    // startPaddingTop 600. With card y 100 and startDimen 48, margin is 72 + 600 -
                    // 100 - 48 = 524.
                    val margin = statusHeight + startPaddingTop - binding.cardViewLayout.y - startDimen
                    val for1 = binding.cardViewLayout
                    val marginAnimator = com.bumptech.glide.d_2.C(for1, margin)
                    val animator2 = com.bumptech.glide.d_2.w(binding.cardViewLayout, 1f, preScale)
                    val animator3 = com.bumptech.glide.d_2.v(binding.cardViewLayout, 1f, preScale)
                    val animator4 = com.bumptech.glide.d_2.m(binding.shareVideoViewContainer, 0f, 1f)
                    animator4.addListener(ShareAnimatorListener(activity, ShareAnimatorListener.SHARE_ANIMATOR_LARGE))

                    // marginAnimator runs first, then animator3 and animator2 together, then
                    // animator4 once animator3 has ended.
                    val set = AnimatorSet()
                    set.play(marginAnimator).before(animator3)
                    set.play(animator3).before(animator4)
                    set.playTogether(animator3, animator2)
                    set.addListener(ShareAnimatorEndListener(activity, animator4, ShareAnimatorEndListener.SHARE_ANIMATOR_LARGE))
                    set.start()
                } else {
                    // This path only runs while activity.playing is true; otherwise a false value
                    // does nothing.
                    if (activity.playing) {
                        val animator1 = com.bumptech.glide.d_2.m(binding.shareVideoViewContainer, 1f, 0f)
                        val animator3 = com.bumptech.glide.d_2.w(binding.cardViewLayout, preScale, 1f)
                        val animator4 = com.bumptech.glide.d_2.v(binding.cardViewLayout, preScale, 1f)
                        val animator5 = com.bumptech.glide.d_2.C(binding.cardViewLayout, 0f)
                        animator1.addListener(ShareAnimatorListener(activity, ShareAnimatorListener.SHARE_ANIMATOR_SMALL))

                        // This path makes the same calls as the other branch with start and end
                        // values swapped. animator1 runs first, then animator3 and animator4
                        // together, then animator5.
                        val set = AnimatorSet()
                        set.play(animator1).before(animator3)
                        set.playTogether(animator3, animator4)
                        set.play(animator4).before(animator5)
                        set.addListener(ShareAnimatorEndListener(activity, animator1, ShareAnimatorEndListener.SHARE_ANIMATOR_SMALL))
                        set.start()
                    }
                }
            }

            SHARE_EXIT -> {
                val exit = t as Boolean?
                FennoVelEvent.SHARE_TAP_DONE.logEvent()
                // SHARE_TAP_DONE is logged for every value, but the screen only closes on true.
                // overridePendingTransition comes right after finish so that it applies to this
                // exit.
                if (exit!!) {
                    activity.backToEditor()
                    activity.finish()
                    activity.overridePendingTransition(R.anim.identity, 2130772033)
                }
            }
            // SHARE_HOME
            else -> if ((t as Boolean?)!!) {
                // Every type other than 0, 1 and 2 reaches this branch. CLEAR_TOP with SINGLE_TOP
                // removes the activities above an existing HomeActivity and hands it this intent,
                // instead of creating a new instance.
                val homeIntent = Intent(activity.getApplicationContext(), HomeActivity::class.java)
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivityWithTransition(homeIntent)
            }
        }
    }


    companion object {
       val SHARE_HOME = 3
       val SHARE_CHANGE_ZOOM = 1
       val SHARE_STATUS = 0
       val SHARE_EXIT = 2
    }
}
