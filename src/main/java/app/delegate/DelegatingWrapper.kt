/*
 * Adapts one stored object, held in delegate, to many callback, factory and driver interfaces,
 * with kind recording which role the instance was built for. Each constructor sets kind and
 * delegate, and almost every method casts delegate with as to the one type it needs, so calling a
 * method meant for another role fails with ClassCastException. The editor callbacks branch on
 * kind: 6 treats delegate as MainViewModel and any other value as VideoMainViewModel. The socket
 * methods share one piece of state: connect stores a new LocalSocket in delegate, send and receive
 * read it, and disconnect takes it out under a lock on this.
 */
package app.delegate

import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.WebView

import androidx.core.view.e_2
import androidx.datastore.core.m_2
import androidx.datastore.core.q_2
import androidx.datastore.core.v_2
import androidx.datastore.core.x_2
import androidx.work.impl.WorkDatabase

import appcompat.ActionMenuHost
import appcompat.ActivityDelegate

import logging.Logger3

import boundary.BoundaryCasts

import callbacks.Callback

import com.airbnb.lottie.network.FileExtension
import com.google.android.gms.ads.internal.client.zzbd
import com.google.android.gms.ads.internal.overlay.zzx
import com.google.android.gms.ads.internal.overlay.zzz
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener
import com.google.android.gms.internal.ads.zzaqf
import com.google.android.gms.internal.ads.zzaqk
import com.google.android.gms.internal.ads.zzbdc
import com.google.android.gms.internal.ads.zzcad
import com.google.android.gms.internal.ads.zzcai
import com.google.android.gms.internal.ads.zzftr
import com.google.android.gms.internal.ads.zzfts
import com.google.android.gms.internal.consent_sdk.zzdr
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.settings.SettingsController
import com.google.gson.Gson
import com.google.gson.InstanceCreator
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.internal.ObjectConstructor
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.dorvinia.app.fennovel.editor.EditorStateListener
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel as BaseEditorViewModel
import com.dorvinia.app.fennovel.ui.main.viewmodel.DoneState
import com.dorvinia.app.fennovel.ui.main.viewmodel.LoadingState
import com.dorvinia.app.fennovel.ui.main.viewmodel.ReadyState
import com.dorvinia.app.fennovel.ui.main.viewmodel.SelectionState
import com.dorvinia.app.fennovel.ui.video.main.VideoMainViewModel
import com.lanlaza.app.common.localprotocol.nexProtoErrorCode
import com.lanlaza.nexeditorsdk.TitleOverlayState
import com.lanlaza.nexeditorsdk.nexApplicationConfig
import com.lanlaza.nexeditorsdk.`nexOverlayTitleInfo$InfoChangedListener`

import composition.CompositionParser
import composition.ParseResult

import continuation.TaskContinuation

import crashhandling.CrashTask

import handlers.HandlerFactory

import lottielog.DebugLogger

import app.main.MainViewModel

import menu.ActionMenu
import menu.MenuCallback
import menu.MenuPresenterCallback

import screen.MainScreen

import socketprotocol.ProtocolMessage

import sqldriver.DatabaseConnection
import sqldriver.DatabaseDriver

import sqlite.OpenHelper

import webviewcompat.ProviderFactory

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.nio.channels.ClosedChannelException
import java.nio.charset.Charset
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeoutException
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

import kotlin.NoWhenBranchMatchedException
import kotlin.text.t_2

import kotlinx.coroutines.flow.B_2
import kotlinx.coroutines.flow.g_2

import okhttp3.D_2

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

import retrofit2.j

/**
 * Multi-purpose adapter: what it does depends on [kind] and the type of [delegate].
 */
