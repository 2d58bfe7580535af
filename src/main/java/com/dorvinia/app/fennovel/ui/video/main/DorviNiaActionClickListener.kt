/*
 * Handles the buttons of the DorviNia dialog built in VideoMainObserver, with branch choosing the
 * action. Branch 0 logs an install or update event and calls c_2.s, branch 1 logs a cancel event
 * and calls cancelInstall, and any other branch starts project generation. Every branch pops the
 * back stack.
 */
package com.dorvinia.app.fennovel.ui.video.main

import android.content.pm.PackageManager
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import kotlinx.coroutines.launch
import logging.Logger3

/**
 * languageCode is untyped: branches 0 and 1 cast it to String and the others cast it to
 * VideoMainViewModel, so a mismatched pair throws ClassCastException in onClick.
 */
class DorviNiaActionClickListener(
    val activity: VideoMainActivity,
    val languageCode: Any,
    val branch: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val event = this.languageCode
        val activity = this.activity
        when (this.branch) {
            0 -> {
                val packageName = event as String
                // The event depends only on c_2.p: false logs INSTALL_OK and true logs UPDATE_OK.
                if (!com.bumptech.glide.c_2.p(activity, packageName)) {
                    FennoVelEvent.MAIN_DORVINIA_INSTALL_OK.logEvent()
                } else {
                    FennoVelEvent.MAIN_DORVINIA_UPDATE_OK.logEvent()
                }
                com.bumptech.glide.c_2.s(activity, packageName)
                activity.supportFragmentManager.popBackStack()
            }
            1 -> {
                val providerPkg = event as String
                try {
                    // This lookup only picks the event: NameNotFoundException logs INSTALL_CANCEL
                    // and returns early, otherwise UPDATE_CANCEL is logged.
                    activity.packageManager.getApplicationInfo(providerPkg, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    Logger3.exception(e)
                    FennoVelEvent.MAIN_DORVINIA_INSTALL_CANCEL.logEvent()
                    (activity.viewModel as VideoMainViewModel).cancelInstall()
                    activity.supportFragmentManager.popBackStack()
                    return
                }
                FennoVelEvent.MAIN_DORVINIA_UPDATE_CANCEL.logEvent()
                (activity.viewModel as VideoMainViewModel).cancelInstall()
                activity.supportFragmentManager.popBackStack()
            }
            else -> {
                val viewModel = event as VideoMainViewModel
                // The dialog is popped first, then generateProjectFromFirstUri runs in
                // lifecycleScope, which is cancelled with the activity.
                activity.supportFragmentManager.popBackStack()
                activity.lifecycleScope.launch {
                    generateProjectFromFirstUri(viewModel, activity)
                }
            }
        }
    }
}
