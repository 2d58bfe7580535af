package com.dorvinia.app.fennovel.editor

import android.graphics.Bitmap

import com.lanlaza.nexeditorsdk.nexEngine

import logging.tag

/**
 * Relays the engine's frame-capture result to the editor's callback as a thumbnail, sending null
 * when capture fails so waiters still get a reply.
 */
class CaptureListener(val editor:EditorWrapper) :nexEngine.OnCaptureListener() {
    override fun onCapture(bitmap:Bitmap) {
        editor.callback?.onThumbnailReady(bitmap)
    }
    override fun onCaptureFail(code:nexEngine.nexErrorCode) {
        "EditorWrapper".tag.d("captureCurrentFrame fail!=$code")
        editor.callback?.onThumbnailReady(null)
    }
}
