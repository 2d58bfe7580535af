package com.google.common.base

import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URL
import java.util.Date

/**
 * The app's part of a merged class: the Room type converters (companion) and image helpers. The
 * library interfaces R8 merged into it are not rebuilt.
 */
open class q_2 {

    @JvmField
    val a: Int

    constructor(kind: Int) {
        a = kind
    }

    override fun toString(): String {
        // Only instances built with a of 7 report this name.
        return if (a == 7) "EmptyAction" else super.toString()
    }

    /**
     * Always 1.0 unless a subclass overrides it.
     */
    open fun l(x: Float, y: Float): Float {
        return 1.0f
    }

    companion object {
        @JvmStatic
        fun n(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory): ViewModelProvider {
            val extras: CreationExtras
            if (owner is HasDefaultViewModelProviderFactory) {
                extras = owner.defaultViewModelCreationExtras
            } else {
                extras = CreationExtras.Empty
            }

            return ViewModelProvider.create(owner.viewModelStore, factory, extras)
        }

        @JvmStatic
        fun o(value: Date?): String? {
            // Null maps to null rather than to the JSON text "null", so u turns the output back
            // into the same value.
            return if (value == null) null else Gson().toJson(value, TypeToken.get(Date::class.java).getType())
        }

        @JvmStatic
        @Throws(IOException::class)
        fun q(): URL {
            // The class file path is cut from the end of the resource location to leave the
            // class-path root holding Finalizer.
            val path: String = "com.google.common.base.internal.Finalizer"
                .replace('.', '/') + ".class"
            val resource: URL? = q_2::class.java.getClassLoader().getResource(path)
            if (resource == null) {
                throw FileNotFoundException(path)
            } else {
                val location: String = resource.toString()
                if (location.endsWith(path)) {
                    val base: String = location.substring(0, location.length - path.length)
                    return URL(resource, base)
                } else {
                    // Locations that do not end with the class file path are rejected rather than
                    // guessed at.
                    throw IOException("Unsupported path style: $location")
                }
            }
        }

        @JvmStatic
        fun r(target: ImageView, loadUrl: Uri) {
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
