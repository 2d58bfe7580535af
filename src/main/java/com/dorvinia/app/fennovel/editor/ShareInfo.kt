package com.dorvinia.app.fennovel.editor

import android.content.Context

import com.lanlaza.nexeditorsdk.nexProject

import java.io.File

data class ShareInfo(val context:Context) {
    var project:nexProject=nexProject()
        get()=EditorWrapper.cache.getInstance(context).engine?.project?:nexProject()
    /**
     * False when there is no beat template manager.
     */
    val isMyMusicMode:Boolean get()=EditorWrapper.cache.getInstance(context).beatTemplateManager?.myMusicMode?:false
    var musicFile:File? = null
    var videoFile:File? = null
    var data:ByteArray? = null
    var flags:Int = 0
    var mode:Int = 0
    var name:String? = null
}
