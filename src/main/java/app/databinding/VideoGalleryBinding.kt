/*
 * Keeps a RecyclerView's VideoGalleryAdapter in step with a VideoGalleryViewModel and its
 * videoItems LiveData. Bit 0x1 in mDirtyFlags marks a LiveData change, 0x2 a new or changed view
 * model and 0x4 a full invalidation. Each change sets its bit under the binding's lock and
 * requests a rebind. executeBindings takes and clears the flags, re-subscribes to the current
 * LiveData and replaces the adapter's items with its value.
 */
package app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryViewModel
import app.gallery2.VideoGalleryAdapter

class VideoGalleryBinding(bindingComponent: DataBindingComponent?, root_: View, @JvmField val recyclerView: RecyclerView) : androidx.databinding.o_2(bindingComponent, root_, 2) {
    @JvmField
    var viewModel: VideoGalleryViewModel? = null
    @JvmField
    var mDirtyFlags: Long = 0

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x4 alone already falls inside the 0x7 mask that
            // executeBindings checks.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 4 is the binding variable id of the view model
        if (4 == variableId) {
            setViewModel(variable as VideoGalleryViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    fun setViewModel(viewModel: VideoGalleryViewModel?) {
        // Slot 1 subscribes to the view model, so its property changes arrive through
        // onFieldChange with localFieldId 1.
        updateRegistration(1, viewModel)
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(4)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Flags are copied and cleared under the lock before view work, so a change arriving
            // mid-pass sets a new bit for a later pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = viewModel
        val items = if (dirtyFlags and 0x7L != 0L) {
            val mediaItems = viewModel?.videoItems
            // Registers slot 0 again on each pass, so the LiveData of a replaced view model takes
            // over the subscription.
            updateLiveDataRegistration(0, mediaItems)
            mediaItems?.value
        } else {
            null
        }
        // The adapter is cleared even when items is null, so a missing view model or an unset
        // LiveData value leaves the grid empty. The cast throws unless recyclerView already has a
        // VideoGalleryAdapter.
        if (dirtyFlags and 0x7L != 0L) {
            val list = items
            val adapter = recyclerView.adapter as VideoGalleryAdapter
            val data = adapter.items
            data.clear()
            if (list != null) data.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }

    // localFieldId 0 is the video items, 1 the view model
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeVideoItems(`object` as LiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeViewModel(`object` as VideoGalleryViewModel?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModel(viewModel: VideoGalleryViewModel?, fieldId: Int): Boolean {
        when (fieldId) {
            // 0 stands for a change of any property
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeVideoItems(videoItems: LiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Setting 0x1 makes the next pass re-read videoItems.value, and returning true
                    // tells the base class to schedule that pass.
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }
}
