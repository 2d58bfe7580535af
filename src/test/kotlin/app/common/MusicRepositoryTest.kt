/*
 * Exercises MusicRepository on its Room database. A favourite is written, the database is closed
 * and reopened, and getAlbum must still return it. A beat record linked through a history entry
 * must be read back with its bpm, beat positions and song. close runs after each test and is also
 * called inside the first test to force the reopen.
 */
package app.common

import android.app.Application
import androidx.room.E_2
import org.robolectric.RuntimeEnvironment
import app.fennovel.music.BeatInfoLookup
import app.fennovel.music.BeatInformation
import app.fennovel.music.FavoriteMusic
import app.fennovel.music.HistoryMusic
import app.fennovel.music.StoredUserMusicInfo
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import com.dorvinia.app.fennovel.ui.music.room.MyMusicDatabase
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MusicRepositoryTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val song = MusicData("Artist", "Song", 7L, "Album", 42_000L, "/music/song.mp3", null)

    @After
    fun close() {
        // Clearing the singleton makes the next MusicRepository open the database again rather
        // than reuse the closed instance.
        MyMusicDatabase.instance?.close()
        MyMusicDatabase.instance = null
    }

    @Test
    fun favouriteSurvivesReopeningTheDatabase() {
        MusicRepository(app).insertFavorite(FavoriteMusic(song.id, song)).blockingAwait()
        // Closing here makes the read below come from the stored file instead of the connection
        // used for the write.
        close()
        val favourites = MusicRepository(app).getAlbum().blockingGet()
        assertEquals(listOf(FavoriteMusic(7L, song)), favourites)
    }

    @Test
    fun songWithStoredBeatIsFoundWithItsBpm() {
        val repository = MusicRepository(app)
        // insert returns the new row's id, which the history entry stores as its link to the beat
        // record.
        val beatId = repository.insert(BeatInformation(0L, song.path, 128, intArrayOf(0, 468, 937), false))
        repository.insertHistory(HistoryMusic(0L, beatId, song, Date())).blockingAwait()
        val history = repository.loadHistoryMusic(song).blockingGet()
        // Looks up the beat record by the id kept in the history entry, so a broken link would
        // fail the bpm check below.
        val stored = E_2.d(repository.database, true, false, BeatInfoLookup(history.beatInfoId, repository.beatDao))
            .blockingGet() as StoredUserMusicInfo
        assertEquals(128, stored.bpm)
        assertArrayEquals(intArrayOf(0, 468, 937), stored.beatPositions)
        assertEquals(song, stored.musicData)
    }
}
