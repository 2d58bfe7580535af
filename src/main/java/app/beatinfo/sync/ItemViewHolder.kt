package app.beatinfo.sync

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchItemBinding

/**
 * The context is kept so the adapter can resolve the default history drawable URI.
 */
class ItemViewHolder(val binding: SearchItemBinding, val context: Context)
                                            : RecyclerView.ViewHolder(binding.root)
