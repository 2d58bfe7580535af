/*
 * Runs one of several callbacks chosen by kind: args0 to args2 hold the fixed inputs, and the
 * invoke argument holds the per-call input, which is a SQLite connection, a cursor row or a
 * lifecycle owner. Kinds 0 and 1 rewrite the date of matching rows in historymusic and
 * search_keyword through prepared statements. Kinds 2, 4 and 5 each handle one cursor row: kind 2
 * saves a matching media file as a favorite through an Rx chain, kind 4 collects every row and the
 * first row of each artist run, and kind 5 collects one artist's longer tracks. Kind 3 widens a
 * view's touch area, and any other kind attaches a view lifecycle observer.
 */
package app.fennovel.music

import android.app.Application
import android.content.ContentUris
import android.database.Cursor
import android.graphics.Rect
import android.net.Uri
import android.view.TouchDelegate
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.room.E_2
import androidx.sqlite.SQLiteConnection

import androidx.navigation.NavBackStackEntry as BackStackEntry
import callbacks.RxCallback
import com.google.common.base.q_2
import com.dorvinia.app.fennovel.common.utility.AssetIOManager
import com.dorvinia.app.fennovel.common.utility.ScreenUtils
import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import app.fennovel.callbacks.ErrorHandlerFunction as CursorMusicMapper
import app.fennovel.callbacks.ActionFunction as MusicRepositoryTask
import logging.Logger3 as LogHelpers
import mainthread.MainThreadSchedulers
import navigation.FragmentPageNavigator
import app.common.MusicRepository
import schedulers.BackgroundSchedulers

import io.reactivex.internal.observers.CallbackCompletableObserver

import java.util.ArrayList
import java.util.Date

import kotlin.Pair
import kotlin.jvm.internal.Ref

import app.fennovel.music.FavoriteMusic as MusicRecord
import app.fennovel.music.PlaylistDaoHolder as MusicRecordDao
import app.fennovel.music.DaoAction as MusicRecordTask

