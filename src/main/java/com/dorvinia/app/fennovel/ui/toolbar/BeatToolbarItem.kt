/*
 * Builds one toolbar button as a frame layout bound to its own item view model, and copies the
 * given text, icon and click listener into that model. setChecked updates the checked flag and
 * returns the item, so calls can be chained.
 */
package com.dorvinia.app.fennovel.ui.toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.dorvinia.app.fennovel.R
import app.fennovel.module.core.feature.toolbar.ToolbarItemViewModel
import app.fennovel.module.core.databinding.ToolbarItemBinding

class BeatToolbarItem(context: Context, text: String?, icon: Drawable?, clickListener: View.OnClickListener?) :
    FrameLayout(context) {

    val viewModel = ToolbarItemViewModel(context)
    /**
     * First touched in init, so inflation runs during construction and attaches the layout as this
     * frame's child.
     */
    private val binding: ToolbarItemBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.toolbar_item,
            this,
            true
        ) as ToolbarItemBinding
    }

    init {
        binding.viewModel = viewModel
        viewModel.text.set(text)
        viewModel.icon = icon
        viewModel.clickListener = clickListener
    }

    fun setChecked(checked: Boolean) : BeatToolbarItem {
        viewModel.isChecked.set(checked)
        return this
    }
}
