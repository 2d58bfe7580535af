/*
 * Reacts to one gallery LiveData stream, chosen by INDEX, by updating the VideoGalleryActivity's
 * binding, toolbar or visible grid cells. Each instance casts t unchecked to the payload type its
 * INDEX expects, so it must be registered on the matching stream. INDEX 0 takes a MediaItem, 1 a
 * Boolean and 2 a String, and any other value redraws the selection badges of visible cells after
 * the selection changes. The activity's binding, toolbar, layoutManager and viewModel are read on
 * every change rather than cached.
 */
package app.gallery2

import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import app.toolbar.ToolbarItemView
import com.google.common.base.q_2
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.ui.gallery.RadioWithTextButton
import com.dorvinia.app.fennovel.ui.gallery.SquareFrameLayout
import com.dorvinia.app.fennovel.ui.video.gallery.MediaItem
import com.dorvinia.app.fennovel.ui.video.gallery.VideoDetailRunnable
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryActivity
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryViewModel
import app.databinding.VideoGalleryBaseBinding as ActivityVideoGalleryBinding
import androidx.core.content.ContextCompat as ContextUtils

class GalleryObserver(val activity: VideoGalleryActivity, val INDEX: Int): Observer<Any?> {
    override fun onChanged(t: Any?) {
        val c: VideoGalleryActivity = activity
        when (INDEX) {
            0 -> {
                (t as MediaItem?)?.let {
                    // Position 1 shows the still thumbnail and hides the player. Position 3 opens
                    // the detail after a 100 ms delay, on a Handler bound to the calling thread's
                    // Looper. Any other position does nothing.
                    when(it.position) {
                        1 -> {
                            (c.binding as ActivityVideoGalleryBinding).thumbnail.visibility = View.VISIBLE
                            (c.binding as ActivityVideoGalleryBinding).playView.visibility = View.GONE
                            val view = (c.binding as ActivityVideoGalleryBinding).thumbnail
                            q_2.r(view, it.uri)
                        }
                        3 -> {
                            Handler().postDelayed(VideoDetailRunnable(c, it), 100)
                        }
                        else -> {}
                    }
                }
            }
            1 -> {
                val booleanValue = t as Boolean

                // Only the first child of the right toolbar is changed, and nothing happens if
                // that child is missing or is not a ToolbarItemView.
                val toolbarItemView = c.toolbar.rightToolbar?.getChildAt(0) as? ToolbarItemView
                toolbarItemView?.viewModel?.enabled?.set(booleanValue)
            }
            2 -> {
                val stringValue = (t as String)

                // This uses the same lookup as the Boolean case, but on the title toolbar.
                val toolbarItemView = c.toolbar.titleToolbar?.getChildAt(0) as? ToolbarItemView
                toolbarItemView?.viewModel?.title?.set(stringValue)
            }
            else -> {
                val c: VideoGalleryActivity = activity

                (t as ArrayList<MediaItem>)
                (c.viewModel as VideoGalleryViewModel).selectedItems.value?.let { selected ->
                    val doneButton = (c.toolbar.rightToolbar?.getChildAt(0) as? ToolbarItemView)?.itemTextView
                    // The done button text turns snack_color while at least one item is selected
                    // and white when the selection is empty; with a null selection it keeps its
                    // current color.
                    doneButton?.let {
                        if(selected.size > 0) {
                            it.setTextColor(ContextUtils.getColor(c, R.color.snack_color))
                        } else {
                            it.setTextColor(ContextUtils.getColor(c, R.color.white))
                        }
                    }
                }

                val c2 = c.layoutManager
                val c3 = c.layoutManager
                var position = c2.findFirstVisibleItemPosition()
                val lastPosition = c3.findLastVisibleItemPosition()
                val adapter = (c.binding as ActivityVideoGalleryBinding).contentBinding.recyclerView.adapter as VideoGalleryAdapter

                val selectedMediaItem = (c.viewModel as VideoGalleryViewModel).selectedItems.value

                // The most recently selected item gets highlighted
                val c2i = selectedMediaItem?.lastIndex

                // Walks every visible position from first to last, inclusive. Only cells that are
                // SquareFrameLayout are refreshed, and each of them must carry its MediaItem as
                // its tag or the cast throws.
                if (position <= lastPosition) {
                    while (true) {
                        val findViewByPosition = c.layoutManager.findViewByPosition(position)

                        if (findViewByPosition is SquareFrameLayout) {
                            val radioWithText = findViewByPosition.findViewById<RadioWithTextButton>(R.id.grid_select_button)
                            val button = findViewByPosition.findViewById<ImageView>(R.id.grid_thumbnail)
                            val tag = findViewByPosition.tag as MediaItem
                            val mediaList = (c.viewModel as VideoGalleryViewModel).selectedItems.value
                            // The badge shows the item's 1-based place in the selection: with the
                            // selection [A, B, C], cell B shows "2". An unselected item, or any
                            // item when the selection is null, gets an empty badge.
                            val index = mediaList?.indexOf(tag) ?: -1

                            if (index != -1) {
                                adapter.updateBadge(button, radioWithText, (index + 1).toString(), true)
                            } else {
                                adapter.updateBadge(button, radioWithText, "", false)
                            }

                            // z becomes true only when index equals c2i. In the example above, C
                            // at index 2 matches lastIndex 2, while A and B do not.
                            var z = false
                            if (index != -1) {
                                c2i?.let { c2i ->
                                    if (c2i == index) {
                                        z = true
                                    }
                                }
                            }
                            adapter.setHighlighted(button, z)
                        }

                        // Breaking before the increment processes the last visible position
                        // exactly once.
                        if (position == lastPosition) {
                            break
                        }

                        position++
                    }
                }
            }
        }
    }
}
