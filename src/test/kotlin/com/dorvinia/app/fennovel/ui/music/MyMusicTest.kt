package com.dorvinia.app.fennovel.ui.music

import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import androidx.navigation.fragment.NavHostFragment
import app.common.MusicRepository
import app.databinding.MainActivityBinding
import app.databinding.MusicBindingImpl
import app.databinding.MusicListItemBinding
import app.fennovel.music.BeatInformation
import audio.AudioQueryTest
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.ui.gallery.GalleryMediaStore
import com.dorvinia.app.fennovel.ui.gallery.photoEditorOnTwoPhotos
import com.dorvinia.app.fennovel.ui.main.MainActivity
import com.dorvinia.app.fennovel.ui.music.fragment.BaseMusicListFragment
import com.dorvinia.app.fennovel.ui.music.fragment.FavoriteFragment
import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewHolder
import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel
import com.dorvinia.app.fennovel.ui.music.fragment.SongsFragment
import com.dorvinia.app.fennovel.ui.music.fragment.artistFragment.ArtistFragment
import com.dorvinia.app.fennovel.ui.music.fragment.artistFragment.ArtitstMusicListFragment
import com.dorvinia.app.fennovel.ui.music.processing.MyMusicProcessingActivity
import com.dorvinia.app.fennovel.ui.music.processing.pulseWav
import com.dorvinia.app.fennovel.ui.music.room.MyMusicDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        androidx.arch.core.executor.ArchTaskExecutor.getInstance().setDelegate(diskIo)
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

    /** The last My Music opened: the tab it stores outlives the test (in its view model's Application). */
    private var music: MusicActivity? = null

    @After
    fun close() {
        // What the screens started (loads, the history and keyword stores) ends first: a store cut off by the close
        // keeps its transaction, whose write lock fails a later test's store with SQLITE_BUSY.
        waitFor { ioIdle() && roomWork.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle }
        music?.viewModel?.accessSelectedTab(null, MusicViewModel.checkSelectTabMode.Set)
        MusicListDefaults.DEFAULT_LIST.state = SongsMusicList.INSTANCE
        MyMusicDatabase.instance?.close()
        MyMusicDatabase.instance = null
        androidx.arch.core.executor.ArchTaskExecutor.getInstance().setDelegate(null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Room answers on the io scheduler: let the main looper take the results until [done]. */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) { idle(); if (done()) return; Thread.sleep(10) }
    }

    companion object {
        /** Room's queries and transactions (RxRoom runs them on Room's query executor, the arch disk-io one), queued or running. */
        val roomWork = java.util.concurrent.atomic.AtomicInteger()
        val diskIo = object : androidx.arch.core.executor.DefaultTaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) {
                roomWork.incrementAndGet()
                super.executeOnDiskIO { try { runnable.run() } finally { roomWork.decrementAndGet() } }
            }
        }
    }

    /** No task queued or running on the Rx io scheduler (where the screens subscribe): each holds a worker of its pool until it ends. */
    private fun ioIdle(): Boolean {
        val scheduler = io.reactivex.schedulers.Schedulers.io() as io.reactivex.internal.schedulers.IoScheduler
        fun field(of: Any, name: String) = of.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(of)
        val pool = (field(scheduler, "pool") as java.util.concurrent.atomic.AtomicReference<*>).get()!!
        return scheduler.size() == (field(pool, "expiringWorkerQueue") as Collection<*>).size
    }

    private fun open(): MusicActivity {
        val intent = Intent(app, MusicActivity::class.java).putExtra("selected_activity", "MainActivity")
        return Robolectric.buildActivity(MusicActivity::class.java, intent).setup().get().also { idle(); music = it }
    }

    /**
     * Two own songs in MediaStore, WAV click tracks of 12 s at 90 and 120 bpm by two artists, beside two photos;
     * the photo editor opens with the photos and its My Music control starts My Music (built from that intent).
     */
    private fun fromEditorWithTwoSongs(): MusicActivity {
        twoSongs()
        return myMusicOf(photoEditorOnTwoPhotos().get())
    }

    private fun twoSongs() {
        Robolectric.setupContentProvider(GalleryMediaStore::class.java, MediaStore.AUTHORITY)
        for ((title, bpm) in listOf("Ninety" to 90, "Twelve" to 120)) {
            app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put("artist", "$title Band"); put("title", title); put("album", "Clicks"); put("album_id", 1)
                put("duration", 12_000); put("_data", pulseWav(app.filesDir, "$title.wav", bpm, 12).path)
            })
        }
    }

    private fun myMusicOf(editor: MainActivity): MusicActivity {
        (editor.binding as MainActivityBinding).backButton2.performClick()
        idle()
        val intent = shadowOf(editor).nextStartedActivity
        assertEquals(MusicActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MusicActivity::class.java, intent).setup().get().also { idle(); music = it }
    }

    /** Taps the row at position, past the list's 1 s tap guard (the song plays and is selected). */
    private fun tap(fragment: BaseMusicListFragment<*>, position: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        fragment.adapter.createViewHolder(fragment.view as android.view.ViewGroup, position).also {
            fragment.adapter.bindViewHolder(it, position)
            it.itemView.performClick()
        }
        idle()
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
        // The empty state (which covers the list) stays hidden over a list with a song.
        favourites.binding.executePendingBindings()
        assertEquals(android.view.View.GONE, (favourites.binding as app.databinding.MusicSearchLayoutBinding).rootLayout.visibility)

        // Taken out of the favourites, the song leaves the list and the empty state shows.
        row(favourites, 0).favoriteToggle.performClick()
        waitFor { favourites.viewModel.emptyLiveData.value == true }
        assertEquals(true, favourites.viewModel.emptyLiveData.value)
        assertTrue(MusicRepository(app).getAlbum().blockingGet().isEmpty())
    }

    @Test
    fun thePreviewPausesBehindAnotherScreenPlaysOnWhenBackAndStopsWhenMyMusicCloses() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(180_000, 0) }
        val intent = Intent(app, MusicActivity::class.java).putExtra("selected_activity", "MainActivity")
        val controller = Robolectric.buildActivity(MusicActivity::class.java, intent).setup()
        idle()
        tap(loaded(controller.get()), 1)
        val player = MusicListDefaults.DEFAULT_LIST
        waitFor { player.isPlaying }
        assertTrue(player.isPlaying)
        controller.pause().stop()
        assertFalse(player.isPlaying)
        controller.start().resume()
        assertTrue(player.isPlaying)
        // Turned, the screen is made again with the playing song still selected.
        controller.recreate()
        idle()
        assertTrue(player.isPlaying)
        assertEquals("Zebra Walk", controller.get().selectedAudio?.title)
        controller.get().finish()
        controller.pause().stop().destroy()
        assertFalse(player.isPlaying)
        assertEquals(null, player.source.value)
    }

    @Test
    fun turnedOnAnArtistsSongsMyMusicMarksTheArtistsTabAndHasOneRecentKeywordListWhichTypingHides() {
        val intent = Intent(app, MusicActivity::class.java).putExtra("selected_activity", "MainActivity")
        val controller = Robolectric.buildActivity(MusicActivity::class.java, intent).setup()
        idle()
        tapArtist(artistsTab(controller.get()), 0)
        loaded(controller.get())
        controller.recreate()
        idle()
        val turned = controller.get().also { music = it }
        val songs = loaded(turned)
        assertTrue(songs is ArtitstMusicListFragment)
        assertEquals(R.id.artist, turned.binding.bottomNav.selectedItemId)
        (turned.binding as MusicBindingImpl).repeatIcon.performClick()
        turned.binding.searchInput.setText("zeb")
        waitFor { songs.viewModel.currentList.size == 1 }
        // The list restored with the turn would stay over the search's results, its keywords deaf to taps.
        val lists = turned.supportFragmentManager.fragments.filter { it.tag == "recently_search_keyword" }
        assertEquals(listOf(turned), lists.map { (it as app.beatinfo.sync.SearchFragment).musicActivity })
        assertFalse(lists[0].isVisible)
    }

    /** The first column of a query on the app's music database. */
    private fun stored(sql: String, vararg args: String) = MusicRepository(app).database.openHelper.readableDatabase.query(sql, args)
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Test
    fun aSelectedSongEnablesNextWhichAnalysesAndStoresItsBeat() {
        val music = fromEditorWithTwoSongs()
        val songs = loaded(music)
        val next = music.binding.titleText
        assertFalse(next.isClickable)
        tap(songs, 1)
        music.binding.executePendingBindings()
        assertTrue(next.isClickable)
        next.performClick()
        idle()
        val analysis = shadowOf(music).nextStartedActivity
        assertEquals(MyMusicProcessingActivity::class.java.name, analysis.component!!.className)
        val processing = Robolectric.buildActivity(MyMusicProcessingActivity::class.java, analysis).setup().get()
        waitFor { shadowOf(processing).peekNextStartedActivity() != null }
        assertEquals(120, shadowOf(processing).nextStartedActivity.getIntExtra("my_music_processing_result_bpm", 0))
        waitFor { stored("SELECT path FROM beatinformation WHERE path = ?", songs.viewModel.currentList[1].path!!).isNotEmpty() }
    }

    @Test
    fun aKeyboardSearchListsTheMatchesAndKeepsTheKeywordAndClearingOrLeavingTheSearchListsAllAgain() {
        val music = fromEditorWithTwoSongs()
        val songs = loaded(music)
        (music.binding as MusicBindingImpl).repeatIcon.performClick() // the search mode
        music.binding.searchInput.setText("nine")
        music.binding.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        waitFor { stored("SELECT keyword FROM search_keyword").isNotEmpty() }
        assertEquals(listOf("nine"), stored("SELECT keyword FROM search_keyword"))
        assertEquals(listOf("Ninety"), songs.viewModel.currentList.map { it.title })

        music.binding.searchInput.setText("")
        waitFor { songs.viewModel.currentList.size == 2 }
        assertEquals(listOf("Ninety", "Twelve"), songs.viewModel.currentList.map { it.title })
        assertEquals(false, songs.viewModel.emptyLiveData.value)

        // Left with a text typed, the search box empties and the tab lists its own songs again.
        music.binding.searchInput.setText("twe")
        waitFor { songs.viewModel.currentList.size == 1 }
        music.findViewById<android.view.View>(R.id.music_search_back).performClick()
        waitFor { songs.viewModel.currentList.size == 2 }
        assertEquals("", music.binding.searchInput.text.toString())
        assertEquals(listOf("Ninety", "Twelve"), songs.viewModel.currentList.map { it.title })
    }

    @Test
    fun aSongWithAStoredBeatGoesBackToTheEditorWithItsBpmWhereThePressedTempoIsHighlightedAndTimesTheClipsAndCloseAsksUnderItsOwnTitle() {
        twoSongs()
        val twelve = java.io.File(app.filesDir, "Twelve.wav").path
        MusicRepository(app).insert(BeatInformation(path = twelve, bpm = 120, beatPositions = IntArray(24) { it * 500 }))
        val editor = photoEditorOnTwoPhotos()
        val music = myMusicOf(editor.get())
        val songs = loaded(music)
        waitFor { songs.viewModel.hasBeatInformation(songs.viewModel.currentList[1]) }
        // A tap plays the song and tells the screen that it has a stored beat.
        tap(songs, 1)
        assertTrue(music.pendingSearch)
        music.binding.executePendingBindings()
        music.binding.titleText.performClick()
        var back: Intent? = null
        waitFor { back = shadowOf(music).nextStartedActivity; back != null }
        assertEquals(MainActivity::class.java.name, back!!.component!!.className)
        assertEquals(120, back!!.getIntExtra("my_music_processing_result_bpm", 0))
        editor.newIntent(back)
        idle()

        val binding = editor.get().binding as MainActivityBinding
        // Fast, Middle, Slow: two, four and eight beats of 500 ms a photo.
        for ((button, duration) in listOf(binding.backButton to 1000, binding.playButton to 2000, binding.recordButton to 4000)) {
            button.performClick()
            idle()
            assertEquals(listOf(button), listOf(binding.backButton, binding.playButton, binding.recordButton).filter { it.isSelected })
            assertEquals(mapOf(1000 to "Fast", 2000 to "Medium", 4000 to "Slow")[duration], button.contentDescription.toString())
            assertEquals(duration, EditorWrapper.getInstance(app).engine!!.project.getClip(0, true).imageClipDuration)
        }

        binding.closeButton.performClick()
        idle()
        val texts = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView.let { visibleTexts(it) }
        assertTrue(texts.isNotEmpty())
        assertFalse("Title (default)" in texts)
    }

    private fun visibleTexts(view: android.view.View): List<String> = when {
        view.visibility != android.view.View.VISIBLE -> emptyList()
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is android.widget.TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Taps the artist at position on the Artists tab, once its list is loaded; gives the number of artist rows. */
    private fun tapArtist(activity: MusicActivity, position: Int): Int {
        val host = activity.supportFragmentManager.findFragmentById(R.id.playCategoryText) as NavHostFragment
        val artists = host.childFragmentManager.primaryNavigationFragment as ArtistFragment
        val list = (artists.binding as app.databinding.MusicSearchBinding).recyclerView
        waitFor { (list.adapter?.itemCount ?: 0) > position }
        // The empty state (which covers the list) stays hidden over the artists.
        artists.binding.executePendingBindings()
        assertEquals(android.view.View.GONE, (artists.binding as app.databinding.MusicSearchBinding).rootLayout.visibility)
        val adapter = list.adapter!!
        val rows = adapter.itemCount
        adapter.createViewHolder(list, position).also { adapter.bindViewHolder(it, position); it.itemView.performClick() }
        idle()
        return rows
    }

    /** My Music's Artists tab, once the songs are loaded. */
    private fun artistsTab(activity: MusicActivity) = activity.also {
        loaded(it)
        it.binding.bottomNav.selectedItemId = R.id.artist
        idle()
    }

    @Test
    fun twoSongsByOneArtistGiveOneArtistsRowAndReopenedMyMusicShowsTheArtistsTab() {
        val activity = artistsTab(open())
        assertEquals(1, tapArtist(activity, 0))

        // Closed and opened again, My Music shows the Artists tab it was left on.
        activity.finish()
        idle()
        val again = open()
        val host = again.supportFragmentManager.findFragmentById(R.id.playCategoryText) as NavHostFragment
        val artists = host.childFragmentManager.primaryNavigationFragment
        assertTrue(artists is ArtistFragment)
    }

    @Test
    fun anArtistTapListsThatArtistsSongsUnderTheArtistsNameAndBackAnotherArtistCanBeOpened() {
        val activity = artistsTab(fromEditorWithTwoSongs())
        tapArtist(activity, 0)
        val songs = loaded(activity)
        assertTrue(songs is ArtitstMusicListFragment)
        assertEquals(listOf("Ninety"), songs.viewModel.currentList.map { it.title })
        assertEquals("Ninety Band", activity.binding.countText.text.toString())

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        tapArtist(activity, 1)
        val second = loaded(activity)
        assertTrue(second is ArtitstMusicListFragment)
        assertEquals(listOf("Twelve"), second.viewModel.currentList.map { it.title })
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("artist music not found"))
    }
}
