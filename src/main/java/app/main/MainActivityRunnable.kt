/*
 * Runnable for MainActivity that locks the screen to portrait in mode 0 and otherwise clears the
 * activity's pendingRefresh flag, with every other mode behaving the same.
 */
package app.main

import android.content.pm.ActivityInfo
import com.dorvinia.app.fennovel.ui.main.MainActivity

class MainActivityRunnable(
    val activity: MainActivity,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            1 -> {
                activity.pendingRefresh = false
            }

            else -> {
                activity.pendingRefresh = false
            }
        }
    }
}
