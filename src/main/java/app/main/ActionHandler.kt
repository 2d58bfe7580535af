/*
 * Runs one-argument callbacks, choosing the branch by the integer kind fixed at construction. Each
 * call casts target and the argument to the types that kind expects, then runs a single branch.
 * The branches share a project Uri from the main and video screens, read every row of four tables
 * into entity lists, and forward to database helpers. Others handle the search bar action, load
 * stored beat information for a history item and cache long music entries. A kind paired with the
 * wrong target or argument type fails with ClassCastException at the cast, and kinds without a
 * branch of their own use the final one.
 */
package app.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import androidx.room.z_2
import app.beatinfo.sync.SearchFragment
import app.beatinfo.sync.SearchKeyword
import app.fennovel.callbacks.ErrorHandlerFunction
import app.fennovel.music.BeatInfoLookup
import app.fennovel.music.BeatInformation
import app.fennovel.music.TrackDaoHolder as BeatInformationDao
import app.fennovel.music.FavoriteMusic
import app.fennovel.music.HistoryMusic
import app.fennovel.music.MusicSingleObserver
import java.util.concurrent.Callable as DatabaseCallable
import app.common.MusicRepository
import caching.CacheConfig
import com.google.android.gms.internal.ads.Ga
import com.google.common.base.q_2
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.common.utility.PackageName
import com.dorvinia.app.fennovel.ui.main.MainActivity
import com.dorvinia.app.fennovel.ui.music.MusicActivity
import com.dorvinia.app.fennovel.ui.music.MusicViewModel
import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import com.dorvinia.app.fennovel.ui.video.main.VideoMainActivity
import com.dorvinia.app.fennovel.ui.video.main.VideoMainViewModel
import dialogs.DialogClickListener
import entries.CacheEntry
import logging.Logger3
import io.reactivex.android.schedulers.AndroidSchedulers as RxSchedulers
import io.reactivex.Single as SingleOperator
import io.reactivex.schedulers.Schedulers as RxIoScheduler
import util.AudioUtil
import sqlite.SqlConnection
import sqlite.support.SupportDatabase
import storage.DatabaseHolder

/**
 * Implements a Kotlin function type, so one instance can be passed wherever a (Any?) -> Any?
 * lambda is expected; target is the captured receiver and kind stays the same for the object's
 * life.
 */
