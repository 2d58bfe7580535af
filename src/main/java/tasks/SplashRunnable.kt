package tasks

import android.content.Intent
import com.dorvinia.app.fennovel.ui.home.HomeActivity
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
                a.startActivityWithTransition(Intent(a.applicationContext, HomeActivity::class.java))
                a.finish()
            }
        }
    }
}
