/*
 * Routes Android activity lifecycle callbacks to one of two behaviours, chosen by type. For type
 * 0, each callback converts the activity with zzdf.zza and passes it to a handler. That handler
 * casts target to zzli, reads and updates shared fields under the lock A, and posts task objects
 * through H. For any other type, target is a FennoVelApplication whose launchCounter goes up on
 * each create and down on each destroy. A create that finds the counter at 0 sets up the cache and
 * the editor engine, and the destroy that brings it back to 0 tears the engine down.
 */
package analytics

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import app.fennovel.template.TemplateConfig
import app.io.files.FileTreeWalkIterator
import app.io.files.FlexibleSequence
import util.AudioUtil
import com.google.android.gms.internal.measurement.zzdf
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzkv
import com.google.android.gms.measurement.internal.zzli
import com.google.android.gms.measurement.internal.zzlt
import com.dorvinia.app.fennovel.FennoVelApplication
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.lanlaza.nexeditorsdk.nexApplicationConfig
import com.lanlaza.nexeditorsdk.nexBeatTemplateManager
import kotlin.io.FileWalkDirection
import logging.Logger3
import tasks.ElapsedTimeTask

// type 0 forwards to the measurement service held in target; any other value
// manages the editor engine of the FennoVelApplication held in target.
class ActivityLifecycleTracker(
    @JvmField val target: Any,
    @JvmField val type: Int
) : Application.ActivityLifecycleCallbacks, zzkv {

    private fun ignoreActivityStart(activity: Activity) {
    }

    private fun ignoreActivityStop(activity: Activity) {
    }

    /**
     * Takes the referrer URI from the intent's data when that is hierarchical, otherwise from the
     * non-empty "com.android.vending.referral_url" extra. If the chosen URI is hierarchical, it
     * posts a ReferrerTask and returns early. The finally block runs on every path, including that
     * return and a caught RuntimeException, so screenService.G always receives the screen and
     * bundle.
     */
    fun trackReferrerOnCreate(screen: zzdf, bundle: Bundle?) {
        val service = this.target as zzli
        try {
            val measurement = service.c as zzib
            val logger = measurement.t
            zzib.k(logger)
            logger.C.a("onActivityCreated")
            val intent: Intent? = screen.zzc
            if (intent != null) {
                // i becomes 1 only when the data URI is hierarchical; referrerUri then reuses
                // intent.data instead of reading the extra.
                var i = 0
                val uri = intent.data
                if (uri != null && uri.isHierarchical) {
                    i = 1
                }
                // With null data and a missing or empty extra, referrerUri is null, nothing is
                // posted, and only the finally block does work.
                val referrerUri = if (i == 0) {
                    val extras = intent.extras
                    if (extras != null) {
                        val string = extras.getString("com.android.vending.referral_url")
                        if (!TextUtils.isEmpty(string)) {
                            Uri.parse(string)
                        } else null
                    } else null
                } else intent.data
                if (referrerUri != null && referrerUri.isHierarchical) {
                    val referrerLogger = measurement.w
                    zzib.i(referrerLogger)
                    val referrerName = intent.getStringExtra("android.intent.extra.REFERRER_NAME")
                    // Only these three exact referrer names give "gs"; any other name, including a
                    // null extra, gives "auto".
                    val source =
                        if ("android-app://com.google.android.googlequicksearchbox/https/www.google.com" != referrerName &&
                            "https://www.google.com" != referrerName &&
                            "android-app://com.google.appcrawler" != referrerName) {
                            "auto"
                        } else {
                            "gs"
                        }

                    val referrer = referrerUri.getQueryParameter("referrer")
                    // A null bundle means the activity is starting fresh rather than being
                    // restored from saved state.
                    val isFirstCreate = bundle == null
                    val scheduler = measurement.u
                    zzib.k(scheduler)
                    scheduler.H(ReferrerTask(this, isFirstCreate, referrerUri, source, referrer))
                    return
                }
            }
        } catch (runtimeException: RuntimeException) {
            // The exception is logged and swallowed, so a failure in referrer parsing never stops
            // the activity from being created.
            val measurement = service.c as zzib
            val logger = measurement.t
            zzib.k(logger)
            logger.u.b(runtimeException, "Throwable caught in onActivityCreated")
        } finally {
            val screenService = (service.c as zzib).z
            zzib.j(screenService)
            screenService.G(screen, bundle)
        }
    }

    /**
     * Under lock A, v is cleared only while it still holds this screen, so destroying a background
     * activity leaves the current one in place. The map entry keyed by screen.zza is removed only
     * when f.M() is true.
     */
    fun clearCurrentScreen(screen: zzdf) {
        val measurement = (this.target as zzli).c as zzib
        zzib.j(measurement.z)
        val screenService = measurement.z
        synchronized(screenService.A) {
            if (screenService.v == screen) {
                screenService.v = null
            }
        }
        if (!(screenService.c as zzib).f.M()) return
        screenService.u.remove(screen.zza)
    }

    /**
     * Sets z to false and w to true under the lock, then reads elapsedRealtime before posting, so
     * the queued task carries the pause time rather than the time it runs. When M() is true, f is
     * moved into p before being cleared; otherwise f is just cleared. Both paths end by posting
     * ActivityTimeTask with flag 1.
     */
    fun onScreenPaused(screen: zzdf) {
        val measurement = (this.target as zzli).c as zzib
        val screenService = measurement.z
        zzib.j(screenService)
        val lock = screenService.A
        synchronized(lock) {
            screenService.z = false
            screenService.w = true
        }
        val owner = screenService.c as zzib
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (!owner.f.M()) {
            screenService.f = null
            val scheduler2 = owner.u
            zzib.k(scheduler2)
            scheduler2.H(ElapsedTimeTask(screenService, elapsedRealtime))
        } else {
            val screenInfo = screenService.D(screen)
            // p keeps the value f held before the pause, because f is nulled on the next line.
            screenService.p = screenService.f
            screenService.f = null
            val scheduler3 = owner.u
            zzib.k(scheduler3)
            scheduler3.H(ScreenPauseTask(screenService, screenInfo, elapsedRealtime))
        }
        val sessionTracker = measurement.v
        zzib.j(sessionTracker)
        val sessionOwner = sessionTracker.c as zzib
        val elapsedRealtime5 = SystemClock.elapsedRealtime()
        val scheduler5 = sessionOwner.u
        zzib.k(scheduler5)
        scheduler5.H(ActivityTimeTask(sessionTracker, elapsedRealtime5, 1))
    }

    /**
     * Mirrors onScreenPaused: first posts ActivityTimeTask with flag 0, then sets z to true under
     * the lock. If the screen differs from v, it becomes v and w is reset; when M() is true, x is
     * cleared and ScreenStateTask with 1 is posted. The nested synchronized on the same lock is
     * reentrant and does not block.
     */
    fun onScreenResumed(screen: zzdf) {
        // taskType is assigned only on the M()-false path, so it is always 0 when it is used.
        val taskType: Int
        val measurement = (this.target as zzli).c as zzib
        val sessionTracker = measurement.v
        zzib.j(sessionTracker)
        val sessionOwner = sessionTracker.c as zzib
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val scheduler3 = sessionOwner.u
        zzib.k(scheduler3)
        scheduler3.H(ActivityTimeTask(sessionTracker, elapsedRealtime, 0))
        val screenService = measurement.z
        zzib.j(screenService)
        val lock = screenService.A
        synchronized(lock) {
            screenService.z = true
            if (screen != screenService.v) {
                synchronized(lock) {
                    screenService.v = screen
                    screenService.w = false
                }
                val owner = screenService.c as zzib
                if (owner.f.M()) {
                    screenService.x = null
                    val scheduler = owner.u
                    zzib.k(scheduler)
                    scheduler.H(ScreenStateTask(screenService, 1))
                }
            }
        }
        val owner5 = screenService.c as zzib
        if (!owner5.f.M()) {
            taskType = 0
        } else {
            // When M() is true, the screen info is applied through H and an ElapsedTimeTask is
            // posted on B. The method then returns, so f is not restored from x and no
            // ScreenStateTask with 0 is posted.
            val screenInfo = screenService.D(screen)
            screenService.H(screen.zzb, screenInfo, false)
            val timeTracker = (screenService.c as zzib).B
            zzib.h(timeTracker)
            val timeOwner = timeTracker.c as zzib
            val elapsedRealtime2 = SystemClock.elapsedRealtime()
            val scheduler5 = timeOwner.u
            zzib.k(scheduler5)
            scheduler5.H(ElapsedTimeTask(timeTracker, elapsedRealtime2))
            return
        }
        screenService.f = screenService.x
        val scheduler6 = owner5.u
        zzib.k(scheduler6)
        scheduler6.H(ScreenStateTask(screenService, taskType))
    }

    /**
     * Writes a nested bundle only when M() is true, the outgoing bundle is non-null, and u holds
     * an entry for screen.zza. That entry's c, a and b are stored as "id", "name" and
     * "referrer_name".
     */
    fun saveScreenState(screen: zzdf, bundle: Bundle?) {
        val measurement = (this.target as zzli).c as zzib
        val screenService = measurement.z
        zzib.j(screenService)
        if (!(screenService.c as zzib).f.M()) return
        if (bundle == null) return
        val screenInfo = screenService.u.get(screen.zza) as zzlt?
        if (screenInfo == null) return
        val bundle2 = Bundle()
        bundle2.putLong("id", screenInfo.c)
        bundle2.putString("name", screenInfo.a)
        bundle2.putString("referrer_name", screenInfo.b)
        bundle.putBundle("com.google.app_measurement.screen_service", bundle2)
    }


    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        when (this.type) {
            0 -> trackReferrerOnCreate(zzdf.zza(activity), bundle)
            else -> {
                val thisApp = this.target as FennoVelApplication
                // Setup runs only when no created activity is still counted, for example for the
                // first activity after process start or after every activity has been destroyed.
                if (thisApp.launchCounter.get() == 0) {

                    val pref = AudioUtil.getPreferences(thisApp)
                    // A missing preference reads as 0L, which differs from the stored constant, so
                    // a fresh install always clears the cache once.
                    val version = pref.getLong("pref_last_versionDate", 0L)
                    var packageInfo: PackageInfo? = null
                    try {
                        // If the package lookup fails, packageInfo stays null and the cache step
                        // is skipped, but engine setup below still runs.
                        packageInfo = thisApp.getPackageManager().getPackageInfo(thisApp.getPackageName(), 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        Logger3.tag("FennoVel").d("couldn't get package info!")
                    }
                    if (packageInfo != null) {
                        // Wipe the cache directory when the stored build stamp differs.
                        if (version != 1790911908333L) {
                            val directory = thisApp.getCacheDir()
                            var success = true
                            // BOTTOM_UP visits children before their parent, so each directory is
                            // already emptied by the time its own delete is attempted.
                            FileTreeWalkIterator(
                                FlexibleSequence(
                                    0, directory,
                                    FileWalkDirection.BOTTOM_UP
                                )
                            ).forEach {
                                if ((!it.delete() && it.exists()) || !success) {
                                    success = false
                                }
                            }
                            // The new value is written whatever the deletions returned, so the
                            // wipe runs once per change of the stored value, not on every launch.
                            pref.edit().putLong("pref_last_versionDate", 1790911908333L).apply()
                        }
                    }
                    val editorWrapper = EditorWrapper.getInstance(thisApp)
                    // Locking the shared wrapper keeps engine creation from interleaving with the
                    // teardown in onActivityDestroyed.
                    synchronized(editorWrapper) {
                        editorWrapper.prepare()
                        val engine = editorWrapper.createEngine()
                        editorWrapper.engine = engine
                        engine.setEventHandler(editorWrapper.eventHandler)
                        Logger3.d("Loaded Template ------------------------------ ")
                        val beatTemplateManager = nexBeatTemplateManager.getBeatTemplateManager(
                            editorWrapper.context
                        )
                        editorWrapper.templateManager = beatTemplateManager
                        // A null manager skips loading, and beatTemplates then keeps whatever
                        // value it held before.
                        if (beatTemplateManager != null) {
                            beatTemplateManager.loadTemplate()
                        }
                        val templateManager = editorWrapper.templateManager
                        if (templateManager != null) {
                            val beatTemplates = templateManager.beatTemplates
                            if (beatTemplates != null) {
                                editorWrapper.beatTemplates = beatTemplates
                                beatTemplates.size
                            }
                        }
                        val torvaLor = editorWrapper.engine
                        if (torvaLor != null) {
                            // This property is set only after the template steps above, and only
                            // when an engine was created.
                            torvaLor.setProperty("ReadyToImageLoading", "1")
                        }
                    }
                    TemplateConfig.recentTemplates.clear()
                }
                // The increment happens on every create, whether or not setup ran, so it pairs
                // with the decrement in onActivityDestroyed.
                thisApp.launchCounter.incrementAndGet()
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (this.type) {
            0 -> clearCurrentScreen(zzdf.zza(activity))
            else -> {
                val fennoVelApplication = this.target as FennoVelApplication
                // Only the destroy that returns the counter to 0 tears down. It stops the engine
                // and nulls it so the next first create builds a fresh one. releaseApp is called
                // even when the engine was already null.
                if (fennoVelApplication.launchCounter.decrementAndGet() == 0) {
                    val editorWrapper = EditorWrapper.getInstance(fennoVelApplication)
                    synchronized(editorWrapper) {
                        if (editorWrapper.engine != null) {
                            editorWrapper.engine!!.stop()
                            editorWrapper.engine = null
                        }
                        nexApplicationConfig.releaseApp()
                        Logger3.log("Completed deinitialize TorvaLorSDK")
                    }
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when (this.type) {
            0 -> onScreenPaused(zzdf.zza(activity))
            else -> {}
        }
    }

    override fun onActivityResumed(activity: Activity) {
        when (this.type) {
            0 -> onScreenResumed(zzdf.zza(activity))
            else -> {}
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        when (this.type) {
            0 -> saveScreenState(zzdf.zza(activity), bundle)
            else -> {}
        }
    }

    override fun onActivityStarted(activity: Activity) {
        when (this.type) {
            0 -> {}
            else -> {}
        }
    }

    override fun onActivityStopped(activity: Activity) {
        when (this.type) {
            0 -> {}
            else -> {}
        }
    }
}
