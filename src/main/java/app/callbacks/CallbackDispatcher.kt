/*
 * Routes many unrelated library and app callbacks through one class, choosing the body to run from
 * the fixed `type` code and acting on the untyped `target`. Both values are set once in the
 * constructor and never change, so each instance always takes the same branch. The caller must
 * pair each `type` with a `target` of the class that branch casts to. A mismatch fails at that
 * cast with a ClassCastException. The branches cover event-to-transport handoff, functional
 * handlers, storage maintenance, window-inset padding and SQLite or session-event conversions.
 */
package app.callbacks

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.util.Log
import android.view.View
import android.view.Window

import androidx.core.view.Q_2
import androidx.core.view.p_2
import androidx.core.view.s0_2
import androidx.core.view.t0_2
import androidx.core.view.u0_2
import androidx.core.view.v0_2

import app.databinding.MainBinding
import app.fennovel.callbacks.ErrorHandlerFunction
import app.main.ActionHandler
import app.fennovel.music.MusicTaskAction

import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Priority
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.Transport
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.common.base.Function
import com.google.common.base.q_2
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.dorvinia.app.fennovel.ui.gallery.GalleryActivity
import com.dorvinia.app.fennovel.ui.music.MusicActivity
import com.dorvinia.app.fennovel.ui.music.MyMusicOptionActivity
import com.dorvinia.app.fennovel.ui.music.SearchQueryListener
import com.dorvinia.app.fennovel.ui.music.fragment.MusicResultHandler
import com.dorvinia.app.fennovel.ui.setting.SettingActivity
import com.dorvinia.app.fennovel.ui.share.ShareActivity
import com.dorvinia.app.fennovel.ui.splash.SplashActivity
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryActivity
import com.dorvinia.app.fennovel.ui.video.main.VideoMainActivity

import java.util.HashMap
import java.util.HashSet

/**
 * Shared callback implementation; [type] selects which body runs for [target].
 */
