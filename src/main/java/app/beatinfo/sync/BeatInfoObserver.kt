/*
 * Handles the result of one asynchronous lookup in one of three ways chosen by kind, and casts
 * target and holder to whatever that branch needs. Kind 0 replaces the loggers of an
 * AnalyticsRegistry with the received list sorted by ViewOrderComparator(4), then invokes a
 * ListCallback. Kind 1 takes an inserted row id and schedules saving a HistoryMusic entry through
 * the history DAO. Any other kind treats success as an existing BeatInformation to rewrite, and
 * failure as a missing one to insert. The constructor arguments must match the branch the kind
 * selects, or a ClassCastException is thrown when the result arrives.
 */
package app.beatinfo.sync

import androidx.room.E_2
import app.analytics.AnalyticsRegistry
import app.fennovel.callbacks.ErrorHandlerFunction
import app.fennovel.music.AlbumDaoHolder
import app.fennovel.music.TrackDaoHolder as BeatInfoDao
import app.fennovel.music.BeatInformation
import app.fennovel.music.DaoActionFunction
import app.fennovel.music.HistoryMusic
import app.fennovel.music.MusicSingleObserver
import app.common.MusicRepository
import app.coordinatorlayout.behavior.ViewOrderComparator
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import crashlytics.analytics.InputCallbackHost
import io.reactivex.internal.functions.Functions
import io.reactivex.observers.DisposableSingleObserver
import java.util.Date
import logging.Logger3 as TaggedLogger
import com.dorvinia.app.fennovel.ui.music.processing.MusicTrackItem

/**
 * kind picks the branch in both callbacks; target and holder are untyped, so for example kind 2
 * needs a BeatInformation target and a MusicRepository holder.
 */
class BeatInfoObserver(
    val kind: Int,
    val target: Any?,
    val holder: Any?,
) : DisposableSingleObserver<Any>() {

    override fun onSuccess(t: Any) {
        when (kind) {
            0 -> {
                // Unchecked cast; elements may be null, so the comparator must accept whatever the
                // list holds.
                val filtered = t as List<Any?>
                val searchBar = target as AnalyticsRegistry
                // Clearing first and then adding leaves the registry holding exactly the sorted
                // copy; sortedWith returns a new list and leaves the received list unchanged.
                searchBar.loggers.clear()
                searchBar.loggers.addAll(filtered.sortedWith(ViewOrderComparator(4)))
                val refresh = holder as ListCallback
                // The callback runs only after the replacement, so it always sees the new order.
                refresh.invoke()
            }
            1 -> {
                // Going through Number accepts an Int or a Long id alike.
                val id = (t as Number).toLong()
                TaggedLogger.tag("MyRoom")
                    .log("insert Beat Info id -> $id,   : ${(target as MusicData?)?.title}")
                // The target cast is nullable, so the history entry may carry a null track; the
                // first argument is 0L and the timestamp is the current time.
                val history = HistoryMusic(0L, id, target as MusicData?, Date())

                val itemList = holder as MusicTrackItem
                val albumDaoHolder = itemList.repository.historyDao as AlbumDaoHolder

                // The lambda passes the database handle supplied by E_2.b, together with the
                // history entry, to the DAO supplier's h.
                val completable = E_2.b(albumDaoHolder.database) { albumDaoHolder.daoSupplier.h(it, history) }
                    .subscribeOn(K5.f_2.b)
                val observer =
                    io.reactivex.internal.operators.completable.a_2(completable, C5.b_2.a(), 1)
                        .subscribe(
                            Functions.EMPTY_ACTION,
                            InputCallbackHost(ErrorHandlerFunction(3), 20),
                        )
                // The returned disposable is handed to b_2().a and not kept by this observer.
                io.reactivex.internal.util.b_2().a(observer)
            }
            else -> {
                // 데이터가 있음 : 업데이트
                val t = t as BeatInformation
                val stored = target as BeatInformation
                TaggedLogger.tag("MyRoom")
                    .log("beat info is exist. id: (${t.id}, ${stored.id})path: ${t.path}, isBeatSyc:${t.isFennoVelMusic}")
                // The row keeps the id from the found record t and takes every other field from
                // target; for example, t.id 7 with a target bpm of 120 writes id 7 with bpm 120.
                val beatInformation = BeatInformation(
                    t.id,
                    stored.path,
                    stored.bpm,
                    stored.beatPositions,
                    stored.isFennoVelMusic,
                )

                val repo = holder as MusicRepository
                val dao = repo.beatDao as BeatInfoDao
                // DaoActionFunction receives 1 on this path and 0 on the insert path in onError.
                val completable = E_2.b(dao.database, DaoActionFunction(dao, beatInformation, 1))
                    .subscribeOn(K5.f_2.b)
                val observer =
                    io.reactivex.internal.operators.completable.a_2(completable, C5.b_2.a(), 1)
                        .subscribe(
                            Functions.EMPTY_ACTION,
                            InputCallbackHost(ErrorHandlerFunction(5), 24),
                        )
                io.reactivex.internal.util.b_2().a(observer)
            }
        }
    }

    /**
     * Kind 0 only logs the failure, kind 1 drops it, and other kinds read a failed lookup as no
     * stored row.
     */
    override fun onError(error: Throwable) {
        when (kind) {
            0 -> TaggedLogger.tag("searchBar").error(error)
            1 -> Unit
            else -> {
                // 데이터 없음: 추가
                val beatInformation = target as BeatInformation
                TaggedLogger.tag("MyRoom").log("beat info is Not exist. Inert info.   path: ${beatInformation.path}")

                val repo = holder as MusicRepository
                val dao = repo.beatDao as BeatInfoDao
                // The insert action goes through E_2.d with the flags false and true, which
                // differs from the E_2.b call used for updates.
                val single = E_2.d(dao.database, false, true, DaoActionFunction(dao, beatInformation, 0))
                    .subscribeOn(K5.f_2.b)
                // The same observer both receives the single's result and is registered through
                // b_2().a.
                val observer = MusicSingleObserver(beatInformation, 0)
                io.reactivex.internal.operators.single.c_2(single, C5.b_2.a(), 0)
                    .subscribe(observer)
                io.reactivex.internal.util.b_2().a(observer)
            }
        }
    }
}
