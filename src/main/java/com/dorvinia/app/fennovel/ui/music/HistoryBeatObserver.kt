/*
 * Receives the result of one of two database lookups for a track's history beat and starts the
 * next step. The secondary constructor chosen sets the mode. In mode 1 it handles the history
 * lookup: a HistoryMusic that is found goes to mapper, and an error starts a beat lookup by path,
 * observed by a new mode-0 instance. In mode 0 it turns the BeatInformation that is found into a
 * new HistoryMusic, inserts it, and then hands it to mapper; a failed beat lookup clears
 * viewModel.utility instead. The same mapper, view model and music pass unchanged from the mode-1
 * instance to the mode-0 instance it creates.
 */
package com.dorvinia.app.fennovel.ui.music

import androidx.room.E_2
import app.callbacks.CallbackDispatcher
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import io.reactivex.disposables.Disposable as DisposableHandle
import io.reactivex.disposables.CompositeDisposable as DisposableSet
import app.fennovel.music.DaoActionFunction
import app.fennovel.callbacks.ErrorHandlerFunction
import app.main.ActionHandler
import io.reactivex.internal.observers.CallbackCompletableObserver
import logging.Logger3
import io.reactivex.android.schedulers.AndroidSchedulers as RxSchedulers
import app.common.MusicRepository
import io.reactivex.schedulers.Schedulers
import app.fennovel.music.BeatInformation
import app.fennovel.music.HistoryMusic
import io.reactivex.observers.DisposableSingleObserver
import java.util.Date

/**
 * The class is typed as DisposableSingleObserver<Any> so that one class can take both result
 * types. onSuccess casts t to BeatInformation in mode 0 and to HistoryMusic in mode 1, so a value
 * of the other type throws ClassCastException.
 */
class HistoryBeatObserver private constructor(val mode: Int, val mapper: ActionHandler, val viewModel: MusicViewModel, val music: MusicData) :
    DisposableSingleObserver<Any>() {

    /**
     * Argument order selects the mode: ActionHandler first gives mode 1, which
     * MusicActivityObserver uses for the history lookup.
     */
    constructor(fn: ActionHandler, viewModel2: MusicViewModel, music2: MusicData) : this(1, fn, viewModel2, music2)
    /**
     * MusicData first gives mode 0, which onError uses for the follow-up beat lookup.
     */
    constructor(music2: MusicData, viewModel2: MusicViewModel, fn: ActionHandler) : this(0, fn, viewModel2, music2)

    override fun onError(e: Throwable) {
        when (mode) {
            0 -> {
                Logger3.forTag("MyRoom").error("Failed to Load history beat for path -> " + music.path)
                e.printStackTrace()
                // Clearing utility is the only outward signal that the beat lookup for this path
                // failed.
                viewModel.utility.value = null
            }

            else -> {
                // No history entry yet: look up the beat stored for the path
                val repository = MusicRepository(viewModel.application)
                val path = music.path
                val beatDao = repository.beatDao
                val query = DaoActionFunction(2, path, beatDao)
                val single = E_2.d(beatDao.database, true, false, query).subscribeOn(Schedulers.io())
                val observed = io.reactivex.internal.operators.single.c_2(single, RxSchedulers.mainThread(), 0)
                // The new observer swaps the argument order to get mode 0, so its result arrives
                // in the BeatInformation branch of onSuccess and its failure lands in the logging
                // branch above.
                val observer = HistoryBeatObserver(music, viewModel, mapper)
                observed.subscribe(observer)
                io.reactivex.internal.util.b_2().a(observer)
            }
        }
    }

    override fun onSuccess(t: Any) {
        when (mode) {
            0 -> {
                t as BeatInformation
                Logger3.forTag("MyRoom").info("Load history beat for path -> ${t.path}")
                val date = Date()
                // For example, a beat with id 7 gives HistoryMusic(0L, 7, music, now), which links
                // this track to that beat at the current time.
                val historyMusic = HistoryMusic(0L, t.id, music, date)
                // This local set gathers the insert observer and, once the insert completes, the
                // disposable that mapper returns.
                val disposables = DisposableSet()
                val completable = MusicRepository(viewModel.application).insertHistory(historyMusic).subscribeOn(Schedulers.io())
                val observed = io.reactivex.internal.operators.completable.a_2(completable, RxSchedulers.mainThread(), 1)
                // mapper receives the new entry once the insert is done: its lookup joins on it.
                val completeAction = io.reactivex.functions.Action { disposables.add(mapper.invoke(historyMusic) as DisposableHandle) }
                val errorCallback = CallbackDispatcher(ErrorHandlerFunction(12), 21)
                val observer = CallbackCompletableObserver(errorCallback, completeAction)
                observed.subscribe(observer)
                disposables.add(observer)
            }

            else -> {
                // In mode 1 the history entry already exists, so nothing is inserted here;
                // MusicActivityObserver refreshes the entry's date separately.
                t as HistoryMusic
                val logger = Logger3.forTag("MyRoom")
                val beatId = t.beatInfoId

                val historyId = t.id
                // musicData may be null, and then the log shows null for the title.
                val musicTitle = t.musicData?.title

                val str = "Load history beat id -> ${beatId}, history id-> ${historyId}   : ${musicTitle}"
                logger.info(str)

                // mapper gets the entry directly, the same call mode 0 makes after its insert, so
                // both paths end with mapper receiving a HistoryMusic.
                val invoke = mapper.invoke(t) as DisposableHandle
                io.reactivex.internal.util.b_2().a(invoke)

            }
        }
    }





}
