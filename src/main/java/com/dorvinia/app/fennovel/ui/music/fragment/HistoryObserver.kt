/*
 * Handles LiveData updates for the history fragment in the same three-way form as
 * FavoriteObserver. Kind 0 loads the History list when the Boolean is true, attaches the adapter
 * and restores the scroll state cached under "History". Kind 1 redraws on any MusicData. Any other
 * kind sets pendingSearch on the host MusicActivity. This path never calls setupMusicList and
 * never touches playback.
 */
package com.dorvinia.app.fennovel.ui.music.fragment

import android.os.Parcelable
import androidx.lifecycle.Observer
import com.dorvinia.app.fennovel.ui.music.MusicActivity
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import app.databinding.AbstractMusicListBinding

class HistoryObserver(
    val fragment: HistoryFragment, val kind: Int
) : Observer<Any?> {
    override fun onChanged(newValue: Any?) {
        val value: Any = newValue ?: return
        when (kind) {
            0 -> {
                value as Boolean
                if (value) {
                    (fragment.viewModel as MusicListViewModel).loadMusicList(
                        MusicListViewModel.MusicListName.History, ""
                    )
                    (fragment.binding as AbstractMusicListBinding).recyclerView.adapter = fragment.adapter
                    (MusicActivity.mediaCache["History"] as Parcelable?)?.let { parcelable ->
                        (fragment.binding as AbstractMusicListBinding).recyclerView.layoutManager?.onRestoreInstanceState(
                            parcelable
                        )
                    }
                }
            }
            1 -> {
                value as MusicData
                // The song itself is only cast and never read, so any change redraws every row.
                fragment.adapter.notifyDataSetChanged()
            }
            else -> {
                value as Boolean
                fragment.processListener?.let {
                    (it as MusicActivity).pendingSearch = value
                }
            }
        }
    }
}
