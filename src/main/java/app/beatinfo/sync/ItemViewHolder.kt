/*
 * Keeps a search row's binding and a context, which the adapter uses to set views and load default
 * drawables.
 */
package app.beatinfo.sync

import android.content.Context
import recycler.ItemHolder
import app.databinding.SearchItemBinding

class ItemViewHolder(val binding: SearchItemBinding, val context: Context)
                                            : ItemHolder(binding.root)
