/*
 * Handles a Single's result. For type 0 it logs the inserted row id with the BeatInformation bpm.
 * For any other type it passes the StoredUserMusicInfo to the MusicViewModel's utility.h, or null
 * on error.
 */
package app.fennovel.music

import com.dorvinia.app.fennovel.ui.music.MusicViewModel

import logging.Logger3 as LogHelpers
import io.reactivex.observers.DisposableSingleObserver

class MusicSingleObserver(val target: Any, val type: Int) : DisposableSingleObserver<Any>() {

    override fun onSuccess(t: Any) {
        if (type == 0) {
            val id = (t as Number).toLong()
            LogHelpers.tag("MyRoom").debug("insert Beat Info id -> $id,   : ${(target as BeatInformation).bpm}")
        } else {
            t as StoredUserMusicInfo
            (target as MusicViewModel).utility.h(t)
        }
    }

    override fun onError(e: Throwable) {
        if (type != 0) {
            (target as MusicViewModel).utility.h(null)
        }
    }

}
