package templateinfo

import androidx.databinding.ViewDataBinding
import recycler.RecyclerViewHolder

/** One row of the template carousel: its adapter and the row's binding. */
class TemplateViewHolder(val adapter: TemplateInfoAdapter, val binding: ViewDataBinding) :
    RecyclerViewHolder(binding.root)
