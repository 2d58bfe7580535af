package app.beatinfo.sync

import androidx.room.E_2
import app.analytics.AnalyticsRegistry
import app.fennovel.callbacks.ErrorHandlerFunction
import app.fennovel.music.AlbumDaoHolder
import app.fennovel.music.BeatInfoDao
import app.fennovel.music.BeatInformation
import app.fennovel.music.DaoActionFunction
import app.fennovel.music.HistoryMusic
import app.fennovel.music.InsertHistoryMusic
import app.fennovel.music.MusicSingleObserver
import app.common.MusicRepository
import app.coordinatorlayout.behavior.ViewOrderComparator
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import crashlytics.analytics.InputCallbackHost
import io.reactivex.internal.observers.CallbackCompletableObserver
import java.util.Date
import logging.Logger3 as TaggedLogger
import mainthread.RxSchedulers
import schedulers.RxIoScheduler
import tasks.dispatch.AbstractDisposable
import com.dorvinia.app.fennovel.ui.music.processing.MusicTrackItem

/**
 * kind selects which result this observer handles; target and holder are cast according to kind,
 * so they must match it or a ClassCastException is thrown.
 */
class BeatInfoObserver(
    val kind: Int,
    val target: Any?,
    val holder: Any?,
) : AbstractDisposable(1) {

    override fun onSuccess(t: Any) {
        when (kind) {
            0 -> {
                val filtered = t as List<Any?>
                val searchBar = target as AnalyticsRegistry
                // The list is cleared and refilled in place, so it holds only the newly sorted
                // results when the callback runs.
                searchBar.loggers.clear()
                searchBar.loggers.addAll(filtered.sortedWith(ViewOrderComparator(4)))
                val refresh = holder as ListCallback
                refresh()
            }
            1 -> {
                // t is the id of the inserted beat info row; the history entry is linked to that
                // id.
                val id = (t as Number).toLong()
                TaggedLogger.tag("MyRoom")
                    .log("insert Beat Info id -> $id,   : ${(target as MusicData?)?.title}")
                val history = HistoryMusic(0L, id, target as MusicData?, Date())

                val itemList = holder as MusicTrackItem
                val albumDaoHolder = itemList.repository.albumDaoHolder as AlbumDaoHolder

                // The insert runs on the IO scheduler and its completion is observed on the main
                // thread.
                val completable = E_2.b(albumDaoHolder.db, InsertHistoryMusic(albumDaoHolder, history, 0))
                    .subscribeOn(RxIoScheduler.IO)
                val observer: CallbackCompletableObserver =
                    io.reactivex.internal.operators.completable.a_2(completable, RxSchedulers.mainThread(), 1)
                        .subscribe(
                            InputCallbackHost(ErrorHandlerFunction(3), 20),
                            com.google.firebase.sessions.j(5),
                        )
                io.reactivex.internal.util.b_2().a(observer)
            }
            else -> {
                // 데이터가 있음 : 업데이트
                val t = t as BeatInformation
                val stored = target as BeatInformation
                TaggedLogger.tag("MyRoom")
                    .log("beat info is exist. id: (${t.id}, ${stored.id})path: ${t.path}, isBeatSyc:${t.isFennoVelMusic}")
                // Keeps the stored row's id from t and takes every other field from target, so the
                // write goes to the row that already exists.
                val beatInformation = BeatInformation(
                    t.id,
                    stored.path,
                    stored.bpm,
                    stored.beats,
                    stored.isFennoVelMusic,
                )

                val repo = holder as MusicRepository
                val dao = repo.beatInfoDao as BeatInfoDao
                val completable = E_2.b(dao.db, DaoActionFunction(dao, beatInformation, 1))
                    .subscribeOn(RxIoScheduler.IO)
                val observer: CallbackCompletableObserver =
                    io.reactivex.internal.operators.completable.a_2(completable, RxSchedulers.mainThread(), 1)
                        .subscribe(
                            InputCallbackHost(ErrorHandlerFunction(5), 24),
                            com.google.firebase.sessions.j(5),
                        )
                io.reactivex.internal.util.b_2().a(observer)
            }
        }
    }

    override fun onError(error: Throwable) {
        when (kind) {
            0 -> TaggedLogger.tag("searchBar").error(error)
            // Insert failures for this kind are dropped without logging, and no history entry is
            // written.
            1 -> Unit
            else -> {
                // 데이터 없음: 추가
                val beatInformation = target as BeatInformation
                TaggedLogger.tag("MyRoom").log("beat info is Not exist. Inert info.   path: ${beatInformation.path}")

                val repo = holder as MusicRepository
                val dao = repo.beatInfoDao as BeatInfoDao
                // Reaching here means the lookup for target failed, so target is inserted as a new
                // row instead of updated; MusicSingleObserver receives the insert result on the
                // main thread.
                val single = E_2.d(dao.db, false, true, DaoActionFunction(dao, beatInformation, 0))
                    .subscribeOn(RxIoScheduler.IO)
                val observer = MusicSingleObserver(beatInformation, 0)
                io.reactivex.internal.operators.single.c_2(single, RxSchedulers.mainThread(), 0)
                    .subscribe(observer)
                io.reactivex.internal.util.b_2().a(observer)
            }
        }
    }
}
