package com.dorvinia.app.fennovel.ui.music.search

import androidx.recyclerview.widget.RecyclerView

/**
 * The adapter of the index bar ([IndexRecyclerView]): knows whether the user is dragging on the bar.
 */
abstract class IndexAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var isIndexing = false
}
