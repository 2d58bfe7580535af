/*
 * Robolectric tests run the beat analysis screen on a generated WAV served by a one-row content
 * provider. They check what the screen hands on: the editor intent with its flags, bpm and beat
 * positions, the beat information stored in the music database, a cancelled result for an
 * unreadable file, and a Back press during analysis. The provider's file lives in a companion
 * field, so screenFor sets it before building the activity. A last test sends result extras
 * straight to the editor as a new intent and reads the property back from the beat template
 * manager.
 */
package com.dorvinia.app.fennovel.ui.music.processing

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import androidx.room.E_2
import app.common.MusicRepository
import app.fennovel.music.BeatInformation
import app.fennovel.music.DaoActionFunction
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.ui.main.MainActivity
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** J8: the beat analysis screen, from the chosen song to the editor's intent (the app's own Application; its first activity wipes cacheDir, so the files are in filesDir). */
@RunWith(RobolectricTestRunner::class)
class MyMusicProcessingActivityTest {
    /** The device's audio table with one song (id 7) whose content is [file]. */
    class OneSongMediaStore : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query, whatever its arguments, answers one row whose _id is 7, the same id
         * screenFor gives the MusicData.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("_id")).apply { addRow(arrayOf(7)) }
        override fun getType(uri: Uri) = "audio/wav"
        /**
         * Opens the companion's file read-only for any uri and mode; because file is lateinit,
         * reading it before it is assigned throws.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

        companion object { lateinit var file: File }
    }

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // The provider is registered under the media authority, the one used in the album art uri
        // that screenFor puts in the MusicData.
        Robolectric.setupContentProvider(OneSongMediaStore::class.java, "media")
    }

    private fun screenFor(song: File): ActivityController<MyMusicProcessingActivity> {
        OneSongMediaStore.file = song
        val music = MusicData("Artist", "Pulse", 7, "Album", 8000, song.path, "content://media/external/audio/albumart/7")
        val intent = Intent(app, MyMusicProcessingActivity::class.java)
            .putExtra("selected_activity", "MainActivity")
            .putExtra("my_music_selected_audio_data", music)
        return Robolectric.buildActivity(MyMusicProcessingActivity::class.java, intent).setup()
    }

    /**
     * Polls up to 150 times, idling the main looper and sleeping 20 ms between checks, which gives
     * background work about three seconds. It returns quietly if done never holds, leaving the
     * assertions that follow to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aSteadyPulseIsStoredAndTheEditorGetsBpmAndBeats() {
        val song = pulseWav(app.filesDir)
        val activity = screenFor(song).get()
        // peek leaves the started intent queued, so nextStartedActivity below can still take it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Flags are compared whole, so the intent must carry exactly these two and no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, next.flags)
        assertEquals(120, next.getIntExtra("my_music_processing_result_bpm", 0))
        val beats = next.getIntArrayExtra("my_music_processing_result_beat_positions")!!
        assertEquals(17, beats.size)
        assertEquals(0, beats[0])

        var stored: BeatInformation? = null
        idleUntil {
            // Calls E_2.d on the beat DAO's database with a DaoActionFunction holding the song's
            // path and blocks for the result. runCatching turns any throw, including a failed cast
            // or a row not yet written, into null, so the poll tries again.
            stored = runCatching { MusicRepository(app).beatDao.let { E_2.d(it.database, true, false, DaoActionFunction(2, song.path, it)).blockingGet() as BeatInformation } }.getOrNull()
            stored != null
        }
        assertEquals(120, stored!!.bpm)
    }

    @Test
    fun aFileTheEngineCannotReadEndsWithTheErrorMessage() {
        val activity = screenFor(brokenWav(app.filesDir)).get()
        // An unreadable file must finish the screen with RESULT_CANCELED and the message under
        // result_message.
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals("Failed to analyze the beat.", shadowOf(activity).resultIntent.getStringExtra("result_message"))
    }

    @Test
    fun backCancelsTheAnalysisAndClosesTheScreen() {
        val controller = screenFor(pulseWav(app.filesDir))
        val activity = controller.get()
        // The stand-in engine has already answered the screen's own request during setup, so a
        // second analysis of the clip is the one Back finds running.
        shadowOf(activity).clearNextStartedActivities()
        val item = activity.viewModel as MusicTrackItem
        item.editorWrapper.clip!!.startBeatDetection(item.editorWrapper.timelineListener)
        activity.onBackPressed()
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // The earlier intents were cleared above, so an empty queue here shows that the cancelled
        // analysis started nothing.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theEditorAppliesTheResultInOnNewIntent() {
        val editor = EditorWrapper.getInstance(app)
        // The template manager is set on the shared EditorWrapper before the editor starts,
        // because the result is read back through its beatTemplateManager.
        editor.templateManager = com.lanlaza.nexeditorsdk.nexBeatTemplateManager.getBeatTemplateManager(app)
        val song = pulseWav(app.filesDir)
        OneSongMediaStore.file = song
        val photos = arrayListOf("a.jpg", "b.jpg").map { name ->
            val file = File(app.filesDir, name)
            file.outputStream().use { android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
            Uri.fromFile(file)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putParcelableArrayListExtra("intent_path", ArrayList(photos))).setup()
        val beats = intArrayOf(0, 500, 1000, 1500)
        // The result arrives as a new intent on the running editor, the same way CLEAR_TOP with
        // SINGLE_TOP delivers the analysis screen's intent.
        main.newIntent(
            Intent(app, MainActivity::class.java)
                .putExtra("my_music_selected_audio_data", MusicData("Artist", "Pulse", 7, "Album", 8000, song.path, null))
                .putExtra("my_music_processing_result_bpm", 120)
                .putExtra("my_music_processing_result_beat_positions", beats)
                .putExtra("my_music_processing_result_is_beatsyncmusic", false)
        )
        shadowOf(Looper.getMainLooper()).idle()
        val property = editor.beatTemplateManager!!.getMyMusicProperty(0)
        assertEquals(120, property.bpm)
        assertArrayEquals(beats, property.beatPositions)
    }
}
