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

/**
 * The zip entries a .km's project file refers to ("@kmproject:<entry>"; the template music's
 * "@kmasset:" reference names the companion app's asset, not an entry), each with its bytes, or
 * null when the zip lacks it. Each reference is a protobuf string: its one-byte length comes first.
 */
fun kmReferencedEntries(km: java.io.File): Map<String, ByteArray?> = java.util.zip.ZipFile(km).use { zip ->
    val bytes = zip.getInputStream(zip.entries().nextElement()).use { it.readBytes() }
    val text = String(bytes, Charsets.ISO_8859_1)
    Regex("@kmproject:").findAll(text).filter { text[it.range.first - 1] != '/' }.associate { match ->
        val name = text.substring(match.range.last + 1, match.range.first + bytes[match.range.first - 1])
        name to zip.getEntry(name)?.let { entry -> zip.getInputStream(entry).use { it.readBytes() } }
    }
}
