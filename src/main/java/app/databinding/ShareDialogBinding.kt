/*
 * Binds a share dialog layout to a ShareViewModel. Five observed model values (max progress, seek
 * progress, start and end time text, playing state) and a frame bitmap are shown on the seek bar,
 * labels, thumbnail and play controls. Five button clicks go back into the model. onFieldChange
 * sets one bit per changed source in mDirtyFlags. executeBindings later takes and clears those
 * bits under a lock and updates only the views whose mask matches. setViewModel and invalidateAll
 * set bits that every mask includes, so a new model or a full reset refreshes everything.
 */
package app.databinding

import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.C_2

import com.dorvinia.app.fennovel.ui.share.ShareViewModel
import com.dorvinia.app.fennovel.widget.WidthCapLayout
import ui.click.ClickCallback
import ui.click.IndexClickListener

import java.io.File

/**
 * The bindings array is indexed by slot: the superclass receives the views at slots 3 to 9, 12, 13
 * and 15 to 17, while slots 0, 1 and 2 are read in the init block.
 */
class ShareDialogBinding private constructor(root: View, bindings: Array<out Any?>) : ShareBinding(
    null, root, bindings[13] as CardView?, bindings[12] as FrameLayout?, bindings[3] as ImageView?,
    bindings[8] as TextView?, bindings[7] as SeekBar?, bindings[17] as ConstraintLayout?,
    bindings[5] as AppCompatImageButton?, bindings[6] as AppCompatImageButton?, bindings[4] as Button?,
    bindings[16] as VideoView?, bindings[15] as ConstraintLayout?, bindings[9] as TextView?
), ClickCallback {
    /**
     * One bit per source: 0x1 maxProgress, 0x2 endTimeText, 0x4 startTimeText, 0x8
     * playbackPlaying, 0x10 seekProgress, 0x20 the view model itself, 0x40 a full invalidation.
     * The -1 start value is replaced in init by invalidateAll with 0x40, a bit every mask in
     * executeBindings includes, so the first pass still updates all views.
     */
    var mDirtyFlags: Long = -1
    val closeButton: ImageView
    val doneButton: ImageView
    /**
     * Each mCallbackN forwards a click to onIndexClick with index N; executeBindings attaches 1 to
     * closeButton, 2 to doneButton, 3 to thumbnailView, 4 to moreShareButton and 5 to playButton.
     */
    val mCallback4: IndexClickListener
    val mCallback2: IndexClickListener
    val mCallback5: IndexClickListener
    val mCallback3: IndexClickListener
    val mCallback1: IndexClickListener

    /**
     * 18 is the size of the bindings array; sViewsWithIds places the views it finds by id into
     * slots 10 to 17.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 18, null, sViewsWithIds))

    init {
        // Each bound view's tag is cleared once mapping is done, and setRootTag then ties this
        // binding to the root view.
        thumbnailView.setTag(null)
        (bindings[0] as WidthCapLayout).setTag(null)
        closeButton = bindings[1] as ImageView
        closeButton.setTag(null)
        doneButton = bindings[2] as ImageView
        doneButton.setTag(null)
        startTimeTextView.setTag(null)
        seekBar.setTag(null)
        playButton.setTag(null)
        playOverlay.setTag(null)
        moreShareButton.setTag(null)
        endTimeTextView.setTag(null)
        setRootTag(root)
        mCallback4 = IndexClickListener(this, 4)
        mCallback2 = IndexClickListener(this, 2)
        mCallback5 = IndexClickListener(this, 5)
        mCallback3 = IndexClickListener(this, 3)
        mCallback1 = IndexClickListener(this, 1)
        // Called last, so the rebind it schedules finds every view field and all five callbacks
        // already assigned.
        invalidateAll()
    }

    /**
     * Every branch does nothing while no view model is set. Index 1 calls h(true) on
     * sharingInProgress, 2 calls it on shareFinished, 3 calls it on exitDialogShown, 5 calls
     * h(false) on exitDialogShown, and 4 builds the value for shareUri.
     */
    override fun onIndexClick(_index: Int) {
        when (_index) {
            1 -> {
                val model = mViewModel
                if (model != null) {
                    model.sharingInProgress.h(true)
                }
            }
            2 -> {
                val model = mViewModel
                if (model != null) {
                    model.shareFinished.h(true)
                }
            }
            3 -> {
                val model = mViewModel
                if (model != null) {
                    model.exitDialogShown.h(true)
                }
            }
            4 -> {
                val model = mViewModel
                if (model != null) {
                    val more = ShareViewModel.TargetSns.MORE
                    model.shareUri = ""
                    val context = model.application
                    val targetSdkVersion = context.applicationInfo.targetSdkVersion
                    // On API 29 and above on both sides, outputPath is passed on unchanged as the
                    // share value.
                    var uri = model.outputPath
                    // Below API 29 on either side the file is shared through a content URI
                    if (targetSdkVersion < 29 || Build.VERSION.SDK_INT < 29) {
                        uri = try {
                            // The FileProvider authority is the package name itself; if
                            // getUriForFile throws, for example for a file outside the provider's
                            // configured paths, uri becomes empty.
                            FileProvider.getUriForFile(context, context.packageName, File(uri)).toString()
                        } catch (e: Exception) {
                            ""
                        }
                    }
                    model.shareUri = uri
                    val shareTarget = model.sharingHelper
                    // An empty uri, from the catch branch or from an empty outputPath, sets
                    // sharingHelper to FAILURE; any other value sets it to MORE.
                    if (uri != "") {
                        shareTarget.value = more
                    } else {
                        shareTarget.value = ShareViewModel.TargetSns.FAILURE
                    }
                }
            }
            5 -> {
                val model = mViewModel
                if (model != null) {
                    model.exitDialogShown.h(false)
                }
            }
        }
    }

    /**
     * Flags are copied and cleared under the lock, so changes arriving while views are updated set
     * fresh bits for the next pass instead of being lost. Values are first gathered into locals,
     * which keep their defaults when the model is null, then applied to views. Example: 0x61 is
     * 0x40 | 0x20 | 0x1, so the seek bar maximum is refreshed after a full invalidation, a new
     * view model or a maxProgress change.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val model = mViewModel
        var maxProgress = 0
        var startTimeText: String? = null
        var endTimeText: String? = null
        var frameVisibility = 0
        var playbackDrawable: BitmapDrawable? = null
        var seekProgress = 0
        // 0x7f is the union of all seven source bits, so this read phase runs whenever any bit is
        // set.
        if (dirtyFlags and 0x7fL != 0L) {
            if (dirtyFlags and 0x61L != 0L) {
                val maxProgressmMaxProgress = model?.maxProgress
                // Registering under local id 0 routes later changes of this value to onFieldChange
                // with localFieldId 0, which sets bit 0x1; ids 1 to 4 below follow the same scheme
                // for their bits.
                updateLiveDataRegistration(0, maxProgressmMaxProgress)
                // safeUnbox turns a null into 0, so a missing model or value gives a seek bar
                // maximum of 0.
                maxProgress = ViewDataBinding.safeUnbox(maxProgressmMaxProgress?.d() as Int?)
            }
            if (dirtyFlags and 0x62L != 0L) {
                val endTimeTextmEndTimeText = model?.endTimeText
                updateLiveDataRegistration(1, endTimeTextmEndTimeText)
                if (endTimeTextmEndTimeText != null) {
                    endTimeText = endTimeTextmEndTimeText.d() as String?
                }
            }
            if (dirtyFlags and 0x64L != 0L) {
                val startTimeTextmStartTimeText = model?.startTimeText
                updateLiveDataRegistration(2, startTimeTextmStartTimeText)
                if (startTimeTextmStartTimeText != null) {
                    startTimeText = startTimeTextmStartTimeText.d() as String?
                }
            }
            if (dirtyFlags and 0x60L != 0L && model != null) {
                // frameBitmap is not observed. The drawable is rebuilt only when bit 0x20 or 0x40
                // is set, that is when a model is set or all bindings are invalidated. It stays
                // null with no model, which clears the thumbnail.
                playbackDrawable = BitmapDrawable(model.application.resources, model.frameBitmap)
            }
            if (dirtyFlags and 0x68L != 0L) {
                val playbackPlayingmPlaybackPlaying = model?.playbackPlaying
                updateLiveDataRegistration(3, playbackPlayingmPlaybackPlaying)
                val playbackPlaying = ViewDataBinding.safeUnbox(playbackPlayingmPlaybackPlaying?.d() as Boolean?)
                if (dirtyFlags and 0x68L != 0L) {
                    if (playbackPlaying) {
                        dirtyFlags = dirtyFlags or 0x100L
                    } else {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE: while playing, the play button and its
                // overlay are hidden, and a null value unboxes to false and shows them.
                frameVisibility = if (playbackPlaying) 8 else 0
            }
            if (dirtyFlags and 0x70L != 0L) {
                val seekProgressmSeekProgress = model?.seekProgress
                updateLiveDataRegistration(4, seekProgressmSeekProgress)
                seekProgress = ViewDataBinding.safeUnbox(seekProgressmSeekProgress?.d() as Int?)
            }
        }
        // 0x40 comes only from invalidateAll, so the fixed callbacks are attached once per full
        // invalidation rather than on every data change.
        if (dirtyFlags and 0x40L != 0L) {
            thumbnailView.setOnClickListener(mCallback3)
            closeButton.setOnClickListener(mCallback1)
            doneButton.setOnClickListener(mCallback2)
            playButton.setOnClickListener(mCallback5)
            moreShareButton.setOnClickListener(mCallback4)
        }
        if (dirtyFlags and 0x60L != 0L) {
            thumbnailView.setImageDrawable(playbackDrawable)
        }
        if (dirtyFlags and 0x64L != 0L) {
            startTimeTextView.setText(startTimeText)
        }
        if (dirtyFlags and 0x61L != 0L) {
            seekBar.setMax(maxProgress)
        }
        if (dirtyFlags and 0x70L != 0L) {
            val bar: ProgressBar = seekBar
            if (seekProgress != bar.getProgress()) {
                bar.setProgress(seekProgress)
            }
        }
        if (dirtyFlags and 0x68L != 0L) {
            playButton.setVisibility(frameVisibility)
            playOverlay.setVisibility(frameVisibility)
        }
        if (dirtyFlags and 0x62L != 0L) {
            endTimeTextView.setText(endTimeText)
        }
    }

    /**
     * Any set bit, including the 0x40 left by invalidateAll, means a rebind is still due.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Assigns rather than ORs: 0x40 alone is enough because every mask in executeBindings contains
     * it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * localFieldId is the id given to updateLiveDataRegistration or updateRegistration: 0 to 4 are
     * the model's observed values and 5 is the model itself; any other id reports no change.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelMaxProgress(value as C_2<*>?, fieldId)
            1 -> return onChangeViewModelEndTimeText(value as C_2<*>?, fieldId)
            2 -> return onChangeViewModelStartTimeText(value as C_2<*>?, fieldId)
            3 -> return onChangeViewModelPlaybackPlaying(value as C_2<*>?, fieldId)
            4 -> return onChangeViewModelSeekProgress(value as C_2<*>?, fieldId)
            5 -> return onChangeViewModel(value as ShareViewModel?, fieldId)
        }
        return false
    }

    /**
     * Only fieldId 0, a change of the whole observed value, sets bit 0x1 and returns true; other
     * field ids return false and leave the flags alone. The handlers below follow the same rule.
     */
    private fun onChangeViewModelMaxProgress(
        viewModelMaxProgress: C_2<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x2 feeds mask 0x62, which sets endTimeTextView's text.
     */
    private fun onChangeViewModelEndTimeText(
        viewModelEndTimeText: C_2<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x4 feeds mask 0x64, which sets startTimeTextView's text.
     */
    private fun onChangeViewModelStartTimeText(
        viewModelStartTimeText: C_2<*>?,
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
     * Bit 0x8 feeds mask 0x68, which sets the play button and overlay visibility.
     */
    private fun onChangeViewModelPlaybackPlaying(
        viewModelPlaybackPlaying: C_2<*>?,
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
     * Bit 0x10 feeds mask 0x70, which sets the seek bar progress.
     */
    private fun onChangeViewModelSeekProgress(
        viewModelSeekProgress: C_2<*>?,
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
     * Bit 0x20 is part of every data mask, so a change of the model object refreshes all
     * model-derived views.
     */
    private fun onChangeViewModel(
        viewModel: ShareViewModel?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Only variable id 4 is handled, the same id setViewModel reports through
     * notifyPropertyChanged; any other id returns false to show it was not consumed.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (4 == variableId) {
            setViewModel(value as ShareViewModel?)
            return true
        }
        return false
    }

    /**
     * Registers the model as local field 5 so its own changes reach onChangeViewModel, stores it,
     * and sets 0x20 so every model-derived view is recomputed in the pass that requestRebind
     * schedules.
     */
    override fun setViewModel(viewModel: ShareViewModel?) {
        updateRegistration(5, viewModel)
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131361904, 10)
            sViewsWithIds.put(2131362401, 11)
            sViewsWithIds.put(2131361945, 12)
            sViewsWithIds.put(2131361943, 13)
            sViewsWithIds.put(2131361919, 14)
            sViewsWithIds.put(2131362403, 15)
            sViewsWithIds.put(2131362402, 16)
            sViewsWithIds.put(2131362327, 17)
        }
    }
}
