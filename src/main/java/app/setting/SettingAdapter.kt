/*
 * Shows one row per entry of the view model's links map, inflating string_list for each row and
 * binding the view model and the row position into it. Each bound row gets a
 * SettingItemTouchListener that carries that position and decides what a tap does. The row count
 * is links.size, so the map's insertion order decides which row is which.
 */
package app.setting

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import app.databinding.StringListBinding

import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.ui.setting.SettingActivity

import recycler.ItemAdapter
import recycler.ItemViewHolder

class SettingAdapter(activity: SettingActivity, viewModel: SettingViewModel) : ItemAdapter() {
    val viewModel: SettingViewModel
    val activity: SettingActivity

    init {
        this.viewModel = viewModel
        this.activity = activity
        setup()
    }

    override fun getItemCount(): Int {
        return viewModel.links.size
    }

    /**
     * Returning the position gives every row its own view type, so a holder made for one position
     * is never reused for a different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ItemViewHolder {
        // create a new view
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate(layoutInflater, R.layout.string_list, parent, false) as StringListBinding

        return SettingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val h = holder as SettingViewHolder
        // binding variable ids: view model and row position
        h.binding.setVariable(4, viewModel)
        h.binding.setVariable(3, position)
        // A new listener replaces the old one on every bind, so the position it carries always
        // matches the current binding.
        val onTouchListener = SettingItemTouchListener(position, this, h)
        h.itemView.setOnTouchListener(onTouchListener)
    }

}