class CallbackDispatcher(
    val target: Any?,
    val type: Int
) : Deferred.DeferredHandler<Any?>, p_2,
    SynchronizationGuard.CriticalSection<Any?>, Y1.h_2, A5.g_2,
    MetricsLoggerClient.EngagementMetricsLoggerInterface,
    Function<Any?, Any?>,
    Transformer<Any?, Any?>, E5.c_2 {
        /**
         * Ignores `type`, so `target` must be a Transport for any instance that receives this
         * call. The bytes are passed to R1.a_2 together with Priority.DEFAULT, and the result is
         * handed straight to the transport's `a`.
         */
        override fun b(bytes: ByteArray){
            val event = R1.a_2(bytes, Priority.DEFAULT)
            (target as Transport<ByteArray>).a(event)
        }

    /**
     * Each listed code casts `target` to one handler type and invokes it with `o`. Any code not
     * listed falls through to ErrorHandlerFunction, just as 20, 21, 23, 25 and 26 do. For example,
     * type 24 or 27 invokes a MusicResultHandler, while type 99 invokes an ErrorHandlerFunction.
     */
    override fun accept(o: Any?) {
        when (type) {
            16 -> (target as MusicTaskAction)(o)
            18 -> {
                val artistTitle = MusicActivity.artistTitle
                (target as SearchQueryListener)(o)
            }
            19 -> {
                val artistTitle = MusicActivity.artistTitle
                (target as ActionHandler)(o)
            }
            20, 21, 23, 25, 26 -> (target as ErrorHandlerFunction)(o)
            24, 27 -> (target as MusicResultHandler)(o)
            else -> (target as ErrorHandlerFunction)(o)
        }
    }

    /**
     * Overwrites the connector's `a` with whatever the provider returns at call time. Nothing is
     * merged with the earlier value.
     */
    override fun c(provider: Provider<Any?>) {
        val connector = target as ProxyAnalyticsConnector
        val accessLocal = connector.javaClass
        connector.a = provider.get()
    }

    override fun a(emitter: A5.f_2) {
        // only a null check on the module's field remains here
        val clz: Class<*> =
            (target as ProgrammaticContextualTriggerFlowableModule).a.javaClass
    }

    /**
     * Type 2 returns the store's `g()` result and type 3 returns the `cleanUp()` result. Type 4
     * and the fallback run only for their side effects and return null. Every code other than 2, 3
     * and 4 reaches the fallback, so those instances need a WorkInitializer target.
     */
    override fun execute(): Any? {
        return when (type) {
            2 -> (target as ClientHealthMetricsStore).g()

            3 -> (target as EventStore).cleanUp()
            4 ->{
                val uploader = (target as Uploader)
                uploader.i.a()
                null
            }
            else ->{
                // Calls `c.a(context, 1)` once for each TransportContext returned by `b.t()`. If
                // that collection is empty, no call is made and null is still returned.
                val initializer = target as WorkInitializer
                for (context: TransportContext in initializer.b.t()) {
                    initializer.c.a(context, 1)
                }
                null
            }
        }
    }

    /**
     * Every branch returns the incoming insets unchanged. Each one reads `windowInsets.a.f(519)`
     * and copies that result's `b` into top padding and `d` into bottom padding, except branch 11,
     * which zeroes the top. Left and right padding keep the view's current values.
     */
    override fun v(
        view: View,
        windowInsets: s0_2
    ): s0_2 {
        when (type) {
            1 -> {
                val initialValue = SettingActivity.INITIAL_VALUE
                val activity = target as SettingActivity
                val insets = windowInsets.a.f(519)
                view.setPadding(view.paddingLeft, insets.b, view.paddingRight, insets.d)
                val window: Window = activity.window
                val rootView: View = activity.window.decorView
                val viewWrapper = q_2(rootView)
                val sdk = Build.VERSION.SDK_INT
                // The SDK tests run from highest to lowest. API 35 and above gets v0_2, API 30
                // through 34 gets u0_2, and anything lower gets t0_2. For example, SDK_INT 33
                // fails the first test, passes the second, and so gets u0_2.
                val controller: Q_2 = if (sdk >= 35) {
                    v0_2(window, viewWrapper)
                } else if (sdk >= 30) {
                    u0_2(window, viewWrapper)
                } else {
                    t0_2(window, viewWrapper)
                }
                // Both `k(false)` and `j(false)` are applied in this branch. Branches 6, 12, 17,
                // 22 and the fallback do the same, while branch 11 calls only `k`.
                controller.k(false)
                controller.j(false)
                return windowInsets
            }
            6 -> {
                val initialValue = ShareActivity.DEFAULT_STATE
                val activity = target as ShareActivity
                val insets = windowInsets.a.f(519)
                view.setPadding(view.paddingLeft, insets.b, view.paddingRight, insets.d)
                val window: Window = activity.window
                // Unlike branches 1, 12, 17, 22 and the fallback, this one wraps the
                // inset-receiving view itself rather than the window's decorView.
                val viewWrapper = q_2(view)
                val sdk = Build.VERSION.SDK_INT
                val controller: Q_2 = if (sdk >= 35) {
                    v0_2(window, viewWrapper)
                } else if (sdk >= 30) {
                    u0_2(window, viewWrapper)
                } else {
                    t0_2(window, viewWrapper)
                }
                controller.k(false)
                controller.j(false)
                return windowInsets
            }
            11 -> {
                val initialValue = SplashActivity.INITIAL_VALUE
                val activity = target as SplashActivity
                val insets = windowInsets.a.f(519)
                // Passes 0 as the top padding, so only the bottom inset `d` is applied. For
                // example, with an inset `d` of 48, the view ends up with top 0 and bottom 48.
                view.setPadding(view.paddingLeft, 0, view.paddingRight, insets.d)
                val window: Window = activity.window
                val viewWrapper = q_2(view)
                val sdk = Build.VERSION.SDK_INT
                val controller: Q_2 = if (sdk >= 35) {
                    v0_2(window, viewWrapper)
                } else if (sdk >= 30) {
                    u0_2(window, viewWrapper)
                } else {
                    t0_2(window, viewWrapper)
                }
                // Only `k(false)` is called here, with no matching `j(false)` as in the other
                // branches.
                controller.k(false)
                return windowInsets
            }
            12 -> {
                val defaultInt = VideoGalleryActivity.DEFAULT_INT
                val activity = target as VideoGalleryActivity
                val insets = windowInsets.a.f(519)
                view.setPadding(view.paddingLeft, insets.b, view.paddingRight, insets.d)
                val window: Window = activity.window
                val rootView: View = activity.window.decorView
                val viewWrapper = q_2(rootView)
                val sdk = Build.VERSION.SDK_INT
                val controller: Q_2 = if (sdk >= 35) {
                    v0_2(window, viewWrapper)
                } else if (sdk >= 30) {
                    u0_2(window, viewWrapper)
                } else {
                    t0_2(window, viewWrapper)
                }
                controller.k(false)
                controller.j(false)
                return windowInsets
            }
            17 -> {
                val initialPosition = GalleryActivity.INITIAL_POSITION
                val activity = target as GalleryActivity
                val insets = windowInsets.a.f(519)
                view.setPadding(view.paddingLeft, insets.b, view.paddingRight, insets.d)
                val window: Window = activity.window
                val rootView: View = activity.window.decorView
                val viewWrapper = q_2(rootView)
                val sdk = Build.VERSION.SDK_INT
                val controller: Q_2 = if (sdk >= 35) {
                    v0_2(window, viewWrapper)
                } else if (sdk >= 30) {
                    u0_2(window, viewWrapper)
                } else {
                    t0_2(window, viewWrapper)
                }
                controller.k(false)
                controller.j(false)
                return windowInsets
            }
            22 -> {
                val initialValue = MyMusicOptionActivity.INITIAL_VALUE
                val activity = target as MyMusicOptionActivity
                val insets = windowInsets.a.f(519)
                view.setPadding(view.paddingLeft, insets.b, view.paddingRight, insets.d)
                val window: Window = activity.window
                val rootView: View = activity.window.decorView
                val viewWrapper = q_2(rootView)
                val sdk = Build.VERSION.SDK_INT
                val controller: Q_2 = if (sdk >= 35) {
                    v0_2(window, viewWrapper)
                } else if (sdk >= 30) {
                    u0_2(window, viewWrapper)
                } else {
                    t0_2(window, viewWrapper)
                }
                controller.k(false)
                controller.j(false)
                return windowInsets
            }
            else -> {
                val flagNone = VideoMainActivity.FLAG_NONE
                val activity: VideoMainActivity = target as VideoMainActivity
                val insets = windowInsets.a.f(519)
                // The fallback handles every code not listed above, so its `target` must be a
                // VideoMainActivity. It pads the binding's `rootLayout`, which must be a
                // MainBinding, instead of the `view` argument. The insets are still returned
                // unchanged.
                val templatePreviewLayout: View =
                    (activity.binding as MainBinding).rootLayout
                templatePreviewLayout.setPadding(
                    templatePreviewLayout.paddingLeft,
                    insets.b, templatePreviewLayout.paddingRight, insets.d
                )
                val window: Window = activity.window
                val rootView: View = activity.window.decorView
                val viewWrapper = q_2(rootView)
                val sdk = Build.VERSION.SDK_INT
                val controller: Q_2 = if (sdk >= 35) {
                    v0_2(window, viewWrapper)
                } else if (sdk >= 30) {
                    u0_2(window, viewWrapper)
                } else {
                    t0_2(window, viewWrapper)
                }
                controller.k(false)
                controller.j(false)
                return windowInsets
            }
        }
    }

    /**
     * The branch is chosen by `type`: 7 takes a database and returns null, 8 takes a cursor and
     * returns null, and 14 returns its input unchanged. Every other code treats `o` as a
     * SessionEvent and returns a byte array.
     */
    override fun apply(o: Any?): Any? {
        when (type) {
            7 -> {
                val sQLiteDatabase = o as SQLiteDatabase
                val encoding: Encoding = SQLiteEventStore.t
                val sQLiteEventStore = target as SQLiteEventStore
                val clz: Class<*> = sQLiteEventStore.javaClass
                // Runs in this order: first it empties `log_event_dropped`, then it stamps
                // `last_metrics_upload_ms` in `global_log_event_state` with the value of `c.a()`.
                // That value is concatenated directly into the statement text.
                sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute()
                sQLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + sQLiteEventStore.c.a()).execute()
                return null
            }
            8 -> {
                val cursor = o as Cursor
                val encoding: Encoding = SQLiteEventStore.t
                // Reads the cursor forward to its end without closing it. Column 0 is the map key,
                // and columns 1 and 2 build the Y1.i_2 added under that key. For example, rows
                // (5,"a","x") and (5,"b","y") leave one set under key 5 that receives both
                // entries.
                while (cursor.moveToNext()) {
                    val j = cursor.getLong(0)
                    val map = target as HashMap<Long, MutableSet<Y1.i_2>?>
                    val key: Long = j
                    var hashSet = map.get(key)
                    // A key seen for the first time gets a new HashSet stored in the map before
                    // the add. Later rows with the same key add to that same set.
                    if (hashSet == null) {
                        hashSet = HashSet()
                        map.put(j, hashSet)
                    }
                    hashSet?.add(Y1.i_2(cursor.getString(1), cursor.getString(2)))
                }
                return null
            }
            // Calls `m(o)` on the target's `c` field and hands back the same `o`.
            14 -> {
                val cache = (target as com.google.common.cache.o_2).c
                cache.m(o)
                return o
            }
            else -> {
                val sessionEvent = o as SessionEvent
                val loggerValue: Int = EventGDTLogger.b
                val eventGDTLogger = target as EventGDTLogger
                val clz2: Class<*> = eventGDTLogger.javaClass
                val sessionEvents = SessionEvents.a
                val sessionEvents2 = SessionEvents.b
                val sessionEvent2 = sessionEvents2.e(sessionEvent)
                Log.d("EventGDTLogger", "Session Event Type: " + sessionEvent.a.name)
                val bytes = sessionEvent2.toByteArray(kotlin.text.a_2.a)
                return bytes
            }
        }
    }
}
