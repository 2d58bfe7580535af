package com.dorvinia.app.fennovel.ui.video.main

/**
 * Branch 0 changes the requested orientation. Branch 1 and the default both clear pendingRefresh,
 * which lets the bottom panel transition in VideoMainStateObserver run again.
 */
class VideoMainRunnable(val activity: VideoMainActivity, val branch: Int) :
    Runnable {
    override fun run() {
        val activity = this.activity
        when (this.branch) {
            0 -> {
                activity.setRequestedOrientation(1)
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
