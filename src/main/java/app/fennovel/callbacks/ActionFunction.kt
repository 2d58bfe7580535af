/*
 * Packs several unrelated single-argument actions into one function object: kind picks the branch,
 * and first and second hold the values that branch captured, cast to the type it expects, so a
 * mismatched pairing fails with ClassCastException. Kinds 0, 2, 3 and 4 prepare a SQL statement on
 * the argument, bind captured values, read at most the first row and close the statement in a
 * finally block. The other kinds refresh a search list, save a favorite again after an error,
 * filter cursor rows, turn shared URIs into cached relative names, and adjust or perform
 * navigation, some of them through ErrorHandlerFunction helpers.
 */
package app.fennovel.callbacks

import E0.*
import crashlytics.analytics.InputCallbackHost as ConsumerAdapter
import android.database.Cursor
import android.net.Uri
import android.webkit.URLUtil
import com.google.common.base.q_2
import com.dorvinia.app.fennovel.editor.ShareInfo
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import app.fennovel.music.BeatInformation
import app.fennovel.music.DaoAction as DaoCallback
import app.fennovel.music.FavoriteMusic
import app.fennovel.music.PlaylistDaoHolder as FavoriteMusicDaoImpl
import app.fennovel.music.HistoryMusic
import app.fennovel.music.ArtistDaoHolder as SearchKeywordDaoImpl
import app.databinding.AbstractItemBinding as SearchBarBinding
import io.reactivex.internal.observers.CallbackCompletableObserver
import java.io.File
import java.util.Date
import kotlin.jvm.internal.Ref
import logging.Logger3
import androidx.navigation.NavOptionsBuilder as A_2
import androidx.navigation.Navigator as J
import androidx.navigation.NavBackStackEntry as h_2
import androidx.navigation.NavDestination as u_2
import androidx.navigation.NavGraph as v_2
import androidx.navigation.NavController as x_2
import androidx.navigation.NavOptions as z_2
import app.common.MusicRepository as FavoriteRepository
import app.beatinfo.sync.SearchViewModel as KeywordAdapter
import app.beatinfo.sync.SearchFragment as SearchBar
import app.beatinfo.sync.SearchKeyword

/**
 * kind, first and second are read-only, so one instance always performs the same action with the
 * same captured values.
 */
