/*
 * Bundles many deferred actions behind one function object: a DispatchThunk pairs a target with an
 * integer kind, and invoke() casts the target to the type that kind expects and runs the matching
 * work. The actions include opening database helpers, enqueuing and rescheduling WorkManager work,
 * building a navigation controller, an adapter and views, and capturing a scaled player thumbnail
 * under a lock. Instances share no state; each result depends only on the held target and kind,
 * and the caller must pair them correctly.
 */
package app.thunk

import app.fennovel.callbacks.RoomHolder
import app.fennovel.template.BaseFragment
import app.fennovel.template.BaseViewModel
import app.gallery2.PlayingState
import app.main.MainViewModel
import app.databinding.SaveBinding
import app.save.CardLayoutListener
import androidx.sqlite.SQLiteDriver as StateRegistry
import app.tasks.CallbackTask
import wrapper.DispatchWrapper
import sqlite.LazyOpenHelper
import androidx.navigation.NavBackStackEntry as BackStackEntry
import androidx.navigation.NavHostController as CacheConfig
import androidx.navigation.NavDeepLink as NavDeepLinkSpec
import androidx.navigation.fragment.DialogFragmentNavigator as FragmentNavigatorFactory
import androidx.navigation.fragment.FragmentNavigator as FragmentNavigatorFactoryWithId
import android.app.Application
import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner as c0_2
import androidx.lifecycle.t_2
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.R
import androidx.room.SharedSQLiteStatement as F_2
import com.dorvinia.app.fennovel.network.db.DciInfoDatabase_Impl
import com.dorvinia.app.fennovel.ui.main.MainActivity
import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel
import com.dorvinia.app.fennovel.ui.music.fragment.BaseMusicListFragment
import com.dorvinia.app.fennovel.ui.music.fragment.MusicAdapter
import com.dorvinia.app.fennovel.ui.save.SaveActivity
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryVideoPlayView
import com.dorvinia.app.fennovel.ui.video.main.VideoMainActivity
import com.dorvinia.app.fennovel.ui.video.main.VideoMainViewModel
import com.dorvinia.app.fennovel.ui.video.main.VideoMainDeferredAction as VideoMainUiTask
import kotlin.jvm.internal.Reflection
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.HashSet
import java.util.concurrent.Callable

/**
 * Deferred action bound to [target]; [kind] selects which action [invoke] runs.
 */
