/*
 * Acts as one holder for many unrelated roles, picked by the integer kind its constructor sets,
 * with first and second holding that role's collaborators. Each interface method or helper casts
 * first or second to the types its role expects and delegates to them, so calling a method meant
 * for another kind fails with a ClassCastException. The roles include asset-package access that
 * hides encrypted entries, a per-lifecycle request-manager map, cached digest keys, Crashlytics
 * settings caching, Room tag queries and observer forwarding. Only equals, hashCode and toString
 * branch on kind itself.
 */
package app.common

import adcallbacks.LoadResultCallback
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Typeface
import android.graphics.drawable.AnimatedImageDrawable
import androidx.cardview.widget.CardView
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkDatabase_Impl
import callables.KindedCallable
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.common.api.internal.zaad
import com.google.android.gms.internal.ads.j1_2
import com.google.android.gms.internal.ads.zzaqf
import com.google.android.gms.internal.ads.zzaqk
import com.google.android.gms.internal.measurement.f_2
import com.google.android.gms.internal.measurement.zzao
import com.google.android.gms.internal.measurement.zzg
import com.google.android.gms.measurement.internal.zzob
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.common.base.Preconditions
import com.google.common.reflect.w_2
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import com.google.firebase.crashlytics.internal.settings.Settings
import com.google.firebase.crashlytics.internal.settings.SettingsController
import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLorUtils
import com.lanlaza.app.common.nexasset.assetpackage.AssetPackageReader.EncryptedException
import com.lanlaza.app.common.nexasset.assetpackage.AssetPackageReader.LocalPathNotAvailableException
import com.lanlaza.app.common.nexasset.assetpackage.AssetPackageSource
import decoding.HeaderDecodedListener
import digest.DigestHolder
import executors.WorkTaskExecutor
import factories.TypedFactory
import imageutil.ExceptionCatchingStream
import imageutil.ImageUtils
import imaging.AnimatedResource
import imaging.GlideRequestListener
import insets.InsetValues
import io.reactivex.internal.disposables.DisposableHelper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicReference
import load.CacheKey
import load.DecodeOptions
import managers.LifecycleRemovalListener
import managers.LifecycleWrapper
import managers.RequestManagerBuilder
import nodes.RequestTreeNode
import observers.ResultObserver
import org.json.JSONException
import org.json.JSONObject
import pairs.ObjectPair
import params.ParameterSet
import pool.BitmapStore
import pools.PoolFactory
import solver.SolverVar
import streams.StreamCopier
import subscriptions.SubscriptionHandle
import targets.ValueTarget
import timeouts.TimeoutTask
import workrunner.StopWorkTask

/**
 * Holder whose behaviour depends on [kind]; [first] and [second] carry the state for that kind.
 */
