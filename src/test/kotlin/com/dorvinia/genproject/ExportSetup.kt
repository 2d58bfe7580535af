package com.dorvinia.genproject

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import org.robolectric.Shadows.shadowOf
import java.io.FileNotFoundException

/** FileProvider keeps its roots in a static cache, but every Robolectric test has its own data dir. */
fun forgetFileProviderRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

/**
 * The template music's path is an asset id, no file: on a device the resolver throws
 * FileNotFoundException for it (no provider) and the export leaves it out; Robolectric throws
 * UnsupportedOperationException instead unless the uri is registered.
 */
fun noFileFor(context: Context, path: String) =
    shadowOf(context.contentResolver).registerInputStreamSupplier(Uri.parse(path)) { throw FileNotFoundException(path) }
