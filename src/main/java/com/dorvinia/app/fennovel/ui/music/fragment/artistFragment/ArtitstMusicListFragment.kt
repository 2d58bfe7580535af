/*
 * Lists one artist's music: it refreshes MusicListViewModel, passes the "artist" argument to a
 * ResultObserver on the loaded flag, and sends helper and event updates to FragmentObserver kinds
 * 0 and 1.
 */
package com.dorvinia.app.fennovel.ui.music.fragment.artistFragment

import android.view.View
import app.fennovel.template.BaseViewModel
import app.databinding.MusicListBinding
import com.dorvinia.app.fennovel.ui.music.fragment.BaseMusicListFragment
import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel
import music.ui.FragmentObserver
import music.ui.ResultObserver

class ArtitstMusicListFragment: BaseMusicListFragment<MusicListBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {

        // Null when the fragment has no arguments or no "artist" string; the value is passed on as
        // is.
        val artistBundle = arguments?.getString("artist")
        (viewModel as MusicListViewModel).refreshAll()
        (viewModel as MusicListViewModel).loadedLiveData.observe(viewLifecycleOwner, ResultObserver(0, artistBundle, this))
        (viewModel as MusicListViewModel).helper.observe(viewLifecycleOwner, FragmentObserver(this,0))
        (viewModel as MusicListViewModel).eventLiveData.observe(viewLifecycleOwner, FragmentObserver(this,1))
    }
    override val layoutResId: Int get() {
     return 2131558473
    }
    /**
     * Only casts both values, so a view model of another type throws; no binding variable is set.
     */
    override fun bindViewModel(viewModel: BaseViewModel) {
        viewModel as MusicListViewModel
        binding as MusicListBinding
    }
}
