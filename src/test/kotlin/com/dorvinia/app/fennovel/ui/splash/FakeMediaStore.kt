/*
 * Serves a content provider for the tests at the MediaStore authority, keeping audio rows as maps
 * in memory. Each insert adds a row with the next id and a DATA path under the app's files/media
 * folder. A query returns the rows that the uri id and a two-argument selection pick out. Updates,
 * deletes, getType and openFile match on the uri id alone, and openFile opens the row's DATA path.
 * The splash test reads rows directly to see which inserts are finished.
 */
package com.dorvinia.app.fennovel.ui.splash

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File

/** The device's MediaStore for the tests: audio rows in memory, their files in a folder. */
class FakeMediaStore : ContentProvider() {
    /**
     * Public so that tests can inspect inserted rows; ids come from its size, so the first insert
     * gets 1 and the third gets 3.
     */
    val rows = mutableListOf<MutableMap<String, Any?>>()
    /**
     * Lazy because context is only available once the provider is attached; mkdirs creates the
     * folder on first use.
     */
    private val dir by lazy { File(context!!.filesDir, "media").apply { mkdirs() } }

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = rows.size + 1L
        val row = mutableMapOf<String, Any?>(MediaStore.MediaColumns._ID to id)
        values!!.keySet().forEach { row[it] = values.get(it) }
        // DATA is always overwritten with files/media/<DISPLAY_NAME>, whatever the caller passed;
        // a row without a display name gets a file named "null".
        row[MediaStore.MediaColumns.DATA] = File(dir, row[MediaStore.MediaColumns.DISPLAY_NAME].toString()).path
        rows += row
        return ContentUris.withAppendedId(uri, id)
    }

    private fun matching(uri: Uri, selectionArgs: Array<out String>?): List<MutableMap<String, Any?>> {
        // A uri with no numeric last segment, such as the collection uri, matches every id.
        val id = uri.lastPathSegment?.toLongOrNull()
        // Selection args are read by position as LIKE patterns on RELATIVE_PATH and DISPLAY_NAME;
        // the selection string itself is ignored, and fewer than two args skip this filter.
        return rows.filter { row ->
            (id == null || row[MediaStore.MediaColumns._ID] == id) &&
                (selectionArgs == null || selectionArgs.size < 2 ||
                    (like(row[MediaStore.MediaColumns.RELATIVE_PATH], selectionArgs[0]) &&
                        like(row[MediaStore.MediaColumns.DISPLAY_NAME], selectionArgs[1])))
        }
    }

    /** SQL's LIKE: '%' stands for any text. */
    private fun like(value: Any?, pattern: String) =
        Regex(pattern.split('%').joinToString(".*") { Regex.escape(it) }).matches(value.toString())

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        // When no projection is given, only _ID and DATA come back.
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)
        return MatrixCursor(columns).apply {
            matching(uri, selectionArgs).forEach { row -> addRow(columns.map { row[it] }) }
        }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        // Null args mean the row is matched by the uri id only.
        val found = matching(uri, null)
        found.forEach { row -> values!!.keySet().forEach { row[it] = values.get(it) } }
        return found.size
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = matching(uri, null).also { rows -= it }.size

    /**
     * Returns null unless exactly one row matches.
     */
    override fun getType(uri: Uri): String? = matching(uri, null).singleOrNull()?.get(MediaStore.MediaColumns.MIME_TYPE) as String?

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(matching(uri, null).single()[MediaStore.MediaColumns.DATA].toString()),
            ParcelFileDescriptor.parseMode(mode))
}
