/*
 * Search list fragment that refreshes the shared MusicListViewModel when its view is created and
 * registers MusicObserver kinds 0, 1 and 2 on the loaded, helper and event LiveData under the view
 * lifecycle. On pause its scroll state goes to MusicActivity.mediaCache under "Search".
 */
package com.dorvinia.app.fennovel.ui.music.fragment

import android.view.View
import app.fennovel.template.BaseViewModel
import com.dorvinia.app.fennovel.ui.music.MusicActivity
import app.databinding.AbstractMusicTrackListBinding

class SearchFragment : BaseMusicListFragment<AbstractMusicTrackListBinding>()
{
    override fun onPause() {
        super.onPause()
        // A missing layout manager stores null, which the kind-0 observer skips when restoring.
        MusicActivity.mediaCache["Search"]=  (binding as AbstractMusicTrackListBinding).recyclerView.layoutManager?.onSaveInstanceState()
    }
    /**
     * The loaded, helper and event observers are all bound to v().
     */
    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        (viewModel as MusicListViewModel).refreshAll()

        (viewModel as MusicListViewModel).loadedLiveData.observe(viewLifecycleOwner, MusicObserver(this,0))
        (viewModel as MusicListViewModel).helper.observe(viewLifecycleOwner, MusicObserver(this,1))
        (viewModel as MusicListViewModel).eventLiveData.observe(viewLifecycleOwner, MusicObserver(this,2))

        (binding as AbstractMusicTrackListBinding).recyclerView.setOnTouchListener(android.view.View.OnTouchListener { v, event ->
            false
        })
    }
    override val layoutResId: Int
        get() = 2131558477
    /**
     * Gives layout expressions the view model; any other view model type throws on the cast.
     */
    override fun bindViewModel(viewModel: BaseViewModel) {
        (binding as AbstractMusicTrackListBinding).setViewModel(viewModel  as MusicListViewModel)
    }
}
