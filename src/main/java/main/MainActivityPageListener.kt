package main

import androidx.recyclerview.widget.RecyclerView
import app.fennovel.template.BaseActivity
import com.dorvinia.app.fennovel.ui.main.layout.TemplateRecyclerView
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel

/**
 * The template carousel's scroll listener (kind 0 MainActivity, 1 VideoMainActivity): when the
 * list comes to rest, the template in the centre is selected.
 */
class MainActivityPageListener(val activity: BaseActivity, val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val viewModel = activity.viewModel as MainActivityOpenViewModel
        val size = viewModel.trackList.items.size
        if (size == 0) return
        val position = (recyclerView as TemplateRecyclerView).findCenterPosition(size) ?: return
        if (viewModel.selectedItem.getValue()?.position != position) viewModel.onItemClick(position)
    }
}
