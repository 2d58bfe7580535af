/*
 * Receives the editing engine's playback, seek, export and error events and turns them into state
 * changes on the shared EditorWrapper and calls to its callback. During export, progress, a
 * downscaled preview frame and the final result are pushed into the SaveViewModel reached through
 * the player's delegate. On completion the output is published or discarded: a content URI is
 * un-pended or deleted, and a file path is handed to the media scanner.
 */
package com.dorvinia.app.fennovel.editor

import android.content.ContentValues
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast

import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.editor.EditorWrapper.ExportStatus.EXPORTING
import com.dorvinia.app.fennovel.editor.EditorWrapper.ExportStatus.EXPORT_ENDED
import com.dorvinia.app.fennovel.editor.EditorWrapper.PreviewStatus.PREVIEW_PLAYING
import com.dorvinia.app.fennovel.editor.EditorWrapper.PreviewStatus.PREVIEW_STOPED
import com.dorvinia.app.fennovel.ui.save.SaveViewModel
import com.dorvinia.module.nexeditormodule.nexvideoeditor.ContentPathResolver
import com.lanlaza.nexeditorsdk.nexEngineListenerImpl

import logging.d
import media.MediaScanListener

class EngineListener(val wrapper:EditorWrapper) :nexEngineListenerImpl() {
    override fun onSetTimeDone(i:Int) {
        wrapper.let {
            it.callback?.onSetTimeDone()
            // isReady works as a one-shot flag: the seek that follows it captures the frame once,
            // then the flag is cleared so later seeks do not capture.
            if(it.isReady){
                it.engine?.captureCurrentFrame(wrapper.progressListener)
                it.isReady=false
            } }
    }
    override fun onSetTimeFail(i:Int) {
        "onSetTimeFail : $i".d
        wrapper.callback?.onSetTimeFailed(i)
    }
    override fun onPlayStart() {
        wrapper.run {
            previewStatus=PREVIEW_PLAYING
            callback?.onPlaybackStarted()
        }
    }
    override fun onTimeChange(i:Int) {
        wrapper.callback?.onPlayTimeChanged(i)
    }
    override fun onPlayEnd() {
        wrapper.run {
            previewStatus=PREVIEW_STOPED
            // Rewinding after playback ends makes the next play start from the beginning.
            engine?.seek(0)
            callback?.onPlaybackFinished()
        } }
    override fun onStateChange(oldState:Int, newState:Int) {
        "State changed from $oldState to $newState".d
    }
    override fun onExportingThumbnail(bitmap:Any?) {
        "onExportingThumbnail".d
        wrapper.run{
            // Frames that arrive while no export is running are ignored.
            if(exportStatus!=EXPORTING) return
            player?.let{ player->
                val src=bitmap as Bitmap
                val maxSize=960
                val destWidth:Int
                val destHeight:Int
                // Scales so the longer side becomes 960 while keeping the aspect ratio; for
                // example 1080x1920 gives ratio 0.5 and a 540x960 preview, and a square source
                // goes to the else branch.
                if(src.height>src.width) {
                    val ratio=maxSize/src.height.toFloat()
                    destWidth=(src.width*ratio).toInt()
                    destHeight=maxSize
                } else {
                    val ratio=maxSize/src.width.toFloat()
                    destWidth=maxSize
                    destHeight=(src.height*ratio).toInt()
                }
                (player.delegate as SaveViewModel).previewBitmap.value=Bitmap.createScaledBitmap(src, destWidth, destHeight, true)
            } } }
    override fun onEncodingProgress(i:Int) {
        "onEncodingProgress : $i".d
        wrapper.player?.let{ player->(player.delegate as SaveViewModel).progress.value=i}
    }
    override fun onEncodingDone(isError:Boolean, result:Int) {
        "onEncodingProgress : err:$isError result:$result".d
        // The status is reset before the player check, so it ends even when no player is set.
        wrapper.exportStatus=EXPORT_ENDED
        wrapper.player?.let{ player->
            onEncodingDone(player.delegate as SaveViewModel,isError,result)
        }
    }
    private fun onEncodingDone(vm:SaveViewModel, isError:Boolean, errCode:Int) {
        val context=vm.context
        val w=vm.editorWrapper
        "onEncodingDone isError: $isError result: $errCode".d
        // Any error other than code 86 marks the save as failed, stops the engine, logs the
        // failure with its code and tells the user to retry at low quality.
        if(isError&&errCode!=86) {
            vm.isFinished.value=true
            w.stop()
            vm.showSaveResult(false)
            val params = hashMapOf("error_code" to errCode.toString())
            FennoVelEvent.SAVE_TAP_FAIFAILL_SAVE.logEvent(params)

            Toast.makeText(context, "Can not save the video. Please select the Low Video Quality and try again.", Toast.LENGTH_SHORT).show()
        }
        // Only a zero result counts as success; a nonzero result without the error flag, or code
        // 86, takes neither branch.
        if(errCode==0) {
            vm.isExportDone.value=true
            vm.progress.value=0
        }
        w.stop()
        // Output written to a MediaStore content URI is finished here: success clears IS_PENDING
        // so the video becomes visible, and any other code deletes the partial entry.
        if(ContentPathResolver.isContentURI(w.getOutputPath())) {
            val uri=Uri.parse(w.getOutputPath())
            if(errCode==0) {
                val contentValues=ContentValues()
                contentValues.put(MediaStore.Video.Media.IS_PENDING, false)
                context.contentResolver.update(uri, contentValues, null, null)
            } else{
                try {
                    // A failed delete is only logged and does not change the save outcome.
                    context.contentResolver.delete(uri, null, null)
                    "ContentResolver.delete($uri) is success!".d
                } catch(e:java.lang.Exception) {
                    "ContentResolver.delete($uri) is fail!".d
                    e.printStackTrace()
                }
            }
        } else if(errCode==0) {
            // A plain file path is scanned only on success, so the new video appears in the media
            // library.
            val dirList=arrayOf(w.getOutputPath())
            MediaScannerConnection.scanFile(context, dirList, null, MediaScanListener())
        } }
    override fun onPlayFail(i:Int, i1:Int) {
        wrapper.run{
            // A failed playback resets the same way as a finished one but notifies no callback.
            previewStatus=PREVIEW_STOPED
            engine?.seek(0)
        } }
    override fun onError(i:Int) {
        "onError : $i".d
        wrapper.callback?.onEngineError(i)
    }
}
