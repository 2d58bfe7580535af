package util

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.InputStream

/** The app's shared helpers: its preferences and media-file access. */
object AudioUtil {
    /** The app's default preferences, where its flags (consent, permission, installed music) live. */
    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = getPrefs(context)

    /** The file path (MediaStore DATA column) of a content Uri. */
    @JvmStatic
    fun getFilePath(uri: Uri, context: Context): String {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(0)
        }
        return uri.path ?: ""
    }

    /** Copies the stream to path, making its folders; closes the stream when closeInput is set. */
    @JvmStatic
    fun copyToFile(input: InputStream, path: String, closeInput: Boolean, overwrite: Boolean) {
        val file = File(path)
        if (file.exists() && !overwrite) return
        file.parentFile?.mkdirs()
        try {
            file.outputStream().use { input.copyTo(it) }
        } finally {
            if (closeInput) input.close()
        }
    }

    /** The stream's text (UTF-8); the stream is closed. */
    @JvmStatic
    fun readText(input: InputStream): String = input.bufferedReader().use { it.readText() }

    /** Queries the audio files in MediaStore and hands each row's cursor to onRow. */
    @JvmStatic
    fun queryAudio(resolver: ContentResolver, projection: Array<String>, selection: String?, onRow: (Cursor) -> Unit) {
        resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, null, null)?.use {
            while (it.moveToNext()) onRow(it)
        }
    }
}
