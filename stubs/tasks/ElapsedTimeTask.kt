// Plain stand-in for a Google Analytics measurement task (a service stand-in) that the type-0 branch of
// analytics.ActivityLifecycleTracker posts with the time it was taken: it does nothing when run.
package tasks

class ElapsedTimeTask(val target: Any, val elapsedRealtime: Long) : Runnable {
    override fun run() {}
}
