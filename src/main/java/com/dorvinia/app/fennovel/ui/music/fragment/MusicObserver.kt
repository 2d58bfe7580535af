/*
 * Delivers MusicListViewModel LiveData updates to a SearchFragment, choosing behaviour by kind: 0
 * for the loaded flag, 1 for helper changes, anything else for event flags.
 */
package com.dorvinia.app.fennovel.ui.music.fragment

import android.os.Parcelable
import androidx.lifecycle.Observer
import com.dorvinia.app.fennovel.ui.music.MusicActivity
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import app.databinding.AbstractMusicTrackListBinding

class MusicObserver(val fragment: SearchFragment, val kind : Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(kind){
            0 ->{
                val loaded = t as Boolean
                // Once loaded, songs are requested with an empty second argument, the adapter is
                // attached, and any scroll state saved under "Search" is restored so the list
                // reopens at its old position.
                if (loaded) {
                    (fragment.viewModel as MusicListViewModel).loadMusicList(
                        MusicListViewModel.MusicListName.Songs,
                        ""
                    )
                    (fragment.binding as AbstractMusicTrackListBinding).recyclerView.adapter = fragment.adapter
                    val Cache = MusicActivity.mediaCache["Search"] as Parcelable?
                    if (Cache != null) {
                        (fragment.binding as AbstractMusicTrackListBinding).recyclerView.layoutManager?.onRestoreInstanceState(Cache)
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
