/*
 * Handles LiveData updates for the favorite-songs fragment, and the constructor's kind picks one
 * of three behaviours for the same callback. Kind 0 takes a Boolean and, when it is true, loads
 * the Favorite list, attaches the fragment's adapter, restores the scroll state cached under
 * "Favorite" in MusicActivity.mediaCache and sets up the list. Kind 1 takes a MusicData, stops
 * DEFAULT_LIST and resets its state when that song is the one loaded there, then redraws. Any
 * other kind passes a Boolean to the host MusicActivity as pendingSearch.
 */
package com.dorvinia.app.fennovel.ui.music.fragment

import android.os.Parcelable
import androidx.lifecycle.Observer
import com.dorvinia.app.fennovel.ui.music.MusicActivity
import com.dorvinia.app.fennovel.ui.music.SongsMusicList
import com.dorvinia.app.fennovel.ui.music.MusicListDefaults
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import app.databinding.MusicSearchLayoutBinding

class FavoriteObserver(
    val fragment: FavoriteFragment, val kind: Int
) : Observer<Any?> {
    override fun onChanged(newValue: Any?) {
        // Null updates are ignored, so the casts below never see null.
        val value: Any = newValue ?: return
        when (kind) {
            0 -> {
                value as Boolean
                if (value) {
                    (fragment.viewModel as MusicListViewModel).loadMusicList(
                        MusicListViewModel.MusicListName.Favorite, ""
                    )
                    (fragment.binding as MusicSearchLayoutBinding).recyclerView.adapter = fragment.adapter
                    (MusicActivity.mediaCache["Favorite"] as Parcelable?)?.let { parcelable ->
                        (fragment.binding as MusicSearchLayoutBinding).recyclerView.layoutManager?.onRestoreInstanceState(
                            parcelable
                        )
                    }
                    fragment.setupMusicList()
                }
            }
            1 -> {
                value as MusicData
                val currentPlayingData: MusicData? =
                    MusicListDefaults.DEFAULT_LIST.source.value as MusicData?
                if (currentPlayingData != null) {
                    // Songs are matched by id, so a different MusicData object with the same id
                    // still stops playback.
                    if (currentPlayingData.id == value.id) {
                        MusicListDefaults.DEFAULT_LIST.stop()
                        MusicListDefaults.DEFAULT_LIST.state = SongsMusicList.INSTANCE
                    }
                }
                // Each row rebinds and rereads favoriteList, so the changed song's icon updates.
                fragment.adapter.notifyDataSetChanged()
                fragment.setupMusicList()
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
