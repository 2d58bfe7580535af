package com.dorvinia.app.fennovel.ui.music.fragment

import android.view.View
import app.fennovel.template.BaseViewModel
import com.dorvinia.app.fennovel.ui.music.MusicActivity
import app.databinding.AbstractMusicTrackListBinding

class SearchFragment : BaseMusicListFragment<AbstractMusicTrackListBinding>()
{
    override fun M() {
        super.M()
        // Saves the list state under "Search" so MusicObserver can restore it on the next load;
        // the value is null when no layout manager is attached.
        MusicActivity.mediaCache["Search"]=  (binding as AbstractMusicTrackListBinding).recyclerView.layoutManager?.i0()
    }
    /**
     * The loaded and event observers are bound to v(), while the helper observer is bound to the
     * fragment itself.
     */
    override fun onViewCreated(view: View) {
        (viewModel as MusicListViewModel).refreshAll()

        (viewModel as MusicListViewModel).loadedLiveData.e(v(), MusicObserver(this,0))
        (viewModel as MusicListViewModel).helper.e(this, MusicObserver(this,1))
        (viewModel as MusicListViewModel).eventLiveData.e(v(), MusicObserver(this,2))

        (binding as AbstractMusicTrackListBinding).recyclerView.setOnTouchListener(android.view.View.OnTouchListener { v, event ->
            false
        })
    }
    override fun getLayoutResId(): Int {
        return 2131558477
    }
    override fun bindViewModel(viewModel: BaseViewModel) {
        (binding as AbstractMusicTrackListBinding).viewModel =  viewModel  as MusicListViewModel
    }
}
