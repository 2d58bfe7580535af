/*
 * Drives the timeline control panel from a MainActivityOpenViewModel. Five observed sources each
 * own a dirty bit: 0x1 counter, 0x2 countText, 0x4 the view model, 0x8 progressValue and 0x10
 * timeText. Bit 0x20 marks a full invalidation. Change callbacks OR in their bit, and
 * executeBindings takes and clears the flags, re-reads only the values whose masks match, and
 * writes them to the views. Every mask it tests includes 0x4 and 0x20, so replacing the view model
 * or invalidating refreshes all views. The ready flag chooses which of two containers is visible
 * and how tall the controls are.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.ui.main.layout.TemplateRecyclerView
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel
import com.dorvinia.app.fennovel.ui.video.main.timeline.TimelineView
import app.delegate.ContentInfoHolder
import app.delegate.DelegatingWrapper
import app.seek.MainSeekBarListener
import wrapper.DispatchWrapper

/**
 * The bindings array holds 17 slots from mapBindings. The superclass takes ten views from fixed
 * slots and init takes slots 2 and 6, so these indices must match the layout's tags and
 * sViewsWithIds, or the casts fail.
 */
class TimelineControlsBinding private constructor(root: View, bindings: Array<Any?>) : VideoEditorBinding(null, root, bindings[0] as ConstraintLayout?, bindings[8] as ConstraintLayout?, bindings[4] as TextView?, bindings[3] as SeekBar?, bindings[1] as ConstraintLayout?, bindings[7] as ImageView?, bindings[5] as TextView?, bindings[15] as View?, bindings[13] as TemplateRecyclerView?, bindings[11] as TimelineView?) {
    @JvmField
    var seekState: DispatchWrapper? = null
    @JvmField
    var mDirtyFlags: Long = -1
    @JvmField
    val layoutPrimaryContainer: ConstraintLayout
    @JvmField
    val layoutSecondaryContainer: ConstraintLayout
    /**
     * Both tracking handlers are built once in init and passed into a new MainSeekBarListener on
     * each view-model pass.
     */
    @JvmField
    val startTrackingHandler: ContentInfoHolder
    @JvmField
    val stopTrackingHandler: DelegatingWrapper

    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 17, null, sViewsWithIds))

    /**
     * Clears the tags the layout used to locate these views. invalidateAll then queues a first
     * pass that runs every branch.
     */
    init {
        this.topPanel.setTag(null)
        this.layoutPrimaryContainer = bindings[2] as ConstraintLayout
        this.layoutPrimaryContainer.setTag(null)
        this.layoutSecondaryContainer = bindings[6] as ConstraintLayout
        this.layoutSecondaryContainer.setTag(null)
        this.timeLabel.setTag(null)
        this.seekBar.setTag(null)
        this.controls.setTag(null)
        this.playButton.setTag(null)
        this.durationLabel.setTag(null)
        setRootTag(root)
        // listeners
        startTrackingHandler = ContentInfoHolder(this, 2)
        stopTrackingHandler = DelegatingWrapper(this, 2)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x20 is inside every mask tested in executeBindings, so one call rewrites all bound
            // views.
            mDirtyFlags = 0x20L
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
        when (variableId) {
            // 7 is the binding variable id of the view model
            7 -> {
                setViewModel(variable as MainActivityOpenViewModel?)
            }
            else -> variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(Variable: MainActivityOpenViewModel?) {
        // Slot 2 watches the view model itself. Its child fields are registered to slots 0, 1, 3
        // and 4 while executeBindings runs.
        updateRegistration(2, Variable)
        mViewModel = Variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(7)
        super.requestRebind()
    }

    // localFieldId: 0 play button visibility, 1 root visibility, 2 view model, 3 progress, 4 time text
    override fun onFieldChange(localFieldId: Int, objRef: Any?, fieldId: Int): Boolean {
        // Slot numbers match the updateRegistration calls; an unknown slot returns false, and then
        // no rebind is requested.
        when (localFieldId) {
            0 -> {
                return onChangeViewModelPlayButtonVisibility(objRef as ObservableField<*>?, fieldId)
            }
            1 -> {
                return onChangeViewModelRootVisibility(objRef as ObservableField<*>?, fieldId)
            }
            2 -> {
                return onChangeViewModel(objRef as MainActivityOpenViewModel?, fieldId)
            }
            3 -> {
                return onChangeViewModelProgress(objRef as ObservableField<*>?, fieldId)
            }
            4 -> {
                return onChangeViewModelTimeText(objRef as ObservableField<*>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelPlayButtonVisibility(viewModelPlayButtonVisibility: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            // 0 stands for a change of any property
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelRootVisibility(viewModelRootVisibility: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModel(viewModel: MainActivityOpenViewModel?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelProgress(viewModelProgress: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelTimeText(viewModelTimeText: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            // Clearing under the lock before touching views means a change arriving mid-pass sets
            // a new bit for a later pass.
            mDirtyFlags = 0
        }
        val viewModel = mViewModel
        var progressListener: DispatchWrapper? = null
        var volume = 0
        var durationText: String? = null
        var primaryContainerVisibility = 0
        var secondaryContainerVisibility = 0
        var controlsHeight = 0f
        var playButtonVisibility = 0
        var rootVisibility = 0
        var progress = 0
        var timeText: String? = null
        if (dirtyFlags and 0x3fL != 0L) {
            // 0x24 means the view model changed or everything was invalidated. Only then are
            // duration, durationText, ready and the seek listener read again.
            val viewModelFlags = dirtyFlags and 0x24L
            if (viewModelFlags != 0L) {
                var ready = false
                if (viewModel != null) {
                    var listener = seekState
                    if (listener == null) {
                        // Reusing one wrapper and pointing its delegate at the current view model
                        // sends seek callbacks to whichever view model is bound now.
                        listener = DispatchWrapper(3, false)
                        seekState = listener
                    }
                    listener.delegate = viewModel
                    progressListener = listener
                    volume = viewModel.duration
                    durationText = viewModel.durationText
                    ready = viewModel.ready
                }
                if (viewModelFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (ready) 0xa80L else 0x540L
                }
                // With ready true, the primary container hides, the secondary shows and the
                // controls shrink to dimen_22. Otherwise it is the reverse, with dimen_110. A null
                // view model leaves ready false, which gives the not-ready layout.
                primaryContainerVisibility = if (ready) View.GONE else View.VISIBLE
                secondaryContainerVisibility = if (ready) View.VISIBLE else View.GONE
                controlsHeight = if (ready) controls.resources.getDimension(R.dimen.dimen_22) else controls.resources.getDimension(R.dimen.dimen_110)
            }
            if (dirtyFlags and 0x25L != 0L) {
                // viewModel.counter supplies the play button visibility. safeUnbox turns a null
                // field or value into 0, which is View.VISIBLE, so with no view model the button
                // shows.
                val viewModelPlayButtonVisibility = viewModel?.counter
                updateRegistration(0, viewModelPlayButtonVisibility)
                playButtonVisibility = ViewDataBinding.safeUnbox(viewModelPlayButtonVisibility?.get())
            }
            if (dirtyFlags and 0x26L != 0L) {
                // countText supplies the top panel visibility and is unboxed the same way, so null
                // gives 0 and the panel is visible.
                val viewModelRootVisibility = viewModel?.countText
                updateRegistration(1, viewModelRootVisibility)
                rootVisibility = ViewDataBinding.safeUnbox(viewModelRootVisibility?.get())
            }
            if (dirtyFlags and 0x2cL != 0L) {
                val viewModelProgress = viewModel?.progressValue
                updateRegistration(3, viewModelProgress)
                progress = ViewDataBinding.safeUnbox(viewModelProgress?.get())
            }
            if (dirtyFlags and 0x34L != 0L) {
                val viewModelTimeText = viewModel?.timeText
                updateRegistration(4, viewModelTimeText)
                // timeText is not unboxed, so a null field or value writes null text to timeLabel.
                timeText = viewModelTimeText?.get()
            }
        }
        if (dirtyFlags and 0x26L != 0L) {
            topPanel.visibility = rootVisibility
        }
        if (dirtyFlags and 0x24L != 0L) {
            layoutPrimaryContainer.visibility = primaryContainerVisibility
            layoutSecondaryContainer.visibility = secondaryContainerVisibility
            // max is written before progress further down. When both change in one pass, the new
            // progress is checked against the new max instead of being clamped to the old one.
            seekBar.max = volume
            val startHandler = startTrackingHandler
            val stopHandler = stopTrackingHandler
            if (startHandler == null && stopHandler == null && progressListener == null) {
                seekBar.setOnSeekBarChangeListener(null)
            } else {
                // progressListener is null when there is no view model. The two tracking handlers
                // still go into the listener.
                seekBar.setOnSeekBarChangeListener(MainSeekBarListener(progressListener, startHandler, stopHandler))
            }
            // Reassigning layoutParams after changing the height makes the view request a new
            // layout; changing the height field alone would not.
            val layoutParams = controls.layoutParams
            layoutParams.height = controlsHeight.toInt()
            controls.layoutParams = layoutParams
            durationLabel.text = durationText
        }
        if (dirtyFlags and 0x34L != 0L) {
            timeLabel.text = timeText
        }
        if (dirtyFlags and 0x2cL != 0L) {
            // Compared first, so an equal progressValue leaves the SeekBar untouched.
            if (progress != seekBar.progress) {
                seekBar.progress = progress
            }
        }
        if (dirtyFlags and 0x25L != 0L) {
            playButton.visibility = playButtonVisibility
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.layout_top_panel, 8)
            sViewsWithIds.put(R.id.layout_main_controls, 9)
            sViewsWithIds.put(R.id.toolbar_dummy, 10)
            sViewsWithIds.put(R.id.item_timeline_scroll, 11)
            sViewsWithIds.put(R.id.item_timeline, 12)
            sViewsWithIds.put(R.id.recyclerView_controls, 13)
            sViewsWithIds.put(R.id.title, 14)
            sViewsWithIds.put(R.id.top_track, 15)
            sViewsWithIds.put(R.id.guideline, 16)
        }
    }
}
