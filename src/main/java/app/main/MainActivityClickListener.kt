/*
 * Click handler with two jobs chosen by mode. Mode 0 starts project file generation from
 * MainActivity and is installed by MainActivityObserver2 as the OK button of its ready dialog.
 * Every other mode sends the user from a review popup to a store page.
 */
package app.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import app.fennovel.template.TemplateConfig
import logging.Logger3 as Logger
import com.dorvinia.app.fennovel.common.utility.FennoVelReviewPopup as ReviewPopup
import com.dorvinia.app.fennovel.ui.main.MainActivity
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel
import com.dorvinia.app.fennovel.ui.share.ShareActivity

class MainActivityClickListener(
    val mode: Int,
    val target: Any,
    val extra: Any,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val activity = target as MainActivity
                activity.progressDialog.dismiss()
                // Only the first path is used: a null list yields a null path, while an empty list
                // makes get(0) throw.
                val path = activity.intentPathList?.get(0)
                val galleryCallback = ActionHandler(activity, 0)
                (extra as MainActivityOpenViewModel).generateProjectFile(path, galleryCallback)
            }

            else -> {
                val reviewPopup = target as ReviewPopup
                val shareActivity = reviewPopup.activity as ShareActivity
                val intent = extra as Intent
                (reviewPopup.preferences as SharedPreferences).edit().putBoolean(TemplateConfig.prefNeverShowReviewKey, true).apply()
                try {
                    reviewPopup.launchStoreIntent(intent, shareActivity)
                } catch (e: ActivityNotFoundException) {
                    Logger.tag("review_popup_tag").error(e.message.toString())
                    // Retry without the target package
                    if (intent.getPackage() != null) {
                        val retryIntent = Intent()
                        // The retry runs only when the first intent named a package, and it opens
                        // this app's own page through a plain market URI with no package set; a
                        // second failure is only logged.
                        retryIntent.data = Uri.parse("market://details?id=" + shareActivity.packageName)
                        try {
                            shareActivity.startActivity(retryIntent)
                        } catch (e2: ActivityNotFoundException) {
                            Logger.tag("review_popup_tag").error("retry failed")
                        }
                    }
                } finally {
                    // Runs whether the launch succeeds, the retry fails or another exception
                    // escapes, so the popup is dismissed in each case.
                    shareActivity.reviewPopup.dismiss()
                }
            }
        }
    }
}
