/*
 * Serves many single-method interfaces with one class and switches behaviour on the integer a
 * fixed at construction. Most interface methods are no-ops or return constants. h builds fade
 * alphas, g locates the Finalizer class, and accept forwards errors. The companion holds static
 * helpers: ViewModelProvider creation, Gson conversions for Date, IntArray and MusicData, Glide
 * image loading, and finding the base URL that holds the Finalizer class file.
 */
package com.google.common.base

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.databinding.m_2
import androidx.databinding.o_2
import androidx.databinding.p_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cache.BitmapStore
import com.google.android.gms.internal.ads.Ga
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import compat.InsetsControllerImpl
import diskcache.DiskCallback
import events.EventCallback
import imaging.DecodeListener
import io.reactivex.exceptions.OnErrorNotImplementedException
import manager.LifecycleCallback
import manager.LifecycleSource
import manager.RequestTreeNode
import pools.InstanceFactory
import reactive.functions.ValueConsumer
import reactive.functions.VoidAction
import reactive.plugins.ErrorPlugins
import transition.FadeEvaluator
import transition.FadeResult
import transition.TransitionMath
import viewmodel.ExtrasProvider
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.net.URL
import java.net.URLClassLoader
import java.util.Date
import java.util.logging.Level

open class q_2 : r_2, InstanceFactory, DecodeListener, SuccessContinuation<Void?, Boolean>, EventCallback, VoidAction,
    ValueConsumer, LifecycleSource, RequestTreeNode, DiskCallback, androidx.databinding.d_2, ExtrasProvider,
    FadeEvaluator {

    @JvmField
    val a: Int

    constructor(kind: Int) {
        a = kind
    }

    constructor(view: View) {
        a = 17
        // API 30 and above take the v_2 path with flag 15; older releases use InsetsControllerImpl
        // with the same flag.
        if (Build.VERSION.SDK_INT >= 30) {
            androidx.core.view.v_2(view, 15).e = view
        } else {
            InsetsControllerImpl(view, 15)
        }
    }

    override fun h(progress: Float, startFraction: Float, endFraction: Float): FadeResult {
        // With a not 24, both alphas share a threshold between startFraction and endFraction: the
        // start alpha runs 255 to 0 up to the threshold, and the end alpha runs 0 to 255 after it.
        if (a != 24) {
            val threshold = Ga.b(endFraction, startFraction, 0.35f, startFraction)
            val startAlpha = TransitionMath.lerp(255, 0, startFraction, threshold, progress)
            val endAlpha = TransitionMath.lerp(0, 255, threshold, endFraction, progress)
            return FadeResult(startAlpha, endAlpha, false)
        } else {
            // With a equal to 24, the start alpha stays at 255 while only the end alpha moves from
            // 0 to 255, and the result flag is true.
            val endAlpha = TransitionMath.lerp(0, 255, startFraction, endFraction, progress)
            return FadeResult(255, endAlpha, true)
        }
    }

    override fun accept(value: Any?) {
        // Any value that is not a Throwable makes this cast throw ClassCastException before
        // anything reaches the error plugin.
        val error = value as Throwable
        ErrorPlugins.onError(OnErrorNotImplementedException(error))
    }

    override fun b(): Any {
        // Returns a new empty list on every call, so callers never share an instance.
        return ArrayList<Any?>()
    }

    override fun c(bitmap: Bitmap, pool: BitmapStore) {}

    override fun d(): String? {
        return null
    }

    override fun e(listener: LifecycleCallback) {}

    override fun f(listener: LifecycleCallback) {
        // The listener is started at once, and e never registers anything, so no later lifecycle
        // calls occur.
        listener.onStart()
    }

    override fun g(): Class<*>? {
        // Kind 0 loads Finalizer through a URLClassLoader with a null parent, which isolates it
        // from this class's loader. Other kinds ask the system class loader.
        if (a == 0) {
            var finalizer: Class<*>? = null
            try {
                val url = q()
                finalizer = URLClassLoader(arrayOf(url), null)
                    .loadClass("com.google.common.base.internal.Finalizer")
            } catch (
                e: Exception
            ) {
                // Any failure, including q throwing, is logged as a warning and leaves finalizer
                // null, so the caller gets null.
                java.util.logging.Logger.getLogger(FinalizableReferenceQueue::class.java.name).log(
                    Level.WARNING,
                    "Could not load Finalizer in its own class loader. Loading Finalizer in the current class loader instead. As a result, you will not be able to garbage collect this class loader. To support reclaiming this class loader, either resolve the underlying issue, or move Guava to your system class path.",
                    e
                )
            }

            return finalizer
        } else {
            val systemClassLoader: ClassLoader = (try {
                ClassLoader.getSystemClassLoader()
            } catch (
                e: SecurityException
            ) {
                java.util.logging.Logger.getLogger(FinalizableReferenceQueue::class.java.name).info("Not allowed to access system class loader.")
                // A denied or absent system class loader yields null rather than an exception.
                return null
            }) ?: return null

            try {
                return systemClassLoader.loadClass("com.google.common.base.internal.Finalizer")
            } catch (
                e: ClassNotFoundException
            ) {
                return null
            }
        }
    }

    override fun j(value: Long, text: String?) {}

    override fun i() {}

    override fun a() {}

    override fun toString(): String {
        return if (a == 7) "EmptyAction" else super.toString()
    }

    override fun k(binding: o_2, localFieldId: Int, referenceQueue: ReferenceQueue<o_2>): p_2 {
        return m_2(binding, localFieldId, referenceQueue).a
    }

    open fun l(x: Float, y: Float): Float {
        // Always returns 1.0 whatever the coordinates; the method is open so subclasses can change
        // it.
        return 1.0f
    }

    override fun then(result: Void?): Task<Boolean> {
        // Returns an already completed task with true, ignoring the incoming result.
        return Tasks.forResult(true)
    }

    override fun run() {}

    companion object {
        @JvmStatic
        fun n(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory): ViewModelProvider {
            val extras: CreationExtras
            // Owners with a default factory supply their default creation extras; any other owner
            // gets CreationExtras.Empty.
            if (owner is HasDefaultViewModelProviderFactory) {
                extras = owner.defaultViewModelCreationExtras
            } else {
                extras = CreationExtras.Empty
            }

            return ViewModelProvider.create(owner.viewModelStore, factory, extras)
        }

        @JvmStatic
        fun o(value: Date?): String? {
            // Null maps to null; otherwise a new Gson instance serializes the date on each call.
            return if (value == null) null else Gson().toJson(value, TypeToken.get(Date::class.java).getType())
        }

        @JvmStatic
        @Throws(IOException::class)
        fun q(): URL {
            val path: String = "com.google.common.base.internal.Finalizer"
                .replace('.', '/') + ".class"
            val resource: URL? = q_2::class.java.getClassLoader().getResource(path)
            if (resource == null) {
                // A missing class file surfaces as FileNotFoundException, which g catches and
                // logs.
                throw FileNotFoundException(path)
            } else {
                val location: String = resource.toString()
                if (location.endsWith(path)) {
                    // Strips the class path from the end of the URL, for example
                    // jar:file:/a.jar!/com/google/common/base/internal/Finalizer.class becomes
                    // jar:file:/a.jar!/, the root that g hands to its class loader.
                    val base: String = location.substring(0, location.length - path.length)
                    return URL(resource, base)
                } else {
                    // Any location not ending in the plain path is rejected instead of guessed at.
                    throw IOException("Unsupported path style: $location")
                }
            }
        }

        @JvmStatic
        fun r(target: ImageView, loadUrl: Uri) {
            // r and s do the same thing: a center-cropped Glide load of the URI into the view,
            // bound to the view's context.
            val options = RequestOptions.centerCropTransform()
            Glide.with(target.getContext())
                .load(loadUrl)
                .apply(options)
                .into(target)
        }

        @JvmStatic
        fun s(target: ImageView, loadUrl: Uri) {
            val options = RequestOptions.centerCropTransform()
            Glide.with(target.getContext()).load(loadUrl).apply(options).into(target)
        }

        @JvmStatic
        fun t(value: String?): IntArray? {
            // Null input gives null; malformed JSON makes Gson throw instead of returning null.
            return if (value == null) null else Gson().fromJson<IntArray>(
                value,
                TypeToken.get(IntArray::class.java).getType()
            )
        }

        @JvmStatic
        fun u(value: String?): Date? {
            return if (value == null) null else Gson().fromJson<Date>(
                value,
                TypeToken.get(Date::class.java).getType()
            )
        }

        @JvmStatic
        fun v(value: String?): MusicData? {
            // Reads MusicData back from JSON; p below writes it, and both use the same type token.
            return if (value == null) null else Gson().fromJson<MusicData>(
                value,
                TypeToken.get(MusicData::class.java).getType()
            )
        }

        @JvmStatic
        fun p(value: MusicData?): String? {
            return if (value == null) null else Gson().toJson(
                value,
                TypeToken.get(MusicData::class.java).getType()
            )
        }
    }
}
