package com.dorvinia.app.fennovel.ui.music

import android.app.Activity
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.beatinfo.sync.SearchFragment
import app.databinding.MusicBinding
import app.fennovel.template.BaseActivity
import app.fennovel.template.BaseViewModel
import app.main.ActionHandler
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.ui.music.fragment.BaseMusicListFragment
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexAudioFeatureResultInfo
import kotlinx.coroutines.launch

/**
 * My Music: the bottom-navigation tabs (history, favourites, songs, artists), the search box with
 * its recent keywords, and Next, which goes back to the editor named by "selected_activity"
 * (straight away for a song with a stored beat, else through MyMusicProcessingActivity).
 */
class MusicActivity : BaseActivity(MusicViewModel::class.java), MusicListCallback {
    override val binding get() = super.binding as MusicBinding
    override val viewModel get() = super.viewModel as MusicViewModel

    var selectedActivityName: String? = null
    var selectedCategory: String = "Songs"
    var selectedAudio: MusicData? = null
    var audioFeatureResult: NexAudioFeatureResultInfo? = null
    var pendingSearch: Boolean = false
    var searchHistory: SearchFragment? = null

    /** The processing screen's error comes back here (result_message). */
    val resultLauncher: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val message = result.data?.getStringExtra("result_message")
            if (result.resultCode == Activity.RESULT_CANCELED && message != null) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        }

    override fun getLayoutResId(): Int = R.layout.activity_music

    override fun bindViewModel(viewModel: BaseViewModel?) {
        binding.setViewModel(viewModel as MusicViewModel?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedActivityName = intent.getStringExtra("selected_activity")

        // The tabs: a navigation host in the layout's container, the bottom menu and the listener
        // that keeps the stored tab and the header in step.
        val host = supportFragmentManager.findFragmentById(R.id.playCategoryText) as NavHostFragment?
            ?: NavHostFragment.create(R.navigation.nav_music).also {
                supportFragmentManager.beginTransaction().replace(R.id.playCategoryText, it).setPrimaryNavigationFragment(it).commitNow()
            }
        val navController = host.navController
        if (binding.bottomNav.menu.size() == 0) binding.bottomNav.inflateMenu(R.menu.menu_music_bottom)
        NavigationUI.setupWithNavController(binding.bottomNav, navController)
        // Read before the listener is added: it stores the start destination at once.
        val storedTab = viewModel.accessSelectedTab(null, MusicViewModel.checkSelectTabMode.Get)
        navController.addOnDestinationChangedListener(MusicNavigationListener(this))
        val storedId = if (storedTab == null) 0 else resources.getIdentifier(storedTab, "id", packageName)
        if (savedInstanceState == null && storedId != 0 && storedId != navController.currentDestination?.id) {
            binding.bottomNav.selectedItemId = storedId
        }

        viewModel.cacheUtility.observe(this, MusicActivityObserver(this, 0))
        // Out of the search (its box emptied), the shown tab lists its own songs again.
        viewModel.cacheUtility.observe(this) { if (!viewModel.isSearching) shownTab?.viewModel?.refreshAll() }
        viewModel.loadingState.observe(this, MusicActivityObserver(this, 1))
        viewModel.errorState.observe(this, MusicActivityObserver(this, 2))
        MusicListDefaults.DEFAULT_LIST.source.observe(this, MusicActivityObserver(this, 3))
        viewModel.utility.observe(this, MusicActivityObserver(this, 4))

        settingMyMusicSearch()
    }

    private fun settingMyMusicSearch() {
        searchHistory = SearchFragment(this)
        // The keyword list is attached to its container from the start (the container shows in
        // search mode), so a keyboard search or Next reaches an attached fragment; one restored after a turn (without
        // the screen) is removed in the same transaction (mode 0).
        (RecentSearchFragmentAction(this, 1).invoke(true, RecentSearchFragmentAction(this, 0).invoke(true, null)) as FragmentTransaction).commitNow()
        val listener = SearchQueryListener(this, RecentSearchFragmentAction(this, 0), RecentSearchFragmentAction(this, 1))
        binding.searchInput.doAfterTextChanged { listener.invoke(it) }
        binding.searchInput.setOnEditorActionListener { _, actionId, _ ->
            ActionHandler(this, 10).invoke(actionId)
            actionId == 3
        }
    }

    /** The list of the tab shown in the nav host. */
    private val shownTab get() = supportFragmentManager.findFragmentById(R.id.playCategoryText)?.childFragmentManager?.primaryNavigationFragment as? BaseMusicListFragment<*>

    /**
     * While searching, filters the shown tab's list by the text and shows the recent keywords while the box is
     * empty, hiding them while the user types.
     */
    fun onSearchTextChanged(text: CharSequence?, hide: RecentSearchFragmentAction, show: RecentSearchFragmentAction) {
        lifecycleScope.launch {
            if (viewModel.isSearching) shownTab?.adapter?.filter?.filter(text)
            val transaction = if (text.isNullOrEmpty() && viewModel.isSearching) {
                show.invoke(searchHistory?.isAdded != true, null)
            } else {
                hide.invoke(false, null)
            }
            (transaction as FragmentTransaction).commitAllowingStateLoss()
        }
    }

    /**
     * The preview pauses (HistoryMusicList) while another screen is in front, plays on when this
     * one is back (before the observers start, so the playing song stays selected), and stops
     * once My Music is closed.
     */
    override fun onStop() {
        super.onStop()
        val player = MusicListDefaults.DEFAULT_LIST
        if (player.state is MyMusicPlayingState) player.state = HistoryMusicList.INSTANCE
    }

    override fun onStart() {
        super.onStart()
        val player = MusicListDefaults.DEFAULT_LIST
        if (player.state is HistoryMusicList) player.state = MyMusicPlayingState(this, player.source.value)
    }

    override fun onDestroy() {
        super.onDestroy()
        val player = MusicListDefaults.DEFAULT_LIST
        if (isFinishing && player.state !is SongsMusicList) player.state = SongsMusicList.INSTANCE
    }

    fun hideKeyboard() {
        val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
        binding.searchInput.clearFocus()
    }

    companion object {
        const val TAG = "MusicActivity"

        /** The artist whose songs the selected_tab destination lists. */
        @JvmField
        var artistTitle: String? = null

        /** Each tab's saved list position, by tab name. */
        @JvmField
        val mediaCache = HashMap<String, Any?>()
    }
}
