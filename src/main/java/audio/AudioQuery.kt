package audio

import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import com.dorvinia.app.fennovel.ui.music.room.MusicData

/** Tracks shorter than this (ms) are not offered as music. */
const val MIN_MUSIC_DURATION = 10000L

/**
 * Queries the audio collection in sortOrder and hands each track of 10 s or more, as MusicData,
 * to onEach.
 */
fun ContentResolver.queryAudio(collection: Uri, projection: Array<String>, sortOrder: String?, onEach: (MusicData?) -> Unit) {
    query(collection, projection, null, null, sortOrder)?.use { cursor ->
        while (cursor.moveToNext()) {
            val music = cursor.toMusicData()
            if (music.duration >= MIN_MUSIC_DURATION) onEach(music)
        }
    }
}

/** The MusicData of the cursor's row (the MediaStore audio columns). */
fun Cursor.toMusicData(): MusicData = MusicData(
    getString(getColumnIndexOrThrow("artist")),
    getString(getColumnIndexOrThrow("title")),
    getLong(getColumnIndexOrThrow("_id")),
    getString(getColumnIndexOrThrow("album")),
    getLong(getColumnIndexOrThrow("duration")),
    getString(getColumnIndexOrThrow("_data")),
    ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), getLong(getColumnIndexOrThrow("album_id"))).toString()
)
