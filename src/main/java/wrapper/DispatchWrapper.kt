/*
 * Adapts many listener, callback and provider interfaces onto one class whose behavior comes from
 * the object in delegate, which each method casts to the one type it needs, so a call only works
 * when the stored object matches. kind is fixed at construction; the one-argument constructor
 * derives delegate from it, and v branches on it at run time. Video-editor methods build on each
 * other: seekTo clamps with maxPosition, endPosition adds the start offset to totalDuration, and
 * the TimelineProject properties read through them. Beat-detection callbacks forward to the
 * MusicProcessingState behind the editor's processing listener.
 */
package wrapper

import accessibility.NodeInfo
import accessibility.NodeProviderBridge
import accessibility.ViewCommand

import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View
import android.webkit.WebView
import android.widget.EditText

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.o0_2
import androidx.core.view.p_2
import androidx.core.view.s0_2
import androidx.room.driver.e_2
import androidx.viewpager2.widget.ViewPager2

import cache.BoundedCache

import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.internal.client.zzbd
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa
import com.google.android.gms.ads.nonagon.signalgeneration.zzau
import com.google.android.gms.ads.nonagon.signalgeneration.zzbk
import com.google.android.gms.internal.ads.Ga
import com.google.android.gms.internal.ads.u6_2
import com.google.android.gms.internal.ads.zzbdc
import com.google.android.gms.internal.ads.zzflo
import com.google.android.gms.internal.ads.zzfmw
import com.google.android.gms.internal.ads.zzgcx
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.play.core.assetpacks.internal.`as`
import com.google.android.play.core.assetpacks.internal.aw
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.b_2
import com.google.firebase.crashlytics.internal.settings.Settings
import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import com.google.gson.InstanceCreator
import com.google.gson.internal.ObjectConstructor
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.ui.video.main.VideoMainViewModel
import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexAudioFeatureResultInfo
import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexEngineAudioFeatureListener
import com.lanlaza.nexeditorsdk.X
import com.lanlaza.nexeditorsdk.nexClip
import com.lanlaza.nexeditorsdk.nexCollage
import com.lanlaza.nexeditorsdk.nexDrawInfo

import crash.EntryComparator
import crash.ReportSender

import functions.Transform

import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.InvocationHandler
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean

import jsonencoding.JsonEncoderContext

import layout.ChildLayoutParams

import loaders.CachedLoader

import loading.Loader
import loading.LoaderFactory
import loading.LoaderRegistry

import logging.Logger3 as TaggedLog

import messages.MessagePayload

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

import peers.PeerCreator

import processing.MusicProcessingState

import query.ArgumentBinder
import query.BoundQuery

import reflection.BoundaryProxies

import text.Strings

import timeline.TimelineSource

import widgets.EditTextBinding
import widgets.PagerHost

