/*
 * Robolectric tests load the music list view model against a fake MediaStore filled by
 * threeTracks(). They check which tracks the Songs list keeps and in what order, and that moving
 * from History to the Songs or ArtistSongs list leaves historyList untouched.
 */
package com.dorvinia.app.fennovel.ui.music.fragment

import android.app.Application
import android.content.ContentValues
import android.provider.MediaStore
import audio.AudioQueryTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MusicListViewModelTest {
    @Test
    fun songsListsTheTracksOfTenSecondsAndMoreInTitleOrder() {
        val viewModel = MusicListViewModel(threeTracks())
        viewModel.loadMusicList(MusicListViewModel.MusicListName.Songs)
        // Jingle, at 5,000 ms, is dropped while Autumn, at exactly 10,000 ms, stays, so the cut is
        // ten seconds inclusive; Autumn sorts before Zebra Walk by title.
        assertEquals(listOf("Autumn", "Zebra Walk"), viewModel.currentList.map { it.title })
        assertEquals(false, viewModel.emptyLiveData.value)
    }

    @Test
    fun theSongAndArtistTabsLeaveTheHistoryListAsItIs() {
        val viewModel = MusicListViewModel(threeTracks())
        viewModel.loadMusicList(MusicListViewModel.MusicListName.Songs)
        viewModel.historyList.add(viewModel.currentList[0])
        // Each pass loads History first and then the tab with the artist Band, which all three
        // tracks share; the current list must come back as the two titles and historyList must
        // keep its one entry.
        for (tab in listOf(MusicListViewModel.MusicListName.Songs, MusicListViewModel.MusicListName.ArtistSongs)) {
            viewModel.loadMusicList(MusicListViewModel.MusicListName.History)
            viewModel.loadMusicList(tab, "Band")
            assertEquals(listOf("Autumn", "Zebra Walk"), viewModel.currentList.map { it.title })
            assertEquals(1, viewModel.historyList.size)
        }
    }

    private fun threeTracks(): Application {
        Robolectric.setupContentProvider(AudioQueryTest.FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        for ((title, duration) in listOf("Zebra Walk" to 180_000L, "Jingle" to 5_000L, "Autumn" to 10_000L)) {
            app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put("artist", "Band"); put("title", title); put("album", "LP"); put("album_id", 1)
                put("duration", duration); put("_data", "/music/$title.mp3")
            })
        }
        return app
    }
}
