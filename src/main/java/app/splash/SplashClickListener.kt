/*
 * Handles the splash screen buttons and picks the action by index. Index 0 pops the top fragment
 * and confirms. Index 1 finishes the activity. Index 2 stores false for the privacy policy check
 * and finishes. Any other index stores true, clears the whole back stack and continues the launch.
 */
package app.splash

import android.os.Handler
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.common.reflect.w_2
import app.fennovel.template.TemplateConfig as PreferenceKeys
import com.dorvinia.app.fennovel.common.utility.AssetIOManager as StartupInitializer
import com.dorvinia.app.fennovel.ui.splash.SplashActivity
import logging.Logger3 as AppLogger
import app.tasks.DispatchRunnable as SplashRunnable
import util.AudioUtil as ContextUtils

class SplashClickListener(val activity: SplashActivity, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(index) {
            0 -> {
                val c: SplashActivity = activity
                // popBackStackImmediate runs the pop synchronously. If it throws, the message is
                // logged and onDialogConfirmed still runs.
                try {
                    c.supportFragmentManager.popBackStackImmediate()
                } catch (e: Exception) {
                    AppLogger.logError(e.message)
                }
                c.onDialogConfirmed()
            }
            1 -> {
                val c: SplashActivity = activity
                c.supportFragmentManager.popBackStack()
                c.finish()
            }
            2 -> {
                val c: SplashActivity = activity
                c.supportFragmentManager.popBackStack()
                // apply() writes the preference asynchronously, so finish() does not wait for the
                // disk write.
                ContextUtils.getPreferences(c).edit().putBoolean(PreferenceKeys.prefPrivacyPolicyCheck, false).apply()
                c.finish()
            }
            else -> {
                val c: SplashActivity = activity

                val e: FragmentManager = c.supportFragmentManager
                // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry, not just the top
                // one.
                e.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

                ContextUtils.getPreferences(c).edit().putBoolean(PreferenceKeys.prefPrivacyPolicyCheck, true).apply()

                // When the check passes, StartupInitializer runs its install step and a
                // SplashRunnable is posted after splashDelayMs. continueLaunch runs either way,
                // before the posted runnable.
                if(w_2.m(w_2(c), false, 1)){
                    StartupInitializer(c).installFennoVelMusic()
                    Handler().postDelayed(SplashRunnable(c, 8), c.splashDelayMs)
                }

                c.continueLaunch()
            }
        }
    }
}
