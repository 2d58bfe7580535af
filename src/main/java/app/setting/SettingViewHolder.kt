package app.setting

import app.databinding.StringListBinding
import recycler.ItemViewHolder

/** One settings row: the holder keeps its binding, whose label is the row's link key. */
class SettingViewHolder(val binding: StringListBinding) : ItemViewHolder(binding.root)
