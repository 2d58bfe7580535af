/*
 * Supplies the splash screen's version text. When the editor holds valid music info, it takes both
 * that info and the editor out of my-music mode.
 */
package com.dorvinia.app.fennovel.ui.splash

import android.app.Application
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.ui.base.BaseViewModel
import u.p.p

class SplashViewModel(app: Application) : BaseViewModel(app) {

    val versionStr: p<String> by lazy { p("Version 4.0.135") }

    private val editor: EditorWrapper = EditorWrapper.getInstance(app)

    init {
        if(editor.getValidMusicInfo() != null) {
            editor.getValidMusicInfo()?.setMyMusic(false)
            editor.setMyMusicMode(false)
        }
    }
}
