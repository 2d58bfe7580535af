package util

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.adapters.TextViewBindingAdapter
import com.dorvinia.app.fennovel.common.utility.PackageName
import java.io.File
import java.io.InputStream

/**
 * The app's small helpers that the obfuscator gathered in one class (callers also import it as
 * audio/app.util/prefs/sharing.AudioUtil).
 */
object AudioUtil {
    /** The navigation controller set on view or one of its parents (Navigation.findNavController). */
    @JvmStatic
    fun navigationControllerFor(view: android.view.View): androidx.navigation.NavController = androidx.navigation.Navigation.findNavController(view)

    /** The app's default preferences. */
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun preferences(context: Context): SharedPreferences = getPreferences(context)

    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences = getPreferences(context)

    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)

    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getResourceUri(context: Context, id: Int): Uri =
        Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + id)

    /** Reads the whole stream as UTF-8 text and closes it. */
    @JvmStatic
    fun readText(input: InputStream): String = input.bufferedReader().use { it.readText() }

    /**
     * The intent that hands a project file to the DorviNia app. A file uri is first turned into
     * this app's FileProvider uri (authority = package name); the receiver gets read access to it.
     */
    @JvmStatic
    fun createShareIntent(context: Context, project: Uri): Intent {
        val uri = if (project.scheme == ContentResolver.SCHEME_FILE)
            FileProvider.getUriForFile(context, context.packageName, File(project.path!!)) else project
        return Intent(Intent.ACTION_SEND).apply {
            setPackage(PackageName.DorviNia.value)
            type = "application/octet-stream"
            putExtra(Intent.EXTRA_STREAM, uri)
            clipData = ClipData.newRawUri(null, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    /** The file path (MediaStore DATA column) of a content Uri. */
    @JvmStatic
    fun getFilePath(uri: Uri, context: Context): String {
        context.contentResolver.query(uri, arrayOf(android.provider.MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(0)
        }
        return uri.path ?: ""
    }

    /** Copies the stream to path, making its folders; closes the stream when closeInput is set. */
    @JvmStatic
    fun copyToFile(input: InputStream, path: String, closeInput: Boolean, overwrite: Boolean) {
        val file = File(path)
        if (file.exists() && !overwrite) {
            if (closeInput) input.close()
            return
        }
        file.parentFile?.mkdirs()
        try {
            file.outputStream().use { input.copyTo(it) }
        } finally {
            if (closeInput) input.close()
        }
    }

    /** Queries the audio files in MediaStore and hands each row's cursor to onRow. */
    @JvmStatic
    fun queryAudio(resolver: ContentResolver, projection: Array<String>, selection: String?, onRow: (android.database.Cursor) -> Unit) {
        resolver.query(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, null, null)?.use {
            while (it.moveToNext()) onRow(it)
        }
    }
}
