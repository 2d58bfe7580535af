/*
 * Bundles what a share needs, namely media files, raw data, flags, mode and a name, while the
 * project and music mode are read live from the cached EditorWrapper on every access.
 */
package com.dorvinia.app.fennovel.editor

import android.content.Context

import com.lanlaza.nexeditorsdk.nexProject

import java.io.File

data class ShareInfo(val context:Context) {
    var project:nexProject=nexProject()
        get()=EditorWrapper.cache.getInstance(context).engine?.project?:nexProject()
    val isMyMusicMode:Boolean get()=EditorWrapper.cache.getInstance(context).beatTemplateManager?.myMusicMode?:false
    var musicFile:File? = null
    var videoFile:File? = null
    var data:ByteArray? = null
    var flags:Int = 0
    var mode:Int = 0
    var name:String? = null
    // The project's name, its entry in the .km zip and the .km file
    // (in getExternalFilesDir/KmProject).
    val projectName: String get() = name ?: "FennoVel"
    val projectFile: File get() = File("$projectName.kmproject")
    /**
     * Takes the first element of the shared-media pair for the KmProject type, passing projectName
     * as both name arguments.
     */
    val projectKine: File
        get() = File(EditorWrapper.cache.getInstance(context)
            .getSharedMediaUri(EditorWrapper.SharedMediaType.KmProject, projectName, projectName).first)
}
