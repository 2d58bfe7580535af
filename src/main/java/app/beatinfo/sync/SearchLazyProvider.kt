/*
 * Runs one of two deferred actions chosen by pos. With 0 it refreshes the search adapter after the
 * history entry at args was removed. With any other value it inflates the toolbar item layout into
 * args, a ToolbarItemView, attaches it to that parent, and returns the binding.
 */
package app.beatinfo.sync

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.fennovel.template.BaseActivity
import app.databinding.ItemBinding2
import app.toolbar.ToolbarItemView
import com.dorvinia.app.fennovel.R

class SearchLazyProvider(val pos: Int, val instance: Any, val args: Any?) : () -> Any {
    override fun invoke(): Any {
        when(pos) {
            0 -> {
                with(instance as SearchFragment) {
                    val position = args as Int
                    adapter.notifyItemRemoved(position)
                    // The range runs from the removed position to the end of the list as it now
                    // stands. For example, removing index 2 from six entries leaves five, so three
                    // rows (2 to 4) are rebound with their new positions.
                    adapter.notifyItemRangeChanged(
                        position,
                        (viewModel as SearchViewModel).getHistorySize() - position
                    )
                }
                return Unit
            }
            else -> {
                with(instance as BaseActivity) {
                    val parent = args as ToolbarItemView
                    return DataBindingUtil.inflate<ItemBinding2>(LayoutInflater.from(this), R.layout.toolbar_item, parent, true)
                }
            }
        }
    }
}
