/*
 * Runs beat detection on one chosen track while showing its details. onCreate reads the track and
 * caller name from the intent, points the MusicTrackItem editor wrapper at a clip from the track's
 * URI, starts detection and loads album art; bindViewModel wires the done, failed and cancelled
 * events, and Back cancels detection.
 */
package com.dorvinia.app.fennovel.ui.music.processing

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import androidx.core.view.F_2
import app.fennovel.template.BaseActivity
import app.fennovel.template.BaseViewModel
import app.fennovel.template.TemplateConfig
import app.databinding.MusicItemBinding3
import I.c_2
import logging.Logger3 as Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.dorvinia.app.fennovel.common.utility.FennoVelRequestOptions
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import com.lanlaza.nexeditorsdk.nexClip
import music.ui.ResultObserver

class MyMusicProcessingActivity : BaseActivity(
    MusicTrackItem::class.java)
{
    companion object {
        const val RESULT_CODE = 0
    }

    /**
     * Overwritten in onCreate; a missing "selected_activity" extra becomes the text "null" through
     * toString().
     */
    var selectedActivity = "MainAcitivity"
    var musicData: MusicData ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        F_2.l((binding as MusicItemBinding3).root) { _, insets ->
            insets
        }
        supportActionBar?.hide()

        selectedActivity = intent.getStringExtra("selected_activity").toString()

        musicData = intent.getSerializableExtra("my_music_selected_audio_data") as MusicData

        (binding as MusicItemBinding3).musicData = musicData

        val item = this.viewModel as MusicTrackItem

        // A null track or URI gives an empty path to getSupportedClip.
        var nexcc_src_clip = musicData?.getUri(this)?.toString() ?: ""

        // Scheduler and clip are set first because startBeatDetection runs on this clip and
        // reports to the timeline listener.
        item.editorWrapper.scheduler = item.callback
        item.editorWrapper.clip = nexClip.getSupportedClip(nexcc_src_clip)

        val succeed = item.editorWrapper.clip?.startBeatDetection(item.editorWrapper.timelineListener)

        // Null means no supported clip; a negative value is a failed start.
        if (succeed == null || succeed < 0) {
            finishWithError("Failed to start Beat detection.")
        }

        val imageView = (binding as MusicItemBinding3).thumbnail
        val albumImageUri = Uri.parse(musicData?.albumart)
        albumImageUri?.let {

            if (imageView.drawable == null) {
                val uri = albumImageUri
                val requestOptions = RequestOptions().fitCenter()
                // On load failure a fallback thumbnail is chosen by id modulo 12, so id 25 uses
                // entry 1.
                Glide.with(imageView.context)
                    .load(uri)
                    .error(TemplateConfig.thumbnailResIds[musicData!!.id.toInt() % 12])
                    .apply(requestOptions)
                    .apply(
                        FennoVelRequestOptions()
                            .transform(CenterCrop())
                    )
                    .into(imageView)
                imageView.setColorFilter(
                    c_2.getColor(imageView.context, 2131099705),
                    PorterDuff.Mode.SRC_OVER
                )
            }
        }
    }

    override fun bindViewModel(viewModel: BaseViewModel?) {
        // A null view model returns early, leaving binding and observers unset.
        val item = viewModel as MusicTrackItem? ?: return
        (binding as MusicItemBinding3).musicTrackItem = item
        // Done goes to ResultObserver kind 1; failure and cancellation go to ProcessingObserver
        // kinds 0 and 1, all bound to this activity's lifecycle.
        item.doneEvent.observe(this, ResultObserver(1,item, this))
        val processingObserver = ProcessingObserver(this, 0)
        item.failedEvent.observe(this, processingObserver)
        item.cancelledEvent.observe(this, ProcessingObserver(this, 1))
    }

    /**
     * Logs the message and returns it to the caller under "result_message" with RESULT_CODE before
     * finishing.
     */
    fun finishWithError(message: String) {
        Logger.error(message)
        val resultIntent = Intent().apply {
            putExtra("result_message", message)
        }

        setResult(RESULT_CODE, resultIntent)
        finish()
    }

    override fun getLayoutResId(): Int {
        return 2131558434
    }

    override fun onBackPressed() {
        val item = this.viewModel as MusicTrackItem
        item.editorWrapper.clip?.cancelBeatDetection()
    }
}
