package music.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.MusicItemBinding

/** The artist row's holder: keeps its binding; the item view is the binding's root. */
class MusicItemViewHolder(val binding: MusicItemBinding) : RecyclerView.ViewHolder(binding.root)
