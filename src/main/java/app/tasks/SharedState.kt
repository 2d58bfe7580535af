/*
 * SharedState holds four general slots (source, extra, active, holder) whose types depend on the
 * constructor that built the object, and each method assumes the types its matching constructor
 * set. onAdded and onRemoved need the lock-count form. build needs an Intent-based form. getFile
 * and abort need the DiskCache form, and get needs the Glide form. The stream callbacks need the
 * observer form. DispatchRunnable case 0 reads the instance built from UserMetadata, using its
 * marked reference as a dirty flag.
 */
package app.tasks

import adapters.ImageBindingAdapter
import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.text.TextUtils
import callbacks.CallbackTarget
import callbacks.CallbackTask
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import app.common.TypedHolder
import customtabs.ActivityOptionsFactory
import customtabs.LocaleLists
import customtabs.ShareIdentityHelper
import customtabs.TabSession
import diskcache.CacheEntry
import diskcache.DiskCache
import io.reactivex.internal.disposables.SequentialDisposable
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import reactive.StreamObserver
import reactive.StreamSource
import rxdisposable.Disposable
import suppliers.SupplierHost
import suppliers.ValueSupplier

class SharedState(var source: Any, var extra: Any?, var active: Boolean, var holder: Any?) : ValueSupplier, StreamObserver {
  /**
   * active starts true, so the first completion switches to the second stream instead of
   * completing downstream.
   */
  constructor(query: StreamObserver, file: StreamSource) : this(query, file, true, SequentialDisposable())

  constructor(file: com.bumptech.glide.b_2, query: List<*>, source: ImageBindingAdapter) : this(file, query, false, source)

  /**
   * holder is replaced after the primary constructor, because the CallbackTask must wrap the
   * finished object.
   */
  constructor(holder: SupplierHost, source: CallbackTarget) : this(source, holder, false, null) {
    this.holder = CallbackTask(this, 0)
  }

  /**
   * The marked reference starts unmarked, that is clean. The map is sized 8 * 1024 = 8192 when
   * active, otherwise 1 shl 10 = 1024.
   */
  constructor(holder: UserMetadata, active: Boolean) : this(
      AtomicMarkableReference(MetadataMap(if (active) 8 * 1024 else 1 shl 10), false),
      AtomicReference<Any?>(),
      active,
      holder)

  /**
   * lockCount sizes both arrays, so table ids passed to onAdded and onRemoved must lie in 0 until
   * lockCount.
   */
  constructor(lockCount: Int) : this(ReentrantLock(), LongArray(lockCount), false, BooleanArray(lockCount))

  constructor() : this(Intent(Intent.ACTION_VIEW), com.google.gson.internal.c_2(12), true, null)

  constructor(binder: TabSession?) : this(Intent(Intent.ACTION_VIEW), com.google.gson.internal.c_2(12), true, null) {
    // With a session, the Intent is limited to the session's package and carries the session
    // binder in its extras.
    if (binder != null) {
      (source as Intent).setPackage(binder.componentName.packageName)
      var bundle = Bundle()
      bundle.putBinder(EXTRA_SESSION, binder.callback)
      (source as Intent).putExtras(bundle)
    }
  }

  /**
   * A per-value written-flag array, of length valueCount, is made only for entries that are not
   * yet readable.
   */
  constructor(file: DiskCache, input: CacheEntry) : this(input, if (input.readable) null else BooleanArray(file.valueCount), false, file)

  @Throws(IOException::class)
  fun abort() = DiskCache.completeEdit(holder as DiskCache, this, false)

