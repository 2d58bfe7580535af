/*
 * Presents the favorite music list: view creation triggers a view-model refresh and registers
 * three observers on the loaded, helper and event live data, told apart by index 0, 1 or 2.
 * setupMusicList binds the recycler view to the index list, and onPause caches the layout
 * manager's state under "Favorite".
 */
package com.dorvinia.app.fennovel.ui.music.fragment

import android.view.View
import app.fennovel.template.BaseViewModel
import app.databinding.MusicSearchLayoutBinding
import com.dorvinia.app.fennovel.ui.music.MusicActivity
import adapter.MusicListAdapter

class FavoriteFragment : BaseMusicListFragment<MusicSearchLayoutBinding>() {

    override val layoutResId: Int = 2131558474

    /**
     * Both casts throw ClassCastException if the binding or view model is of another type.
     */
    override fun bindViewModel(viewModel: BaseViewModel) {
        (binding as MusicSearchLayoutBinding).setViewModel(viewModel as MusicListViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        viewModel.refreshAll()

        viewModel.loadedLiveData.observe(viewLifecycleOwner, FavoriteObserver(this, 0))
        viewModel.helper.observe(viewLifecycleOwner, FavoriteObserver(this, 1))
        viewModel.eventLiveData.observe(viewLifecycleOwner, FavoriteObserver(this, 2))
    }

    fun setupMusicList() {
        val containerHeight = (binding as MusicSearchLayoutBinding).recyclerView.height
        // Bails out when detached, because requireContext below would throw; the height was
        // already read and goes to the adapter.
        if (!isAdded) return
        (binding as MusicSearchLayoutBinding).indexList.setupIndex(
            (binding as MusicSearchLayoutBinding).recyclerView,
            MusicListAdapter(
                requireContext(),
                viewModel.getInitialIndex(MusicListViewModel.MusicListName.Favorite),
                containerHeight
            ),
            viewModel.getInitialIndex(MusicListViewModel.MusicListName.Favorite),
            (binding as MusicSearchLayoutBinding).headerText
        )
    }

    override fun onPause() {
        super.onPause()
        // Keep the list's scroll state so it can be restored later
        MusicActivity.mediaCache["Favorite"] = (binding as MusicSearchLayoutBinding).recyclerView.layoutManager?.onSaveInstanceState()
    }
}
