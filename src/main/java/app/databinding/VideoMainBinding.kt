/*
 * Binds the video main screen layout and its included bottom sheet to a view model. Clicks on six
 * views pass through IndexClickListener callbacks into onIndexClick, which calls item selection,
 * upbeat, playback and done actions on the model. Other views take click listeners and an icon
 * read straight from the model. Observed values use local ids 1, 3, 4 and 5 and the model uses 2;
 * onFieldChange treats id 0 as the bottom sheet. Each change sets one bit of mDirtyFlags.
 * executeBindings updates matching views and then runs the bottom sheet's pending bindings.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.C_2
import androidx.lifecycle.LifecycleOwner

import util.AudioUtil
import com.dorvinia.app.fennovel.ui.main.viewmodel.DoneState
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel
import com.dorvinia.app.fennovel.ui.video.main.VideoMainViewModel
import ui.click.ClickCallback
import ui.click.IndexClickListener

/**
 * Slots 0, 1, 3, 4, 7 to 11, 16, 17 and 19 go to the superclass and slots 2, 5, 6 and 12 to 15 are
 * read in init; slot 16 holds the included bottom sheet binding.
 */
class VideoMainBinding private constructor(root: View, bindings: Array<out Any?>) : VideoMainBaseBinding(
    null, root,
    bindings[8] as AppCompatImageButton?, bindings[9] as AppCompatImageButton?,
    bindings[10] as AppCompatImageButton?, bindings[11] as AppCompatImageButton?,
    bindings[4] as ConstraintLayout?, bindings[1] as AppCompatImageButton?,
    bindings[7] as AppCompatImageButton?, bindings[16] as ContainerBinding?,
    bindings[19] as View?, bindings[3] as TextView?, bindings[17] as SurfaceView?,
    bindings[0] as ConstraintLayout?
), ClickCallback {
    /**
     * Bits: 0x1 bottom sheet, 0x2 countText, 0x4 view model, 0x8 progressVisibility, 0x10
     * visibility, 0x20 titleText, 0x40 full invalidation. The -1 start value is replaced by
     * invalidateAll in init.
     */
    var mDirtyFlags: Long = -1
    val playCard: CardView
    val aspectButton: AppCompatImageButton
    val doneButton: AppCompatImageButton
    val syncButton: AppCompatImageButton
    val closeButton: ImageView
    val progressLayout: ConstraintLayout
    val musicArea: View
    /**
     * Each mCallbackN calls onIndexClick with index N; executeBindings attaches 1 to 3 to
     * itemButton1 to itemButton3, 4 to upbeatButton, 5 to playCard and 6 to doneButton.
     */
    val mCallback4: IndexClickListener
    val mCallback2: IndexClickListener
    val mCallback6: IndexClickListener
    val mCallback3: IndexClickListener
    val mCallback1: IndexClickListener
    val mCallback5: IndexClickListener

    /**
     * 27 is the bindings array size; sIncludes places the bottom sheet binding in slot 16 and
     * sViewsWithIds places views found by id in slots 17 to 26.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 27, sIncludes, sViewsWithIds))

    init {
        itemButton1.setTag(null)
        itemButton2.setTag(null)
        itemButton3.setTag(null)
        upbeatButton.setTag(null)
        controlsLayout.setTag(null)
        playbackButton.setTag(null)
        musicButton.setTag(null)
        // setContainedBinding makes the included bottom sheet binding a child of this one; the
        // call is skipped when slot 16 held no binding.
        val included: ViewDataBinding? = bottomSheet
        if (included != null) {
            setContainedBinding(included)
        }
        playCard = bindings[12] as CardView
        playCard.setTag(null)
        aspectButton = bindings[13] as AppCompatImageButton
        aspectButton.setTag(null)
        doneButton = bindings[14] as AppCompatImageButton
        doneButton.setTag(null)
        syncButton = bindings[15] as AppCompatImageButton
        syncButton.setTag(null)
        closeButton = bindings[2] as ImageView
        closeButton.setTag(null)
        progressLayout = bindings[5] as ConstraintLayout
        progressLayout.setTag(null)
        musicArea = bindings[6] as View
        musicArea.setTag(null)
        titleTextView.setTag(null)
        rootLayout.setTag(null)
        setRootTag(root)
        mCallback4 = IndexClickListener(this, 4)
        mCallback2 = IndexClickListener(this, 2)
        mCallback6 = IndexClickListener(this, 6)
        mCallback3 = IndexClickListener(this, 3)
        mCallback1 = IndexClickListener(this, 1)
        mCallback5 = IndexClickListener(this, 5)
        // Called last, so the first scheduled pass finds every view field and callback assigned.
        invalidateAll()
    }

    /**
     * Every branch does nothing while no view model is set. Indices 1 to 3 call selectItem with
     * the same number, 4 toggles upbeat, 5 flips playing and 6 moves to DoneState and enables
     * music.
     */
    override fun onIndexClick(_index: Int) {
        when (_index) {
            1 -> {
                val model: MainActivityOpenViewModel? = mViewModel
                if (model != null) {
                    val id = 1
                    model.selectItem(id)
                }
            }
            2 -> {
                val model: MainActivityOpenViewModel? = mViewModel
                if (model != null) {
                    val id = 2
                    model.selectItem(id)
                }
            }
            3 -> {
                val model: MainActivityOpenViewModel? = mViewModel
                if (model != null) {
                    val id = 3
                    model.selectItem(id)
                }
            }
            4 -> {
                val model: MainActivityOpenViewModel? = mViewModel
                if (model != null) {
                    model.toggleUpbeat()
                }
            }
            5 -> {
                val model: MainActivityOpenViewModel? = mViewModel
                if (model != null) {
                    val playing = model.playing
                    // A null or false value becomes true and only true becomes false, so the first
                    // press on an unset value sets it to true.
                    playing.value = playing.value != true
                }
            }
            6 -> {
                val model: MainActivityOpenViewModel? = mViewModel
                if (model != null) {
                    model.setState(DoneState)
                    model.hasMusicEnabled.value = true
                }
            }
        }
    }

    /**
     * Flags are snapshotted and cleared under the lock. Values are gathered with null-model
     * defaults (0 for visibilities, null for text, drawable and listeners), then applied only to
     * views whose mask meets the snapshot. Example: 0x4c is 0x40 | 0x8 | 0x4, so progressLayout is
     * refreshed after a full invalidation, a new model or a progressVisibility change. No mask
     * contains 0x1, so a bottom sheet change alone refreshes none of this layout's own views.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val model: MainActivityOpenViewModel? = mViewModel
        var visibility = 0
        var titleText: String? = null
        var countText = 0
        var progressVisibility = 0
        var aspectDrawable: Drawable? = null
        var closeClickListener: View.OnClickListener? = null
        var syncClickListener: View.OnClickListener? = null
        var titleClickListener: View.OnClickListener? = null
        var musicClickListener: View.OnClickListener? = null
        if (dirtyFlags and 0x7eL != 0L) {
            if (dirtyFlags and 0x46L != 0L) {
                val countTextField = model?.countText
                // ObservableFields are registered with updateRegistration while titleText below is
                // LiveData and uses updateLiveDataRegistration; ids 1, 3, 4 and 5 are the ones
                // onFieldChange dispatches on.
                updateRegistration(1, countTextField)
                // safeUnbox maps a null field or value to 0, which as a visibility is
                // View.VISIBLE.
                countText = ViewDataBinding.safeUnbox(countTextField?.get())
            }
            if (dirtyFlags and 0x4cL != 0L) {
                val progressVisibilityField = model?.progressVisibility
                updateRegistration(3, progressVisibilityField)
                progressVisibility = ViewDataBinding.safeUnbox(progressVisibilityField?.get())
            }
            // These five properties are read directly, not observed, so they change on screen only
            // when bit 0x4 or 0x40 is set. With no model they stay null, which clears the
            // listeners and the background.
            if (dirtyFlags and 0x44L != 0L && model != null) {
                aspectDrawable = model.aspectIcon
                closeClickListener = model.closeClickListener
                syncClickListener = model.syncClickListener
                titleClickListener = model.selectClickListener
                musicClickListener = model.upbeatClickListener
            }
            if (dirtyFlags and 0x54L != 0L) {
                val visibilityField = model?.visibility
                updateRegistration(4, visibilityField)
                visibility = ViewDataBinding.safeUnbox(visibilityField?.get())
            }
            if (dirtyFlags and 0x64L != 0L) {
                val titleTextData = model?.titleText
                updateLiveDataRegistration(5, titleTextData)
                if (titleTextData != null) {
                    titleText = titleTextData.value as String?
                }
            }
        }
        // Set only on a full invalidation, since these callback objects are created once in init.
        if (dirtyFlags and 0x40L != 0L) {
            itemButton1.setOnClickListener(mCallback1)
            itemButton2.setOnClickListener(mCallback2)
            itemButton3.setOnClickListener(mCallback3)
            upbeatButton.setOnClickListener(mCallback4)
            playCard.setOnClickListener(mCallback5)
            doneButton.setOnClickListener(mCallback6)
        }
        if (dirtyFlags and 0x46L != 0L) {
            // The unboxed countText value is applied as the visibility of both the controls layout
            // and the title.
            controlsLayout.setVisibility(countText)
            titleTextView.setVisibility(countText)
        }
        if (dirtyFlags and 0x54L != 0L) {
            playbackButton.setVisibility(visibility)
        }
        if (dirtyFlags and 0x44L != 0L) {
            // musicButton and musicArea share the model's upbeatClickListener, and titleTextView
            // gets selectClickListener.
            musicButton.setOnClickListener(musicClickListener)
            aspectButton.setBackground(aspectDrawable)
            syncButton.setOnClickListener(syncClickListener)
            closeButton.setOnClickListener(closeClickListener)
            musicArea.setOnClickListener(musicClickListener)
            titleTextView.setOnClickListener(titleClickListener)
        }
        if (dirtyFlags and 0x4cL != 0L) {
            progressLayout.setVisibility(progressVisibility)
        }
        if (dirtyFlags and 0x64L != 0L) {
            AudioUtil.setText(titleTextView, titleText)
        }
        // Runs on every pass whatever the flags, so the included bottom sheet updates together
        // with this layout.
        bottomSheet.executePendingBindings()
    }

    /**
     * Pending work in either this binding or the included bottom sheet counts.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (bottomSheet.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * The bottom sheet is invalidated too, so a full refresh also reaches the included layout.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        bottomSheet.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId matches the registration ids used in executeBindings and setViewModel, with 0
     * for the bottom sheet; unknown ids report no change.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeBottomSheet(value as ContainerBinding?, fieldId)
            1 -> return onChangeViewModelCountText(value as ObservableField<*>?, fieldId)
            2 -> return onChangeViewModel(value as VideoMainViewModel?, fieldId)
            3 -> return onChangeViewModelProgressVisibility(value as ObservableField<*>?, fieldId)
            4 -> return onChangeViewModelVisibility(value as ObservableField<*>?, fieldId)
            5 -> return onChangeViewModelTitleText(value as C_2<*>?, fieldId)
        }
        return false
    }

    /**
     * Only fieldId 0, a whole-value change, sets the bit and returns true; other ids return false.
     * Every handler below follows the same rule.
     */
    private fun onChangeBottomSheet(bottomSheet: ContainerBinding?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x2 feeds mask 0x46, the visibility of the controls layout and the title.
     */
    private fun onChangeViewModelCountText(viewModelCountText: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x4 is part of every data mask, so a change of the model object refreshes all
     * model-derived views.
     */
    private fun onChangeViewModel(
        viewModel: VideoMainViewModel?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x8 feeds mask 0x4c, the visibility of progressLayout.
     */
    private fun onChangeViewModelProgressVisibility(
        viewModelProgressVisibility: ObservableField<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x10 feeds mask 0x54, the visibility of playbackButton.
     */
    private fun onChangeViewModelVisibility(
        viewModelVisibility: ObservableField<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x20 feeds mask 0x64, the title text.
     */
    private fun onChangeViewModelTitleText(viewModelTitleText: C_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Forwarding the owner lets the bottom sheet's LiveData bindings observe with the same
     * lifecycle as this layout.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        bottomSheet.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Only variable id 7 is handled, the same id setViewModel reports through
     * notifyPropertyChanged; other ids return false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (7 == variableId) {
            setViewModel(value as VideoMainViewModel?)
            return true
        }
        return false
    }

    /**
     * Registers the model as local field 2, stores it and sets 0x4, which every model-derived mask
     * contains, before scheduling a rebind.
     */
    private fun setViewModel(viewModel: VideoMainViewModel?) {
        updateRegistration(2, viewModel)
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(7)
        requestRebind()
    }

    companion object {
        // Private: IncludedLayouts is protected in ViewDataBinding.
        private val sIncludes = ViewDataBinding.IncludedLayouts(27)

        /**
         * Assigned in the init block below rather than at its declaration.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray

        /**
         * Companion initializers run in textual order, so sIncludes is already built when this
         * block calls setIncludes on it.
         */
        init {
            // The bottom sheet layout is included as binding 16
            sIncludes.setIncludes(0, arrayOf("video_main_bottom_sheet"), intArrayOf(16), intArrayOf(2131558584))
            // Ten view ids map to slots 17 to 26, just above the bottom sheet's slot 16.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(2131362476, 17)
            sViewsWithIds.put(2131362511, 18)
            sViewsWithIds.put(2131362246, 19)
            sViewsWithIds.put(2131362245, 20)
            sViewsWithIds.put(2131362125, 21)
            sViewsWithIds.put(2131362539, 22)
            sViewsWithIds.put(2131362540, 23)
            sViewsWithIds.put(2131362071, 24)
            sViewsWithIds.put(2131362070, 25)
            sViewsWithIds.put(2131362072, 26)
        }
    }
}
