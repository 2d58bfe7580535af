/*
 * Receives the result of one RxJava Single load for the music list view model. Kind selects
 * favorites (0), history (1) or beat information (any other kind). Favorites and history keep only
 * songs whose getUri result passes URLUtil.isValidUrl. When any song is dropped, the stored
 * invalid rows are removed on an IO coroutine. On success or error, each branch sets its own
 * loaded flag and then calls checkAllLoaded, so the view model can wait for all three loads.
 */
package com.dorvinia.app.fennovel.ui.music.fragment

import android.net.Uri
import android.util.Log
import android.webkit.URLUtil
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import java.text.Collator
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.fennovel.music.FavoriteMusic
import app.fennovel.music.HistoryMusic
import io.reactivex.observers.DisposableSingleObserver

class MusicLoadObserver(
    val viewModel: MusicListViewModel, val kind: Int
) : DisposableSingleObserver<Any>() {
    /**
     * On error the cause is logged and the loaded flag is still set, so the list does not wait.
     */
    override fun onError(e: Throwable) {
        Log.e("MusicLoadObserver", "Load failed for kind $kind", e)
        when (kind) {
            0 -> viewModel.favoriteLoaded = true
            1 -> viewModel.historyLoaded = true
            else -> viewModel.artistsLoaded = true
        }
        viewModel.checkAllLoaded()
    }

    override fun onSuccess(result: Any) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val favoriteList = result as List<FavoriteMusic>
                val favoriteUris = favoriteList.map { musicObj ->
                    musicObj.musicData
                }
                val availableUris: ArrayList<MusicData> = arrayListOf()
                for (item in favoriteUris) {
                    val mappedUri: Uri? = item?.getUri(viewModel.application)
                    // A null musicData turns into the text "null", which fails the URL check, so
                    // the !! only runs on non-null items.
                    if (URLUtil.isValidUrl(mappedUri.toString())) availableUris.add(item!!)
                }
                // The counts reveal drops: 5 stored favorites with 4 valid URIs launches the
                // cleanup, while 5 of 5 skips it.
                if (availableUris.size != favoriteList.size) {
                    CoroutineScope(Dispatchers.IO).launch {
                        removeInvalidFavorites(
                            favoriteList, viewModel
                        )
                    }
                }
                // PRIMARY strength ignores case and accents, so "apple" and "Äpple" compare equal
                // and keep their relative order in this stable sort.
                val collator = Collator.getInstance(Locale.getDefault())
                collator.setStrength(Collator.PRIMARY)
                availableUris.sortWith { first, second -> collator.compare(first.title, second.title) }
                viewModel.sortByTitleGroup(availableUris, viewModel.favoriteList)
                viewModel.favoriteLoaded = true
                viewModel.checkAllLoaded()
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val historyList = result as List<HistoryMusic>
                // History sorts by natural String order, which is case-sensitive, and it sorts
                // before the URI check. Null titles come first.
                val sortedHistoryList = historyList.sortedWith(compareBy { it.musicData?.title })
                val historyUris = sortedHistoryList.map {
                    musicObj -> musicObj.musicData
                }
                val availableUris: ArrayList<MusicData> = arrayListOf()
                for (item in historyUris) {
                    val mappedUri: Uri? = item?.getUri(viewModel.application)
                    if (URLUtil.isValidUrl(mappedUri.toString())) availableUris.add(item!!)
                }
                if (availableUris.size != historyList.size) {
                    CoroutineScope(Dispatchers.IO).launch {
                        removeInvalidHistory(
                            historyList, viewModel
                        )
                    }
                }
                viewModel.historyList = availableUris
                viewModel.historyLoaded = true
                viewModel.checkAllLoaded()
            }
            else -> {
                @Suppress("UNCHECKED_CAST") val musicList = result as ArrayList<app.fennovel.music.BeatInformation>
                // The beat-information list is stored as favoriteItems unchanged, with no URI
                // check.
                viewModel.favoriteItems = musicList
                viewModel.artistsLoaded = true
                viewModel.checkAllLoaded()
            }
        }
    }
}
