package com.dorvinia.app.fennovel.ui.music

import androidx.room.E_2
import app.callbacks.CallbackDispatcher
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import disposables.DisposableHandle
import disposables.DisposableSet
import app.fennovel.music.DaoActionFunction
import app.fennovel.callbacks.ErrorHandlerFunction
import app.main.ActionHandler
import io.reactivex.internal.observers.CallbackCompletableObserver
import logging.Logger3
import mainthread.RxSchedulers
import app.common.MusicRepository
import schedulers.RxIoScheduler
import app.fennovel.music.BeatInformation
import storage.HistoryInsert
import app.fennovel.music.HistoryMusic
import tasks.dispatch.AbstractDisposable
import java.util.Date

/**
 * Mode 1 handles the result of loading a history entry. Mode 0 handles the result of loading
 * stored beat information. The order of the constructor arguments selects the mode.
 */
class HistoryBeatObserver private constructor(val mode: Int, val mapper: ActionHandler, val viewModel: MusicViewModel, val music: MusicData) :
    AbstractDisposable(1) {

    constructor(fn: ActionHandler, viewModel2: MusicViewModel, music2: MusicData) : this(1, fn, viewModel2, music2)
    /**
     * Argument order (music, viewModel, fn) gives mode 0.
     */
    constructor(music2: MusicData, viewModel2: MusicViewModel, fn: ActionHandler) : this(0, fn, viewModel2, music2)

    override fun onError(e: Throwable) {
        when (mode) {
            0 -> {
                Logger3.forTag("MyRoom").error("Failed to Load history beat for path -> " + music.path)
                e.printStackTrace()
                // In mode 0 no beat could be loaded for the path, so utility is cleared.
                viewModel.utility.value = null
            }

            else -> {
                // No history entry yet: look up the beat stored for the path
                val repository = MusicRepository(viewModel.application)
                val path = music.path
                val beatDao = repository.beatDao
                val query = DaoActionFunction(2, path, beatDao)
                val single = E_2.d(beatDao.database, true, false, query).subscribeOn(RxIoScheduler.io)
                val observed = io.reactivex.internal.operators.single.c_2(single, RxSchedulers.mainThread(), 0)
                // The follow-up runs in mode 0, so a second failure ends at the log above.
                val observer = HistoryBeatObserver(music, viewModel, mapper)
                observed.subscribe(observer)
                io.reactivex.internal.util.b_2().a(observer)
            }
        }
    }

    override fun onSuccess(t: Any?) {
        when (mode) {
            0 -> {
                t as BeatInformation
                Logger3.forTag("MyRoom").info("Load history beat for path -> ${t.path}")
                val date = Date()
                // The new history entry ties the loaded beat's trackId to this music at the
                // current time.
                val historyMusic = HistoryMusic(0L, t.trackId, music, date)
                val disposables = DisposableSet()
                val historyDao = MusicRepository(viewModel.application).historyDao
                val insert = HistoryInsert(historyDao, historyMusic, 0)
                val completable = E_2.b(historyDao.database, insert).subscribeOn(RxIoScheduler.io)
                val observed = io.reactivex.internal.operators.completable.a_2(completable, RxSchedulers.mainThread(), 1)
                val completeAction = com.google.firebase.sessions.j(5)
                val errorCallback = CallbackDispatcher(ErrorHandlerFunction(12), 21)
                val observer = CallbackCompletableObserver(errorCallback, completeAction)
                observed.subscribe(observer)
                disposables.add(observer)
                // mapper receives the new entry at once. It does not wait for the insert to
                // complete.
                disposables.add(mapper.invoke(historyMusic) as DisposableHandle)
            }

            else -> {
                t as HistoryMusic
                val logger = Logger3.forTag("MyRoom")
                val beatId = t.beatId

                val historyId = t.historyId
                val musicTitle = t.music?.title

                val str = "Load history beat id -> ${beatId}, history id-> ${historyId}   : ${musicTitle}"
                logger.info(str)

                // An existing history entry goes straight to mapper, and no insert is made.
                val invoke = mapper.invoke(t) as DisposableHandle
                io.reactivex.internal.util.b_2().a(invoke)

            }
        }
    }





}
