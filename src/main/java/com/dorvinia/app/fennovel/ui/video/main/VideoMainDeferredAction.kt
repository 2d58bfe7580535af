/*
 * Runs one deferred UI step for VideoMainActivity, chosen by kind. Kind 0 slides the toolbar up
 * from below the window to rest above the bar's handle. Kind 1 slides it up to rest above the
 * whole panel. Any other kind opens SaveActivity and logs save analytics. The payload must match
 * the kind: a Ref.IntRef offset for 0 and 1, and a ByteArray otherwise; a mismatch fails at the
 * cast. When its animation ends, kind 0 hands off to VideoMainRunnable with 2 and kind 1 with 1.
 */
package com.dorvinia.app.fennovel.ui.video.main

import android.content.Intent
import android.view.View
import app.databinding.*
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.ui.save.SaveActivity
import kotlin.jvm.internal.Ref
import java.io.Serializable

class VideoMainDeferredAction(
    private val activity: VideoMainActivity,
    private val payload: Serializable,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            // start loading animation
            0 -> {
                // Places the panel so only handle.height of it shows above the window height plus
                // status bar height; with height 2000, handle 120 and status bar 60, y is 1940.
                activity.binding.includedBar.panel.y =
                    activity.screenWindowRect.height().toFloat() - activity.binding.includedBar.handle.height + activity.statusBarHeight

                activity.binding.includedBar.panel.visibility = View.VISIBLE
                activity.binding.previewLayout.visibility = View.VISIBLE
                // Starts the toolbar just past the bottom edge, so the 50 ms animation below
                // slides it into view.
                activity.binding.toolbarLayout.y =
                    activity.screenWindowRect.height().toFloat() + activity.statusBarHeight
                activity.binding.toolbarLayout.visibility = View.VISIBLE
                // The target y sits above the handle by payload.element pixels.
                activity.binding.toolbarLayout.animate()
                    .y((activity.screenWindowRect.height() - (activity.binding.includedBar.handle.height + (payload as Ref.IntRef).element) + activity.statusBarHeight).toFloat())
                    .setDuration(50)
                    .withEndAction(VideoMainRunnable(activity, 2))
                    .start()
            }
            // start loading
            1 -> {
                activity.binding.toolbarLayout.visibility = View.VISIBLE
                // Same movement as kind 0, but measured from the full panel height, so the toolbar
                // ends above the open panel after 190 ms.
                activity.binding.toolbarLayout.animate()
                    .y((activity.screenWindowRect.height() - (activity.binding.includedBar.panel.height + (payload as Ref.IntRef).element) + activity.statusBarHeight).toFloat())
                    .setDuration(190)
                    .withEndAction(VideoMainRunnable(activity, 1))
                    .start()
            }
            // start save
            else -> {
                val intent = Intent(activity, SaveActivity::class.java)
                // The captured frame bytes go to SaveActivity under the key as spelled, and the
                // second extra names this screen as the caller.
                val extra = (payload as ByteArray)
                intent.putExtra("caputured_frame_bitmap", extra)
                intent.putExtra("selected_activity", "VideoMainActivity")
                activity.startActivityWithTransition(intent)

                // "mode" stays Normal unless the active music state has isMyMusic true. It is
                // logged on every save, after any MyMusic parameters.
                val map = HashMap<String, String>()
                map["mode"] = "Normal"
                activity.viewModel.editor.getActiveMusicState()?.let { state ->
                    if (state.isMyMusic == true) {

                        map["mode"] = "MyMusic"
                        val id = activity.viewModel.selectedItem.d()?.id ?: ""

                        val src = activity.extraParams
                        src["template_id"] = VideoMainActivity.stripPackageName(id)

                        // Buckets the BPM into a ten-wide range from its leading digits: 5 gives
                        // "0 ~ 9", 75 gives "70 ~ 79" and 128 gives "120 ~ 129".
                        val userMusicBpmRangeDescription = if (state.bpm < 10) {
                            "0 ~ 9"
                        } else {
                            val bpmStart =
                                if (state.bpm < 100) state.bpm.toString()
                                    .substring(0, 1) else state.bpm.toString().substring(0, 2)
                            val bpmEnd =
                                if (state.bpm < 100) state.bpm.toString()
                                    .substring(0, 1) else state.bpm.toString().substring(0, 2)
                            "${bpmStart}0 ~ ${bpmEnd}9"
                        }
                        src["user_music_bpm"] = VideoMainActivity.stripPackageName(userMusicBpmRangeDescription)
                        // An upbeat_state already present in extraParams is kept; only a missing
                        // one defaults to Off.
                        if (src["upbeat_state"] == null) {
                            src["upbeat_state"] = "Off"
                        }
                        // A null isFennoVelMusic is reported as false.
                        src["using_exclusive_music"] =
                            if (state.isFennoVelMusic == true) "true" else "false"
                        FennoVelEvent.MAIN_MYMUSIC_PARAMS_ON_SAVE.logEvent(src)
                    }
                }
                FennoVelEvent.MAIN_MODE_ON_SAVE.logEvent(map)
            }
        }
    }
}
