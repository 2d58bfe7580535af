/*
 * Serves two unrelated callbacks chosen by pos, with every field loosely typed and cast per
 * branch. With pos 0 it is the error path of a keyword insert: it updates the stored keyword with
 * the current date, and once that completes, ListenerTask updates the in-memory history and calls
 * the callback. With any other value the fields hold a Ref.BooleanRef, a NavController, a
 * destination and arguments, and the input is a back stack entry to add.
 */
package app.beatinfo.sync

import android.os.Bundle
import androidx.room.E_2
import app.analytics.AnalyticsRegistry
import app.fennovel.callbacks.ActionFunction
import app.fennovel.callbacks.ErrorHandlerFunction
import app.common.MusicRepository
import crashlytics.analytics.InputCallbackHost
import listeners.ListenerTask
import app.fennovel.music.ArtistDaoHolder
import app.fennovel.music.MusicTaskAction
import io.reactivex.internal.observers.CallbackCompletableObserver
import java.io.Serializable
import java.util.Date
import kotlin.jvm.internal.Ref

class SearchResultHandler(val keyword: Serializable, val repository: Any, val history: Any, val callback: Any, val pos: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when(pos) {
            0 -> {
                val e = input as Throwable
                // These casts throw ClassCastException if the handler was built with the other
                // branch's field types.
                val keyword = this.keyword as String
                val repository = this.repository as MusicRepository
                val history = this.history as AnalyticsRegistry
                val callback = this.callback as ActionFunction
                logging.Logger3.e("searchBar").info("failed to insert search keyword. -> ${keyword}")
                // 저장에 실패하면 기존 키워드의 날짜를 갱신
                val date = Date()
                val dao = repository.dao as ArtistDaoHolder
                // MusicTaskAction(dao, 1, date, keyword) is the update work, run with the same
                // scheduler and observer shape as the insert in SearchCallback.
                val updateTask = E_2.b(dao.database, MusicTaskAction(dao, 1, date, keyword)).subscribeOn(K5.f_2.b)
                val source: A5.a_2 = io.reactivex.internal.operators.completable.a_2(updateTask, C5.b_2.a(), 1)
                val onComplete = ListenerTask(keyword, 1, history, callback)
                // A failed update goes to ErrorHandlerFunction(1) through InputCallbackHost tag
                // 14; this branch makes no further attempt.
                val observer = CallbackCompletableObserver(InputCallbackHost(ErrorHandlerFunction(1), 14), onComplete)
                source.c(observer)
                io.reactivex.internal.util.b_2().a(observer)
                Unit
            }
            else -> {
                // The flag is set before the entry is added, so it reads true even if the
                // reflective call throws.
                val h = input as androidx.navigation.NavBackStackEntry
                (keyword as Ref.BooleanRef).element = true
                // NavController.addEntryToBackStack is private: called through reflection.
                androidx.navigation.NavController::class.java.getDeclaredMethod("addEntryToBackStack", androidx.navigation.NavDestination::class.java, Bundle::class.java, androidx.navigation.NavBackStackEntry::class.java, List::class.java)
                    .apply { isAccessible = true }.invoke(repository, history as androidx.navigation.NavDestination?, callback as Bundle?, h, emptyList<Any>())
                Unit
            }
        }
    }
}
