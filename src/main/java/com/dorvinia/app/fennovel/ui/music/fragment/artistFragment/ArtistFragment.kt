/*
 * Artist list fragment: on view creation it refreshes MusicListViewModel and routes loaded and
 * list updates to ArtistObserver kinds 0 and 1 under the view lifecycle. On pause the RecyclerView
 * layout state is stored in MusicActivity.mediaCache under "Artist".
 */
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
    /**
     * Narrows the base view model so members here get MusicListViewModel without casting.
     */
    override val viewModel get() = super.viewModel as MusicListViewModel
    public override var binding: androidx.databinding.o_2
        get() = super.binding
        set(value) { super.binding = value }
    override fun onPause() {
        super.onPause()
        // Stores null when the list has no layout manager.
        MusicActivity.mediaCache["Artist"]=  (this.binding as MusicSearchBinding).recyclerView.layoutManager?.onSaveInstanceState()
    }
    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {

        (viewModel as MusicListViewModel).refreshAll()
        (viewModel as MusicListViewModel).loadedLiveData.observe(viewLifecycleOwner,ArtistObserver(this,0))
        (viewModel as MusicListViewModel).listLiveData.observe(viewLifecycleOwner,ArtistObserver(this,1))
    }
    override val layoutResId: Int get() {
        return 2131558472
    }
    /**
     * Passing any other view model type throws on the cast.
     */
    override fun bindViewModel(viewModel: BaseViewModel) {
        (this.binding as MusicSearchBinding).setViewModel(viewModel  as MusicListViewModel)
    }
}
