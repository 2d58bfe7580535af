/*
 * Holds the share screen's state: observable flags for sharing, the exit dialog and playback, the
 * seek bar and time texts, the exported file path read once from EditorWrapper, and the saved
 * playback position. It also builds the send chooser for the exported video and formats
 * millisecond times as mm:ss.
 */
package com.dorvinia.app.fennovel.ui.share

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import androidx.lifecycle.C_2
import app.fennovel.template.BaseViewModel
import com.dorvinia.app.fennovel.common.utility.SingleLiveEvent
import com.dorvinia.app.fennovel.editor.EditorWrapper
import logging.Logger3

class ShareViewModel(context:Application) : BaseViewModel(context){
    /**
     * Values pushed through sharingHelper; the activity resets it to NONE on every resume.
     */
    enum class TargetSns{
        NONE,MORE, FAILURE, DISMISS
    }
    @get:JvmName("getApp") val application:Application = context
    val sharingInProgress = C_2(false)
    val exitDialogShown = C_2(false)
    val playbackPlaying = C_2(true)
    val startTimeText = C_2("00:00")
    val endTimeText = C_2("00:10")
    val seekProgress = C_2(0)
    val maxProgress = C_2(100)
    val shareFinished = C_2(false)
    /**
     * Read once at construction; when it is empty, init logs an error and ShareActivity.onCreate
     * closes the screen.
     */
    val outputPath:String = EditorWrapper.getInstance(context).getOutputPath()
    var seekPending = false
    /**
     * Milliseconds, written by ShareActivity.onPause only for non-zero positions.
     */
    var savedPosition:Int = 0
    lateinit var frameBitmap:Bitmap
    var outputLabel:String
    val sharingHelper = SingleLiveEvent<TargetSns>()
    /** The exported video as the share sheet gets it, set when More is tapped. */
    var shareUri: String = ""

    init {
        if (outputPath.isEmpty()) Logger3.error("error : output file is not exist")
        outputLabel = ""
    }

    /** A chooser that sends the exported video (shareUri) to another app. */
    fun shareApp(packageName: String, title: String): Intent {
        val send = Intent(Intent.ACTION_SEND)
        send.type = "video/mp4"
        send.putExtra(Intent.EXTRA_STREAM, Uri.parse(shareUri))
        // Lets the receiving app read the stream URI.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return Intent.createChooser(send, title)
    }

    companion object {
        /*
        Format time from milliseconds to minutes:seconds
         */
        fun formatTime(time:Int): String {
            // Minutes wrap at 60 and hours are dropped: 125000 ms gives "02:05", and 3725000 ms
            // also gives "02:05".
            return try {
                "${String.format("%02d",time/(1000 * 60)%60)}:${String.format("%02d",time/1000%60)}"
            } catch (e:Exception){
                "00:00"
            }
        }

    }
}
