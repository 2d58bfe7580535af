// Stand-ins for core's ActivityRecreator internals (package-private in the served core): the callbacks and tasks
// around a relaunch below API 28.
package relaunch

import android.app.Activity
import android.app.Application
import android.os.Bundle


class RelaunchCallbacks(val activity: Activity) : Application.ActivityLifecycleCallbacks {
    var destroyed = false
    override fun onActivityCreated(a: Activity, b: Bundle?) {}
    override fun onActivityStarted(a: Activity) {}
    override fun onActivityResumed(a: Activity) {}
    override fun onActivityPaused(a: Activity) {}
    override fun onActivityStopped(a: Activity) {}
    override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
    override fun onActivityDestroyed(a: Activity) {
        if (a === activity) destroyed = true
    }
}

/** Kind 0 notes the token the relaunch runs for; kind 1 unregisters the callbacks afterwards. */
class RelaunchTask private constructor(val kind: Int, val application: Application?, val callbacks: RelaunchCallbacks, val token: Any?) : Runnable {
    constructor(kind: Int, callbacks: RelaunchCallbacks, token: Any?) : this(kind, null, callbacks, token)
    constructor(application: Application, kind: Int, callbacks: RelaunchCallbacks, unused: Boolean) : this(kind, application, callbacks, null)

    override fun run() {
        if (kind == 1) application?.unregisterActivityLifecycleCallbacks(callbacks)
    }
}
