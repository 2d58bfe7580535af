/*
 * Delivers MusicListViewModel LiveData updates to a SongsFragment by kind: 0 for the loaded flag,
 * 1 for helper changes, anything else for event flags. On load it requests the songs list,
 * attaches the fragment's adapter, restores saved scroll state and builds an index beside the list
 * once.
 */
package com.dorvinia.app.fennovel.ui.music.fragment

import android.os.Parcelable
import androidx.lifecycle.Observer
import com.dorvinia.app.fennovel.ui.music.MusicActivity
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import app.databinding.AbstractMusicSearchListBinding
import adapter.MusicListAdapter

class SongsObserver(val fragment: SongsFragment, val kind  : Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(kind){
            0 ->{
                val loaded = t as Boolean
                if (loaded) {
                    (fragment.viewModel as MusicListViewModel).loadMusicList(
                        MusicListViewModel.MusicListName.Songs,
                        ""
                    )
                    (fragment.binding as AbstractMusicSearchListBinding).recyclerView.adapter = fragment.adapter

                    // Restored only when something is stored under "Songs"; a missing entry leaves
                    // the list at its start.
                    val Cache = MusicActivity.mediaCache["Songs"] as Parcelable?
                    if (Cache != null) {
                        (fragment.binding as AbstractMusicSearchListBinding).recyclerView.layoutManager?.onRestoreInstanceState(Cache)
                    }

                    // The list's current height, read after the adapter is attached, is passed
                    // with the Songs initial index to MusicListAdapter.
                    val height = (fragment.binding as AbstractMusicSearchListBinding).recyclerView.height

                    // A set adapter marks the index as built, so later loaded events leave it
                    // alone; getInitialIndex is fetched twice, once for MusicListAdapter and once
                    // for setupIndex.
                    if (  (fragment.binding as AbstractMusicSearchListBinding).searchList.adapter == null) {
                        (fragment.binding as AbstractMusicSearchListBinding).searchList.setupIndex(
                            (fragment.binding as AbstractMusicSearchListBinding).recyclerView,
                            MusicListAdapter(
                                fragment.requireContext(),
                               ( fragment.viewModel as MusicListViewModel).getInitialIndex(
                                    MusicListViewModel.MusicListName.Songs
                                ),
                                height
                            ),
                            ( fragment.viewModel as MusicListViewModel).getInitialIndex(
                                MusicListViewModel.MusicListName.Songs
                            ),
                            (fragment.binding as AbstractMusicSearchListBinding).emptyText
                        )
                    }
                }
            }
            // The payload is not used; any helper change redraws every row.
            1 ->{
                val data = t as MusicData?
                fragment.adapter.notifyDataSetChanged()
            }
            else ->{
                // Forwarded to MusicActivity only when onAttach captured a listener.
                val data = t as Boolean?
                if (fragment.processListener != null) {
                    (fragment.processListener as MusicActivity).pendingSearch = data!!
                }
            }
        }
    }
}
