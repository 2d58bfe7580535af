package tasks

import android.content.Intent
import com.dorvinia.app.fennovel.ui.splash.SplashActivity

/**
 * The splash screen's delayed step, chosen by caseId: 8 opens Home and closes the splash. (The
 * same case stands in app.tasks.DispatchRunnable, whose other cases are merged library code.)
 */
class SplashRunnable(val target: Any?, val caseId: Int) : Runnable {
    override fun run() {
        when (caseId) {
            8 -> {
                val a = target as SplashActivity
                // HomeActivity is named by class name until Home's view model and pages are in the build.
                a.startActivityWithTransition(Intent().setClassName(a.applicationContext, HOME_ACTIVITY))
                a.finish()
            }
        }
    }

    companion object {
        const val HOME_ACTIVITY = "com.dorvinia.app.fennovel.ui.home.HomeActivity"
    }
}