class DispatchThunk(
    val target: Any,
    val kind: Int,
) : () -> Any? {
    /**
     * Every branch begins with an unchecked cast, so a target that does not match its kind fails
     * with ClassCastException on the call, not at construction. Branches with nothing to return
     * yield Unit, so callers read the result as Any?.
     */
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> (target as TaskOwner).let {
                // The owner is both the source of the queue and the argument of the task, so the
                // task runs against the same owner that scheduled it.
                it.queue().enqueue(BackgroundTask(it))
                Unit
            }

            1 -> (target as DciInfoDatabase_Impl).let {
                RoomHolder(it)
            }

            2 -> (target as LazyOpenHelper).let {
                val config = it
                // The no-backup directory is used only when both conditions hold; with a null name
                // or the flag off, the name is passed through unchanged.
                val helper: SupportSQLiteOpenHelper = if (config.name != null && config.useNoBackupDirectory) {
                    val noBackupFilesDir = config.context.noBackupFilesDir
                    // File joins the directory and name, and the absolute path is passed on so the
                    // helper does not resolve the name against the default database directory.
                    val file = File(noBackupFilesDir, config.name)
                    androidx.sqlite.db.framework.a_2(
                        config.context,
                        file.absolutePath,
                        DispatchWrapper(6),
                        config.callback, config.allowDataLossOnRecovery
                    )
                } else {
                    androidx.sqlite.db.framework.a_2(
                        config.context, config.name, DispatchWrapper(6),
                        config.callback, config.allowDataLossOnRecovery
                    )
                }
                // Write-ahead logging is applied to the new helper before it is returned, so the
                // caller gets it already configured.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                helper
            }

            3 -> (target as BaseFragment).let {
                // This check runs before the lazy view model is touched, so a detached fragment
                // fails with a clear message instead of a failure inside the provider lookup.
                if (it.host == null) {
                    throw IllegalStateException("Can't access ViewModels from detached fragment")
                }
                // BaseFragment's viewModel is this lazy: ViewModelProvider(store, default factory, default extras)
                // under the DefaultKey of its class.
                it.viewModel
            }

            4 -> (target as MainActivity).let {
                // The capture lock is held from the request through the read of capturedBitmap.
                // wait() releases it and blocks this thread until another thread notifies on the
                // same lock. Calling wait() without holding the lock throws
                // IllegalMonitorStateException, so it must stay inside this synchronized block.
                // Without an engine no seek runs and no reply comes, so there is no wait; the old
                // thumbnail is cleared first, so an early wake finds none rather than a stale one.
                synchronized((it.viewModel as MainViewModel).thumbnailLock) {
                    (it.viewModel as MainViewModel).thumbnail = null
                    (it.viewModel as MainViewModel).editor.run {
                        engine?.stop()
                        isReady = true
                        engine?.seek(0)
                    }

                    if ((it.viewModel as MainViewModel).editor.engine != null) ((it.viewModel as MainViewModel).thumbnailLock as java.lang.Object).wait()

                    (it.viewModel as MainViewModel).thumbnail?.let { bitmap ->
                        ByteArrayOutputStream().run {
                            // The thumbnail is scaled to 537 pixels wide, and the height keeps the
                            // ratioY:ratioX proportion with integer division, e.g. ratioY 16 and
                            // ratioX 9 give 16*537/9 = 8592/9 = 954. Either key missing throws
                            // NullPointerException while the lock is held.
                            val scaledBitmap = Bitmap.createScaledBitmap(
                                bitmap,
                                537,
                                it.ratioParams["ratioY"]!! * 537 / it.ratioParams["ratioX"]!!,
                                true
                            )
                            // JPEG at quality 100 is written into the surrounding stream, and
                            // toByteArray() then copies those bytes out as this run's result.
                            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, this)
                            toByteArray()
                        }.run {
                            // The encoded bytes go back to the activity on the UI thread, because
                            // this branch may block in wait() and is not itself on the UI thread.
                            it.runOnUiThread(CallbackTask(7, it, this))
                        }
                    }
                }
                Unit
            }

            5 -> (target as SaveActivity).let {
                val view = (it.binding as SaveBinding).cardView
                // A size exists only after a completed layout with none pending; otherwise the
                // watermark would be placed using stale or zero dimensions.
                if (view.isLaidOut && !view.isLayoutRequested) {
                    SaveActivity.layoutWatermarkView(it)
                } else {
                    // When no valid layout exists yet, the work is postponed until the card view's
                    // next layout pass.
                    view.addOnLayoutChangeListener(CardLayoutListener(it, 0))
                }
                Unit
            }

            6 -> (target as Context).let {
                // With a null root, the inflated view has no parent and no parent layout params;
                // the caller must attach it.
                val root = View.inflate(it, 2131558585, null)
                root
            }

            7 -> (target as VideoGalleryVideoPlayView).let {
                // A view that is not playable is left untouched. When already playing, the video
                // restarts; otherwise only the state switches to playing.
                if (it.playable) {
                    if (it.state == PlayingState.INSTANCE) {
                        it.replay()
                    } else {
                        it.state = PlayingState.INSTANCE;
                    }
                }
                Unit
            }

            8 -> (target as c0_2).let {
                t_2.e(it)
            }

            // A Runnable yields Unit and a Callable its own result, so kinds 9 and 10 cover work
            // with and without a value.
            9 -> (target as Runnable).let {
                it.run()
            }

            10 -> (target as Callable<*>).let {
                it.call()
            }

            11 -> (target as F_2).let {
                it.acquire()
            }

            12 -> (target as StateRegistry).let {
                // ":memory:" is SQLite's name for a private in-memory database, so the connection
                // has no file behind it and its data ends when it closes.
                it.open(":memory:")
            }

            13 -> (target as androidx.work.impl.WorkContinuationImpl).let { cont ->
                val allIds: MutableSet<String> = HashSet()
                allIds.addAll(cont.ids)
                // The continuation's own ids must not appear among the ids it depends on; one
                // match counts as a cycle and fails before anything is written.
                val prerequisiteIdsInSet = androidx.work.impl.WorkContinuationImpl.prerequisitesFor(cont)
                var hasCycles = false
                for (prerequisite in allIds) {
                    if (prerequisiteIdsInSet.contains(prerequisite)) {
                        hasCycles = true
                        break
                    }
                }
                if (!hasCycles) {
                    allIds.removeAll(cont.ids)
                }
                if (hasCycles) {
                    throw IllegalStateException("WorkContinuation has cycles ($cont)")
                }
                val workManager = cont.workManagerImpl
                val database = workManager.workDatabase
                val configuration = workManager.configuration
                // The limit check and the insert share one transaction; setTransactionSuccessful
                // is reached only if both succeed, and endTransaction in finally commits or rolls
                // back.
                database.beginTransaction()
                val needsScheduling = try {
                    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
                    androidx.work.impl.utils.checkContentUriTriggerWorkerLimits(database, configuration, cont)
                    val scheduled = androidx.work.impl.utils.EnqueueRunnable.addToDatabase(cont)
                    database.setTransactionSuccessful()
                    scheduled
                } finally {
                    database.endTransaction()
                }
                // Scheduling runs only after the transaction has ended, so schedulers read
                // committed rows, and only when addToDatabase reported work to schedule.
                if (needsScheduling) {
                    androidx.work.impl.Schedulers.schedule(configuration, workManager.workDatabase, workManager.schedulers)
                }
                Unit
            }

            14 -> (target as androidx.work.impl.WorkManagerImpl).let {
                // On API 34 and later everything is cancelled first, then the pending WorkManager
                // jobs one by one by id.
                androidx.work.impl.background.systemjob.SystemJobScheduler.cancelAllInAllNamespaces(it.applicationContext)
                val workDatabase = it.workDatabase
                // Scheduled marks are reset before schedule() runs, so work whose jobs were just
                // cancelled is handed to the schedulers again.
                workDatabase.workSpecDao().resetScheduledState()
                androidx.work.impl.Schedulers.schedule(it.configuration, workDatabase, it.schedulers)
                Unit
            }

            15 -> (target as BaseMusicListFragment<*>).let {
                // requireContext() throws if the fragment is not attached, so the adapter is built
                // only for a live fragment.
                MusicAdapter(it.requireContext(), it.viewModel as MusicListViewModel)
            }

            16 -> (target as VideoMainActivity).let {
                // Same capture sequence as kind 4, on the video activity's own view model and
                // lock; the bytes are posted with a VideoMainUiTask instead of a CallbackTask.
                synchronized((it.viewModel as VideoMainViewModel).thumbnailLock) {
                    (it.viewModel as VideoMainViewModel).thumbnail = null
                    (it.viewModel as VideoMainViewModel).editor.run {
                        engine?.stop()
                        isReady = true
                        engine?.seek(0)
                    }

                    if ((it.viewModel as VideoMainViewModel).editor.engine != null) ((it.viewModel as VideoMainViewModel).thumbnailLock as java.lang.Object).wait()

                    (it.viewModel as VideoMainViewModel).thumbnail?.let { bitmap ->
                        ByteArrayOutputStream().run {
                            val scaledBitmap = Bitmap.createScaledBitmap(
                                bitmap,
                                537,
                                it.ratioParams["ratioY"]!! * 537 / it.ratioParams["ratioX"]!!,
                                true
                            )
                            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, this)
                            toByteArray()
                        }.run {
                            it.runOnUiThread(VideoMainUiTask(it, this, 2))
                        }
                    }
                }
                Unit
            }

            // The target is returned unchanged, so a thunk of this kind acts as a stored value.
            17 -> target

            18 -> (target as BackStackEntry).let {
                // The SavedStateHandle is only available while the entry is on the back stack and
                // not destroyed. Each case throws IllegalStateException (the served entry checks both).
                it.savedStateHandle
            }

            19 -> (target as NavHostFragment).let {
                val context = it.context ?: throw IllegalStateException(
                    "NavController cannot be created before the fragment is attached"
                )
                val navHostController = CacheConfig(context)
                // The lifecycle observer moves only when the owner changes (the served controller
                // removes it from the old owner first).
                navHostController.setLifecycleOwner(it)
                // The ViewModelStore may only change while the back queue is empty.
                navHostController.setViewModelStore(it.viewModelStore)
                navHostController.navigatorProvider.addNavigator(
                    FragmentNavigatorFactory(it.requireContext(), it.childFragmentManager)
                )
                navHostController.navigatorProvider.addNavigator(
                    FragmentNavigatorFactoryWithId(
                        it.requireContext(), it.childFragmentManager,
                        if ((it.id != 0) && (it.id != View.NO_ID)) it.id else R.id.nav_host_fragment_container
                    )
                )
                // Restore the controller state saved by a previous instance of this fragment
                val navState = it.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                // Saved controller state is restored before any graph is set, so setting the graph
                // can rebuild the saved back stack. The class loader is set first so parcelable
                // arguments in the bundle can be read.
                if (navState != null) {
                    navState.classLoader = context.classLoader
                    navHostController.restoreState(navState)
                }
                it.savedStateRegistry.registerSavedStateProvider(
                    "android-support-nav:fragment:navControllerState"
                ) { navHostController.saveState() ?: Bundle.EMPTY }
                val navGraphId = it.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                val restoredGraphId = navGraphId?.getInt("android-support-nav:fragment:graphId") ?: 0
                it.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId") {
                    Bundle().apply { putInt("android-support-nav:fragment:graphId", restoredGraphId) }
                }
                // A restored graph id wins over the fragment arguments. Without either, the value
                // is 0 and no graph is set, so the caller must set one later.
                if (restoredGraphId != 0) {
                    navHostController.setGraph(restoredGraphId)
                } else {
                    val args = it.arguments
                    val graphId = args?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startDestinationArgs = args?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (graphId != 0) {
                        navHostController.setGraph(graphId, startDestinationArgs)
                    }
                }
                navHostController
            }

            else -> (target as String).let {
                NavDeepLinkSpec(it)
            }
        }
    }
}
