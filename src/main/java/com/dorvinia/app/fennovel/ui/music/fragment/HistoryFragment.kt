/*
 * Presents the history music list the same way: refresh on view creation, three observers over
 * loaded, helper and event live data selected by index 0, 1 or 2, and scroll state cached on
 * pause.
 */
package com.dorvinia.app.fennovel.ui.music.fragment

import android.view.View
import app.fennovel.template.BaseViewModel
import app.databinding.AbstractMusicListBinding
import com.dorvinia.app.fennovel.ui.music.MusicActivity

class HistoryFragment : BaseMusicListFragment<AbstractMusicListBinding>() {

    override val layoutResId: Int = 2131558475

    override fun bindViewModel(viewModel: BaseViewModel) {
        (binding as AbstractMusicListBinding).setViewModel(viewModel as MusicListViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        viewModel.refreshAll()

        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so a
        // recreated view does not stack duplicates.
        viewModel.loadedLiveData.observe(viewLifecycleOwner, HistoryObserver(this, 0))
        viewModel.helper.observe(viewLifecycleOwner, HistoryObserver(this, 1))
        viewModel.eventLiveData.observe(viewLifecycleOwner, HistoryObserver(this, 2))
    }

    override fun onPause() {
        super.onPause()
        // Keep the list's scroll state so it can be restored later
        MusicActivity.mediaCache["History"] = (binding as AbstractMusicListBinding).recyclerView.layoutManager?.onSaveInstanceState()
    }
}
