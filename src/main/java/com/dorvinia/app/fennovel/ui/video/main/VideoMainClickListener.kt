/*
 * Handles dialog buttons and always pops the back stack. Branch 0 and the default branch also
 * finish the activity, and the default branch first logs that the gallery is empty.
 */
package com.dorvinia.app.fennovel.ui.video.main

import android.view.View
import logging.Logger3

class VideoMainClickListener(val activity: VideoMainActivity, val branch: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = this.activity
        when (this.branch) {
            0 -> {
                activity.supportFragmentManager.popBackStack()
                activity.finish()
            }
            1 -> {
                // Branch 1 only dismisses, leaving the activity open.
                activity.supportFragmentManager.popBackStack()
            }
            else -> {
                Logger3.error("gallery is empty")
                activity.supportFragmentManager.popBackStack()
                activity.finish()
            }
        }
    }
}