  /**
   * Builds the view Intent. The session extra always exists, even as a null binder, and an
   * Accept-Language header is added only when locales are known and the caller has not set one. On
   * API 34 and above, ActivityOptions are created lazily and kept in holder, so repeated builds
   * reuse them. Below that, the options bundle is null unless options were supplied.
   */
  fun build(): TypedHolder {
    var source = this.source as Intent
    if (!source.hasExtra(EXTRA_SESSION)) {
      var binder = Bundle()
      binder.putBinder(EXTRA_SESSION, null)
      source.putExtras(binder)
    }
    source.putExtra(EXTRA_ENABLE_INSTANT_APPS, active)
    var binder = Bundle()
    source.putExtras(binder)
    source.putExtra(EXTRA_SHARE_STATE, 0)
    var locales = LocaleLists.defaultLocaleTags()
    if (!TextUtils.isEmpty(locales)) {
      var headers = if (source.hasExtra(EXTRA_HEADERS)) source.getBundleExtra(EXTRA_HEADERS) else Bundle()
      if (!headers!!.containsKey("Accept-Language")) {
        headers.putString("Accept-Language", locales)
        source.putExtra(EXTRA_HEADERS, headers)
      }
    }
    if (Build.VERSION.SDK_INT >= 34) {
      (holder as ActivityOptions?) ?: ActivityOptionsFactory.create().also { holder = it }
      ShareIdentityHelper.apply(holder as ActivityOptions, false)
    }
    var activityOptions = holder as ActivityOptions?
    var b = activityOptions?.toBundle()
    return TypedHolder(14, source, b)
  }

  fun getFile(): File? {
    synchronized(holder as DiskCache) {
      var entry = source as CacheEntry
      // Only the entry's current editor may obtain the file.
      if (entry.currentEditor !== this) throw IllegalStateException()
      if (!entry.readable) (extra as BooleanArray)[0] = true
      var direction = entry.dirtyFiles[0]
      (holder as DiskCache).directory.mkdirs()
      return direction
    }
  }

  /**
   * Increments each table's count and returns true if any table went from 0 to 1. For example,
   * counts [0, 2] with ids [0, 1] become [1, 3], and the result is true because table 0 was 0.
   */
  fun onAdded(tableIds: IntArray): Boolean {
    var a = source as ReentrantLock
    a.lock()
    var z = false
    try {
      var count = tableIds.size
      for (i in 0..count - 1) {
        var tableId = tableIds[i]
        var postingsReader = (extra as LongArray)
        var d = postingsReader[tableId]++
        if (d == 0L) {
          z = true
          active = true
        }
      }
    } finally {
      a.unlock()
    }
    return z
  }

  /**
   * Decrements each table's count and returns true if any table dropped from 1 to 0. For example,
   * counts [1, 3] with ids [0, 1] become [0, 2], and the result is true.
   */
  fun onRemoved(tableIds: IntArray): Boolean {
    var a = source as ReentrantLock
    a.lock()
    var z = false
    try {
      var count = tableIds.size
      for (i in 0..count - 1) {
        var tableId = tableIds[i]
        var postingsReader = (extra as LongArray)
        var d = postingsReader[tableId]--
        if (d == 1L) {
          z = true
          active = true
        }
      }
    } finally {
      a.unlock()
    }
    return z
  }

  /**
   * active guards against reentrant builds. It is reset in the finally, so a build that throws
   * does not block a later call.
   */
  override fun get(): Any? {
    if (active) throw IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!")
    Trace.beginSection(com.bumptech.glide.d_2.D("Glide registry"))
    active = true
    try {
      return com.bumptech.glide.c_2.e(source as com.bumptech.glide.b_2, extra as List<*>, holder as ImageBindingAdapter)
    } finally {
      active = false
      Trace.endSection()
    }
  }

  /**
   * If the first stream emitted nothing, active is still true and the observer subscribes to the
   * second stream. A second completion, or one after any item, completes downstream.
   */
  override fun onComplete() {
    if (active) {
      active = false
      (extra as StreamSource).subscribe(this)
    } else
      (source as StreamObserver).onComplete()
  }

  override fun onError(t: Throwable) {
    (source as StreamObserver).onError(t)
  }

  override fun onNext(t: Any) {
    if (active) active = false
    (source as StreamObserver).onNext(t)
  }

  /**
   * Replacing the disposable keeps holder pointing at whichever stream is currently subscribed.
   */
  override fun onSubscribe(d: Disposable) {
    (holder as SequentialDisposable).update(d)
  }

  companion object {
    private const val EXTRA_SESSION = "android.support.customtabs.extra.SESSION"
    private const val EXTRA_ENABLE_INSTANT_APPS = "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS"
    private const val EXTRA_SHARE_STATE = "androidx.browser.customtabs.extra.SHARE_STATE"
    private const val EXTRA_HEADERS = "com.android.browser.headers"
  }
}
