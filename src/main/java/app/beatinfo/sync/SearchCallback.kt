/*
 * Handles the four search view model events in one observer picked by pos: 0 fills the activity's
 * search input, 1 stores a searched keyword, 2 deletes the history entry at a position, and any
 * other value clears the whole history. Cases 1 to 3 share one shape. Each builds the database
 * work with E_2.b on dao.database and subscribes it on K5.f_2.b. It then wraps the work with
 * C5.b_2.a() and attaches a CallbackCompletableObserver, whose completion action changes the
 * in-memory history only after the database work finishes.
 */
package app.beatinfo.sync

import android.app.Application
import androidx.lifecycle.D_2
import androidx.room.E_2
import actions.ClearCompleteAction
import app.fennovel.callbacks.ActionFunction
import app.fennovel.callbacks.ErrorHandlerFunction
import app.common.MusicRepository
import crashlytics.analytics.InputCallbackHost
import app.main.ActionHandler
import app.fennovel.music.ArtistDaoHolder
import util.AudioUtil
import com.dorvinia.app.fennovel.R
import io.reactivex.internal.observers.CallbackCompletableObserver
import java.util.Date

class SearchCallback(val instance: SearchFragment, val pos: Int) : D_2<Any?> {
    override fun d(t: Any?) {
        when(pos) {
            0 -> {
                (t as String?)?.let { keyword ->
                    instance.musicActivity?.apply {
                        // The input is replaced and searched only while the activity is in
                        // searching state; otherwise the fill event does nothing.
                        if(viewModel.isSearching) {
                            binding.searchInput.text.clear()
                            binding.searchInput.append(keyword)
                            // 자동 검색
                            searchHistory?.search(keyword)
                        }
                    }
                }
            }
            1 -> {
                (t as String?)?.let { keyword ->
                    with(instance.viewModel as SearchViewModel) {
                        val onDone = ActionFunction(1, keyword, instance)

                        // Loading is set false before the insert, whereas the delete path sets it
                        // true only when the last entry is removed.
                        loading.h(false)

                        // 아이콘 결정
                        val iconUri = AudioUtil.getResourceUri(context, R.drawable.ic_reload_24px)
                        // The new item gets id 0 and the current time; when no icon URI is
                        // resolved, iconUriPath is null.
                        val keywordItem = SearchKeyword(0L, iconUri?.toString(), keyword, Date())

                        // 검색 결과저장
                        val repository = MusicRepository(context.applicationContext as Application)
                        val dao = repository.dao as ArtistDaoHolder
                        // IO 스레드에서 실행하고 결과는 메인 스레드에서 받음
                        val insertTask = E_2.b(dao.database, ActionFunction(6, dao, keywordItem)).subscribeOn(K5.f_2.b)
                        val source: A5.a_2 = io.reactivex.internal.operators.completable.a_2(insertTask, C5.b_2.a(), 1)
                        val onComplete = InsertKeywordTask(keyword, history, keywordItem, onDone)
                        // If the insert fails, SearchResultHandler pos 0 takes over and refreshes
                        // the date of the stored keyword instead, still ending in onDone.
                        val onError = SearchResultHandler(keyword, repository, history, onDone, 0)
                        val observer = CallbackCompletableObserver(InputCallbackHost(onError, 17), onComplete)
                        source.c(observer)
                        io.reactivex.internal.util.b_2().a(observer)
                    }
                }
            }
            2 -> {
                (t as Int?)?.let { position ->
                    (instance.viewModel as SearchViewModel).run {
                        val onDeleted = SearchLazyProvider(0, instance, position)
                        // A position with no entry yields null and ends the handler before any
                        // database work or loading change.
                        val keyword = this.getKeywordAt(position) ?: return@let
                        // Removing the only remaining entry sets loading true before the delete
                        // starts.
                        if(this.getHistorySize() == 1) loading.h(true)

                        val dao = MusicRepository(context.applicationContext as Application).dao as ArtistDaoHolder
                        // IO 스레드에서 실행하고 결과는 메인 스레드에서 받음
                        val deleteTask = E_2.b(dao.database, DeleteKeywordFunction(keyword, 1)).subscribeOn(K5.f_2.b)
                        val source: A5.a_2 = io.reactivex.internal.operators.completable.a_2(deleteTask, C5.b_2.a(), 1)
                        // After the row is deleted, DeleteKeywordTask removes the in-memory entry,
                        // and then SearchLazyProvider pos 0 refreshes the adapter rows from that
                        // position on.
                        val onComplete = DeleteKeywordTask(keyword, position, history, onDeleted)
                        // A failed delete goes to DeleteKeywordFunction pos 0, which only logs, so
                        // history and adapter stay unchanged.
                        val observer = CallbackCompletableObserver(InputCallbackHost(DeleteKeywordFunction(keyword, 0), 15), onComplete)
                        source.c(observer)
                        io.reactivex.internal.util.b_2().a(observer)
                    }
                }
            }
            else -> {
                (instance.viewModel as SearchViewModel).run {
                    val onCleared = ActionHandler(instance, 1)
                    // Clearing sets loading true up front, in the same way as deleting the last
                    // entry.
                    loading.h(true)
                    val repository = MusicRepository(context.applicationContext as Application)
                    val dao = repository.dao as ArtistDaoHolder
                    // IO 스레드에서 실행하고 결과는 메인 스레드에서 받음
                    val clearTask = E_2.b(dao.database, ErrorHandlerFunction(6)).subscribeOn(K5.f_2.b)
                    val source: A5.a_2 = io.reactivex.internal.operators.completable.a_2(clearTask, C5.b_2.a(), 1)
                    // ClearCompleteAction gets history and ActionHandler(instance, 1) to run once
                    // the clear completes.
                    val onComplete = ClearCompleteAction(1, history, onCleared)
                    val observer = CallbackCompletableObserver(InputCallbackHost(ErrorHandlerFunction(2), 16), onComplete)
                    source.c(observer)
                    io.reactivex.internal.util.b_2().a(observer)
                }
            }
        }
    }
}