open class TypedHolder2 : GlideRequestListener, SuccessContinuation<Any?, Any?>, f_2,
    AssetPackageSource, zzaqf, ResultObserver<Any?>, OnCompleteListener<Any?> {
    /**
     * Fixed at construction and read only by equals, hashCode and toString; every other method
     * relies on the caller having built the matching kind.
     */
    val kind: Int
    /**
     * Methods cast this without checking, so its runtime type must match what the kind's methods
     * expect.
     */
    var first: Any? = null
    var second: Any? = null

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Runs when the task finishes and passes the TaskCompletionSource in first to remove on the b
     * of the zaad in second.
     */
    override fun onComplete(task: Task<Any?>) {
        (second as zaad).b.remove(first as TaskCompletionSource<*>)
    }

    /**
     * Leaves first null, so methods that cast first to a non-null type cannot be used on instances
     * built this way.
     */
    constructor(second: Any?, kind: Int) {
        this.kind = kind
        this.second = second
    }

    constructor(second: Any?, kind: Int, first: Any?, flag: Boolean) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    override fun onComplete() {
        (first as ResultObserver<Any?>).onComplete()
    }

    /**
     * Object.requireNonNull throws a NullPointerException before second is set, so a kind-17
     * holder never stores a null service.
     */
    constructor(measurementService: zzob?) {
        kind = 17
        Objects.requireNonNull(measurementService)
        second = measurementService
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds other than 13 and 18 leave both fields null.
        when (kind) {
            13 -> {
                first = ParameterSet()
                second = null
            }
            18 -> {
                // Kind 18 pairs the j1_2 in first with the pool in second, which is the layout
                // digestKey reads.
                first = j1_2(1000L)
                second = PoolFactory.create(10, TypedFactory(28))
            }
        }
    }

    constructor(factory: RequestManagerBuilder) {
        kind = 3
        // Starts an empty map that getRequestManager fills, one entry per lifecycle.
        first = HashMap<Any?, Any?>()
        second = factory
    }

    constructor(config: WorkDatabase_Impl) {
        kind = 0
        first = config
        // queryTags later reads first as the database, so first must stay the config passed here.
        this.second = EntityAdapter(config, 6)
        SharedStatement(config, 20)
    }

    constructor(target: ValueTarget) {
        kind = 13
        // The same ParameterSet is reused by every setFields call on this holder.
        first = ParameterSet()
        second = target
    }

    constructor(processor: androidx.work.impl.c_2, workTaskExecutor: WorkTaskExecutor) {
        kind = 6
        first = processor
        second = workTaskExecutor
    }

    constructor(timeoutTask: TimeoutTask, future: ScheduledFuture<*>) {
        kind = 14
        first = timeoutTask
        // The future is passed to Preconditions.j with the label "future" before it is stored.
        Preconditions.j(future, "future")
        second = future
    }

    override fun getEntries(): Iterable<*> = (first as AssetPackageSource).getEntries()

    override fun getPackageFile(): File = (first as AssetPackageSource).getPackageFile()

    override fun onDecodeComplete(bitmap: Bitmap?, pool: BitmapStore) {
        // The stream keeps any exception raised while it was read, so a failure during decoding
        // surfaces here after the decode returns.
        val exception = (second as ExceptionCatchingStream).exception
        if (exception != null) {
            if (bitmap != null) {
                // Puts the bitmap into the pool before rethrowing, so a failed decode does not
                // drop a bitmap the caller will never receive.
                pool.put(bitmap)
            }
            throw exception
        }
    }

    @Throws(IOException::class)
    override fun close() {
        (first as AssetPackageSource).close()
    }

    override fun d(response: zzao): zzg {
        val key = second as String
        val adapter = first as zzg
        // Calls zzf on the adapter in first with the key in second and the response, then returns
        // that same adapter instead of a new one.
        adapter.zzf(key, response)
        return adapter
    }

    // Marks the task cancelled and cancels its future without interrupting it.
    fun cancelFuture() {
        (first as TimeoutTask).cancelled = true
        (second as ScheduledFuture<*>).cancel(false)
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            10 -> {
                // Equal only to an ObjectPair whose first and second match these strings.
                // Objects.equals treats two nulls as equal, so (null, "x") matches (null, "x").
                other is ObjectPair && Objects.equals(other.first, this.first as String?) &&
                    Objects.equals(other.second, this.second as String?)
            }
            else -> super.equals(other)
        }
    }

    fun getRequestManager(
        context: Context,
        coreComponent: com.bumptech.glide.b_2,
        lifecycle: androidx.lifecycle.m_2,
        childFragmentManager: androidx.fragment.app.e_2,
        isParentVisible: Boolean
    ): com.bumptech.glide.j {
        // There is no lock on the lifecycle map, so the main-thread checks are what keep map reads
        // and writes from running concurrently.
        ImageUtils.assertMainThread()
        ImageUtils.assertMainThread()
        // Looks up the manager already built for this lifecycle, so repeated calls with the same
        // lifecycle return one instance.
        var dataDecoder = (first as HashMap<Any?, Any?>)[lifecycle] as com.bumptech.glide.j?
        if (dataDecoder == null) {
            val lifecycleRequestManagerRetriever = LifecycleWrapper(lifecycle)
            val requestManagerTreeNode = RequestTreeNode(
                this, childFragmentManager
            )
            dataDecoder = (second as RequestManagerBuilder).build(
                coreComponent,
                lifecycleRequestManagerRetriever,
                requestManagerTreeNode,
                context
            )
            (first as HashMap<Any?, Any?>)[lifecycle] = dataDecoder
            // Registers a listener built from this holder and the lifecycle, which ties the map
            // entry to that lifecycle.
            lifecycleRequestManagerRetriever.addListener(LifecycleRemovalListener(this, lifecycle))
            // j is called only on a manager that was just created and only when the parent is
            // visible; an existing manager is returned unchanged.
            if (isParentVisible) {
                dataDecoder.j()
            }
        }
        return dataDecoder
    }

    override fun getPackageURI(): String = (first as AssetPackageSource).getPackageURI()

    @Throws(LocalPathNotAvailableException::class)
    override fun getTypeface(fontID: String): Typeface? {
        // Names in the set held by the TypedHolder in second are encrypted entries, and they have
        // no local path to load a font from.
        if (((second as TypedHolder).second as HashSet<*>).contains(fontID)) {
            throw LocalPathNotAvailableException()
        }
        return (first as AssetPackageSource).getTypeface(fontID)
    }

    fun digestKey(key: CacheKey): String {
        var result: String?
        synchronized(first as j1_2) {
            result = (first as j1_2).b(key) as String?
        }
        // Only when the lookup misses does the key get digested; later calls with an equal key
        // return the stored string.
        if (result == null) {
            val holder = (second as w_2).d() as DigestHolder
            try {
                // The key writes its bytes into the borrowed MessageDigest, and digest() then
                // finishes the hash and returns its bytes.
                key.updateDigest(holder.messageDigest)
                val digest = holder.messageDigest.digest()
                val chars = ImageUtils.DIGEST_CHARS
                // Hex-encodes the digest into the shared character buffer.
                synchronized(chars) {
                    for (i in digest.indices) {
                        val value = digest[i].toInt()
                        val offset = i * 2
                        val hexDigits = ImageUtils.HEX_DIGITS
                        chars[offset] = hexDigits[(value and 0xff) ushr 4]
                        chars[offset + 1] = hexDigits[value and 0xf]
                    }
                    // String(chars) copies the whole shared buffer, so the copy is made inside the
                    // lock before another thread can overwrite the buffer.
                    result = String(chars)
                }
            } finally {
                (second as w_2).J(holder)
            }
        }
        // Stores the result under the same lock; if two threads miss on one key at once, both
        // compute it and the later store wins.
        synchronized(first as j1_2) {
            (first as j1_2).e(key, result)
            return result!!
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            10 -> {
                (if (first as String? == null) 0 else (first as String).hashCode()) xor
                    (if (second as String? == null) 0 else (second as String).hashCode())
            }
            else -> super.hashCode()
        }
    }

    override fun resetBuffer() {
        val stream = first as com.bumptech.glide.load.resource.bitmap.a_2
        // Holds the stream's own monitor while setting its e to the size of its a.
        synchronized(stream) {
            stream.e = stream.a.size
        }
    }

    fun queryTags(id: String): ArrayList<String> {
        // DISTINCT makes a tag that appears on several rows for this work spec appear only once in
        // the list.
        val _statement = RoomSQLiteQuery.a(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        _statement.bindString(1, id)
        val db: RoomDatabase = first as WorkDatabase_Impl
        db.b()
        val _cursor = androidx.room.util.a_2.n(db, _statement)
        // Closes the cursor and calls m on the statement in the finally block, so both happen even
        // if reading a row throws. If there are no matching rows, the list is empty.
        return try {
            val _result = ArrayList<String>(_cursor.count)
            while (_cursor.moveToNext()) { _result.add(_cursor.getString(0)) }
            _result
        } finally {
            _cursor.close()
            _statement.m()
        }
    }

    fun getTarget(values: ParameterSet): Any? {
        // Returns the ValueTarget stored in second.
        return second as ValueTarget
    }

    fun setFields(
        width: Float,
        height: Float,
        scale: Any?,
        rotation: Any?,
        x: Float,
        y: Float,
        r: Float
    ): Any? {
        // Overwrites all seven values on the shared ParameterSet, so the values from an earlier
        // call do not survive the next one.
        val values = first as ParameterSet
        values.width = width
        values.height = height
        values.scale = scale
        values.rotation = rotation
        values.x = x
        values.y = y
        values.r = r
        return getTarget(values)
    }

    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(result: Any?): Task<Any?> {
        // Blocks the calling thread until the callable submitted through the workers' executor
        // returns the fetched JSON. A null result skips every update below.
        val json = (first as CrashlyticsWorkers).c.a.submit(KindedCallable(this, 1)).get() as JSONObject?
        if (json != null) {
            val controller = second as SettingsController
            val settings: Settings = controller.c.a(json)
            val expiresAt = settings.c
            val cacheIo = controller.e
            val logger = Logger.a
            logger.e("Writing settings to cache file...")
            var writer: FileWriter? = null
            try {
                // The put happens inside the try, so a JSONException is logged rather than thrown.
                // The put also changes json, which means the later log line and the cache file
                // both include expires_at.
                json.put("expires_at", expiresAt)
                writer = FileWriter(cacheIo.a)
                writer.write(json.toString())
                writer.flush()
            } catch (e: Exception) {
                logger.c("Failed to cache settings", e)
            } finally {
                // Closes the writer through CommonUtils.b whether or not writing failed, logging
                // the given message if closing fails.
                CommonUtils.b(writer, "Failed to close settings writer.")
            }
            logger.b("Loaded settings: " + json.toString(), null)
            val instanceIdentifier = controller.b.f
            val editor = controller.a.getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceIdentifier)
            editor.apply()
            // The new settings are stored before the pending TaskCompletionSource is completed, so
            // anything waiting on that task can read them.
            controller.h.set(settings)
            (controller.i.get() as TaskCompletionSource<Any?>).d(settings)
        }
        // Returns Tasks.e(null) whether or not settings were loaded.
        return Tasks.e(null)
    }

    // Encrypted entries are read fully into the shared buffer and decrypted in memory.
    @Throws(IOException::class)
    override fun openEntry(name: String): InputStream {
        val holder = second as TypedHolder
        val stream = (first as AssetPackageSource).openEntry(name)
        if ((holder.second as HashSet<*>).contains(name)) {
            // The set and the output buffer belong to the shared TypedHolder, and locking it keeps
            // concurrent reads of encrypted entries from mixing bytes in one buffer.
            synchronized(holder) {
                (holder.first as ByteArrayOutputStream).reset()
                try {
                    StreamCopier.copy(stream, holder.first as ByteArrayOutputStream)
                } finally {
                    // The source stream is closed even if copying fails. Entries that are not
                    // encrypted are returned open, and the caller must close them.
                    stream.close()
                }
                return ByteArrayInputStream(
                    TorvaLorUtils.decryptKMAsset((holder.first as ByteArrayOutputStream).toByteArray())
                )
            }
        }
        return stream
    }

    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val card = second as CardView
        // Keeps the caller's padding unchanged in the card's f, and passes the sum with the card's
        // e to CardView.a. For example, left 4 plus e.left 8 gives 12.
        card.f.set(left, top, right, bottom)
        val padding = card.e
        CardView.a(card, left + padding.left, top + padding.top, right + padding.right, bottom + padding.bottom)
    }

    /**
     * onComplete, onError and onSuccess all forward to the observer in first without any change.
     */
    override fun onError(e: Throwable) {
        (first as ResultObserver<Any?>).onError(e)
    }

    override fun onSubscribe(d: SubscriptionHandle) {
        // setOnce stores d only if the reference in second is still empty, so only the first
        // subscription handle is kept.
        DisposableHelper.setOnce(second as AtomicReference<SubscriptionHandle>, d)
    }

    override fun onSuccess(value: Any?) {
        (first as ResultObserver<Any?>).onSuccess(value)
    }

    fun stopWork(workSpecId: androidx.work.impl.h_2, reason: Int) {
        // Builds the stop task from the processor in first and hands it to the executor in second
        // instead of running it on the calling thread.
        val task = StopWorkTask(first as androidx.work.impl.c_2, workSpecId, false, reason)
        (second as WorkTaskExecutor).execute(task)
    }

    @Throws(EncryptedException::class, LocalPathNotAvailableException::class)
    override fun getLocalFile(name: String): File {
        // An encrypted entry has no usable plain file on disk, so it is rejected before the
        // delegate is asked for a file.
        if (((second as TypedHolder).second as HashSet<*>).contains(name)) {
            throw EncryptedException()
        }
        return (first as AssetPackageSource).getLocalFile(name)
    }

    override fun toString(): String {
        return when (kind) {
            5 -> "Bounds{lower=" + (first as InsetValues) + " upper=" + (second as InsetValues) + "}"
            10 -> "Pair{" + first as String? + " " + second as String? + "}"
            // Prints weights 0 through 8, so the SolverVar must have at least nine weights. A null
            // var prints "[ ] null".
            16 -> {
                var out = "[ "
                val mat = first as SolverVar?
                if (mat != null) {
                    for (i in 0..8) out =
                        out + mat.weights[i] + " "
                }
                "$out] $mat"
            }
            else -> super.toString()
        }
    }

    override fun zza(error: zzaqk) {
        val description = error.toString()
        // The URL in first is included in the logged message, and the error's toString is added
        // after a newline.
        val message = "Failed to load URL: " + first as String + "\n" + description
        zze.b
        zzo.g(message)
        (second as LoadResultCallback).zzc(null)
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimated(
            source: ImageDecoder.Source,
            width: Int,
            height: Int,
            options: DecodeOptions
        ): AnimatedResource {
            // HeaderDecodedListener receives the requested width, height and options, which are
            // applied when the image header is decoded.
            val drawable = ImageDecoder.decodeDrawable(source, HeaderDecodedListener(width, height, options))
            // Sources that decode to a static drawable are rejected with an IOException instead of
            // being wrapped.
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return AnimatedResource(drawable, 2)
        }
    }
}
