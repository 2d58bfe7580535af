/*
 * Handles the buttons of the install-or-update prompt shown from MainActivity, with kind choosing
 * the action: kind 0 confirms and every other kind cancels. Each path logs whether the package
 * named by packageName was being installed or updated, then pops the fragment back stack to close
 * the prompt.
 */
package app.main

import android.content.pm.PackageManager
import android.view.View
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.ui.main.MainActivity
import logging.Logger3

class DorviNiaInstallListener(
        val activity: MainActivity,
        val packageName: String,
        val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                MainActivity.DEFAULT_INDEX
                // Not installed yet: an install, otherwise an update
                if (!com.bumptech.glide.c_2.p(activity, packageName)) FennoVelEvent.MAIN_DORVINIA_INSTALL_OK.logEvent() else FennoVelEvent.MAIN_DORVINIA_UPDATE_OK.logEvent()
                com.bumptech.glide.c_2.s(activity, packageName)
                activity.supportFragmentManager.popBackStack()
            }
            else -> {
                MainActivity.DEFAULT_INDEX
                // getApplicationInfo throws NameNotFoundException when the package is absent, and
                // that case is logged as an install cancel.
                try {
                    activity.packageManager.getApplicationInfo(packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    Logger3.error(e)
                    // DorviNia is not installed: the install was cancelled
                    FennoVelEvent.MAIN_DORVINIA_INSTALL_CANCEL.logEvent()
                    (activity.viewModel as MainViewModel).cancelInstall()
                    activity.supportFragmentManager.popBackStack()
                    // Returning here keeps the update-cancel event below from also being logged.
                    return
                }
                // DorviNia is installed: the update was cancelled
                FennoVelEvent.MAIN_DORVINIA_UPDATE_CANCEL.logEvent()
                (activity.viewModel as MainViewModel).cancelInstall()
                activity.supportFragmentManager.popBackStack()
            }
        }
    }
}
