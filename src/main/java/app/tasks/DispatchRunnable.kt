/*
 * Runs one of many small deferred actions, chosen by caseId and applied to target, so a single
 * Runnable type can be posted to handlers and executors for unrelated jobs. Each case casts target
 * to the type it expects, so the caseId and the target must be paired correctly at construction or
 * the cast throws. Case 18 loads emoji font metadata and reports it to a callback under the
 * loader's lock. Case 19 posts a new instance with case 3, so the keyboard request runs in a later
 * message after focus is requested.
 */
package app.tasks

import actions.PendingAction
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.ProcessLifecycleOwner
import appcompat.CompatActivity
import com.airbnb.lottie.LottieDrawable
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.inappmessaging.internal.ForegroundNotifier
import com.dorvinia.app.fennovel.ui.home.HomeActivity
import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel
import com.dorvinia.app.fennovel.ui.share.ShareActivity
import com.dorvinia.app.fennovel.ui.share.ShareViewModel
import com.dorvinia.app.fennovel.ui.splash.SplashActivity
import common.EmojiMetadataRepo
import app.databinding.ShareBinding
import app.callbacks.CallbackDispatcher
import emoji.FontMetadataLoader
import endicon.ClearTextIconDelegate
import endicon.DropdownIconDelegate
import lottie.util.PathUtils
import java.io.ByteArrayInputStream
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.a0_2
import playback.PlaybackController
import playback.PlaybackListener
import playback.PlaybackSession
import playback.PlaybackTask
import player.TaskState
import relaunch.ActivityRelauncher
import relaunch.RelaunchCallbacks
import relaunch.RelaunchTask
import rx.RxErrorHandler
import services.ContextServices
import sheets.BottomSheetController
import typeface.TypefaceFactory
import util.StreamCopyUtils
import androidx.lifecycle.a
import androidx.lifecycle.c
import androidx.lifecycle.e
import androidx.lifecycle.f
import androidx.lifecycle.t
import com.airbnb.lottie.D
import com.airbnb.lottie.Z
import com.airbnb.lottie.a
import com.airbnb.lottie.c
import com.google.android.material.carousel.b1
import com.google.android.material.sidesheet.continueSettling
import com.google.android.material.sidesheet.v
import com.google.android.material.sidesheet.w
import com.google.android.material.sidesheet.x
import com.google.android.material.textfield.f

class DispatchRunnable(val target: Any?, val caseId: kotlin.Int) : Runnable {

  /**
   * Fetches the font, builds the typeface and the metadata repo, then reports the outcome to the
   * loader's callback under the lock. cleanUp runs on both the success and the failure path. When
   * no callback is registered at the start, there is nobody to report to, so nothing is fetched.
   */
  private fun loadEmojiTypeface() {
    var loader = target as FontMetadataLoader
    synchronized(loader.lock) {
      if (loader.callback == null) return
    }
    try {
      var info = loader.fetchFonts()
      var result = info.resultCode
      if (result == 2) {
        // Result 2 only synchronizes on the lock before failing below.
        synchronized(loader.lock) {}
      }
      // Any nonzero code becomes an exception, so every failure reaches onFailed through the catch
      // below.
      if (result != 0) throw RuntimeException("fetchFonts result is not OK. ($result)")
      // Each beginSection is closed in a finally, so the trace section stack stays balanced when
      // typeface creation or metadata reading throws.
      var repo = try {
        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
        Trace.beginSection(com.bumptech.glide.d_2.D("TypefaceCompat.createFromFontInfo"))
        var typeface = try {
          TypefaceFactory.impl.createFromFontInfo(loader.context, arrayOf(info), 0)
        } finally {
          Trace.endSection()
        }
        var buffer = StreamCopyUtils.mapFile(loader.context, info.uri)
        // A file that cannot be mapped and a typeface that cannot be created are both reported as
        // the same failure.
        if (buffer == null || typeface == null) throw RuntimeException("Unable to open file.")
        try {
          Trace.beginSection("EmojiCompat.MetadataRepo.create")
          EmojiMetadataRepo(typeface, RxErrorHandler.readMetadataList(buffer))
        } finally {
          Trace.endSection()
        }
      } finally {
        Trace.endSection()
      }
      // The callback is read under the lock because it can be cleared concurrently, and the safe
      // call skips the report if that has happened.
      synchronized(loader.lock) {
        loader.callback?.onLoaded(repo)
      }
      loader.cleanUp()
    } catch (e: Throwable) {
      synchronized(loader.lock) {
        loader.callback?.onFailed(e)
      }
      loader.cleanUp()
    }
  }