// One class serving many roles; `kind` selects which role an instance plays.
open class DispatchWrapper: WebMessageListenerBoundaryInterface, LoaderFactory, p_2, SuccessContinuation<Any?, Any?>,
    Transform, DataEncoder, ViewCommand, BoundQuery, zzgcx<Any?>, ObjectConstructor<Any?>, NexEngineAudioFeatureListener,
    TimelineSource, nexCollage.CollageInfoChangedListener, `as`<Any?>, CustomEventBannerListener, app.timeline.input.TimelineProject {
    /**
     * Fixed by every constructor. v handles 2 as an app bar, 5 as a coordinator layout and every
     * other value as a snackbar, and onPostMessage builds port wrappers with 11.
     */
    val kind: Int

    /**
     * Each delegating method casts this to a different type, so a mismatch throws
     * ClassCastException. It stays mutable because the flag constructor leaves it null and
     * onPostMessage assigns each port afterwards.
     */
    var delegate : Any? = null

    constructor(kind: Int, delegate: Any?, extra: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Leaves delegate null; a caller must assign it before any delegating method runs.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Derives a default delegate: kind 6 keeps null, 13 gets a NodeProviderBridge pointing back at
     * this wrapper, 16 an AtomicBoolean starting false, and every other kind a BoundedCache(20),
     * the cache that build hands to CachedLoader.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> delegate = null
            13 -> delegate = NodeProviderBridge(this)
            16 -> delegate = AtomicBoolean(false)
            else -> delegate = BoundedCache(20)
        }
    }

    /**
     * Fixes kind at 24 and wraps the field in an EditTextBinding as delegate.
     */
    constructor(text: EditText) {
        kind = 24
        delegate = EditTextBinding(text)
    }

    override fun CollageTime(s: String?): String {
        return ""
    }

    /**
     * The update is dropped, not queued, when the delegate's p is null.
     */
    override fun DrawInfoChanged(info: nexDrawInfo?) {
        val engine = (delegate as X).p
        if (engine != null) {
            engine.updateDrawInfo(info)
        }
    }

    override fun FaceRect(s: String?): RectF? {
        return (delegate as X).a(s)
    }

    override fun SourceChanged(clip: nexClip?, newClip: nexClip?) {
        val collage = delegate as X
        if (collage.p != null) {
            // 1-based position of the replaced clip
            var position = 1
            var i = 0
            // Counts from position 1 until clip is found. With clip at index 2, the loop stops
            // with i = 2 and position = 3. If clip is absent, position ends at clip count + 1, so
            // newClip is added at the end.
            while (i < collage.o.getTotalClipCount(true) && !collage.o.getClip(i, true).equals(clip)) {
                position++
                i++
            }
            // newClip is inserted at clip's index before clip is removed, so the replacement takes
            // its place; the whole swap is skipped when p is null.
            collage.o.add(position - 1, true, newClip)
            collage.o.remove(clip)
            collage.p.removeClip(position)
            collage.p.updateProject()
        }
    }

    override fun TitleInfoChanged() {}

    override fun TitleInfoContentTime(s: String?, s1: String?): String {
        return ""
    }

    override fun a(): Any? {
        return (delegate as aw<*>).a()
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any?): Any? {
        // Sorts in place with the EntryComparator delegate and returns the same list object; an o
        // that is not a MutableList fails the cast.
        val list = o as MutableList<Any?>
        Collections.sort(list, delegate as EntryComparator as Comparator<Any?>)
        return list
    }

    override fun bindTo(binder: ArgumentBinder) {
        val statement = delegate as e_2
        val length = statement.f.size
        // Loops from index 1, so slot 0 of each array is never bound. f[i] picks the source: 1
        // binds p[i] as a long, 2 t[i] as a double, 3 u[i] as a string, 4 v[i] as a blob and 5
        // binds null, while any other code leaves index i unbound.
        for (i in 1 until length) {
            when (statement.f[i]) {
                1 -> binder.bindLong(i, statement.p[i])
                2 -> binder.bindDouble(i, statement.t[i])
                3 -> {
                    // A null entry in u or v for a slot coded 3 or 4 throws NullPointerException
                    // here.
                    val s = statement.u[i]!!
                    binder.bindString(i, s)
                }
                4 -> {
                    val bytes = statement.v[i]!!
                    binder.bindBlob(i, bytes)
                }
                5 -> binder.bindNull(i)
            }
        }
    }

    /**
     * Open default that reports no node; only an overriding subclass supplies one, as with
     * findFocus and performAction.
     */
    open fun createNodeInfo(id: Int): NodeInfo? {
        return null
    }

    override fun construct(): Any? {
        // Passes a null type to the Gson InstanceCreator delegate, so the creator must build its
        // object without it.
        return (delegate as InstanceCreator<*>).createInstance(null)
    }

    override fun perform(view: View): Boolean {
        // The target page comes from the view passed in but is applied to the host's pager. If the
        // view shows page 3, the pager smooth-scrolls to 4, but only when user input is enabled;
        // true is returned either way.
        val next = (view as ViewPager2).currentItem + 1
        val pager = (delegate as PagerHost).pager as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(next, true)
        }
        return true
    }

    fun encodeToJson(o: Any?): String {
        val writer = StringWriter()
        try {
            val builder = delegate as JsonDataEncoderBuilder
            // The context takes the builder's a, b, c and d settings. encode, finish and flush run
            // in that order so the writer holds the output before it is read.
            val context = JsonEncoderContext(writer, builder.a, builder.b, builder.c, builder.d)
            context.encode(o)
            context.finish()
            context.jsonWriter.flush()
        } catch (e: IOException) {
            // whatever was written so far is returned
        }
        return writer.toString()
    }

    open fun findFocus(id: Int): NodeInfo? {
        return null
    }

    override fun sql(): String {
        return (delegate as e_2).c
    }

    /**
     * Declares web message listening and array-buffer messages as supported, the string and
     * ArrayBuffer cases that onPostMessage distinguishes.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    fun currentPosition(): Int {
        return (delegate as VideoMainViewModel).editor.currentTime()
    }

    fun maxPosition(): Int {
        val max: Int? = (delegate as VideoMainViewModel).editor.maxTime()
        // A null maxTime counts as 0, which makes seekTo clamp every non-negative request to 0.
        if (max != null) {
            return max
        }
        return 0
    }

    override fun build(registry: LoaderRegistry): Loader {
        // Ignores registry. The loader shares the BoundedCache held in delegate, which the
        // one-argument constructor supplies for kinds other than 6, 13 and 16.
        return CachedLoader(delegate as BoundedCache)
    }

    // Trimmed span from the first clip's start to the last clip's end, or the project's total time.
    fun totalDuration(): Int {
        val editor = (delegate as VideoMainViewModel).editor
        val engine = editor.engine
        val project = engine?.project
        // The last clip is read only when the project has clips, and the first only once the last
        // was found, so any gap falls back to the project's totalTime.
        val lastClipEdit = if (project != null && project.getTotalClipCount(true) > 0) {
            project.lastPrimaryClip?.videoClipEdit
        } else null
        val firstClipEdit = if (project != null && lastClipEdit != null) {
            project.getClip(0, true)?.videoClipEdit
        } else null
        // Example: a first clip trimmed to start at 1000 and a last clip ending at 9000 give 8000.
        // With no engine or project, both branches give null and 0 is returned.
        val duration: Int? = if (lastClipEdit != null && firstClipEdit != null) {
            lastClipEdit.endTrimTime - firstClipEdit.startTrimTime
        } else {
            editor.engine?.project?.totalTime
        }
        if (duration != null) {
            return duration
        }
        return 0
    }

    fun endPosition(): Int {
        val offset = (delegate as VideoMainViewModel).editor.startOffset()
        // A 4000 span with a start offset of 500 yields 4500; TimelineProject's totalDuration
        // reads this value.
        return totalDuration() + offset
    }

    override fun then(o: Any?): Task<Any?> {
        // Null settings are logged and complete with a null result; otherwise the returned task
        // waits on both report tasks through Tasks.whenAll.
        if ((o as Settings?) == null) {
            Logger.a.f("Received null app settings, cannot send reports at crash time.", null)
            return Tasks.forResult(null)
        }
        val controller = (delegate as ReportSender).controller
        @Suppress("UNCHECKED_CAST")
        return Tasks.whenAll(Arrays.asList<Task<*>>(b_2.a(controller),
            controller.m.g(controller.e.a, null))) as Task<Any?>
    }

    open fun performAction(id: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    override fun seekTo(position: Int) {
        var target = position
        // Clamps only from above: with a maximum of 5000, a request for 7000 seeks to 5000, while
        // a negative value passes through. The editor seeks before the view model stores the
        // position and posts seekRequested.
        if (target >= maxPosition()) {
            target = maxPosition()
        }
        val viewModel = delegate as VideoMainViewModel
        viewModel.editor.seekTo(target)
        viewModel.currentPosition.set(target)
        viewModel.seekRequested.post(true)
    }

    override fun onBeatDetectionCancelled() {
        TaggedLog.tag("EditorWrapper").debug("Cancel beat detection")
        val listener = (delegate as EditorWrapper).processingListener
        // Without a processing listener the cancellation is only logged; with one, its delegate
        // must be a MusicProcessingState or the cast throws.
        if (listener != null) {
            TaggedLog.tag("MyMusicProcessing").info("beat detection is cancelled")
            (listener.delegate as MusicProcessingState).cancelledEvent.post(null)
        }
    }

    override fun onBeatDetectionDone(resultInfo: NexAudioFeatureResultInfo) {
        Log.i("EditorWrapper", "robin UI beat detection done !!! (NEW!!) ")
        Log.i("EditorWrapper",
            "robin UI bpm = " + resultInfo.bpm + " / beat size = " + resultInfo.beatPositions.size)
        val listener = (delegate as EditorWrapper).processingListener
        if (listener != null) {
            TaggedLog.tag("MyMusicProcessing")
                .info(Strings.joinInts(resultInfo.bpm, resultInfo.beatPositions.size, "resultInfo ", ", pos size : "))
            // copy of the result with an extra beat at position 0
            val info = NexAudioFeatureResultInfo()
            info.bpm = resultInfo.bpm
            // One slot longer than the input because the loop increments index before writing:
            // beats [400, 900] become [0, 400, 900].
            info.beatPositions = IntArray(resultInfo.beatPositions.size + 1)
            info.beatPositions[0] = 0
            val beatPositions = resultInfo.beatPositions
            var index = 0
            for (beatPosition in beatPositions) {
                index++
                info.beatPositions[index] = beatPosition
            }
            val state = listener.delegate as MusicProcessingState
            // The result is stored before doneEvent is posted, so anything reacting to the event
            // can read it.
            state.featureResult = info
            state.doneEvent.post(true)
        }
    }

    override fun onBeatDetectionFailed(code: Int) {
        TaggedLog.tag("EditorWrapper").error(Ga.h(code, "beat detection is failed code -> "))
        val listener = (delegate as EditorWrapper).processingListener
        // Only the failure event is posted; the code itself is logged but not passed to the state.
        if (listener != null) {
            TaggedLog.tag("MyMusicProcessing").error("beat detection is failed")
            (listener.delegate as MusicProcessingState).failedEvent.post(null)
        }
    }

    override fun onPostMessage(view: WebView, message: InvocationHandler, sourceOrigin: Uri, isMainFrame: Boolean,
                               replyProxy: InvocationHandler) {
        val webMessage = BoundaryProxies.cast(WebMessageBoundaryInterface::class.java,
            message) as WebMessageBoundaryInterface
        val ports = webMessage.ports
        // Each incoming port gets its own wrapper, built with the flag constructor and then given
        // the typed port as delegate, so the array matches ports index for index.
        val portWrappers = arrayOfNulls<DispatchWrapper>(ports.size)
        for (i in ports.indices) {
            val port = ports[i]
            val portWrapper = DispatchWrapper(11, false)
            portWrapper.delegate = BoundaryProxies.cast(WebMessagePortBoundaryInterface::class.java,
                port) as WebMessagePortBoundaryInterface
            portWrappers[i] = portWrapper
        }
        val payload: MessagePayload?
        if (WebFeatures.MESSAGE_PAYLOAD.isSupported()) {
            val messagePayload = BoundaryProxies.cast(WebMessagePayloadBoundaryInterface::class.java,
                webMessage.messagePayload) as WebMessagePayloadBoundaryInterface
            val type = messagePayload.type
            if (type != 0) {
                if (type != 1) {
                    payload = null
                } else {
                    payload = MessagePayload(messagePayload.getAsArrayBuffer())
                }
            } else {
                payload = MessagePayload(messagePayload.getAsString())
            }
        } else {
            payload = MessagePayload(webMessage.data)
        }
        if (payload != null) {
            val isomorphic: IsomorphicObjectBoundaryInterface = BoundaryProxies.cast(JsReplyProxyBoundaryInterface::class.java,
                replyProxy) as JsReplyProxyBoundaryInterface
            val peer = isomorphic.getOrCreatePeer(PeerCreator(isomorphic, 1)) as ReplyProxy
            val sessionService = delegate as u6_2
            val payloadType = payload.type
            // Only string payloads continue. Any other type throws IllegalStateException, whose
            // message names 1 as ArrayBuffer and other values as Unknown.
            if (payloadType != 0) {
                throw IllegalStateException(Strings.appendAll(StringBuilder("Wrong data accessor type detected. "),
                    if (payloadType != 0) (if (payloadType != 1) "Unknown" else "ArrayBuffer") else "String",
                    " expected, but got ", "String"))
            }
            val text = payload.text
            try {
                // Expects a method string and a data object holding adSessionId. A parse failure
                // or missing key raises JSONException, which is logged, and the message is
                // dropped.
                val json = JSONObject(text)
                val method = json.getString("method")
                val adSessionId = json.getJSONObject("data").getString("adSessionId")
                val isStart = method.equals("startSession")
                // startSession goes to zze and finishSession to zzc, each with the session id, on
                // the c field of the session service.
                val sessions = sessionService.c as zzflo
                if (!isStart) {
                    if (!method.equals("finishSession")) {
                        // other methods are ignored
                        return
                    }
                    zzflo.zzc(sessions, adSessionId)
                    return
                }
                zzflo.zze(sessions, adSessionId)
                return
            } catch (e: JSONException) {
                zzfmw.zza("Error parsing JS message in JavaScriptSessionService.", e)
            }
        }
    }

    override fun onProgress(progress: Int) {
        TaggedLog.tag("EditorWrapper").debug(Ga.h(progress, "beat detection progress : "))
        val listener = (delegate as EditorWrapper).processingListener
        // Each progress value overwrites the state's progress; with no processing listener it is
        // only logged.
        if (listener != null) {
            TaggedLog.tag("MyMusicProcessing").info(Ga.h(progress, "Processing progress "))
            (listener.delegate as MusicProcessingState).progress.set(progress)
        }
    }

    override fun v(view: View, insets: s0_2): s0_2 {
        when(kind) {
            2 -> {
                val appBarLayout = delegate as AppBarLayout
                // Insets are kept only when the app bar fits system windows; otherwise null is
                // stored. Drawing is enabled only if there is a status bar foreground and d() of
                // the kept insets is positive.
                val newInsets: s0_2? = if (appBarLayout.fitsSystemWindows) {
                    insets
                } else {
                    null
                }
                // Reflection reads and writes the private lastInsets field. An unchanged value
                // skips the update and relayout, and the original insets are returned in every
                // case.
                if (!Objects.equals(AppBarLayout::class.java.getDeclaredField("lastInsets").apply { isAccessible = true }.get(appBarLayout), newInsets)) {
                    AppBarLayout::class.java.getDeclaredField("lastInsets").apply { isAccessible = true }.set(appBarLayout, newInsets)
                    appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && (newInsets?.d() ?: 0) > 0))
                    appBarLayout.requestLayout()
                }
                return insets
            }

            5 -> {
                val icl = delegate as CoordinatorLayout
                // Only changed insets trigger work: they are stored reflectively, and the status
                // bar background is drawn when d() is positive.
                if (!Objects.equals(icl.lastWindowInsets, insets)) {
                    CoordinatorLayout::class.java.getDeclaredField("mLastInsets").apply { isAccessible = true }.set(icl, insets)
                    val z = insets.d() > 0
                    CoordinatorLayout::class.java.getDeclaredField("mDrawStatusBarBackground").apply { isAccessible = true }.setBoolean(icl, z)
                    // Drawing is skipped only when there is neither a status bar background nor a
                    // view background.
                    icl.setWillNotDraw(!z && icl.getBackground() == null)
                    val impl: o0_2 = insets.a
                    if (!impl.m()) {
                        val childCount = icl.getChildCount()
                        for (i in 0 until childCount) {
                            val child = icl.getChildAt(i)
                            if (child.fitsSystemWindows && (child
                                    .getLayoutParams() as ChildLayoutParams).behavior != null && impl.m()
                            ) {
                                break
                            }
                        }
                    }
                    icl.requestLayout()
                }

                return insets
            }
            else -> {
                // Any other kind treats delegate as a snackbar. The insets' a(), b() and c() are
                // written to its private bottom, left and right extra margin fields, then
                // updateMargins is invoked reflectively so they take effect.
                val inset = insets.a()
                val bbtb = delegate as BaseTransientBottomBar<*>
                BaseTransientBottomBar::class.java.getDeclaredField("extraBottomMarginWindowInset").apply { isAccessible = true }.setInt(bbtb, inset)
                BaseTransientBottomBar::class.java.getDeclaredField("extraLeftMarginWindowInset").apply { isAccessible = true }.setInt(bbtb, insets.b())
                BaseTransientBottomBar::class.java.getDeclaredField("extraRightMarginWindowInset").apply { isAccessible = true }.setInt(bbtb, insets.c())
                BaseTransientBottomBar::class.java.getDeclaredMethod("updateMargins").apply { isAccessible = true }.invoke(bbtb)
                return insets
            }
        }
    }

    override fun zza(e: Throwable) {
        zzv.D.h.zzw(e, "SignalGeneratorImpl.initializeWebViewForSignalCollection")
        // Six tagged pairs describe the failure, including its message and the retry count read
        // before any increment, and are logged as an sgf event.
        val pairs = arrayOfNulls<Pair<*, *>>(6)
        val signalGenerator = delegate as zzau
        val eventLogger = signalGenerator.y
        pairs[0] = Pair("sgf_reason", e.message)
        pairs[1] = Pair("se", "query_g")
        pairs[2] = Pair("ad_format", AdFormat.BANNER.name)
        pairs[3] = Pair("rtype", Integer.toString(6))
        pairs[4] = Pair("scar", "true")
        val retryCounter = signalGenerator.Q
        pairs[5] = Pair("sgi_rn", Integer.toString(retryCounter.get()))
        zzaa.d(eventLogger, "sgf", *pairs)
        zzo.e("Failed to initialize webview for loading SDKCore. ", e)
        val flags = zzbd.d
        // A retry through y0 needs zzjV on and P still false, and the counter increments only
        // then. Retries continue while its old value is below zzjW: with a limit of 3, the first
        // three such failures retry and the fourth does not.
        if ((flags.c.zzb(zzbdc.zzjV) as Boolean) && !signalGenerator.P.get()) {
            val attempt = retryCounter.getAndIncrement()
            if (attempt < (flags.c.zzb(zzbdc.zzjW) as Int)) {
                signalGenerator.y0()
            }
        }
    }

    override fun zzb(o: Any?) {
        val signals = o as zzbk
        zzo.b("Initialized webview successfully for SDKCore.")
        // Only when zzjV is on, logs an sgs event with the failure tags minus the reason and sets
        // P, which stops later failures in zza from retrying.
        if (zzbd.d.c.zzb(zzbdc.zzjV) as Boolean) {
            val pairs = arrayOfNulls<Pair<*, *>>(5)
            val signalGenerator = delegate as zzau
            val eventLogger = signalGenerator.y
            pairs[0] = Pair("se", "query_g")
            pairs[1] = Pair("ad_format", AdFormat.BANNER.name)
            pairs[2] = Pair("rtype", Integer.toString(6))
            pairs[3] = Pair("scar", "true")
            pairs[4] = Pair("sgi_rn", Integer.toString(signalGenerator.Q.get()))
            zzaa.d(eventLogger, "sgs", *pairs)
            signalGenerator.P.set(true)
        }
    }

    // TimelineProject (kind 22): the timeline strip reads the video editor's positions through these.
    override val vmob: VideoMainViewModel get() = delegate as VideoMainViewModel
    /**
     * duration is the seek bound from maxPosition, totalDuration includes the start offset, and
     * selectionDuration and clipDuration both use the unshifted span.
     */
    override val duration: Int get() = maxPosition()
    override val totalDuration: Int get() = endPosition()
    override val selectionDuration: Int get() = totalDuration()
    override val clipDuration: Int get() = totalDuration()
}
