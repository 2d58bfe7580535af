package app.toolbar

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.fennovel.template.BaseActivity
import databinding.ToolbarItemBinding
import inflate.BindingInflater

class ToolbarItemView(context: BaseActivity, title: String, drawable: Drawable?, clickListener: View.OnClickListener?) : FrameLayout(context) {

    val viewModel = ToolbarItemViewModel(context)

    /**
     * The binding is inflated on first access, and the init block below triggers that access.
     */
    private val bindingLazy = lazy(BindingInflater(1, context, this))

    val binding: ToolbarItemBinding
        get() = bindingLazy.value as ToolbarItemBinding

    val itemTextView : TextView
        get() = binding.itemText

    init {
        // The view model is attached before its fields are filled.
        binding.setViewModel(viewModel)
        viewModel.title.set(title)
        viewModel.icon = drawable
        viewModel.clickListener = clickListener
    }
}
