package com.dorvinia.app.fennovel.ui.music.fragment.artistFragment

import android.view.View
import app.fennovel.template.BaseFragment
import app.fennovel.template.BaseViewModel
import app.databinding.MusicSearchBinding
import com.dorvinia.app.fennovel.ui.music.MusicActivity
import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel
import music.ui.ArtistObserver

class ArtistFragment : BaseFragment(MusicListViewModel::class.java)
{
    override fun M() {
        super.M()
        // Saves the list state under "Artist"; it is null when no layout manager is attached.
        MusicActivity.mediaCache["Artist"]=  (this.binding as MusicSearchBinding).recyclerView.layoutManager?.i0()
    }
    override fun onViewCreated(view: View) {

        (viewModel as MusicListViewModel).refreshAll()
        (viewModel as MusicListViewModel).loadedLiveData.e(v(),ArtistObserver(this,0))
        (viewModel as MusicListViewModel).listLiveData.e(v(),ArtistObserver(this,1))
    }
    override fun getLayoutResId(): Int {
        return 2131558472
    }
    override fun bindViewModel(viewModel: BaseViewModel) {
        (this.binding as MusicSearchBinding).viewModel =  viewModel  as MusicListViewModel
    }
}
