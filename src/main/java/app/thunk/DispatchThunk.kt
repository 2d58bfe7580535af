package app.thunk

import app.fennovel.callbacks.RoomHolder
import app.fennovel.template.BaseFragment
import app.fennovel.template.BaseViewModel
import app.gallery2.PlayingState
import app.main.MainViewModel
import app.databinding.SaveBinding
import app.save.CardLayoutListener
import app.store.ModelProvider
import app.store.RequiredValues
import app.store.StateRegistry
import app.tasks.CallbackTask
import wrapper.DispatchWrapper
import sqlite.LazyOpenHelper
import ads.identifier.timeout.RxErrorHandler
import collections.ArrayDequeLike
import nav.BackStackEntry
import nav.CacheConfig
import nav.GraphInflater
import nav.NavBackStackEntryState
import nav.NavDeepLinkSpec
import navfragment.FragmentNavigatorFactory
import navfragment.FragmentNavigatorFactoryWithId
import navstate.HandleViewModel
import savedstate.SavedStateProviderHolder
import scheduler.JobSchedulerCompat
import scheduler.JobSchedulerHelper
import viewmodels.NavViewModels
import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.Y_2
import androidx.lifecycle.c0_2
import androidx.lifecycle.t_2
import androidx.lifecycle.v_2
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.R
import androidx.room.F_2
import com.google.common.base.q_2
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
     * Each kind casts target to a fixed type, and a target of any other type throws
     * ClassCastException.
     */
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> (target as TaskOwner).let {
                it.queue().enqueue(BackgroundTask(it))
                Unit
            }

            1 -> (target as DciInfoDatabase_Impl).let {
                RoomHolder(it)
            }

            2 -> (target as LazyOpenHelper).let {
                val config = it
                // The database file goes into the no-backup directory only when it has a name and
                // the flag is set. A null name is passed through unchanged, which SQLiteOpenHelper
                // treats as an in-memory database.
                val helper: SQLiteOpenHelper = if (config.name != null && config.useNoBackupDirectory) {
                    val noBackupFilesDir = config.context.noBackupFilesDir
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
                // The write-ahead logging setting is applied before the helper is returned, so
                // callers see the configured journal mode.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                helper
            }

            3 -> (target as BaseFragment).let {
                val k = it.d()
                // A detached fragment has no ViewModel access, and this check runs before any
                // factory is built.
                if (it.J == null) {
                    throw IllegalStateException("Can't access ViewModels from detached fragment")
                }
                if (it.j0 == null) {
                    var context: Context = it.V().applicationContext
                    // The walk follows baseContext through ContextWrapper layers and stops at the
                    // first Application or at a non-wrapper context. If no Application is found,
                    // null is passed to the factory.
                    val application: Application? = generateSequence<Context>(context) { nextContext ->
                        if (nextContext is android.content.ContextWrapper) {
                            if (nextContext is Application) {
                                return@generateSequence null
                            } else {
                                nextContext.baseContext
                            }
                        } else {
                            null
                        }
                    }.firstOrNull { it is Application } as? Application
                    if (application == null && FragmentManager.isLoggingEnabled(Log.DEBUG)) {
                        Log.d("FragmentManager", "Could not find Application instance from " +
                                "Context ${it.V().applicationContext}, you will " +
                                "need CreationExtras to use AndroidViewModel with the default " +
                                "ViewModelProvider.Factory")
                    }
                    // The factory is created once and cached in j0, and later calls reuse it.
                    it.j0 = SavedStateViewModelFactory(application, it, it.u)
                }
                val factory = it.j0!!
                val provider = ModelProvider(k, factory, it.b())
                val keyname = it.viewModelClass
                val ti = Reflection.getOrCreateKotlinClass(keyname as Class<BaseViewModel>)
                val cName = ti.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key is derived from the qualified class name, so repeated calls for the same
                // class get the same instance from the store.
                val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$cName"
                provider.getViewModel(ti, key) as BaseViewModel
            }

            4 -> (target as MainActivity).let {
                // The capture lock is held from the request through the read of capturedBitmap.
                // wait() releases it and blocks this thread until another thread notifies on the
                // same lock. Calling wait() without holding the lock throws
                // IllegalMonitorStateException, so it must stay inside this synchronized block.
                synchronized((it.viewModel() as MainViewModel).captureLock) {
                    (it.viewModel() as MainViewModel).editor.run {
                        engine?.stop()
                        captureRequested = true
                        engine?.seek(0)
                    }

                    ((it.viewModel() as MainViewModel).captureLock as java.lang.Object).wait()

                    (it.viewModel() as MainViewModel).capturedBitmap?.let { bitmap ->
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
                            it.runOnUiThread(CallbackTask(7, it, this))
                        }
                    }
                }
                Unit
            }

            5 -> (target as SaveActivity).let {
                val view = (it.binding() as SaveBinding).cardView
                // If the card view already has a valid layout, the watermark is placed now.
                // Otherwise placement waits for the next layout change.
                if (view.isLaidOut && !view.isLayoutRequested) {
                    SaveActivity.layoutWatermarkView(it)
                } else {
                    view.addOnLayoutChangeListener(CardLayoutListener(it, 0))
                }
                Unit
            }

            6 -> (target as Context).let {
                // Inflating with a null parent means the root gets no layout params from a
                // container.
                val root = View.inflate(it, 2131558585, null)
                root
            }

            7 -> (target as VideoGalleryVideoPlayView).let {
                if (it.playable) {
                    // Playback restarts when the view is already playing. Otherwise the view only
                    // switches to the playing state. Nothing happens unless it is playable.
                    if (it.state == PlayingState) {
                        it.replay()
                    } else {
                        it.state = PlayingState;
                    }
                }
                Unit
            }

            8 -> (target as c0_2).let {
                t_2.e(it)
            }

            9 -> (target as Runnable).let {
                it.run()
            }

            10 -> (target as Callable<*>).let {
                it.call()
            }

            11 -> (target as F_2).let {
                it.b()
            }

            12 -> (target as StateRegistry).let {
                // The ":memory:" name opens a database with no file behind it.
                it.open(":memory:")
            }

            13 -> (target as androidx.work.impl.k_2).let { cont ->
                val allIds: MutableSet<String> = HashSet()
                allIds.addAll(cont.w)
                // Any id of this continuation that also appears among its prerequisite ids counts
                // as a cycle. In that case the work is rejected before anything is written.
                val prerequisiteIdsInSet = androidx.work.impl.k_2.Y(cont)
                var hasCycles = false
                for (prerequisite in allIds) {
                    if (prerequisiteIdsInSet.contains(prerequisite)) {
                        hasCycles = true
                        break
                    }
                }
                if (!hasCycles) {
                    allIds.removeAll(cont.w)
                }
                if (hasCycles) {
                    throw IllegalStateException("WorkContinuation has cycles ($cont)")
                }
                val workManager = cont.p
                val database = workManager.c
                val configuration = workManager.b
                database.c()
                // u runs only when both calls return normally, and q runs in finally either way.
                // Scheduling happens after q and only when d_2.a returned true.
                val needsScheduling = try {
                    androidx.work.impl.utils.c_2.b(database, configuration, cont)
                    val scheduled = androidx.work.impl.utils.d_2.a(cont)
                    database.u()
                    scheduled
                } finally {
                    database.q()
                }
                if (needsScheduling) {
                    androidx.work.impl.g_2.b(configuration, workManager.c, workManager.e)
                }
                Unit
            }

            14 -> (target as androidx.work.impl.o_2).let {
                // On API 34 and later the compat scheduler cancels everything first. The pending
                // jobs found below are then cancelled one by one by id.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulerCompat.getScheduler(it.a).cancelAll()
                }
                val jobScheduler = it.a.getSystemService("jobscheduler") as JobScheduler?
                val jobInfos = JobSchedulerHelper.getPendingJobs(it.a, jobScheduler)
                // A null or empty pending-job list skips the per-job cancellation.
                if (jobInfos != null && !jobInfos.isEmpty()) {
                    val jobIterator = jobInfos.iterator()
                    while (jobIterator.hasNext()) {
                        val jobInfoRequest = jobIterator.next() as JobInfo
                        JobSchedulerHelper.cancelJobById(jobScheduler, jobInfoRequest.id)
                    }
                }
                val workDatabase = it.c
                val preferenceUtils = workDatabase.B()
                val __db = preferenceUtils.db
                __db.b()
                val _stmt = preferenceUtils.statement.a()
                // The nested finally blocks make q run even if execute throws. The statement is
                // handed back through d in every case.
                try {
                    __db.c()
                    try {
                        _stmt.execute()
                        __db.u()
                        Unit
                    } finally {
                        __db.q()
                    }
                } finally {
                    preferenceUtils.statement.d(_stmt)
                }
                // Scheduling runs again only after the statement has finished.
                androidx.work.impl.g_2.b(it.b, workDatabase, it.e)
                Unit
            }

            15 -> (target as BaseMusicListFragment).let {
                MusicAdapter(it.V(), it.viewModel() as MusicListViewModel)
            }

            16 -> (target as VideoMainActivity).let {
                // Same handshake as the capture branch above. The lock is held across the request,
                // wait() blocks this thread until notified, and the result is handed to the UI
                // thread through runOnUiThread.
                synchronized((it.viewModel() as VideoMainViewModel).captureLock) {
                    (it.viewModel() as VideoMainViewModel).editor.run {
                        engine?.stop()
                        captureRequested = true
                        engine?.seek(0)
                    }

                    ((it.viewModel() as VideoMainViewModel).captureLock as java.lang.Object).wait()

                    (it.viewModel() as VideoMainViewModel).capturedBitmap?.let { bitmap ->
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

            // Kind 17 returns the target unchanged.
            17 -> target

            18 -> (target as BackStackEntry).let {
                val currentEntry = it.impl
                // The SavedStateHandle is only available while the entry is on the back stack and
                // not destroyed. Each case throws IllegalStateException.
                if (!currentEntry.c) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if ((currentEntry.y as v_2).d == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                val defaultFactory = (currentEntry.A as Lazy<*>).value as Y_2
                val viewModelProvider = q_2.n(currentEntry.e as BackStackEntry, defaultFactory)
                val ti = Reflection.getOrCreateKotlinClass(HandleViewModel::class.java)
                val cName = ti.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$cName"
                val savedStateHandle = (viewModelProvider.a as ModelProvider).getViewModel(ti, key) as HandleViewModel
                savedStateHandle.handle
            }

            19 -> (target as NavHostFragment).let {
                val context = it.q() ?: throw IllegalStateException(
                    "NavController cannot be created before the fragment is attached"
                )
                val navHostController = CacheConfig(context)
                val controllerState = navHostController.state
                // The lifecycle observer moves only when the owner changes. It is removed from the
                // old owner first, so it is never registered on two owners.
                if (it != controllerState.lifecycleOwner) {
                    val lifecycleObserver = controllerState.lifecycleObserver
                    controllerState.lifecycleOwner?.k()?.b(lifecycleObserver)
                    controllerState.lifecycleOwner = it
                    it.g0.a(lifecycleObserver)
                }
                val owner = it.d()
                if (controllerState.viewModel != NavViewModels.forStore(owner)) {
                    // The ViewModelStore may only change while the back queue is empty. Otherwise
                    // check throws IllegalStateException.
                    check(controllerState.backQueue.isEmpty()) { "ViewModelStore should be set before setGraph call" }
                    controllerState.viewModel = NavViewModels.forStore(owner)
                }
                controllerState.navigatorProvider.addNavigator(
                    FragmentNavigatorFactory(it.V(), it.p())
                )
                controllerState.navigatorProvider.addNavigator(
                    FragmentNavigatorFactoryWithId(
                        it.V(), it.p(),
                        if ((it.N != 0) && (it.N != View.NO_ID)) it.N else R.id.nav_host_fragment_container
                    )
                )
                // Restore the controller state saved by a previous instance of this fragment
                val navState = (it.k0.e as StateRegistry).consumeRestoredState("android-support-nav:fragment:navControllerState")
                if (navState != null) {
                    // The class loader is set before any parcelable is read from the bundle, so
                    // saved classes can be resolved.
                    navState.classLoader = context.classLoader
                    controllerState.navigatorStateToRestore =
                        if (navState.containsKey("android-support-nav:controller:navigatorState")) {
                            navState.getBundle("android-support-nav:controller:navigatorState")
                                ?: RequiredValues.missing("android-support-nav:controller:navigatorState")
                        } else {
                            null
                        }
                    controllerState.backStackToRestore =
                        if (navState.containsKey("android-support-nav:controller:backStack")) {
                            (RxErrorHandler.getParcelableArrayList(
                                navState,
                                "android-support-nav:controller:backStack"
                            ) as List<Bundle>).toTypedArray()
                        } else {
                            null
                        }
                    // Existing back stack states are cleared first, so the restored map holds only
                    // entries from this saved state.
                    controllerState.backStackStates.clear()
                    if (navState.containsKey("android-support-nav:controller:backStackDestIds")
                        && navState.containsKey("android-support-nav:controller:backStackIds")
                    ) {
                        val backStackDestIds = navState.getIntArray("android-support-nav:controller:backStackDestIds")
                            ?: RequiredValues.missing("android-support-nav:controller:backStackDestIds")
                        val backStackIds = navState.getStringArrayList("android-support-nav:controller:backStackIds")
                            ?: RequiredValues.missing("android-support-nav:controller:backStackIds")
                        var index = 0
                        // backStackDestIds and backStackIds are parallel arrays paired by index.
                        // An empty entry id is stored as null. If backStackIds is shorter than
                        // backStackDestIds, the indexed read throws.
                        for (destId in backStackDestIds) {
                            val entryId = backStackIds[index]
                            controllerState.backStackMap[destId] = if (entryId != "") entryId else null
                            index += 1
                        }
                    }
                    if (navState.containsKey("android-support-nav:controller:backStackStates")) {
                        val backStackStates = navState.getStringArrayList("android-support-nav:controller:backStackStates")
                            ?: RequiredValues.missing("android-support-nav:controller:backStackStates")
                        for (entryId in backStackStates) {
                            val tag = "android-support-nav:controller:backStackStates:$entryId"
                            if (navState.containsKey(tag)) {
                                val parcelableArrayList = RxErrorHandler.getParcelableArrayList(navState, tag)
                                val states = ArrayDequeLike(parcelableArrayList.size)
                                for (parcelable in parcelableArrayList) {
                                    val state = parcelable as android.os.Bundle
                                    states.addLast(NavBackStackEntryState(state))
                                }
                                controllerState.backStackStates[entryId] = states
                            }
                        }
                    }
                    val deepLinkHandled = navState.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    val handled: Boolean? =
                        if (!deepLinkHandled && navState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            null
                        } else {
                            deepLinkHandled
                        }
                    navHostController.deepLinkHandled = handled ?: false
                }
                (it.k0.e as StateRegistry).registerProvider(
                    "android-support-nav:fragment:navControllerState",
                    SavedStateProviderHolder(navHostController, 2)
                )
                // The graph id is consumed before its provider is registered. The provider writes
                // it back on the next save.
                val navGraphId = (it.k0.e as StateRegistry).consumeRestoredState("android-support-nav:fragment:graphId")
                if (navGraphId != null) {
                    it.q0 = navGraphId.getInt("android-support-nav:fragment:graphId")
                }
                (it.k0.e as StateRegistry).registerProvider(
                    "android-support-nav:fragment:graphId",
                    SavedStateProviderHolder(it, 3)
                )
                // A graph id restored from saved state takes precedence over the fragment
                // arguments. A graph id of 0 in both places leaves the controller with no graph
                // set.
                if (it.q0 != 0) {
                    val graph = (navHostController.inflater.value as GraphInflater).inflate(it.q0)
                    controllerState.setGraph(graph, null)
                } else {
                    val args = it.u
                    val graphId = args?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startDestinationArgs = args?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (graphId != 0) {
                        val graph = (navHostController.inflater.value as GraphInflater).inflate(graphId)
                        controllerState.setGraph(graph, startDestinationArgs)
                    }
                }
                navHostController
            }

            else -> (target as String).let {
                // Any kind other than 0 through 19 treats the target as a deep link string.
                NavDeepLinkSpec(it, null, null)
            }
        }
    }
}