class ActionHandler(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Binds a VideoMainActivity to kind 13, the video screen's share branch.
     */
    constructor(scope: kotlinx.coroutines.CoroutineScope, activity: VideoMainActivity) : this(activity, 13)

    @Suppress("UNCHECKED_CAST", "IMPLICIT_BOXING_IN_IDENTITY_EQUALS")
    override fun invoke(v1: Any?): Any? = when (kind) {
        0 -> {
            val proj = v1 as Uri?
            MainActivity.DEFAULT_INDEX
            with(target as MainActivity) {
                // A null Uri means there is no project to share, so only the plain error dialog is
                // shown.
                if (proj != null) {
                    // numPhotos is built from a nullable size, so a missing photo list is logged
                    // as the text "null" rather than 0.
                    val category = hashMapOf(
                        "templateId" to MainActivity.stripPackageName((viewModel as MainViewModel).selectedTemplate.value?.id ?: ""),
                        "numPhotos" to (intentPathList?.size).toString()
                    )
                    FennoVelEvent.MAIN_TAP_DORVINIA_PROJECT_SHARE.logEvent(category)
                    // FennoVel App -> KineMaster으로 프로젝트 공유하기
                    val intent = AudioUtil.createShareIntent(this, proj)
                    // Read access is granted to the receiving package before startActivity, so
                    // that app can open the shared Uri once it is launched.
                    grantUriPermission(
                        PackageName.DorviNia.value,
                        proj,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    Logger3.info("Project buffer to share is good shareProjectToKM")
                    // If no activity can handle the intent, an error dialog is shown instead of
                    // crashing, with its button wired to DialogClickListener(target, 1).
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Logger3.info("Failed to share project to KM: e")
                        val dialog = com.google.gson.internal.b_2.g(
                            this,
                            "Error",
                            "Failed to share proejct to DorviNia.\n(because of unsupported KM version or something else)",
                            "OK"
                        )
                        dialog.setPrimaryButton("OK", DialogClickListener(target, 1), false)
                        dialog.hideLoading()
                        dialog.show()
                    }
                } else {
                    com.google.gson.internal.b_2.g(
                        this,
                        "Error",
                        "Failed to share project",
                        "OK"
                    ).show()
                }
            }
            Unit
        }
        1 -> {
            // v1 is the number of removed items, and notifying from position 0 tells the adapter
            // the first pos rows are gone: 3 removes rows 0 to 2.
            val pos = v1 as Int
            (target as SearchFragment).adapter.notifyItemRangeRemoved(0, pos)
            Unit
        }
        // Renders a collection element, printing a placeholder when the element is the collection
        // itself so toString does not recurse without end.
        2 -> { if (v1 === target) "(this Collection)" else v1.toString() }
        3 -> {
            // Reads every row of beatinformation; each column position is looked up by name once,
            // before the row loop.
            val statement = (v1 as SqlConnection).prepare("SELECT * FROM beatinformation")
            try {
                val idIndex = androidx.room.util.a_2.g(statement, "id")
                val pathIndex = androidx.room.util.a_2.g(statement, "path")
                val bpmIndex = androidx.room.util.a_2.g(statement, "bpm")
                val beatPositionsIndex = androidx.room.util.a_2.g(statement, "beatPositions")
                val isFennoVelMusicIndex = androidx.room.util.a_2.g(statement, "isFennoVelMusic")
                val list = ArrayList<BeatInformation>()
                // step() advances one row and returns false after the last, so an empty table
                // yields an empty list.
                while (statement.step()) {
                    // bpm is read as a long and narrowed with toInt, and isFennoVelMusic becomes
                    // true for any nonzero stored value, such as 1 or 2.
                    list.add(
                        BeatInformation(
                            statement.getLong(idIndex),
                            if (statement.isNull(pathIndex)) null else statement.getText(pathIndex),
                            statement.getLong(bpmIndex).toInt(),
                            q_2.t(if (statement.isNull(beatPositionsIndex)) null else statement.getText(beatPositionsIndex)),
                            statement.getLong(isFennoVelMusicIndex).toInt() != 0
                        )
                    )
                }
                list
            } finally {
                // Closing in finally releases the statement even when a row conversion throws.
                statement.close()
            }
        }
        4 -> {
            // Same pattern for favoritemusic: id plus the text column musicData, passed on as null
            // when the column is NULL.
            val statement = (v1 as SqlConnection).prepare("SELECT * FROM favoritemusic")
            try {
                val idIndex = androidx.room.util.a_2.g(statement, "id")
                val musicDataIndex = androidx.room.util.a_2.g(statement, "musicData")
                val list = ArrayList<FavoriteMusic>()
                while (statement.step()) {
                    list.add(
                        FavoriteMusic(
                            statement.getLong(idIndex),
                            q_2.v(if (statement.isNull(musicDataIndex)) null else statement.getText(musicDataIndex))
                        )
                    )
                }
                list
            } finally {
                statement.close()
            }
        }
        5 -> {
            val statement = (v1 as SqlConnection).prepare("SELECT * FROM historymusic")
            try {
                val idIndex = androidx.room.util.a_2.g(statement, "id")
                val beatInfoIdIndex = androidx.room.util.a_2.g(statement, "beatInfo_id")
                val musicDataIndex = androidx.room.util.a_2.g(statement, "musicData")
                val dateIndex = androidx.room.util.a_2.g(statement, "date")
                val list = ArrayList<HistoryMusic>()
                while (statement.step()) {
                    val id = statement.getLong(idIndex)
                    val beatInfoId = statement.getLong(beatInfoIdIndex)
                    val musicData = q_2.v(if (statement.isNull(musicDataIndex)) null else statement.getText(musicDataIndex))
                    // If the date conversion yields null, the whole read aborts with
                    // IllegalStateException and no partial list is returned; the finally block
                    // still closes the statement.
                    val date = q_2.u(if (statement.isNull(dateIndex)) null else statement.getText(dateIndex))
                        ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    list.add(HistoryMusic(id, beatInfoId, musicData, date))
                }
                list
            } finally {
                statement.close()
            }
        }
        6 -> {
            val statement = (v1 as SqlConnection).prepare("SELECT * FROM search_keyword")
            try {
                val idIndex = androidx.room.util.a_2.g(statement, "id")
                val iconUriPathIndex = androidx.room.util.a_2.g(statement, "iconUriPath")
                val keywordIndex = androidx.room.util.a_2.g(statement, "keyword")
                val dateIndex = androidx.room.util.a_2.g(statement, "date")
                val list = ArrayList<SearchKeyword>()
                while (statement.step()) {
                    val id = statement.getLong(idIndex)
                    val iconUriPath = if (statement.isNull(iconUriPathIndex)) null else statement.getText(iconUriPathIndex)
                    // keyword is read without a NULL check, unlike iconUriPath, which stays null
                    // when its column is NULL.
                    val keyword = statement.getText(keywordIndex)
                    val date = q_2.u(if (statement.isNull(dateIndex)) null else statement.getText(dateIndex))
                        ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    list.add(SearchKeyword(id, iconUriPath, keyword, date))
                }
                list
            } finally {
                statement.close()
            }
        }
        // Runs the wrapped callable on the calling thread and returns its result unchanged.
        7 -> {
            (target as DatabaseCallable<*>).call()
        }
        8 -> {
            // Stores the opened database on the holder, so later readers of database see this
            // instance.
            val db = v1 as SupportDatabase
            (target as DatabaseHolder).database = db
            Unit
        }
        9 -> {
            val config = v1 as androidx.room.b_2
            (target as z_2).g(config)
        }
        10 -> {
            val actionCode = v1 as Int?
            MusicActivity.TAG
            with(target as MusicActivity) {
                // Only action code 3 starts a search; a null code or any other value leaves the
                // screen untouched.
                if (actionCode != null && actionCode == 3) {
                    val text = binding.searchInput.text.toString()
                    // The current text of the search field is searched even when it is empty, and
                    // nothing is searched if searchHistory is null.
                    searchHistory?.search(text)
                    hideKeyboard()
                    Logger3.tag("searchBar").info("Done " + actionCode)
                }
            }
            Unit
        }
        11 -> {
            val historyMusic = v1 as HistoryMusic
            val viewModel = target as MusicViewModel
            // A new repository is created on each call, built from the view model's application.
            val musicRepository = MusicRepository(viewModel.application)
            val logger = Logger3.tag("StoredMusic")
            val title = historyMusic.musicData?.title
            val beatId = historyMusic.beatInfoId
            logger.info(Ga.n(title, ", beatId=").append(beatId).toString())
            // Load the stored beat information on the io scheduler and deliver it on the main thread
            val dao = musicRepository.beatDao
            val single = androidx.room.E_2.d(dao.database, true, false, BeatInfoLookup(beatId, dao))
                .subscribeOn(RxIoScheduler.io())
            val source: SingleOperator<Any> = io.reactivex.internal.operators.single.c_2(single, RxSchedulers.mainThread(), 0)
            val observer = MusicSingleObserver(viewModel, 1)
            // Subscribing starts the lookup at once, and the observer, bound to the view model
            // with kind 1, receives the result.
            source.subscribe(observer)
            // The observer is returned so the caller can keep a reference to it.
            observer
        }
        12 -> {
            val mapper = target as ErrorHandlerFunction
            val cursor = v1 as Cursor
            // The mapper turns the cursor's current row into a MusicData; the cursor is not
            // advanced here.
            val data = mapper.invoke(cursor) as MusicData
            Logger3.debug("***** " + data.title + " => duration : " + data.duration)
            // Only entries with a duration of at least 10000 are cached, so 10000 is kept and 9999
            // is dropped; nothing is added while cachedMusic is null.
            if (data.duration >= 10000L) {
                MusicListViewModel.cachedMusic?.add(data)
            }
            Unit
        }
        13 -> {
            // Mirrors kind 0 for VideoMainActivity, taking the photo count from imageUris and
            // wiring the dialog button to DialogClickListener(target, 3).
            val proj = v1 as Uri?
            with(target as VideoMainActivity) {
                if (proj != null) {
                    val category = hashMapOf(
                        "templateId" to VideoMainActivity.stripPackageName((viewModel as VideoMainViewModel).selectedTemplate.d()?.id ?: ""),
                        "numPhotos" to (imageUris?.size).toString()
                    )
                    FennoVelEvent.MAIN_TAP_DORVINIA_PROJECT_SHARE.logEvent(category)
                    // FennoVel App -> KineMaster으로 프로젝트 공유하기
                    val intent = AudioUtil.createShareIntent(this, proj)
                    grantUriPermission(
                        PackageName.DorviNia.value,
                        proj,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    Logger3.info("Project buffer to share is good shareProjectToKM")
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Logger3.info("Failed to share project to KM")
                        val dialog = com.google.gson.internal.b_2.g(
                            this,
                            "Error",
                            "Failed to share proejct to DorviNia.\n(because of unsupported KM version or something else)",
                            "OK"
                        )
                        dialog.setPrimaryButton("OK", DialogClickListener(target, 3), false)
                        dialog.hideLoading()
                        dialog.show()
                    }
                } else {
                    com.google.gson.internal.b_2.g(
                        this,
                        "Error",
                        "Failed to share project",
                        "OK"
                    ).show()
                }
            }
            Unit
        }
        14 -> {
            val index = v1 as Int
            (target as kotlin.text.g_2).b(index)
        }
        else -> {
            // Any kind below 0 or above 14 lands here, so v1 must be a CacheEntry and target a
            // CacheConfig.
            val entry = v1 as CacheEntry
            androidx.activity.f_2(1, target as CacheConfig, entry)
        }
    }
}