  override fun run() {
    when (caseId) {
      0 -> {
        // The mark on source works as a dirty flag. A snapshot is taken only when entries changed
        // since the last run; otherwise v stays null and nothing is passed on.
        var t = target as SharedState
        (t.extra as AtomicReference<Any?>).set(null)
        var v: Map<String, String>? = null
        synchronized(t) {
          if ((t.source as AtomicMarkableReference<*>).isMarked) {
            var m = (t.source as AtomicMarkableReference<*>).reference as MetadataMap
            // The HashMap copy is taken under the map's own monitor, so later writes do not alter
            // the snapshot handed out.
            synchronized(m) { v = Collections.unmodifiableMap(HashMap(m.entries)) }
            var r = t.source as AtomicMarkableReference<MetadataMap>
            // This keeps the same map and only clears the mark, so the next run sends nothing
            // until the map is marked again.
            r.set(r.reference, false)
          }
        }
        // The snapshot is passed on outside the lock on t.
        if (v != null) {
          var u = t.holder as UserMetadata
          u.a.h(u.c, v, t.active)
        }
      }
      1 -> (target as CarouselLayoutManager).b1()
      // Recreates the activity unless it is already finishing. On API 28 and above recreate() is
      // enough. Below that, API 26 and 27 need relaunchMethod, while other levels need only one of
      // the performStop variants. For example, on API 27 with no relaunchMethod the condition
      // fails and plain recreate() runs.
      2 -> {
        var a = target as Activity
        if (!a.isFinishing) {
          var sdk = Build.VERSION.SDK_INT
          if (sdk >= 28) a.recreate() else {
            // Below API 28 the activity is relaunched through ActivityThread by reflection; recreate() is the fallback.
            var relaunched = false
            var needsRelaunchMethod = sdk == 26 || sdk == 27
            var relaunchMethod = ActivityRelauncher.relaunchMethod
            if ((!needsRelaunchMethod || relaunchMethod != null) &&
                (ActivityRelauncher.performStopThreeArgs != null || ActivityRelauncher.performStopTwoArgs != null)) {
              try {
                var token = ActivityRelauncher.tokenField.get(a)
                var thread = if (token != null) ActivityRelauncher.mainThreadField.get(a) else null
                // Both the activity token and the main thread must be readable; otherwise
                // relaunched stays false and recreate() runs.
                if (token != null && thread != null) {
                  var application = a.application
                  var callbacks = RelaunchCallbacks(a)
                  application.registerActivityLifecycleCallbacks(callbacks)
                  var handler = ActivityRelauncher.mainHandler
                  // The task posted before the relaunch and the one posted in the finally bracket
                  // it. The second is posted even if invoke throws.
                  handler.post(RelaunchTask(0, callbacks, token))
                  try {
                    if (needsRelaunchMethod) relaunchMethod.invoke(thread, token, null, null, 0, false, null, null, false, false)
                    else a.recreate()
                  } finally {
                    handler.post(RelaunchTask(application, 1, callbacks, false))
                  }
                  relaunched = true
                }
              } catch (e: Throwable) {
                // Reflection failed; recreate() below takes over.
              }
            }
            if (!relaunched) a.recreate()
          }
        }
      }
      3 -> {
        var t = target as View
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        ContextServices.getSystemService(t.context, InputMethodManager::class.java).showSoftInput(t, InputMethodManager.SHOW_IMPLICIT)
      }
      4 -> {
        var c = target as BottomSheetController
        // The posted flag is cleared first, so continueSettlingToState can post this runnable
        // again.
        c.settlingPosted = false
        var s = c.behavior as SideSheetBehavior<*>
        if (s.w != null && s.w.continueSettling()) c.continueSettlingToState(c.targetState) else if (s.v == 2) s.x(c.targetState)
      }
      5 -> {
        var n = target as ForegroundNotifier
        n.c = (!n.c || !n.e) && n.c
      }
      6 -> {
        var i = target as WorkInitializer
        var t = CallbackDispatcher(i, 5)
        i.d.b(t)
      }
      7 -> {
        var a = target as ShareActivity
        var v = a.viewModel as ShareViewModel
        var p = (a.binding as ShareBinding).videoView
        // The current video position goes both to the seek bar value and to the formatted
        // start-time text, so the two stay in step.
        var i = p.currentPosition
        v.seekProgress.h(i)
        v.startTimeText.h(ShareViewModel.formatTime(i))
      }
      8 -> {
        var a = target as SplashActivity
        a.startActivityWithTransition(Intent(a.applicationContext, HomeActivity::class.java))
        // The splash activity finishes after starting the home screen, so Back does not return to
        // it.
        a.finish()
      }
      9 -> (target as CompatActivity).invalidateOptionsMenu()
      10 -> {
        var h = target as androidx.activity.h_2
        var r = h.c
        // The stored runnable runs at most once, because it is cleared after running.
        if (r != null) {
          r.run()
          h.c = null
        }
      }
      11 -> {
        var h = target as androidx.activity.k_2
        // Only these two exceptions, matched by their exact messages, are swallowed; any other
        // exception is rethrown.
        try {
          androidx.activity.k_2.c(h)
        } catch (e: IllegalStateException) {
          if (e.message != "Can not perform this action after onSaveInstanceState") throw e
        } catch (e: NullPointerException) {
          if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") throw e
        }
      }
      12 -> androidx.activity.l_2.a(target as androidx.activity.l_2)
      13 -> {
        var t = target as ProcessLifecycleOwner
        // ON_PAUSE is dispatched before ON_STOP, so observers see them in lifecycle order. The
        // flag set with ON_PAUSE is one of the conditions for ON_STOP.
        var c = t.c == 0
        var v = t.t
        if (c) {
          t.e = true
          v.handleLifecycleEvent(Event.ON_PAUSE)
        }
        if (t.a == 0 && t.e) {
          v.handleLifecycleEvent(Event.ON_STOP)
          t.f = true
        }
      }
      14 -> (target as a0_2?)?.b(null)
      15 -> (target as ClearTextIconDelegate).updateIconState(true)
      16 -> {
        var k = target as DropdownIconDelegate
        var v = k.autoCompleteView.isPopupShowing
        k.updateIconState(v)
        // The popup state is stored after the icon is updated, so later checks compare against
        // this value.
        k.lastPopupShowing = v
      }
      17 -> (target as TextInputLayout).f.requestLayout()
      18 -> loadEmojiTypeface()
      19 -> {
        var e = target as EditText
        e.requestFocus()
        // Posting case 3 defers the keyboard request until after the focus change has been
        // processed.
        e.post(DispatchRunnable(e, 3))
      }
      20 -> (target as MusicListViewModel).firstLoad = true
      21 -> PathUtils.closeQuietly(target as ByteArrayInputStream)
      22 -> {
        var q = target as LottieDrawable
        var i = q.Z
        var e = q.D
        if (e != null) {
          try {
            // The progress is set while holding the permit, so it does not overlap other holders
            // of the same semaphore.
            i.acquire()
            e.setProgress(q.c.a())
          } catch (a: InterruptedException) {
            // Interrupted; the progress stays as it was.
          } finally {
            i.release()
          }
        }
      }
      23 -> (target as PendingAction).perform()
      24 -> {
        var c = target as androidx.fragment.app.b_2
        var owner = c.h0
        var state = c.f
        // The saved state is handed to the owner once and then dropped, so it is not restored
        // twice.
        owner.savedStateController.C(state)
        c.f = null
      }
      25 -> {
        // Walks the entries; none needs further work here.
        for (item in (target as androidx.fragment.app.e_2).o) {
        }
      }
      26 -> {
        var h = target as PlaybackSession
        var task = h.pendingTask
        if (task != null) {
          var state = task.state as TaskState
          // Only a task that is still pending is cancelled. The callback is dropped either way, so
          // no later result reaches it.
          if (!state.finished && !state.cancelled) task.cancel()
        }
        h.callback = null
      }
      27 -> (target as PlaybackController).stop()
      else -> {
        var m = (target as PlaybackListener).owner
        m.worker.execute(PlaybackTask(m, 9))
      }
    }
  }
}
