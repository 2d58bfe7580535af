/*
 * Carries one audio track's metadata as a serializable value and resolves the track's id to a
 * content Uri in the external audio media store, giving null when no row matches or the lookup
 * throws.
 */
package com.dorvinia.app.fennovel.ui.music.room

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

import java.io.Serializable

data class MusicData(
    val artist: String?,
    val title: String?,
    val id: Long = 0,
    val album: String?,
    val duration: Long = 0,
    val path: String?,
    val albumart: String?

) : Serializable {
    fun getUri(context: Context): Uri? {
        try {
            val resolver: ContentResolver = context.contentResolver
            val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            // The id is quoted into the selection text, and the returned Uri is built from the _ID
            // column of the first matching row.
            resolver.query(uri, null, "_id = '$id'", null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = MediaStore.Audio.Media._ID
                    val idx = cursor.getInt(cursor.getColumnIndex(index))
                    cursor.close()
                    return ContentUris.withAppendedId(uri, idx.toLong())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
