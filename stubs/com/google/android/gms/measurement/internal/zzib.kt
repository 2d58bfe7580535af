// Plain stand-ins for the Google Analytics measurement service internals (a service stand-in) that the
// type-0 branch of analytics.ActivityLifecycleTracker reaches: the service (zzib) and its logger,
// scheduler, screen service and trackers, with the members called. Nothing is measured: posted
// tasks run at once and screens are only remembered.
package com.google.android.gms.measurement.internal

import android.os.Bundle
import com.google.android.gms.internal.measurement.zzdf

/** The measurement service: t logger, w referrer logger, u scheduler, z screens, f config, v/B trackers. */
class zzib {
    @JvmField val t = Log()
    @JvmField val w: Any = Any()
    @JvmField val u = Scheduler()
    @JvmField val z = ScreenService(this)
    @JvmField val f = Config()
    @JvmField val v = Tracker(this)
    @JvmField val B = Tracker(this)

    class Log {
        @JvmField val C = Channel()
        @JvmField val u = Channel()
    }

    class Channel {
        fun a(message: String?) = logging.Logger3.debug(message)
        fun b(t: Throwable?, message: String?) = logging.Logger3.root.c(t, message)
    }

    class Scheduler {
        fun H(task: Runnable) = task.run()
    }

    class Config {
        /** Whether screen reporting is enabled. */
        fun M() = false
    }

    class Tracker(@JvmField val c: Any)

    /** Precondition checks on a component (it is set up); the stand-in's always are. */
    companion object {
        @JvmStatic fun h(component: Any?) = requireNotNull(component)
        @JvmStatic fun i(component: Any?) = requireNotNull(component)
        @JvmStatic fun j(component: Any?) = requireNotNull(component)
        @JvmStatic fun k(component: Any?) = requireNotNull(component)
    }
}

/** The screen service: A lock, v current screen, u screens by id, f/p/x screen records. */
class ScreenService(@JvmField val c: Any) {
    @JvmField val A = Any()
    @JvmField var v: zzdf? = null
    @JvmField val u = HashMap<Int, zzlt>()
    @JvmField var z = false
    @JvmField var w = false
    @JvmField var f: zzlt? = null
    @JvmField var p: zzlt? = null
    @JvmField var x: zzlt? = null

    fun D(screen: zzdf): zzlt = u.getOrPut(screen.zza) { zzlt(screen.zzb, null, screen.zza.toLong()) }

    fun G(screen: zzdf, bundle: Bundle?) {
        D(screen)
    }

    fun H(name: String?, screen: zzlt, force: Boolean) {
        f = screen
    }
}

/** The measurement service as seen from the lifecycle callbacks: c is the zzib. */
class zzli(@JvmField val c: Any)

/** The callbacks interface the tracker also implements. */
interface zzkv
