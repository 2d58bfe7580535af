/*
 * Runs one of several unrelated deferred actions on whatever thread executes it, chosen by kind
 * and fed by the untyped target, payload and extra fields. Kind 0 records a non-fatal Crashlytics
 * exception, kinds 1 and 2 pass WorkManager results to the object in target, kind 3 starts emoji
 * font metadata loading, kind 4 ends a view transition, kind 5 delivers a Retrofit response, and
 * any other kind delivers a failure. Each branch casts the fields to the types it expects, so the
 * constructor arguments must match the kind.
 */
package dispatch

import common.CallHolder
import common.ProcessorHolder
import androidx.work.impl.model.generationalId
import androidx.work.impl.w_2
import androidx.work.s_2
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.metadata.EventMetadata
import android.view.View
import android.view.ViewGroup
import emoji.FontMetadataLoader
import fontprovider.FontLoaderImpl
import fontprovider.LoadCallbackAdapter
import fontprovider.MetadataLoader
import loading.LoadCallback
import transition.EffectsController
import transition.TransitionEffect
import java.io.IOException
import java.util.Collections
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import retrofit2.L_2

class DispatchTask : Runnable {
    val kind: Int
    val target: Any?
    val payload: Any?
    val extra: Any?

    constructor(target: Any?, kind: Int, payload: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.extra = extra
    }

    /**
     * This constructor is fixed to kind 0 with payload as the exception to record; the empty map
     * in extra is not read by that branch.
     */
    constructor(self: CrashlyticsCore, ex: Exception?) {
        kind = 0
        target = self
        payload = ex
        extra = Collections.emptyMap<Any?, Any?>()
    }

    override fun run() {
        when (kind) {
            0 -> {
                @Suppress("NAME_SHADOWING")
                val self = target as CrashlyticsCore
                val controller = self.g

                // Thread and time are captured when run executes, not when the task was created.
                val thread = Thread.currentThread()
                val timestamp = System.currentTimeMillis()

                val reportMgr = controller.n
                // Returns quietly, without logging, when reportMgr.e is set.
                if (reportMgr != null && reportMgr.e.get()) {
                    return
                }

                // Integer division keeps whole seconds, e.g. 1700001500 ms becomes 1700001.
                val nonCrashCallbackTimestampSeconds = timestamp / 1000
                val sessionId = controller.e()
                // Without an open session the exception is dropped after a log line.
                if (sessionId == null) {
                    Logger.a.f(
                        "Tried to write a non-fatal exception while no session was open.",
                        null as Throwable?
                    )
                    return
                }

                val eventMetadata: EventMetadata =
                    EventMetadata(sessionId, nonCrashCallbackTimestampSeconds, Collections.emptyMap())

                val reportingCoordinator = controller.m
                Logger.a.e("Persisting non-fatal event for session $sessionId")
                reportingCoordinator.f(
                    payload as Exception,
                    thread,
                    "error",
                    eventMetadata,
                    false
                )
            }
            1 -> {
                @Suppress("NAME_SHADOWING")
                val self = target as androidx.work.impl.c_2
                @Suppress("NAME_SHADOWING")
                val future = payload as androidx.concurrent.futures.k_2
                @Suppress("NAME_SHADOWING")
                val workerWrapper = extra as w_2

                // Defaults to true, so if waiting on the future is interrupted or fails, the work
                // is reported as needing rescheduling.
                var needsScheduling = true
                try {
                    needsScheduling = future.c.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }

                // Under self.k, the entry for this workSpecId is removed only if it still maps to
                // this same wrapper, so a different wrapper registered for the id is kept; every
                // listener is then told the old generation and the reschedule flag.
                synchronized(self.k) {
                    val oldGeneration = workerWrapper.a.generationalId()
                    val workSpecId = oldGeneration.workSpecId
                    val wrapper = self.c(workSpecId)
                    if (wrapper == workerWrapper) {
                        self.b(workSpecId)
                    }

                    s_2.e().a(
                        androidx.work.impl.c_2.l,
                        androidx.work.impl.c_2::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + needsScheduling
                    )

                    for (listener in self.j) {
                        (listener as androidx.work.impl.a_2).a(oldGeneration, needsScheduling)
                    }
                }
            }
            2 -> {
                @Suppress("NAME_SHADOWING")
                val self = (target as ProcessorHolder).processor as androidx.work.impl.c_2
                @Suppress("NAME_SHADOWING")
                val workerWrapper = payload as androidx.work.impl.h_2
                @Suppress("NAME_SHADOWING")
                val future = extra as com.google.common.reflect.w_2

                self.g(workerWrapper, future)
            }
            3 -> {
                @Suppress("NAME_SHADOWING")
                val self = target as FontMetadataLoader
                @Suppress("NAME_SHADOWING")
                val request = payload as LoadCallback
                @Suppress("NAME_SHADOWING")
                val executorService = extra as ThreadPoolExecutor

                // Any failure, including a missing provider, goes to request.onFailed and shuts
                // the executor down; on success the executor stays with the loader.
                try {
                    val provider = com.bumptech.glide.d_2.h(self.context)
                    if (provider == null) {
                        throw java.lang.RuntimeException("EmojiCompat font provider not available on this device.")
                    } else {
                        val lock = (provider.b as FontLoaderImpl).lock
                        // The executor is assigned under the loader's lock before load is called,
                        // so the load starts with it already set.
                        synchronized(lock) {
                            (provider.b as FontLoaderImpl).executor = executorService
                        }

                        (provider.b as MetadataLoader).load(LoadCallbackAdapter(request, executorService))
                    }
                } catch (t: Throwable) {
                    request.onFailed(t)
                    executorService.shutdown()
                }
            }
            4 -> {
                @Suppress("NAME_SHADOWING")
                val self  = target as ViewGroup
                @Suppress("NAME_SHADOWING")
                val sequence = extra as TransitionEffect
                val view = payload as View

                // The view's transition is ended before the effect is marked complete.
                self.endViewTransition(view)
                (sequence.operation.controller as EffectsController).completeEffect(sequence);
            }
            5 ->  {
                val call = (target as CallHolder).call as retrofit2.k_2<*>
                val callback = payload as retrofit2.g_2
                // If call.c.I() is true, the callback receives an IOException("Canceled") instead
                // of the response held in extra.
                if (call.c.I()) {
                    callback.g(call, IOException("Canceled"))
                } else {
                    val response = extra as L_2
                    callback.n(call, response)
                }
            }
            else -> {
                // Any kind outside 0 to 5 is treated as a failure, so extra must be a Throwable,
                // which is passed to callback.g.
                val call = (target as CallHolder).call as retrofit2.k_2<*>
                val callback = payload as retrofit2.g_2
                val t  = extra as Throwable
                callback.g(call, t)
            }
        }
    }
}