class DelegatingWrapper :
    Callback,
    j<Any?, Any?>,
    EditorStateListener,
    ProviderFactory,
    e_2,
    DatabaseDriver,
    zzdr,
    ObjectConstructor<Any?>,
    `nexOverlayTitleInfo$InfoChangedListener`,
    zzfts,
    zzaqf,
    CustomEventNativeListener,
    MenuPresenterCallback,
    MenuCallback
{

    // Role selector fixed at construction; toString and the editor callbacks read it, while the
    // other methods rely on it only through the type that was stored in delegate.
    @JvmField
    val kind: Int

    // Mutable only because connect and disconnect swap the socket in and out; after disconnect it
    // is null, and send and receive then throw ClosedChannelException.
    @JvmField
    var delegate: Any? = null

    // The third argument is ignored; kind and delegate are stored exactly as given.
    constructor(kind: Int, delegate: Any?, unused: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    // The values are copied into a fresh HashMap and wrapped read-only, so later changes to the
    // holder's map do not show through this wrapper.
    constructor(contentInfoHolder: ContentInfoHolder) {
        kind = 17
        delegate = Collections.unmodifiableMap(HashMap(contentInfoHolder.values as HashMap<Any?, Any?>))
    }

    constructor(openHelper: OpenHelper) {
        kind = 14
        delegate = openHelper
    }

    // Only kind 15 builds its own delegate; 27 leaves delegate null, and every other kind gets the
    // value that g_2.b returns for x_2.b.
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            15 -> {
                // Kind 15 stores a main-looper Handler requested as asynchronous.
                val looper = Looper.getMainLooper()
                val handler: Handler
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerFactory.createAsync(looper)
                } else {
                    // Below API 28 the three-argument Handler constructor with async set to true
                    // is reached by reflection; if it cannot be found or invoked, a plain
                    // synchronous Handler on the same looper is used instead.
                    handler = try {
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        ).newInstance(looper, null, true) as Handler
                    } catch (e: IllegalAccessException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(looper)
                    } catch (e: InstantiationException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(looper)
                    } catch (e: NoSuchMethodException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(looper)
                    } catch (e: InvocationTargetException) {
                        // An exception thrown inside the constructor itself is unwrapped:
                        // RuntimeException and Error causes are rethrown as they are, and any
                        // other cause is wrapped in RuntimeException.
                        val cause = e.cause
                        if (cause is RuntimeException) throw cause
                        if (cause is Error) throw cause
                        throw RuntimeException(cause)
                    }
                }
                delegate = handler
            }
            27 -> {}
            else -> delegate = g_2.b(x_2.b)
        }
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 16
        delegate = workDatabase
    }

    // The Gson argument is not stored; only the adapter is kept, and c reads JSON with it.
    constructor(gson: Gson?, typeAdapter: TypeAdapter<*>?) {
        kind = 5
        delegate = typeAdapter
    }

    constructor(contentInfo: ContentInfo) {
        kind = 12
        delegate = contentInfo
    }

    companion object {
        @JvmStatic
        fun obtainCollectionItemInfo(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            selected: Boolean,
            columnSpan: Int
        ): DelegatingWrapper {
            // The parameters are reordered for obtain: columnSpan moves ahead of selected, and the
            // heading flag is always false. Kind 9 marks the result.
            return DelegatingWrapper(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected),
                9
            )
        }
    }

    override fun zza(): Any? {
        return com.google.android.gms.internal.consent_sdk.d_2(
            (delegate as com.google.android.gms.internal.consent_sdk.c_2).a
        )
    }

    override fun zza(response: zzaqk?) {
        (delegate as zzcai).zzd(response)
    }

    // Before the code switch, the overlay's a takes the event's name when that name is non-empty
    // and the flag read from zzbd.d.c.zzb(zzbdc.zzlK) is false.
    override fun zza(event: zzftr) {
        val overlay = delegate as zzz
        if (!TextUtils.isEmpty(event.zzb())) {
            if (!(zzbd.d.c.zzb(zzbdc.zzlK) as Boolean)) {
                overlay.a = event.zzb()
            }
        }

        // Codes 8152, 8153 and 8155 each dispatch one named overlay callback with an empty map
        // through zzcad.zzf.execute; 8157 clears a, b and e without dispatching anything; any
        // other code is ignored.
        when (event.zza()) {
            8152 -> {
                val map: HashMap<String, String> = HashMap()
                zzcad.zzf.execute(zzx(overlay, "onLMDOverlayOpened", map))
            }
            8153 -> {
                val map: HashMap<String, String> = HashMap()
                zzcad.zzf.execute(zzx(overlay, "onLMDOverlayClicked", map))
            }
            8155 -> {
                val map: HashMap<String, String> = HashMap()
                zzcad.zzf.execute(zzx(overlay, "onLMDOverlayClose", map))
            }
            8157 -> {
                overlay.a = null
                overlay.b = null
                overlay.e = false
            }
            // The three failure codes share one callback, and the numeric code travels as the
            // "error" string, for example 8161 becomes "8161".
            8160, 8161, 8162 -> {
                val map: HashMap<String, String> = HashMap()
                map.put("error", event.zza().toString())
                zzcad.zzf.execute(zzx(overlay, "onLMDOverlayFailedToOpen", map))
            }
            else -> {
            }
        }
    }

    // The whole method runs under the handler's monitor, so uncaught exceptions from several
    // threads are handled one at a time.
    fun handleUncaughtException(controller: SettingsController?, thread: Thread, e: Throwable?) {
        val handler = delegate as com.google.firebase.crashlytics.internal.common.b_2
        synchronized(handler) {
            Logger.a.b("Handling uncaught exception \"" + e + "\" from thread " + thread.name, null)
            val timestamp = System.currentTimeMillis()
            val worker = handler.e.a
            val job = CrashTask(handler, timestamp, e, thread, controller)
            // The crash job is chained after the worker's current task while holding worker.c, and
            // worker.e is replaced by the new tail, so jobs queued this way run in submission
            // order.
            val task = synchronized(worker.c) {
                val next = worker.e.continueWithTask(worker.a, TaskContinuation(job, 7))
                worker.e = next
                next
            }
            // A timeout and any other exception from Utils.a are logged and swallowed, so the
            // method returns normally in both cases.
            try {
                Utils.a(task)
            } catch (e1: TimeoutException) {
                Logger.a.c("Cannot send reports. Timed out while fetching settings.", null)
            } catch (e1: Exception) {
                Logger.a.c("Error handling uncaught exception", e1)
            }
        }
    }

    /*
     * Read exceptions and the uninitialized state are always replaced, data only by a newer version,
     * and a final state is kept.
     */
    fun updateState(newState: v_2) {
        // A null current value, a q_2 or x_2.b are always replaced. A b_2 is replaced only when
        // newState.a is strictly greater, for example 5 over 4 but not 4 over 4. An m_2 is kept,
        // and any other type throws.
        val flow = delegate as B_2<*>
        var current: Any?
        var next: Any?
        do {
            current = flow.g()
            next = current as v_2?
            if (next !is q_2 && next != x_2.b) {
                if (next is androidx.datastore.core.b_2) {
                    if (newState.a > next.a) {
                        next = newState
                    }
                } else if (next !is m_2) {
                    throw NoWhenBranchMatchedException()
                }
            } else {
                next = newState
            }
            // Both values are turned into nullSymbol when null before being passed to i, and the
            // loop repeats with a fresh read from g until i returns true, so each retry decides
            // again against the newest value.
            val nullSymbol = kotlinx.coroutines.flow.internal.b_2.b
            if (current == null) {
                current = nullSymbol
            }
            if (next == null) {
                next = nullSymbol
            }
        } while (!flow.i(current, next))
    }

    // Returns whatever g yields at the moment of the call, cast to v_2 with no further checks.
    fun currentState(): v_2? {
        return (delegate as B_2<*>).g() as v_2?
    }

    override fun onCloseMenu(menu: ActionMenu?, allMenusAreClosing: Boolean) {
        (delegate as ActivityDelegate).closeActionMenu(menu)
    }

    // b, m, n and q serve kind 12 and forward the clip, flags, the ContentInfo itself and source.
    override fun b(): ClipData {
        return (delegate as ContentInfo).clip
    }

    // Converts a response body with the stored TypeAdapter. The decoding Reader is built once and
    // cached in body.a, so a later call on the same body reuses it.
    override fun c(value: Any?): Any? {
        val body = value as D_2
        var reader = body.a
        if (reader == null) {
            val source = body.g()
            val contentType = body.b()
            var charset: Charset?
            if (contentType != null) {
                charset = kotlin.text.a_2.a
                val names = contentType.c
                // names holds name/value pairs at even and odd indices. last is the final even
                // index, for example 2 for four entries; an empty array gives -1, so the search is
                // skipped.
                val last = (0..names.size - 1 step 2).last
                var name: String? = null
                if (last >= 0) {
                    var index = 0
                    while (true) {
                        // The first even entry that O matches against "charset" supplies the next
                        // entry as the name. For example ["type","json","charset","utf-8"] stops
                        // at index 2 and yields "utf-8".
                        if (t_2.O(names[index], "charset", true)) {
                            name = names[index + 1]
                            break
                        }
                        if (index == last) {
                            break
                        }
                        index += 2
                    }
                }
                if (name != null) {
                    // An unknown or malformed name throws IllegalArgumentException, whose
                    // subclasses cover both cases in the JDK, and the default a_2.a that was set
                    // before the search is kept.
                    try {
                        charset = Charset.forName(name)
                    } catch (e: IllegalArgumentException) {
                    }
                }
                if (charset == null) {
                    charset = kotlin.text.a_2.a
                }
            } else {
                charset = kotlin.text.a_2.a
            }
            reader = okhttp3.B_2(source, charset)
            body.a = reader
        }

        val jsonReader = JsonReader(reader)
        // Strict parsing, and the END_DOCUMENT check below, reject trailing content after the
        // first value, which raises JsonIOException.
        jsonReader.isLenient = false

        try {
            val result = (delegate as TypeAdapter<*>).read(jsonReader)
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) throw JsonIOException("JSON document was not fully consumed.")
            return result
        } finally {
            body.close()
        }
    }

    // Does nothing while overlayFilter is null; otherwise the filter's effect option is applied
    // back to the same state object.
    override fun changeTitleInfo() {
        (delegate as TitleOverlayState).overlayFilter?.let {
            (delegate as TitleOverlayState).applyToOptions(it.effectOption)
        }
    }

    override fun construct(): Any? {
        // createInstance is always given a null type.
        return (delegate as InstanceCreator<*>).createInstance(null)
    }

    // The provider's result is re-typed through BoundaryCasts.castTo before it is returned;
    // getStatics does the same for the statics object.
    override fun createWebView(webView: WebView?): WebViewProviderBoundaryInterface {
        return (BoundaryCasts.castTo(
            WebViewProviderBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(webView)) as WebViewProviderBoundaryInterface)
    }

    override fun getSupportedFeatures(): Array<String> {
        return ((delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures)
    }

    // fileName is not used; every call wraps the helper's writable database.
    override fun open(fileName: String): DatabaseConnection {
        return androidx.room.driver.a_2((delegate as OpenHelper).writableDatabase)
    }

    // Both branches run the same steps on different view models. A failed Int cast, or any other
    // exception, resets the duration to 0 and "00:00", and updatePlayState runs either way.
    override fun onPlaybackStarted() {
        when (kind) {
            6 -> {
                val viewModel = delegate as MainViewModel
                val duration = viewModel.editor.getProjectTotalTime()
                try {
                    viewModel.duration = duration as Int
                    viewModel.durationText = BaseEditorViewModel.formatTime(duration)
                    // The aspect mode is written only when it differs from the configured one.
                    if (viewModel.aspectMode.d() != nexApplicationConfig.getAspectMode()) {
                        viewModel.aspectMode.h(nexApplicationConfig.getAspectMode())
                    }
                    Logger3.tag("MainActivityViewModel").debug("onPlayStarted")
                } catch (e: Exception) {
                    Logger3.tag("MainActivityViewModel").debug(e.toString())
                    viewModel.duration = 0
                    viewModel.durationText = "00:00"
                }
                viewModel.updatePlayState()
            }
            else -> {
                val viewModel = delegate as VideoMainViewModel
                val duration = viewModel.editor.getProjectTotalTime()
                try {
                    viewModel.duration = duration as Int
                    viewModel.durationText = BaseEditorViewModel.formatTime(duration)
                    if (viewModel.aspectMode.d() != nexApplicationConfig.getAspectMode()) {
                        viewModel.aspectMode.h(nexApplicationConfig.getAspectMode())
                    }
                    Logger3.tag("MainActivityViewModel").debug("onPlayStarted")
                } catch (e: Exception) {
                    Logger3.tag("MainActivityViewModel").debug(e.toString())
                    viewModel.duration = 0
                    viewModel.durationText = "00:00"
                }
                viewModel.updatePlayState()
            }
        }
    }

    // Playhead updates are dropped while isDraggingLeft is set. onSetTimeDone clears that flag, so
    // updates resume once a seek finishes.
    override fun onPlayTimeChanged(playheadMillis: Int) {
        when(kind) {
            6 -> {
                if (!(delegate as MainViewModel).isDraggingLeft) {
                    (delegate as MainViewModel).currentTimeInPlayhead.set(playheadMillis)
                    (delegate as MainViewModel).currentTimeInfo.set(BaseEditorViewModel.formatTime(playheadMillis))
                }
            }
            else -> {
                if (!(delegate as VideoMainViewModel).isDraggingLeft) {
                    (delegate as VideoMainViewModel).currentTimeInPlayhead.set(playheadMillis)
                    (delegate as VideoMainViewModel).currentTimeInfo.set(BaseEditorViewModel.formatTime(playheadMillis))
                }
            }
        }
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return (BoundaryCasts.castTo(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).statics) as StaticsBoundaryInterface)
    }

    // Forwards the open to the window callback with feature id 108 when a callback exists, and
    // reports true even when none does.
    override fun onOpenSubMenu(menu: ActionMenu?): Boolean {
        val callback = (delegate as ActivityDelegate).window.callback
        callback?.onMenuOpened(108, menu)
        return true
    }

    // Always reports the item as not handled.
    override fun onMenuItemSelected(menu: ActionMenu?, item: MenuItem?): Boolean {
        return false
    }

    // Kind 6 only logs the code; other kinds raise the toast flag and do not log.
    override fun onEngineError(code: Int) {
        when(kind) {
            6 -> {
                Logger3.tag(MainScreen.TAG).error("onErrorOccurred() : $code")
            }
            else -> (delegate as VideoMainViewModel).showToastMessage.h(true)
        }
    }

    // Only the first ready notification acts, because the guard flag is set before anything else
    // is done.
    override fun onEngineViewStateChanged(isReady: Boolean) {
        when(kind){
            6 -> {
                if (isReady && !(delegate as MainViewModel).isEngineReadyCalled) {
                    (delegate as MainViewModel).isEngineReadyCalled = true
                    Logger3.log("onEngineReady")
                    // With a project already loaded, playback starts; otherwise the project is
                    // prepared first.
                    val project = (delegate as MainViewModel).editor.project
                    if (project != null) {
                        (delegate as MainViewModel).startPlayback()
                    } else {
                        (delegate as MainViewModel).prepareProject()
                    }
                }
            }
            else -> {
                if (isReady && !(delegate as VideoMainViewModel).isPreviewReady) {
                    (delegate as VideoMainViewModel).isPreviewReady = true
                    // The flag is set even when the screen is not bound yet, so a later ready
                    // notification will not start playback.
                    if ((delegate as VideoMainViewModel).isReady) {
                        Logger3.log("onEngineReady")
                        // With music present, the editor's current tempo is re-selected; otherwise
                        // the current item is played.
                        val music = (delegate as VideoMainViewModel).editor.musicInfo
                        if (music != null) {
                            (delegate as VideoMainViewModel).selectTempo((delegate as VideoMainViewModel).editor.tempoValue)
                        } else {
                            (delegate as VideoMainViewModel).playCurrent()
                        }
                    }
                }
            }
        }
    }

    /*
     * Header (16 bytes): magic, direction marker, command, value, payload size; then the payload.
     */
    @Throws(IOException::class)
    fun receive(command: Short, errCode: Int): ProtocolMessage {
        // Header fields follow ByteBuffer's default big-endian order, 4+2+2+4+4 = 16 bytes.
        val socket = delegate as LocalSocket?
        if (socket == null) {
            Log.w("nexClient", "'receive' request on closed Socket ")
            throw ClosedChannelException()
        }
        val byteBuffer = ByteBuffer.allocate(16)
        val header = byteBuffer.array()
        val headerSize = byteBuffer.array().size
        val inputStream = socket.inputStream
        var offset = 0
        // read may return fewer bytes than asked, so the loop keeps filling the header until all
        // 16 bytes arrive; end of stream is an IOException.
        while (offset != headerSize) {
            val read = inputStream.read(header, offset, headerSize - offset)
            if (read < 0) {
                throw IOException("I/O failure while receiving SDK controller data from socket.")
            }
            offset += read
        }
        val value: Int
        val size: Int
        val type: Short
        val valid: Boolean
        // The bytes went straight into the backing array, so the buffer's position is still 0 and
        // each getter reads the next field from the start. When the marker mismatches, the char
        // and the later fields are never read.
        if (byteBuffer.int != 1315272784) {
            value = nexProtoErrorCode.InvalidHDR.getValue()
            size = 0
            type = 0
            valid = false
        } else if (byteBuffer.char != 'Q') {
            type = byteBuffer.short
            value = byteBuffer.int
            size = byteBuffer.int
            valid = true
        } else {
            // 'Q' marks a request, which is not a valid reply
            value = nexProtoErrorCode.InvalidRQ.getValue()
            size = 0
            type = 0
            valid = false
        }
        if (!valid) {
            Log.w("nexClient", "'receive' Header is invalid. error=$value")
            throw ClosedChannelException()
        }
        // A valid reply for a different command, or a negative size, is also treated as a closed
        // channel.
        if (command != type) {
            Log.w("nexClient", "'receive' command is invalid. ")
            throw ClosedChannelException()
        }
        if (size < 0) {
            Log.w("nexClient", "'receive' payload size is invalid. size=$size")
            throw ClosedChannelException()
        }
        val resultData = ProtocolMessage()
        resultData.errorCode = value
        val payloadStream: InputStream = socket.inputStream
        val payload = ByteArrayOutputStream()
        // The chunk is at most 8192 bytes. For size 20000 the reads take 8192, 8192 and then 3616
        // bytes; size 0 gives an empty chunk, skips the loop and returns empty data.
        val chunk = ByteArray(minOf(size, 8192))
        var receivedBytes = 0
        while (receivedBytes != size) {
            val readBytes = payloadStream.read(chunk, 0, minOf(chunk.size, size - receivedBytes))
            if (readBytes < 0) {
                throw IOException("I/O failure while receiving SDK controller data from socket.")
            }
            payload.write(chunk, 0, readBytes)
            receivedBytes += readBytes
        }
        resultData.data = payload.toByteArray()
        return resultData
    }

    override fun m(): Int {
        return (delegate as ContentInfo).flags
    }

    override fun n(): ContentInfo {
        return (delegate as ContentInfo)
    }

    override fun onSetTimeFailed(errorCode: Int) {
        when(kind){
            6 -> {
                Logger3.log("onSetTimeFailed() : $errorCode")
            }
            else -> {
                Logger3.log("onSetTimeFailed() : $errorCode")
            }
        }
    }

    // When the overflow menu is showing, the panel is closed; otherwise it is opened only if
    // onPreparePanel agrees.
    override fun onMenuModeChange(menu: ActionMenu?) {
        val host = delegate as ActionMenuHost
        val showing = host.decorToolbar.toolbar.isOverflowMenuShowing()
        val windowCallback = host.windowCallback
        if (showing) {
            windowCallback.onPanelClosed(108, menu)
            return
        }
        if (windowCallback.onPreparePanel(0, null, menu)) {
            windowCallback.onMenuOpened(108, menu)
        }
    }

    override fun q(): Int {
        return (delegate as ContentInfo).source
    }

    // Writes the same 16-byte header layout that receive parses, with 'Q' as the direction char
    // and errCode in the value slot, then the payload in a second write.
    @Throws(IOException::class)
    fun send(command: Short, errCode: Int, data: ByteArray?) {
        val socket = delegate as LocalSocket?
        if (socket == null) {
            Log.w("nexClient", "'send' request on closed Socket ")
            throw ClosedChannelException()
        }
        val outputStream = socket.outputStream

        // A null payload throws here, before anything is written to the socket.
        val dataSize = data!!.size
        val byteBuffer = ByteBuffer.allocate(16)
        byteBuffer.putInt(1315272784)
        byteBuffer.putChar('Q')
        byteBuffer.putShort(command)
        byteBuffer.putInt(errCode)
        byteBuffer.putInt(dataSize)
        outputStream.write(byteBuffer.array())

        socket.outputStream.write(data)
    }

    // The new socket replaces delegate before the connect attempt, so after a failure delegate
    // holds an unconnected socket until disconnect clears it. The one-argument address is in the
    // abstract namespace.
    fun connect(): Boolean {
        val normalSocket = LocalSocket()
        delegate = normalSocket
        try {
            normalSocket.connect(LocalSocketAddress("com.lanlaza.appstore"))
            return true
        } catch (e: IOException) {
            Log.e("nexClient", "Exception $e while connect Socket")
        }
        // A failure to connect is logged and reported as false, not thrown.
        return false
    }

    // When not loading, playback is rewound to 0 and state is set to SelectionState for the
    // selected index (0 if nothing is selected) and then to ReadyState, in that order. A finish
    // while loading sets DoneState instead.
    override fun onPlaybackFinished() {
        when(kind){
            6 -> {if((delegate as MainViewModel).state !is LoadingState ){
                (delegate as MainViewModel).editor.seekTo(0)
                (delegate as MainViewModel).currentTimeInPlayhead.set(0)
                (delegate as MainViewModel).state = SelectionState((delegate as MainViewModel).selectedItem.d()?.index ?: 0)
                (delegate as MainViewModel).state = ReadyState
            } else {
                (delegate as MainViewModel).state = DoneState
            }}
            else -> {if((delegate as VideoMainViewModel).state !is LoadingState ){
                (delegate as VideoMainViewModel).editor.seekTo(0)
                (delegate as VideoMainViewModel).currentTimeInPlayhead.set(0)
                (delegate as VideoMainViewModel).state = SelectionState((delegate as VideoMainViewModel).selectedItem.d()?.index ?: 0)
                (delegate as VideoMainViewModel).state = ReadyState
            } else {
                (delegate as VideoMainViewModel).state = DoneState
            }}
        }
    }

    // Only kind 12 has a custom text; all other kinds use the default Object text.
    override fun toString(): String {
        if (kind == 12) {
            return "ContentInfoCompat{" +
                    (delegate as ContentInfo) +
                    "}"
        }
        return super.toString()
    }

    // The socket is taken and delegate cleared together under the lock on this, so when two
    // callers race, only one gets a non-null socket to close.
    fun disconnect() {
        var normalSocket : LocalSocket? = null
        synchronized(this) {
            normalSocket = delegate as LocalSocket?
            delegate = null
        }
        if (normalSocket != null) {
            try {
                (normalSocket as LocalSocket).shutdownInput()
                (normalSocket as LocalSocket).shutdownOutput()
                (normalSocket as LocalSocket).close()
                Log.d("nexClient", "Socket is closed")
                // An IOException from any step skips the steps after it and is logged; the socket is then closed.
                return
            } catch (e: IOException) {
                Log.e("nexClient", "Exception $e while closing Socket")
                try {
                    (normalSocket as LocalSocket).close()
                } catch (e2: IOException) {
                    Log.e("nexClient", "Exception $e2 while closing Socket")
                }
            }
        }
    }

    // A null contentType counts as JSON. The format is chosen from the content type or from the
    // URL path before any '?': for example "a/b.tgs?x=1" splits to "a/b.tgs" and is read as GZIP.
    @Throws(IOException::class)
    fun parseStream(
        context: Context?,
        url: String?,
        stream: InputStream?,
        contentType: String?,
        cacheKey: String?
    ): ParseResult {
        var type = contentType
        if (type == null) {
            type = "application/json"
        }
        val isZip = type.contains("application/zip")
        val cache = delegate as ContentInfoHolder
        val extension: FileExtension
        val result: ParseResult
        if (!isZip && !type.contains("application/x-zip") && !type.contains("application/x-zip-compressed")
            && !Pattern.compile("\\?").split(url)[0].endsWith(".lottie")) {
            if (!type.contains("application/gzip") && !type.contains("application/x-gzip")
                && !Pattern.compile("\\?").split(url)[0].endsWith(".tgs")) {
                DebugLogger.debug()
                extension = FileExtension.JSON
                // With a cacheKey, the stream is first written to a temporary cache file and
                // parsed from that file under the url; without one, it is parsed directly and no
                // key is passed.
                if (cacheKey != null) {
                    val file = cache.writeTempCacheFile(url, stream, extension)
                    result = CompositionParser.fromJsonStream(FileInputStream(file.absolutePath), url)
                } else {
                    result = CompositionParser.fromJsonStream(stream, null)
                }
            } else {
                DebugLogger.debug()
                extension = FileExtension.GZIP
                if (cacheKey != null) {
                    val file = cache.writeTempCacheFile(url, stream, extension)
                    result = CompositionParser.fromJsonStream(GZIPInputStream(FileInputStream(file)), url)
                } else {
                    result = CompositionParser.fromJsonStream(GZIPInputStream(stream), null)
                }
            }
        } else {
            DebugLogger.debug()
            extension = FileExtension.ZIP
            if (cacheKey != null) {
                val file = cache.writeTempCacheFile(url, stream, extension)
                result = CompositionParser.fromZipStream(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = CompositionParser.fromZipStream(context, ZipInputStream(stream), null)
            }
        }
        // A successfully parsed download turns its temporary cache file into the final one
        if (cacheKey != null && result.value != null) {
            // The temporary name is rebuilt from the url and extension, and ".temp" is removed
            // from its path to get the final name.
            val fileName = ContentInfoHolder.filenameForUrl(url, extension, true)
            val tempFile = File(cache.cacheDir(), fileName)
            val finalPath = tempFile.absolutePath.replace(".temp", "")
            val finalFile = File(finalPath)
            val renamed = tempFile.renameTo(finalFile)
            finalFile.toString()
            DebugLogger.debug()
            // A failed rename is only logged; the parsed result is still returned.
            if (!renamed) {
                DebugLogger.warning("Unable to rename cache file " + tempFile.absolutePath + " to " + finalFile.absolutePath
                        + ".")
            }
        }
        return result
    }

    // The thumbnail is stored under its lock, and notify wakes one thread waiting on that lock.
    override fun onThumbnailReady(bitmap: Bitmap?) {
        when (kind) {
            6 -> {
                val viewModel = delegate as MainViewModel
                synchronized(viewModel.thumbnailLock) {
                    viewModel.thumbnail = bitmap
                    (viewModel.thumbnailLock as java.lang.Object).notify()
                }
            }
            else -> {
                val viewModel = delegate as VideoMainViewModel
                synchronized(viewModel.thumbnailLock) {
                    viewModel.thumbnail = bitmap
                    (viewModel.thumbnailLock as java.lang.Object).notify()
                }
            }
        }
    }

    // onSetTimeFailed does not clear this flag; only a completed seek re-enables playhead updates.
    override fun onSetTimeDone() {
        when(kind){
            6 -> (delegate as MainViewModel).isDraggingLeft = false
            else -> (delegate as VideoMainViewModel).isDraggingLeft = false
        }
    }

}