class ActionFunction(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> {
            // Stores one name/value pair in dciinfo; with OR REPLACE, a row that conflicts on a
            // unique key is replaced instead of causing an error. ErrorHandlerFunction kind 0
            // reads a value back from this table by name.
            val _stmt: E0.c_2 =
                (it as E0.a_2).o0("INSERT OR REPLACE INTO dciinfo(name, value) VALUES (?, ?)")
            try {
                _stmt.w(1, first as String)
                _stmt.w(2, second as String)
                _stmt.k0()
            } finally {
                _stmt.close()
            }
            Unit
        }

        1 -> {
            val searchBar = second as SearchBar
            // it is the outcome flag; first is only used in the log line, so a null keyword just
            // prints as null.
            if (it as Boolean) {
                val count = (searchBar.viewModel as KeywordAdapter).getHistorySize()
                Logger3.tag("searchBar")
                    .log("Completion -> insert keyword, ${first as String?} , listCount = $count")
                // On success the list is refreshed, notified for its first count rows and scrolled
                // back to position 0 so the top entry is visible; on failure only the full refresh
                // runs.
                searchBar.adapter.notifyDataSetChanged()
                val adapter = searchBar.adapter
                val itemCount = (searchBar.viewModel as KeywordAdapter).getHistorySize()
                adapter.notifyItemRangeChanged(0, itemCount, null)
                (searchBar.binding as SearchBarBinding).recyclerView.scrollToPosition(0)
            } else {
                searchBar.adapter.notifyDataSetChanged()
            }
            Unit
        }

        2 -> {
            // Looks up beat data by file path and returns the first matching row as
            // BeatInformation, or null when there is no row.
            val _stmt: E0.c_2 = (it as E0.a_2).o0("SELECT * FROM beatinformation WHERE path=?")
            try {
                val _argIndex = 1
                if (first == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.w(
                        _argIndex,
                        first as String
                    )
                }
                val _cursorIndexOfId = androidx.room.util.a_2.g(_stmt, "id")
                val _cursorIndexOfPath = androidx.room.util.a_2.g(_stmt, "path")
                val _cursorIndexOfBpm = androidx.room.util.a_2.g(_stmt, "bpm")
                val _cursorIndexOfBeatPositions = androidx.room.util.a_2.g(_stmt, "beatPositions")
                val _cursorIndexOfIsFennoVelMusic =
                    androidx.room.util.a_2.g(_stmt, "isFennoVelMusic")
                // The object is built only when k0 returns true, and each column is read through
                // the index stored above for its name.
                val _result: BeatInformation? = if (_stmt.k0()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpPath: String?
                    if (_stmt.isNull(_cursorIndexOfPath)) {
                        _tmpPath = null
                    } else {
                        _tmpPath = _stmt.K(_cursorIndexOfPath)
                    }
                    val _tmpBpm: Int
                    // bpm is read as a Long and narrowed to Int, so a stored value outside the Int
                    // range wraps.
                    _tmpBpm = _stmt.getLong(_cursorIndexOfBpm).toInt()
                    val _tmpBeatPositions: IntArray?
                    val _tmp_1: String?
                    if (_stmt.isNull(_cursorIndexOfBeatPositions)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.K(_cursorIndexOfBeatPositions)
                    }
                    // The stored text, or null when the column is NULL, is handed to q_2.t to
                    // produce the IntArray.
                    _tmpBeatPositions = q_2.t(_tmp_1)
                    val _tmpIsFennoVelMusic: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_cursorIndexOfIsFennoVelMusic).toInt()
                    // Any nonzero stored integer counts as true; only 0 is false.
                    _tmpIsFennoVelMusic = _tmp_2 != 0
                    BeatInformation(_tmpId, _tmpPath, _tmpBpm, _tmpBeatPositions, _tmpIsFennoVelMusic)
                } else {
                    null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        3 -> {
            // Fetches one favorite by numeric id; first must be a boxed Long, so passing an Int
            // fails the cast.
            val _stmt: E0.c_2 = (it as E0.a_2).o0("SELECT * FROM favoritemusic WHERE id=?")
            try {
                val _argIndex = 1
                _stmt.bindLong(
                    _argIndex,
                    first as Long
                )
                val _cursorIndexOfId = androidx.room.util.a_2.g(_stmt, "id")
                val _cursorIndexOfMusicData = androidx.room.util.a_2.g(_stmt, "musicData")
                val _result: FavoriteMusic? = if (_stmt.k0()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpMusicData: MusicData?
                    val _tmp_1: String?
                    if (_stmt.isNull(_cursorIndexOfMusicData)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.K(_cursorIndexOfMusicData)
                    }
                    _tmpMusicData = q_2.v(_tmp_1)
                    FavoriteMusic(_tmpId, _tmpMusicData)
                } else {
                    null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        4 -> {
            // History rows are matched on the text form of musicData: second is converted with
            // q_2.p before binding, and a null conversion binds SQL NULL.
            val _stmt: E0.c_2 = (it as E0.a_2).o0("SELECT * FROM historymusic WHERE musicData=?")
            try {
                val _tmp: String?
                _tmp = q_2.p(second as MusicData)
                val _argIndex = 1
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.w(_argIndex, _tmp)
                }
                val _cursorIndexOfId = androidx.room.util.a_2.g(_stmt, "id")
                val _cursorIndexOfBeatInfoId = androidx.room.util.a_2.g(_stmt, "beatInfo_id")
                val _cursorIndexOfMusicData = androidx.room.util.a_2.g(_stmt, "musicData")
                val _cursorIndexOfDate = androidx.room.util.a_2.g(_stmt, "date")
                val _result: HistoryMusic? = if (_stmt.k0()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpBeatInfoId: Long
                    _tmpBeatInfoId = _stmt.getLong(_cursorIndexOfBeatInfoId)
                    val _tmpMusicData: MusicData?
                    val _tmp_1: String?
                    if (_stmt.isNull(_cursorIndexOfMusicData)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.K(_cursorIndexOfMusicData)
                    }
                    _tmpMusicData = q_2.v(_tmp_1)
                    val _tmpDate: Date?
                    val _tmp_2: String?
                    if (_stmt.isNull(_cursorIndexOfDate)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.K(_cursorIndexOfDate)
                    }
                    _tmpDate = q_2.u(_tmp_2)
                    // HistoryMusic requires a date, so a NULL column, or text that q_2.u turns
                    // into null, throws IllegalStateException instead of returning a row.
                    if (_tmpDate == null) {
                        throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    }
                    HistoryMusic(_tmpId, _tmpBeatInfoId, _tmpMusicData, _tmpDate)
                } else {
                    null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        // Runs as an error handler: the throwable is printed, then the captured MusicData is saved
        // again as a favorite keyed by its own id.
        5 -> {
            (it as Throwable).printStackTrace()
            val musicData = first as MusicData
            val repository = second as FavoriteRepository
            val data = FavoriteMusic(musicData.id, musicData)
            Logger3.warn("update favorite -> ${musicData.title}")
            val dao = repository.favoriteDao as FavoriteMusicDaoImpl
            // The DAO work in DaoCallback mode 2 is wrapped as a Completable bound to the DAO's
            // database, and K5.f_2.b is the scheduler it subscribes on.
            val completable = androidx.room.E_2.b(dao.database, DaoCallback(dao, data, 2)).subscribeOn(K5.f_2.b)
            val mainThread = C5.b_2.a()
            val observed = io.reactivex.internal.operators.completable.a_2(completable, mainThread, 1)
            val onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION
            // Success does nothing; a second failure goes to ErrorHandlerFunction kind 4, which
            // only prints the stack trace.
            val onError = ConsumerAdapter(ErrorHandlerFunction(4), 23)
            val observer = CallbackCompletableObserver(onError, onComplete)
            observed.c(observer)
            io.reactivex.internal.util.b_2().a(observer)
            Unit
        }

        // it is the database handle and second the keyword; the work is left to daoSupplier.
        6 -> {
            (first as SearchKeywordDaoImpl).daoSupplier.h(it as E0.a_2, second as SearchKeyword)
            Unit
        }

        // The captured converter turns the current cursor row into MusicData; a track is appended
        // to the shared list only when its duration is 10000 or more, so 9999 is dropped and 10000
        // is kept.
        7 -> {
            ((first as ErrorHandlerFunction).invoke(it as Cursor) as MusicData).let { data ->
                if (data.duration >= 10000L) {
                    (second as Ref.ObjectRef<ArrayList<MusicData>>).element.add(data)
                }
            }
            Unit
        }

        8 -> {
            // processed caches results per input string, so each valid URL is looked up through
            // the content resolver once; strings that URLUtil rejects are returned unchanged and
            // are not cached.
            val processed = first as HashMap<String, String>
            val uriString = it as String
            if (URLUtil.isValidUrl(uriString)) processed[uriString] ?: Uri.parse(uriString).let { uri ->
                var str: String? = null
                (second as ShareInfo).context.contentResolver.query(uri, null, null, null, null)
                    ?.apply {
                        try {
                            // A missing column gives -1, and an empty cursor makes moveToFirst
                            // return false; both leave str null. The cursor is closed even if
                            // reading throws.
                            val columnIndex = getColumnIndex("_display_name")
                            if (columnIndex >= 0 && moveToFirst()) {
                                str = getString(columnIndex)
                            }
                        } finally {
                            close()
                        }
                    }
                // The provider's display name is preferred. When the query returns null or gives no
                // display name, the last path segment is used instead.
                val file = File(str ?: uri.pathSegments.last())
                var name = file.name
                // ext keeps its dot, so "song.mp3" gives ".mp3" and the base name is cut to
                // "song".
                val ext = "." + file.name.substringAfterLast('.', "")
                if (name.endsWith(ext)) {
                    name = name.dropLast(ext.length)
                }
                // Shorten the base name until it and the extension fit into 230 UTF-8 bytes
                val maxSize = 230L - ext.toByteArray(Charsets.UTF_8).size
                // An extension longer than 230 bytes leaves no room for any base name, so it is
                // rejected.
                if (maxSize < 0L) {
                    throw IllegalArgumentException("cannot slice string : maximum size is too small")
                }
                // end is an inclusive index that drops one character per step. With ".mp3" the
                // limit is 226 bytes, so a 300-character ASCII name stops at end 225 and keeps 226
                // characters. An empty name gives end -1, an empty substring and no steps.
                var end = name.length - 1
                while (name.substring(0..end).toByteArray(Charsets.UTF_8).size > maxSize) {
                    end--
                }
                // The trimmed name plus extension becomes the single segment after "contents" in a
                // kmm scheme URI with authority path-rel, which is stored in processed and then
                // returned.
                Uri.Builder().scheme("kmm").authority("path-rel").appendPath("contents")
                    .appendPath(name.substring(0..end) + ext).build().toString().also { result ->
                        processed[uriString] = result
                    }
            } else {
                uriString
            }
        }

        9 -> {
            val options = it as A_2
            // Setting enter and exit to 0 turns off the transition animations for this navigation.
            options.anim {
                enter = 0
                exit = 0
            }
            val destination = first as u_2
            // Only a graph destination can add a pop; any other destination keeps just the
            // animation change.
            if (destination is v_2) {
                val controller = second as x_2
                // Pop up to the start destination unless the current destination's parent
                // lies in this graph's hierarchy
                val hierarchy = generateSequence(destination as u_2) { node ->
                    ErrorHandlerFunction(23).invoke(node) as u_2?
                }
                if (hierarchy.none { node -> node == controller.currentDestination?.parent }) {
                    // findStartDestination follows nested graphs down to their start destination,
                    // and inclusive pops that entry as well.
                    options.popUpTo(with(v_2) { controller.graph.findStartDestination() }.id) {
                        inclusive = true
                    }
                }
            }
            Unit
        }

        else -> {
            // Navigates to the entry's destination with the captured Navigator and NavOptions; an
            // entry without a destination yields null.
            val entry = it as h_2
            val destination: u_2? = entry.destination
            if (destination != null) {
                val arguments = entry.arguments
                val args = arguments
                val navOptions = second as z_2?
                val nav = first as J<u_2>
                // If navigate returns null the result is null. If it returns the same destination
                // the entry is reused; otherwise a new entry is created for the target, with its
                // default arguments merged into the original ones.
                nav.navigate(destination, args, navOptions, null)?.let { target ->
                    // Navigator.state is protected: read through its getter.
                    val state = J::class.java.getDeclaredMethod("getState").apply { isAccessible = true }.invoke(nav) as androidx.navigation.NavigatorState
                    if (target == destination) entry else state.createBackStackEntry(target, target.addInDefaultArgs(arguments))
                }
            } else {
                null
            }
        }
    }
}
