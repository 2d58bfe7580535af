/*
 * Tests the listeners of a home-screen promo player and of the gallery clip view. VideoPlayer is
 * built over a VideoView, an item index and a HomeViewModel. prepare loads the item's uri and
 * installs a PreparedListener. onCreateView3 and onResume save and restore the position.
 * PreparedListener turns on looping and writes the duration into the model. CompletionListener
 * restarts a looping clip and stops any other.
 */
package app.player

import android.media.MediaPlayer
import android.widget.VideoView
import androidx.databinding.ObservableField
import app.gallery2.PlayingState
import app.gallery2.StoppedState
import app.home.HomeViewModel
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryVideoPlayView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerListenersTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun promoPage(): Pair<HomeViewModel, Int> {
        val viewModel = HomeViewModel(app)
        // Picks the first item that has a uri, that is, one with a clip to play. indexOfFirst
        // gives -1 if there is none.
        return viewModel to viewModel.projectHolder.items.indexOfFirst { it.uri != null }
    }

    @Test
    fun aPromoPageLoadsItsClipAndResumesOnceWhereItWasLeft() {
        val (viewModel, index) = promoPage()
        val view = VideoView(app)
        val player = VideoPlayer(view, index, viewModel)
        player.prepare()
        assertEquals(viewModel.projectHolder.items[index].uri.toString(), shadowOf(view).videoURIString)
        // prepare installs a PreparedListener on the view, which the next test calls directly.
        assertTrue(shadowOf(view).onPreparedListener is PreparedListener)

        view.seekTo(1200)
        player.onCreateView3() // to the background: pause, keep the position
        view.seekTo(0)
        // The first resume after the pause seeks back to the saved 1200 ms, even though the view
        // was moved to 0 meanwhile.
        player.onResume()
        assertEquals(1200, view.currentPosition)
        view.seekTo(300)
        player.onResume() // a plain resume does not seek back again
        assertEquals(300, view.currentPosition)
    }

    @Test
    fun aPreparedPromoLoopsAndStoresItsDuration() {
        val (viewModel, index) = promoPage()
        val view = VideoView(app)
        val mediaPlayer = MediaPlayer()
        // Calls onPrepared directly with a new MediaPlayer that has no clip loaded.
        PreparedListener(VideoPlayer(view, index, viewModel), 0).onPrepared(mediaPlayer)
        assertTrue(mediaPlayer.isLooping)
        @Suppress("UNCHECKED_CAST")
        assertEquals(view.duration, (viewModel.pendingItems[index] as ObservableField<Int>).get())
    }

    @Test
    fun aLoopingGalleryClipPlaysAgainAndAnyOtherStops() {
        val view = VideoGalleryVideoPlayView(app)
        var completed = 0
        // Counts calls to onCompleted. The final check expects both completions to call it,
        // looping or not.
        view.onCompleted = { completed++ }
        view.isLooping = true
        // With looping on, completion puts the view back into PlayingState.
        CompletionListener(view, 2).onCompletion(MediaPlayer())
        assertEquals(PlayingState.INSTANCE, view.state)
        view.isLooping = false
        CompletionListener(view, 2).onCompletion(MediaPlayer())
        assertEquals(StoppedState.INSTANCE, view.state)
        assertEquals(2, completed)
    }
}
