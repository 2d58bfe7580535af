package app.tasks

import android.content.Intent
import com.dorvinia.app.fennovel.ui.main.MainActivity
import com.dorvinia.app.fennovel.ui.save.SaveActivity

/** A step posted back to the UI thread; [kind] 7 opens Save with the frame MainActivity captured. */
class CallbackTask(val kind: Int, val target: Any?, val extra: Any?) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                val activity = target as MainActivity
                val intent = Intent(activity, SaveActivity::class.java)
                intent.putExtra("caputured_frame_bitmap", extra as ByteArray)
                intent.putExtra("selected_activity", "MainActivity")
                activity.startActivityWithTransition(intent)
            }
        }
    }
}
