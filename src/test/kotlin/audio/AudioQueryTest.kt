/*
 * Tests queryAudio, a ContentResolver extension, against FakeMediaProvider, an in-memory SQLite
 * table registered under MediaStore's authority. Three tracks are inserted and the query is run
 * sorted by title, with the callback collecting titles. The 5 s track is left out and the 10 s
 * track is kept, which places the cut-off above 5 000 ms and at or below 10 000 ms.
 */
package audio

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioQueryTest {
    /** MediaStore's audio table, as far as the query uses it. */
    class FakeMediaProvider : ContentProvider() {
        /**
         * SQLiteDatabase.create(null) opens an in-memory database that lasts as long as this
         * provider instance.
         */
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, artist TEXT, title TEXT, album TEXT, album_id INTEGER, duration INTEGER, _data TEXT)")
        }
        override fun onCreate() = true
        /**
         * Passes projection, selection, arguments and sort order straight to SQLite, so any filter
         * queryAudio builds is applied in SQL.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
            db.query("audio", projection, selection, args, null, null, sortOrder)
        /**
         * Appends the new row id to the uri, as a provider's insert result does.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, db.insert("audio", null, values).toString())
        override fun getType(uri: Uri): String? = null
        /**
         * Deleting and updating change nothing and report 0 rows.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun tracksUnderTenSecondsAreLeftOutAndTheRestComeInTitleOrder() {
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // 180 000 ms and 10 000 ms are long enough to be kept. 5 000 ms falls below the limit.
        for ((title, duration) in listOf("Zebra Walk" to 180_000L, "Jingle" to 5_000L, "Autumn" to 10_000L)) {
            resolver.insert(uri, ContentValues().apply {
                put("artist", "Band"); put("title", title); put("album", "LP"); put("album_id", 1)
                put("duration", duration); put("_data", "/music/$title.mp3")
            })
        }
        val titles = ArrayList<String?>()
        val projection = arrayOf("artist", "title", "_id", "_data", "album", "album_id", "duration")
        resolver.queryAudio(uri, projection, MediaStore.Audio.Media.TITLE + " ASC") { titles.add(it?.title) }
        // Title order puts Autumn before Zebra Walk, and Jingle is missing.
        assertEquals(listOf("Autumn", "Zebra Walk"), titles)
    }
}
