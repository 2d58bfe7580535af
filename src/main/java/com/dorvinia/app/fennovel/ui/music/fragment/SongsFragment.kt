/*
 * Shows the song list. It binds a MusicListViewModel into the generated binding and supplies
 * fragment_songs as its layout. Each view creation starts a full reload and hands three of the
 * model's streams to SongsObserver, and on pause the list's scroll state goes into
 * MusicActivity.mediaCache under "Songs".
 */
package com.dorvinia.app.fennovel.ui.music.fragment

import android.view.View
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.ui.music.MusicActivity
import app.databinding.AbstractMusicSearchListBinding
import app.fennovel.template.BaseViewModel

class SongsFragment : BaseMusicListFragment<AbstractMusicSearchListBinding>() {
    override fun bindViewModel(viewModel: BaseViewModel) {
        (binding as AbstractMusicSearchListBinding).apply {
            viewModel as MusicListViewModel
            setViewModel(viewModel)
        }
    }
    override val layoutResId: Int get() {
        return R.layout.fragment_songs
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        (viewModel as MusicListViewModel).refreshAll()

        (viewModel as MusicListViewModel).loadedLiveData.observe(viewLifecycleOwner, SongsObserver(this, 0))
        (viewModel as MusicListViewModel).helper.observe(viewLifecycleOwner, SongsObserver(this, 1))
        (viewModel as MusicListViewModel).eventLiveData.observe(viewLifecycleOwner, SongsObserver(this, 2))
    }

    override fun onPause() {
        super.onPause()
        // Stores null when the recycler view has no layout manager.
        MusicActivity.mediaCache["Songs"] =
            (binding as AbstractMusicSearchListBinding).recyclerView.layoutManager?.onSaveInstanceState()
    }
}
