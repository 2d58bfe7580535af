/*
 * Removes history entries whose music data yields a URI that URLUtil rejects. Each is deleted from
 * the repository on the io scheduler and leaves the model's historyList only after the delete
 * succeeds.
 */
package com.dorvinia.app.fennovel.ui.music.fragment

import android.webkit.URLUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logging.Logger3
import app.fennovel.music.HistoryMusic

fun removeInvalidHistory(historyMusiclist: List<HistoryMusic>, model: MusicListViewModel) {
    historyMusiclist.forEach { historyMusic ->
        val data = historyMusic.musicData

        if(data != null && !URLUtil.isValidUrl(data.getUri(model.application).toString())) {
            CompositeDisposable().add(
                model
                    .repository
                    .deleteHistory(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ model.historyList.remove(data) }, { })
            )

            // Written as soon as the delete starts, not when it ends, and the empty error handler
            // ignores failures.
            Logger3.create("invalidUrl").write("delete history (${data.path})")
        }
    }
}
