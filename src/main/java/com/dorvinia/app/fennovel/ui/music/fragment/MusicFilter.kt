/*
 * Searches the cached songs for the adapter and pushes the matches into the view model.
 * performFiltering compares the query, ignoring case, with titles first, then artists, then
 * albums, and it keeps only the first field that matches anything. publishResults stores a
 * non-null result as currentList and redraws. A null result leaves the list as it is and sets
 * emptyLiveData to true.
 */
package com.dorvinia.app.fennovel.ui.music.fragment

import android.widget.Filter
import com.dorvinia.app.fennovel.ui.music.room.MusicData

class MusicFilter(val adapter: MusicAdapter) :
    Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // A null constraint becomes the text "null" and is searched like any other query.
        val filterString: String = constraint.toString()
        val results = FilterResults()
        // An empty query lists every song again (a copy, so the tab's list never is the cache).
        var filteredList: ArrayList<MusicData>? = if (filterString.isEmpty()) MusicListViewModel.cachedMusic?.let { ArrayList(it) } else null
        if (filterString.isNotEmpty()) {
            // With no cache the search runs over an empty list, so values end up null.
            val tempList = MusicListViewModel.cachedMusic ?: arrayListOf()

            // 1. 제목(title)으로 필터링
            val titleFiltered = filterBy(tempList, filterString) { it.title }
            // For the query "rain", a song titled "Rain Song" wins, and artist matches are never
            // checked even if an artist name contains "rain".
            if (titleFiltered.isNotEmpty()) {
                filteredList = ArrayList(titleFiltered)
            } else {
                // 2. 아티스트(artist)로 필터링
                val artistFiltered = filterBy(tempList, filterString) { it.artist }
                if (artistFiltered.isNotEmpty()) {
                    filteredList = ArrayList(artistFiltered)
                } else {
                    // 3. 앨범(album)으로 필터링
                    val albumFiltered = filterBy(tempList, filterString) { it.album }
                    if (albumFiltered.isNotEmpty()) {
                        filteredList = ArrayList(albumFiltered)
                    }
                }
            }
        }
        // Values stay null when no field matches.
        results.values = filteredList
        return results
    }

    private fun filterBy(
        tempList: ArrayList<MusicData>,
        filterString: String,
        field: (MusicData) -> String?
    ): List<MusicData> {
        return tempList.filter {
            // A song whose field is null never matches.
            field(it)?.contains(filterString, ignoreCase = true) == true
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        val viewModel: MusicListViewModel = adapter.viewModel

        if (results?.values != null) {
            viewModel.emptyLiveData.value = false
            @Suppress("UNCHECKED_CAST")
            viewModel.currentList = results.values as ArrayList<MusicData>
            adapter.notifyDataSetChanged()
        } else {
            viewModel.emptyLiveData.value = true
        }
    }

}
