/*
 * Drives SearchFragment and its SearchViewModel against the Room database behind MusicRepository.
 * It checks that searched keywords are stored and listed newest first without duplicates, that
 * they can be deleted one at a time or all at once, and that MusicActivity's search box shows or
 * hides them. Database work runs off the main thread, so each step is followed by waitUntil, which
 * advances the main looper and polls a condition. close runs before and after every test, so each
 * test starts with no open database singleton and no database file.
 */
package app.beatinfo.sync

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import app.common.MusicRepository
import app.databinding.AbstractItemBinding
import com.dorvinia.app.fennovel.ui.music.MusicActivity
import com.dorvinia.app.fennovel.ui.music.RecentSearchFragmentAction
import com.dorvinia.app.fennovel.ui.music.room.MyMusicDatabase
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J7 search: recent keywords are stored, listed newest first, and deleted (one, or all). */
@RunWith(RobolectricTestRunner::class)
class RecentKeywordSearchTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before @After // an earlier test class may leave its database open
    fun close() {
        // the view model keeps the first test's Application, so the open file may lie in that test's folder
        MyMusicDatabase.instance?.run { val file = java.io.File(openHelper.writableDatabase.path!!); close(); android.database.sqlite.SQLiteDatabase.deleteDatabase(file) }
        // Clearing the singleton makes the next MusicRepository open the database anew instead of
        // reusing the instance just closed.
        MyMusicDatabase.instance = null
        app.deleteDatabase(MusicRepository.DATABASE_NAME)
    }

    /**
     * Polls for up to 20 s. Each round advances the main looper by 20 ms so posted LiveData
     * updates are delivered, then tests the condition. Past the deadline, check throws
     * IllegalStateException with "timed out". The 5 ms sleep gives the io threads time between
     * rounds.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
        }
    }

    /**
     * Reads the keywords straight from the search_keyword table and sorts them alphabetically, so
     * the assertion does not depend on row order. For example, after searching drums, bass and
     * drums it gives [bass, drums].
     */
    private fun stored() = MusicRepository(app).database.openHelper.readableDatabase.query("SELECT keyword FROM search_keyword")
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }.sorted()

    /**
     * Blocks on blockingAwait, so the row is written before the screen that reads it is opened.
     */
    private fun insert(repository: MusicRepository, keyword: SearchKeyword) =
        androidx.room.E_2.b(repository.database) { repository.dao.daoSupplier.h(it, keyword) }.blockingAwait()

    /** Opens the keyword list and waits for its first read of the stored keywords (empty: loading). */
    private fun start(): SearchFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Waiting here means each test begins from a list the model has already read once.
        waitUntil { (fragment.viewModel as SearchViewModel).loading.value == true }
        return fragment
    }

    private fun history(fragment: SearchFragment): List<String?> {
        val model = fragment.viewModel as SearchViewModel
        // Index 0 is the newest keyword, so the result compares directly with lists written newest
        // first.
        return (0 until model.getHistorySize()).map { model.getKeywordAt(it) }
    }

    @Test
    fun searchedKeywordsAreKeptNewestFirstWithoutDuplicates() {
        val fragment = start()
        fragment.search("drums")
        waitUntil { history(fragment) == listOf("drums") }
        fragment.search("bass")
        waitUntil { history(fragment) == listOf("bass", "drums") }
        // searching a stored keyword again moves it to the head instead of adding it twice
        fragment.search("drums")
        waitUntil { history(fragment) == listOf("drums", "bass") }
        // stored() is sorted, so [bass, drums] here shows two rows (drums kept once), not their
        // order.
        assertEquals(listOf("bass", "drums"), stored())
        // The adapter matches the model: two rows.
        assertEquals(2, fragment.adapter.itemCount)
    }

    @Test
    fun storedKeywordsAreListedNewestFirstWhenTheScreenOpens() {
        val repository = MusicRepository(app)
        // The dates are 1 000 ms and 2 000 ms after the epoch, so "new" is the later keyword and
        // must head the list.
        insert(repository, SearchKeyword(0L, null, "old", java.util.Date(1_000L)))
        insert(repository, SearchKeyword(0L, null, "new", java.util.Date(2_000L)))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitUntil { history(fragment) == listOf("new", "old") }
        // With keywords present, loading ends false. In start(), where the table is empty, it ends
        // true.
        assertEquals(false, (fragment.viewModel as SearchViewModel).loading.value)
    }

    @Test
    fun deleteButtonRemovesTheKeywordAndDeleteAllEmptiesTheList() {
        val fragment = start()
        // each insert runs on its own io thread: wait for one before the next, or bass may land first
        fragment.search("drums")
        waitUntil { history(fragment) == listOf("drums") }
        fragment.search("bass")
        waitUntil { history(fragment) == listOf("bass", "drums") }
        val list = (fragment.binding as AbstractItemBinding).recyclerView
        // A RecyclerView outside a real window has no size and makes no view holders until it is
        // measured and laid out. Laying it out at 1080×1920 creates the row at position 0.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Position 0 holds the newest keyword, bass.
        val row = list.findViewHolderForAdapterPosition(0) as ItemViewHolder
        // Applies the row's pending bindings so its bound values and handlers are in place before
        // the click.
        row.binding.executePendingBindings()
        row.binding.deleteButton.performClick()
        // Deleting bass leaves only drums, both in the model and in the table.
        waitUntil { history(fragment) == listOf("drums") }
        assertEquals(listOf("drums"), stored())

        // The fragment's own bindings are applied the same way. Clicking the title then deletes
        // every keyword.
        fragment.binding.executePendingBindings()
        (fragment.binding as AbstractItemBinding).titleText.performClick()
        waitUntil { history(fragment).isEmpty() }
        assertTrue(stored().isEmpty())
        // With the list empty again, loading is back to true, as after start().
        assertEquals(true, (fragment.viewModel as SearchViewModel).loading.value)
    }

    @Test
    fun emptySearchBoxShowsTheRecentKeywordsAndTypingHidesThem() {
        // Uses the full MusicActivity. With isSearching set, typing x and then clearing the box
        // goes through the path that shows the fragment tagged recently_search_keyword. Typing
        // "dr" then hides it.
        val activity = Robolectric.buildActivity(MusicActivity::class.java).setup().get()
        activity.viewModel.isSearching = true
        activity.binding.searchInput.setText("x")
        activity.binding.searchInput.setText("")
        waitUntil { activity.supportFragmentManager.findFragmentByTag("recently_search_keyword")?.isVisible == true }
        activity.binding.searchInput.setText("dr")
        waitUntil { activity.supportFragmentManager.findFragmentByTag("recently_search_keyword")?.isHidden == true }
        // mode 0 removes the fragment when told to
        val transaction = RecentSearchFragmentAction(activity, 0).invoke(true, null) as FragmentTransaction
        // commitNow applies the removal at once, so the lookup on the next line finds no fragment
        // under the tag.
        transaction.commitNow()
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("recently_search_keyword"))
    }
}
