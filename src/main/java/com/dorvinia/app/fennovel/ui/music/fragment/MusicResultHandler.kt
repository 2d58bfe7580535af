/*
 * Takes the result of looking up a song in history (kind 0) or favorites (any other kind) and
 * deletes the record found on the IO scheduler. Completion is observed on the main thread by a
 * MusicUpdateTask that removes the song from the matching in-memory list, and errors go to an
 * empty consumer. A null result means nothing was stored, so nothing happens.
 */
package com.dorvinia.app.fennovel.ui.music.fragment

import com.dorvinia.app.fennovel.ui.music.room.MusicData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.schedulers.Schedulers
import app.fennovel.music.FavoriteMusic
import app.fennovel.music.HistoryMusic

class MusicResultHandler(
    val viewModel: MusicListViewModel,
    val data: MusicData,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?): Unit {
        when (kind) {
            0 -> {
                val obj = result as HistoryMusic?
                obj?.let {
                    val observer = CallbackCompletableObserver(
                        Consumer<Throwable> { },
                        MusicUpdateTask(viewModel, data, 1)
                    )
                    // History deletion passes the MusicData itself, while the favorites branch
                    // passes the FavoriteMusic record that was found.
                    viewModel.repository.deleteHistory(data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer)
                    CompositeDisposable().add(observer)
                }
            }
            else -> {
                val obj = result as FavoriteMusic?
                obj?.let {
                    val observer = CallbackCompletableObserver(
                        Consumer<Throwable> { },
                        MusicUpdateTask(viewModel, data, 0)
                    )
                    viewModel.repository.deleteFavorite(it)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer)
                    CompositeDisposable().add(observer)
                }
            }
        }
        return Unit
    }
}
