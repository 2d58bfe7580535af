package com.bumptech.glide

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.pm.PackageInfoCompat

/**
 * The app's package and resource helpers (moved here by the obfuscator).
 */
object c_2 {
    /** Glide's registry, built with its modules and the app's module (RegistryFactory.createAndInitRegistry). */
    @JvmStatic
    fun e(glide: Glide, modules: List<*>, module: com.bumptech.glide.module.AppGlideModule?): Registry =
        RegistryNames.createAndInitRegistry(glide, modules, module)

    /** True when the package is installed on the device. */
    @JvmStatic
    fun p(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** The installed package's version code and version name. */
    @JvmStatic
    fun m(context: Context, packageName: String): Pair<Long, String?> {
        val info = context.packageManager.getPackageInfo(packageName, 0)
        return Pair(PackageInfoCompat.getLongVersionCode(info), info.versionName)
    }

    /** Opens the package's page in the store app, else in the browser. */
    @JvmStatic
    fun s(context: Context, packageName: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    @JvmStatic
    fun l(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)
}
