package com.dorvinia.app.fennovel.ui.music

import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import androidx.navigation.fragment.NavHostFragment
import app.common.MusicRepository
import app.databinding.MusicListItemBinding
import app.fennovel.music.BeatInformation
import audio.AudioQueryTest
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.ui.main.MainActivity
import com.dorvinia.app.fennovel.ui.music.fragment.BaseMusicListFragment
import com.dorvinia.app.fennovel.ui.music.fragment.FavoriteFragment
import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewHolder
import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel
import com.dorvinia.app.fennovel.ui.music.fragment.SongsFragment
import com.dorvinia.app.fennovel.ui.music.fragment.artistFragment.ArtistFragment
import com.dorvinia.app.fennovel.ui.music.fragment.artistFragment.ArtitstMusicListFragment
import com.dorvinia.app.fennovel.ui.music.room.MyMusicDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The app's own Application (manifest): the list's taps log through its analytics registry.
@RunWith(RobolectricTestRunner::class)
class MyMusicTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun songs() {
        MusicListViewModel.cachedMusic = null
        MusicActivity.mediaCache.clear()
        Robolectric.setupContentProvider(AudioQueryTest.FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        for ((title, duration) in listOf("Zebra Walk" to 180_000L, "Jingle" to 5_000L, "Autumn" to 10_000L)) {
            app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put("artist", "Band"); put("title", title); put("album", "LP"); put("album_id", 1)
                put("duration", duration); put("_data", "/music/$title.mp3")
            })
        }
    }

    @After
    fun close() {
        MusicListDefaults.DEFAULT_LIST.state = SongsMusicList.INSTANCE
        MyMusicDatabase.instance?.close()
        MyMusicDatabase.instance = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Room answers on the io scheduler: let the main looper take the results until [done]. */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) { idle(); if (done()) return; Thread.sleep(10) }
    }

    private fun open(): MusicActivity {
        val intent = Intent(app, MusicActivity::class.java).putExtra("selected_activity", "MainActivity")
        return Robolectric.buildActivity(MusicActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun shown(activity: MusicActivity): BaseMusicListFragment<*> {
        val host = activity.supportFragmentManager.findFragmentById(R.id.playCategoryText) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as BaseMusicListFragment<*>
    }

    private fun loaded(activity: MusicActivity): BaseMusicListFragment<*> {
        waitFor { shown(activity).viewModel.loadedLiveData.value == true && shown(activity).adapter.itemCount > 0 }
        return shown(activity)
    }

    /** The row at position as the list shows it (bound by the list's own adapter). */
    private fun row(fragment: BaseMusicListFragment<*>, position: Int): MusicListItemBinding {
        val holder: MusicListViewHolder = fragment.adapter.createViewHolder(fragment.view as android.view.ViewGroup, position)
        fragment.adapter.bindViewHolder(holder, position)
        holder.binding.executePendingBindings()
        return holder.binding
    }

    @Test
    fun songsListsTheTracksOfTenSecondsAndMoreInTitleOrder() {
        val fragment = loaded(open())
        assertTrue(fragment is SongsFragment)
        assertEquals(listOf("Autumn", "Zebra Walk"), fragment.viewModel.currentList.map { it.title })
        assertEquals("Zebra Walk", row(fragment, 1).titleText.text.toString())
    }

    @Test
    fun aFavouriteSurvivesReopeningTheScreen() {
        val first = open()
        val songs = loaded(first)
        row(songs, 1).favoriteToggle.performClick()
        waitFor { MusicRepository(app).getAlbum().blockingGet().isNotEmpty() }
        first.finish()
        idle()

        val again = open()
        again.binding.bottomNav.selectedItemId = R.id.favorite
        idle()
        val favourites = loaded(again)
        assertTrue(favourites is FavoriteFragment)
        assertEquals(listOf("Zebra Walk"), favourites.viewModel.currentList.map { it.title })
    }

    @Test
    fun aSearchWordFiltersTheShownList() {
        val activity = open()
        val songs = loaded(activity)
        activity.binding.searchInput.setText("zeb")
        waitFor { songs.viewModel.currentList.all { it.title == "Zebra Walk" } }
        assertEquals(listOf("Zebra Walk"), songs.viewModel.currentList.map { it.title })
    }

    @Test
    fun aSongWithAStoredBeatGoesBackToTheEditorWithItsBpm() {
        MusicRepository(app).insert(BeatInformation(path = "/music/Autumn.mp3", bpm = 96, beatPositions = intArrayOf(0, 625, 1250)))
        val activity = open()
        val songs = loaded(activity)
        waitFor { songs.viewModel.isFavorite(songs.viewModel.currentList[0]) }
        // A tap (past the list's 1 s tap guard) plays the song and tells the screen that it has a stored beat.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        songs.adapter.createViewHolder(songs.view as android.view.ViewGroup, 0).also {
            songs.adapter.bindViewHolder(it, 0)
            it.itemView.performClick()
        }
        idle()
        assertTrue(activity.pendingSearch)

        activity.viewModel.errorState.value = true // Next
        var started: Intent? = null
        waitFor { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(MainActivity::class.java.name, started!!.component!!.className)
        assertEquals(96, started!!.getIntExtra("my_music_processing_result_bpm", 0))
    }

    @Test
    fun anArtistTapListsThatArtistsSongs() {
        val activity = open()
        loaded(activity)
        activity.binding.bottomNav.selectedItemId = R.id.artist
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.playCategoryText) as NavHostFragment
        val artists = host.childFragmentManager.primaryNavigationFragment as ArtistFragment
        val list = (artists.binding as app.databinding.MusicSearchBinding).recyclerView
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter!!
        adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0); it.itemView.performClick() }
        idle()
        val songs = loaded(activity)
        assertTrue(songs is ArtitstMusicListFragment)
        assertEquals(setOf("Autumn", "Zebra Walk"), songs.viewModel.currentList.map { it.title }.toSet())
    }
}
