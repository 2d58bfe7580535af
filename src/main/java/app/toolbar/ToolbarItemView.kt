/*
 * Builds a single toolbar entry by inflating toolbar_item into itself and binding it to its own
 * ToolbarItemViewModel, which starts with the given title, icon and click listener. Other code
 * changes the entry through viewModel and reaches its text through itemTextView.
 */
package app.toolbar

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.fennovel.template.BaseActivity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.ItemBinding2 as ToolbarItemBinding
import com.dorvinia.app.fennovel.R

class ToolbarItemView(context: BaseActivity, title: String?, drawable: Drawable?, clickListener: View.OnClickListener?) : FrameLayout(context) {

    /**
     * This must be declared above init, which binds it, because property initializers and init
     * blocks run in declaration order.
     */
    val viewModel = ToolbarItemViewModel(context)

    /**
     * Inflated with attachToRoot set to true, so the layout becomes this view's child; the first
     * binding access in init triggers the inflation.
     */
    private val bindingLazy = lazy { DataBindingUtil.inflate<ToolbarItemBinding>(LayoutInflater.from(context), R.layout.toolbar_item, this, true) }

    val binding: ToolbarItemBinding
        get() = bindingLazy.value as ToolbarItemBinding

    val itemTextView : TextView
        get() = binding.titleView

    init {
        binding.setItem(viewModel)
        viewModel.title.set(title)
        viewModel.icon = drawable
        viewModel.clickListener = clickListener
    }

    /** Display options of the item's text; enableMarquee scrolls a title too long to fit. */
    val options = Options()

    inner class Options {
        // Setting false restores END ellipsizing and turns off single-line mode. Setting true
        // applies MARQUEE, single line and selected, because a TextView marquee only scrolls while
        // the view is selected.
        var enableMarquee: Boolean = false
            set(value) {
                field = value
                itemTextView.ellipsize = if (value) android.text.TextUtils.TruncateAt.MARQUEE else android.text.TextUtils.TruncateAt.END
                itemTextView.isSingleLine = value
                itemTextView.isSelected = value
            }
    }
}