class MusicTaskAction(
    val args0: Any?,

    /** Indicates the action implemented by this instance.  */
    val kind: Int,
    val args1: Any?,
    val args2: Any?
) : (Any?) -> Unit {
    /**
     * The type of value depends on kind, and a value of the wrong type throws ClassCastException
     * at its cast.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val date = args1 as Date
                val connection = value as SQLiteConnection
                val musicData = args2 as MusicData
                // The statement is closed in finally, so it is released even when binding or step
                // throws.
                val statement = connection.prepare("UPDATE historymusic SET date=? WHERE musicData = ?")
                try {
                    val dateText = q_2.o(date)
                    if (dateText == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, dateText)
                    }
                    val musicDataText = q_2.p(musicData)
                    // If q_2.p returns null, the WHERE clause compares musicData with NULL, which
                    // SQL never treats as true, so no row is updated.
                    if (musicDataText == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, musicDataText)
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            1 -> {
                val date = args1 as Date
                val connection = value as SQLiteConnection
                val keyword = args2 as String
                // Because search_keyword has a unique index on keyword, this updates at most one
                // row, and only on an exact, case-sensitive match.
                val statement = connection.prepare("UPDATE search_keyword SET date=? WHERE keyword = ?")
                try {
                    val dateText = q_2.o(date)
                    if (dateText == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, dateText)
                    }
                    statement.bindText(2, keyword)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            2 -> {
                val cursor = value as Cursor
                val assetIOManager = args2 as AssetIOManager
                val filePath = cursor.getString(cursor.getColumnIndex("_data"))
                val path = args0 as String
                // This branch runs once per cursor row, and rows whose _data path differs from
                // args0 are ignored.
                if (path == filePath) {
                    LogHelpers.tag("ScanMyRoom").debug("path: $path, uri: ${args1 as Uri}")

                    val artistIndex = cursor.getColumnIndex("artist")
                    val titleIndex = cursor.getColumnIndex("title")
                    val idIndex = cursor.getColumnIndex("_id")
                    val albumIndex = cursor.getColumnIndex("album")
                    val filePathIndex = cursor.getColumnIndex("_data")
                    val albumIdIndex = cursor.getColumnIndex("album_id")
                    val durationIndex = cursor.getColumnIndex("duration")

                    val artist = cursor.getString(artistIndex)
                    val title = cursor.getString(titleIndex)
                    val id = cursor.getLong(idIndex)
                    val album = cursor.getString(albumIndex)
                    val duration = cursor.getLong(durationIndex)
                    val dataPath = cursor.getString(filePathIndex)
                    val albumIdPath = ContentUris.withAppendedId(
                        Uri.parse("content://media/external/audio/albumart"),
                        cursor.getLong(albumIdIndex)
                    ).toString()

                    val data = MusicData(
                        artist,
                        title,
                        id,
                        album,
                        duration,
                        dataPath,
                        albumIdPath
                    )

                    val application = assetIOManager.context.applicationContext as Application
                    // A new MusicRepository is built for each matching row.
                    val repository = MusicRepository(application)
                    val musicId = data.id
                    val record = MusicRecord(musicId, data)
                    val dao = repository.favoriteDao as MusicRecordDao
                    val insertTask = MusicRecordTask(dao, record, 0)
                    // subscribeOn moves the subscription to the database call onto the io
                    // scheduler.
                    val subscribed = E_2.b(dao.database, insertTask).subscribeOn(BackgroundSchedulers.io)
                    val observed = io.reactivex.internal.operators.completable.a_2(
                        subscribed,
                        MainThreadSchedulers.mainThread(),
                        1
                    )
                    val completeCallback = RxCallback(data, 21)
                    val repositoryTask = MusicRepositoryTask(5, data, repository)
                    val errorCallback = RxCallback(repositoryTask, 22)
                    // RxJava's CallbackCompletableObserver takes the error consumer first and the
                    // completion action second, so errorCallback receives failures and
                    // completeCallback runs on success.
                    val observer = CallbackCompletableObserver(errorCallback, completeCallback)
                    observed.c(observer)
                    io.reactivex.internal.util.b_2().a(observer)
                    LogHelpers.tag("AssetIOManager").info("Media -> ${data.title}")
                }
            }
            3 -> {
                val view = args0 as View
                val screenUtils = args1 as ScreenUtils
                val parent = args2 as View
                // widen the touch area of the view around its hit rect
                val rect = Rect()
                view.getHitRect(rect)
                val vertical = 8f
                // For example, if dpToPx returned 2 per unit, a hit rect of (0,0)-(100,100) would
                // become (-20,-16)-(136,116).
                rect.top -= screenUtils.dpToPx(vertical).toInt()
                rect.bottom += screenUtils.dpToPx(vertical).toInt()
                rect.left -= screenUtils.dpToPx(10f).toInt()
                rect.right += screenUtils.dpToPx(18f).toInt()
                // getHitRect gives coordinates in the view's parent, so parent must be that direct
                // parent. Assigning here replaces any touch delegate the parent already held.
                parent.touchDelegate = TouchDelegate(rect, view)
            }
            4 -> {
                val cursor = value as Cursor
                val mapper = args0 as CursorMusicMapper
                val viewModel = args1 as MusicListViewModel
                val artistGroups = args2 as Ref.ObjectRef<*>
                val data = mapper.invoke(cursor) as MusicData
                // Every row is appended to the shared cachedMusic list, and the safe call skips
                // this when the list is null.
                MusicListViewModel.cachedMusic?.add(data)
                val artistIndex = cursor.getColumnIndex("artist")
                val list = artistGroups.element as ArrayList<MusicData>
                // keep only the first entry of each run of the same artist
                if (list.size == 0 || list[list.size - 1].artist != cursor.getString(artistIndex)) {
                    // Only adjacent rows are compared, so artists A, A, B, A yield entries for A,
                    // B, A. One entry per artist needs a cursor sorted by artist.
                    list.add(data)
                }
            }
            5 -> {
                val cursor = value as Cursor
                val artist = args0 as String
                val mapper = args1 as CursorMusicMapper
                val result = args2 as Ref.ObjectRef<*>
                // This comparison is exact and case-sensitive, and a null artist column never
                // matches.
                if (artist == cursor.getString(cursor.getColumnIndex("artist"))) {
                    val data = mapper.invoke(cursor) as MusicData
                    // A row is kept only when its duration is at least 10000: a value of 9999 is
                    // dropped and 10000 is kept.
                    if (data.duration >= 10000L) {
                        (result.element as ArrayList<MusicData>).add(data)
                    }
                }
            }
            else -> {
                val owner = value as androidx.lifecycle.s_2?
                val navigator = args0 as FragmentPageNavigator
                val pendingOps = navigator.pendingOps
                val fragment = args1 as androidx.fragment.app.b_2
                // The observer is skipped when any pending operation pair has fragment.P as its
                // first element.
                val isPendingPop = pendingOps.any { (it as Pair<*, *>).first == fragment.P }
                if (owner != null && !isPendingPop) {
                    val viewOwner = fragment.v()
                    viewOwner.initialize()
                    val registry = viewOwner.lifecycleRegistry
                    // The observer is added only once registry.d has reached at least CREATED.
                    if (registry.d.isAtLeast(Lifecycle.State.CREATED)) {
                        val entry = args2 as BackStackEntry
                        // viewObserverFactory builds the observer from the back stack entry in
                        // args2.
                        registry.a(navigator.viewObserverFactory.invoke(entry) as androidx.lifecycle.r_2)
                    }
                }
            }
        }
    }
}
