// Plain stand-ins for the Google Analytics measurement tasks (a service stand-in) that the type-0 branch
// of ActivityLifecycleTracker posts: nothing is measured, so each does nothing when run.
package analytics

import android.net.Uri
import com.google.android.gms.measurement.internal.zzlt

class ReferrerTask(
    val tracker: Any, val isFirstCreate: Boolean, val uri: Uri, val source: String, val referrer: String?
) : Runnable {
    override fun run() {}
}

class ScreenPauseTask(val service: Any, val screen: zzlt, val elapsedRealtime: Long) : Runnable {
    override fun run() {}
}

class ActivityTimeTask(val tracker: Any, val elapsedRealtime: Long, val kind: Int) : Runnable {
    override fun run() {}
}

class ScreenStateTask(val service: Any, val kind: Int) : Runnable {
    override fun run() {}
}
