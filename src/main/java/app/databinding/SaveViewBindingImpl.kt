/*
 * Binds a save screen's views to a SaveViewModel and sends their clicks back to it. The
 * constructor collects a 22-slot view array, clears the views' tags, and builds five
 * IndexClickListener objects that call onIndexClick with fixed indices. It then invalidates
 * everything so the first executeBindings pass runs. Each LiveData of the view model is registered
 * under a local field id from 0 to 5, and the view model itself under id 6. onFieldChange turns a
 * change on id n into bit 1 shl n of mDirtyFlags, and executeBindings swaps that mask out under a
 * lock, derives extra high bits for the colour choices, and writes only the views whose bits are
 * set.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapter
import com.dorvinia.app.fennovel.ui.save.SaveViewModel
import com.dorvinia.app.fennovel.widget.WidthCapLayout
import ui.click.ClickCallback
import ui.click.IndexClickListener

/**
 * The private constructor receives the slot array from mapBindings and passes fixed slots to
 * SaveBinding as its typed views. Slots 1, 10 and 11 are kept here as fields, and slot 0 is the
 * root layout.
 */
class SaveViewBindingImpl private constructor(
    rootView: View,
    views: Array<Any?>
) : SaveBinding(null, rootView, views[6] as TextView?, views[4] as TextView?, views[5] as TextView?, views[16] as CardView?, views[17] as ImageView?, views[20] as FrameLayout?, views[7] as ImageView?, views[18] as FrameLayout?, views[19] as FrameLayout?, views[3] as TextView?, views[12] as Button?, views[9] as TextView?, views[8] as TextView?, views[2] as ImageView?), ClickCallback {

    /**
     * Each listener carries its own index back into onIndexClick: 1 close, 2 low, 3 medium, 4 high
     * and 5 confirm, matching the branches there.
     */
    val highQualityListener: IndexClickListener
    val confirmListener: IndexClickListener
    val lowQualityListener: IndexClickListener
    val closeListener: IndexClickListener
    val mediumQualityListener: IndexClickListener

    /**
     * These views from slots 1, 10 and 11 are not exposed by SaveBinding; executeBindings sets
     * their visibility, progress and a click listener.
     */
    val imageView: ImageView
    val loadingLayout: LinearLayout
    val progressBar: ProgressBar

    /**
     * Pending-change mask that executeBindings reads and clears. Every write takes the lock on
     * this, so a change arriving from another thread is not lost between the read and the clear.
     * Bit n is set for local field id n, so 0x40 stands for the view model itself.
     */
    @JvmField
    var `mDirtyFlags`: Long


    init {
        this.imageView = views[1] as ImageView
        this.loadingLayout = views[10] as LinearLayout
        this.progressBar = views[11] as ProgressBar

        // Starts with all bits set; invalidateAll at the end of init replaces this with exactly
        // 0x80.
        this.mDirtyFlags = -1
        this.playButton.tag = null
        this.controlLayout.tag = null
        this.overlayLayout.tag = null
        this.videoView.tag = null
        (views[0] as WidthCapLayout?)!!.tag = null
        this.imageView.tag = null
        this.loadingLayout.tag = null
        this.progressBar.tag = null
        this.titleText.tag = null
        this.index.tag = null
        this.messageText.tag = null
        this.messageShadowText.tag = null
        this.exportingLayout.tag = null
        this.setRootTag(rootView)

        this.highQualityListener = IndexClickListener(this, 4)
        this.confirmListener = IndexClickListener(this, 5)
        this.lowQualityListener = IndexClickListener(this, 2)
        this.closeListener = IndexClickListener(this, 1)
        this.mediumQualityListener = IndexClickListener(this, 3)
        // Sets 0x80 and requests a rebind. That pass is the only kind that attaches the click
        // listeners, because only invalidateAll sets bit 0x80, so the listeners must already exist
        // at this point.
        invalidateAll()
    }

    /**
     * mapBindings walks the view tree into a 22-slot array, using viewIdToIndex for views it finds
     * by id.
     */
    constructor(view: View) : this(
        view,
        ViewDataBinding.mapBindings(null, view, 22, null, viewIdToIndex)
    )

    /**
     * IndexClickListener fields call this with their fixed index. Each branch does nothing when no
     * view model is set, and indices outside 1 to 5 are ignored.
     */
    override fun onIndexClick(position: Int) {

        when (position) {
            1 -> {
                val viewModel: SaveViewModel? = this.mViewModel
                if (viewModel != null) {
                    viewModel.isSaving.value = true
                    return
                }
                return
            }
            2 -> {
                val viewModel2: SaveViewModel? = this.mViewModel
                if (viewModel2 != null) {
                    val quality = SaveViewModel.Quality.LOW
                    // Writing qualityLiveData makes its observer report local field 1, which sets
                    // bit 0x2, so the next pass redraws the selection and text colours.
                    // updateQualityInfo is then called with the same value.
                    viewModel2.qualityLiveData.value = quality
                    viewModel2.updateQualityInfo(quality)
                    return
                }
                return
            }
            3 -> {
                val viewModel3: SaveViewModel? = this.mViewModel
                if (viewModel3 != null) {
                    val quality = SaveViewModel.Quality.MEDIUM
                    viewModel3.qualityLiveData.value = quality
                    viewModel3.updateQualityInfo(quality)
                    return
                }
                return
            }
            4 -> {
                val viewModel4: SaveViewModel? = this.mViewModel
                if (viewModel4 != null) {
                    val quality = SaveViewModel.Quality.HIGH
                    viewModel4.qualityLiveData.value = quality
                    viewModel4.updateQualityInfo(quality)
                    return
                }
                return
            }
            5 -> {
                val viewModel5: SaveViewModel? = this.mViewModel
                if (viewModel5 != null) {
                    viewModel5.isRetryable.value = true
                    return
                }
                return
            }
        }

    }

    /**
     * Works in three stages: it reads each LiveData whose bit is set and derives plain values,
     * picks the quality buttons' text colours, then writes to the views under the same masks.
     * Every mask includes 0x40 and 0x80, so a new view model or invalidateAll rereads everything.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        // Snapshot and clear under the lock. Changes that arrive during this pass set fresh bits
        // and trigger another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        // With a null view model, every branch below falls back to null, false or 0.
        val model: SaveViewModel? = mViewModel
        var finishedValue: Boolean?
        var mediumDrawable: Drawable?
        var highDrawable: Drawable?
        var titleColor: Int
        var isHigh: Boolean
        var loadingVisibility: Int
        var messageVisibility: Int
        var isLow: Boolean
        var isMedium: Boolean
        var lowDrawable: Drawable?
        var finishedVisibility: Int
        var finishedLiveData: androidx.lifecycle.MutableLiveData<*>?
        var exportingVisibility: Int
        var finished: Boolean
        var title: String?
        var progress: Int
        var message: String?

        // Each low bit marks one observed value of the view model; 0x80 forces a full rebind
        if ((dirtyFlags and 0xFFL) != 0L) {
            // 0xC1 is the message bit plus the view-model and full-rebind bits. Registering again
            // under id 0 moves the observer onto the current model's LiveData.
            if ((dirtyFlags and 0xC1L) != 0L) {
                val messageLiveData = if (model != null) model.message else null
                updateLiveDataRegistration(0, messageLiveData)
                message = if (messageLiveData != null) messageLiveData.value as String? else null
            } else {
                message = null
            }

            // Quality is compared against each enum value, and a null quality leaves all three
            // flags false. The high bits set next record, for each button, whether its selected or
            // unselected colour is needed. For LOW these are 0x8000000000 (low selected),
            // 0x400000000 (medium unselected) and 0x1000 (high unselected).
            if ((dirtyFlags and 0xC6L) != 0L) {
                val qualityLiveData = if (model != null) model.qualityLiveData else null
                updateLiveDataRegistration(1, qualityLiveData)
                val quality: SaveViewModel.Quality? = if (qualityLiveData != null) qualityLiveData.value as SaveViewModel.Quality? else null
                isLow = quality == SaveViewModel.Quality.LOW
                isMedium = quality == SaveViewModel.Quality.MEDIUM
                isHigh = quality == SaveViewModel.Quality.HIGH
                if ((dirtyFlags and 0xC6L) != 0L) {
                    if (isLow) {
                        dirtyFlags = dirtyFlags or 0x8000000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x4000000000L
                    }
                }
                if ((dirtyFlags and 0xC6L) != 0L) {
                    if (isMedium) {
                        dirtyFlags = dirtyFlags or 0x800000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x400000000L
                    }
                }
                if ((dirtyFlags and 0xC6L) != 0L) {
                    if (isHigh) {
                        dirtyFlags = dirtyFlags or 0x2000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x1000L
                    }
                }
            } else {
                isMedium = false
                isLow = false
                isHigh = false
            }

            // finished drives the backgrounds, enabled state, title colour and several
            // visibilities, so this block computes all of them together.
            if ((dirtyFlags and 0xC4L) != 0L) {
                finishedLiveData = if (model != null) model.isFinished else null
                updateLiveDataRegistration(2, finishedLiveData)
                finishedValue = if (finishedLiveData != null) finishedLiveData.value as Boolean? else null
                finished = safeUnbox(finishedValue)

                if ((dirtyFlags and 0xC4L) != 0L) {
                    if (finished) {
                        // These constants OR in many marker bits at once. The six checks that
                        // follow each turn one selected-or-unselected marker into a finished or
                        // not-finished variant.
                        dirtyFlags = dirtyFlags or 0x20008a28800L
                    } else {
                        dirtyFlags = dirtyFlags or 0x10004514400L
                    }
                }
                if ((dirtyFlags and 0x4000000000L) != 0L) {
                    if (finished) {
                        dirtyFlags = dirtyFlags or 0x80000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x40000L
                    }
                }
                if ((dirtyFlags and 0x1000L) != 0L) {
                    if (finished) {
                        dirtyFlags = dirtyFlags or 0x2000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x1000000L
                    }
                }
                if ((dirtyFlags and 0x800000000L) != 0L) {
                    if (finished) {
                        dirtyFlags = dirtyFlags or 0x20000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x10000000L
                    }
                }
                if ((dirtyFlags and 0x2000L) != 0L) {
                    if (finished) {
                        dirtyFlags = dirtyFlags or 0x80000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x40000000L
                    }
                }
                if ((dirtyFlags and 0x400000000L) != 0L) {
                    if (finished) {
                        dirtyFlags = dirtyFlags or 0x200000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x100000000L
                    }
                }
                if ((dirtyFlags and 0x8000000000L) != 0L) {
                    if (finished) {
                        dirtyFlags = dirtyFlags or 0x2000000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x1000000000L
                    }
                }

                // Each quality button gets the same pair of resource ids, picked by finished,
                // through c_2.l with its own view's context.
                val context: android.content.Context = overlayLayout.getContext()
                if (finished) {
                    mediumDrawable = com.bumptech.glide.c_2.l(context, 2131230879)
                } else {
                    mediumDrawable = com.bumptech.glide.c_2.l(context, 2131230880)
                }
                // These are Android View visibility codes. When finished, loading is INVISIBLE
                // (4), the message is GONE (8) and the finished-only views are VISIBLE (0). When
                // not finished, loading and message are VISIBLE and the finished-only views are
                // GONE.
                loadingVisibility = if (finished) 4 else 0
                messageVisibility = if (finished) 8 else 0
                finishedVisibility = if (finished) 0 else 8

                val playButtonContext: android.content.Context = playButton.getContext()
                if (finished) {
                    highDrawable = com.bumptech.glide.c_2.l(playButtonContext, 2131230879)
                } else {
                    highDrawable = com.bumptech.glide.c_2.l(playButtonContext, 2131230880)
                }

                val colorView: TextView
                val colorResId: Int
                if (finished) {
                    colorView = titleText
                    colorResId = 2131099730
                } else {
                    colorView = titleText
                    colorResId = 2131099729
                }
                // The title colour is resolved against titleText from one of two colour ids chosen
                // by finished.
                titleColor = getColorFromResource(colorView, colorResId)

                if (finished) {
                    lowDrawable = com.bumptech.glide.c_2.l(controlLayout.getContext(), 2131230879)
                } else {
                    lowDrawable = com.bumptech.glide.c_2.l(controlLayout.getContext(), 2131230880)
                }
            } else {
                // These defaults apply when the finished, view-model and full-rebind bits are
                // clean. The view writes guarded by 0xC4 below are then skipped, so these values
                // are not applied.
                lowDrawable = null
                finishedLiveData = null
                mediumDrawable = null
                highDrawable = null
                titleColor = 0
                finishedValue = null
                finished = false
                loadingVisibility = 0
                messageVisibility = 0
                finishedVisibility = 0
            }

            // true maps to VISIBLE and false to GONE; the 512 or 256 bit set beside it records
            // which case was taken.
            if ((dirtyFlags and 0xC8L) != 0L) {
                val exportingLiveData = if (model != null) model.exportingLayoutVisibility else null
                updateLiveDataRegistration(3, exportingLiveData)
                val exporting = safeUnbox(if (exportingLiveData != null) exportingLiveData.value as Boolean? else null)
                if ((dirtyFlags and 0xC8L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (exporting) 512L else 256L)
                }
                if (!exporting) {
                    exportingVisibility = 8
                } else {
                    exportingVisibility = 0
                }
            } else {
                exportingVisibility = 0
            }

            if ((dirtyFlags and 0xD0L) != 0L) {
                val progressLiveData = if (model != null) model.progress else null
                updateLiveDataRegistration(4, progressLiveData)
                // A null progress value unboxes to 0.
                progress = safeUnbox(if (progressLiveData != null) progressLiveData.value as Int? else null)
            } else {
                progress = 0
            }

            if ((dirtyFlags and 0xE0L) != 0L) {
                val titleLiveData = if (model != null) model.title else null
                updateLiveDataRegistration(5, titleLiveData)
                title = if (titleLiveData != null) titleLiveData.value as String? else null
            } else {
                title = null
            }
        } else {
            // Nothing observed is dirty, so all values keep their defaults and every guarded write
            // below is skipped.
            loadingVisibility = 0
            messageVisibility = 0
            progress = 0
            finishedVisibility = 0
            message = null
            lowDrawable = null
            isMedium = false
            title = null
            isLow = false
            exportingVisibility = 0
            mediumDrawable = null
            highDrawable = null
            titleColor = 0
            isHigh = false
            finishedLiveData = null
            finishedValue = null
            finished = false
        }

        var lowUnselectedColor: Int
        var highUnselectedColor: Int
        var mediumSelectedColor: Int
        var mediumUnselectedColor: Int
        var lowSelectedColor: Int
        var highSelectedColor: Int
        // The quality buttons' text colours depend on both the selected quality and the finished state
        if ((dirtyFlags and 0xCC00003000L) != 0L) {
            // This block runs whenever the quality step set any marker, even if finished's bits
            // were clean. In that case finished was left false above, so isFinished is fetched and
            // registered again here to get its real value. Example: only quality changed, so the
            // mask is 0x2 and the 0xC4 block was skipped; without this read a finished screen
            // would get the not-finished colours.
            if (model != null) {
                finishedLiveData = model.isFinished
            }
            updateLiveDataRegistration(2, finishedLiveData)
            finished = safeUnbox(if (finishedLiveData != null) finishedLiveData.value as Boolean? else finishedValue)

            // The markers are expanded again against the value just read, so each colour below
            // matches the current finished state.
            if ((dirtyFlags and 0xC4L) != 0L) {
                if (finished) {
                    dirtyFlags = dirtyFlags or 0x20008a28800L
                } else {
                    dirtyFlags = dirtyFlags or 0x10004514400L
                }
            }
            if ((dirtyFlags and 0x4000000000L) != 0L) {
                if (finished) {
                    dirtyFlags = dirtyFlags or 0x80000L
                } else {
                    dirtyFlags = dirtyFlags or 0x40000L
                }
            }
            if ((dirtyFlags and 0x1000L) != 0L) {
                if (finished) {
                    dirtyFlags = dirtyFlags or 0x2000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x1000000L
                }
            }
            if ((dirtyFlags and 0x800000000L) != 0L) {
                if (finished) {
                    dirtyFlags = dirtyFlags or 0x20000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x10000000L
                }
            }
            if ((dirtyFlags and 0x2000L) != 0L) {
                if (finished) {
                    dirtyFlags = dirtyFlags or 0x80000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x40000000L
                }
            }
            if ((dirtyFlags and 0x400000000L) != 0L) {
                if (finished) {
                    dirtyFlags = dirtyFlags or 0x200000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x100000000L
                }
            }
            if ((dirtyFlags and 0x8000000000L) != 0L) {
                if (finished) {
                    dirtyFlags = dirtyFlags or 0x2000000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x1000000000L
                }
            }

            // Each colour is resolved only when its marker is set, and the colour id used depends
            // on finished. Colours whose marker is not set stay 0.
            if ((dirtyFlags and 0x4000000000L) != 0L) {
                lowUnselectedColor = getColorFromResource(controlLayout, if (!finished) 2131099727 else 2131099728)
            } else {
                lowUnselectedColor = 0
            }
            if ((dirtyFlags and 0x1000L) != 0L) {
                if (finished) {
                    highUnselectedColor = getColorFromResource(playButton, 2131099728)
                } else {
                    highUnselectedColor = getColorFromResource(playButton, 2131099727)
                }
            } else {
                highUnselectedColor = 0
            }
            if ((dirtyFlags and 0x800000000L) != 0L) {
                mediumSelectedColor = getColorFromResource(overlayLayout, if (!finished) 2131099728 else 2131099726)
            } else {
                mediumSelectedColor = 0
            }
            if ((dirtyFlags and 0x2000L) != 0L) {
                if (finished) {
                    highSelectedColor = getColorFromResource(playButton, 2131099726)
                } else {
                    highSelectedColor = getColorFromResource(playButton, 2131099728)
                }
            } else {
                highSelectedColor = 0
            }
            if ((dirtyFlags and 0x400000000L) != 0L) {
                mediumUnselectedColor = getColorFromResource(overlayLayout, if (!finished) 2131099727 else 2131099728)
            } else {
                mediumUnselectedColor = 0
            }
            if ((dirtyFlags and 0x8000000000L) != 0L) {
                if (finished) {
                    lowSelectedColor = getColorFromResource(controlLayout, 2131099726)
                } else {
                    lowSelectedColor = getColorFromResource(controlLayout, 2131099728)
                }
            } else {
                lowSelectedColor = 0
            }
        } else {
            lowSelectedColor = 0
            mediumUnselectedColor = 0
            highSelectedColor = 0
            lowUnselectedColor = 0
            highUnselectedColor = 0
            mediumSelectedColor = 0
        }

        // 0xC6 covers quality, finished, view model and full rebind, which is the same set that
        // decided whether the markers above were set.
        val qualityDirty = dirtyFlags and 0xC6L
        val highColor: Int
        val mediumColor: Int
        val lowColor: Int
        if (qualityDirty != 0L) {
            // Example: quality HIGH makes isHigh true, so highColor takes highSelectedColor, which
            // was resolved because marker 0x2000 was set. The low and medium buttons take their
            // unselected colours.
            highColor = if (!isHigh) highUnselectedColor else highSelectedColor
            mediumColor = if (isMedium) mediumSelectedColor else mediumUnselectedColor
            lowColor = if (isLow) lowSelectedColor else lowUnselectedColor
        } else {
            lowColor = 0
            mediumColor = 0
            highColor = 0
        }

        // The quality buttons are enabled only once finished is true.
        if ((dirtyFlags and 0xC4L) != 0L) {
            playButton.background = highDrawable
            playButton.isEnabled = finished
            controlLayout.background = lowDrawable
            controlLayout.isEnabled = finished
            overlayLayout.background = mediumDrawable
            overlayLayout.isEnabled = finished
            videoView.visibility = finishedVisibility
            imageView.visibility = finishedVisibility
            loadingLayout.visibility = loadingVisibility
            progressBar.visibility = loadingVisibility
            titleText.setTextColor(titleColor)
            messageText.visibility = messageVisibility
            messageShadowText.visibility = finishedVisibility
        }
        // Only bit 0x80 attaches the click listeners, so setting a new view model alone does not
        // attach them again.
        if ((dirtyFlags and 0x80L) != 0L) {
            playButton.setOnClickListener(highQualityListener)
            controlLayout.setOnClickListener(lowQualityListener)
            overlayLayout.setOnClickListener(mediumQualityListener)
            imageView.setOnClickListener(closeListener)
            index.setOnClickListener(confirmListener)
        }
        // Selection state does not depend on finished, so this guard uses 0xC2 without the
        // finished bit.
        if ((dirtyFlags and 0xC2L) != 0L) {
            playButton.isSelected = isHigh
            controlLayout.isSelected = isLow
            overlayLayout.isSelected = isMedium
        }
        if (qualityDirty != 0L) {
            playButton.setTextColor(highColor)
            controlLayout.setTextColor(lowColor)
            overlayLayout.setTextColor(mediumColor)
        }
        if ((dirtyFlags and 0xD0L) != 0L) {
            progressBar.progress = progress
        }
        if ((dirtyFlags and 0xE0L) != 0L) {
            // The title text goes into the index view. TextViewBindingAdapter.setText leaves the
            // view alone when the text has not changed.
            TextBindingAdapter.setText(index, title)
        }
        if ((dirtyFlags and 0xC1L) != 0L) {
            // Both message views get the same text, while the shadow view's visibility follows
            // finished instead.
            TextBindingAdapter.setText(messageText, message)
            TextBindingAdapter.setText(messageShadowText, message)
        }
        if ((dirtyFlags and 0xC8L) != 0L) {
            exportingLayout.visibility = exportingVisibility
        }
    }

    /**
     * Returns true while any bit is set, including bits from changes made since the last pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
           return this.mDirtyFlags != 0L
        }
    }

    /**
     * Replaces the mask with 0x80 instead of OR-ing it in. Because every guard in executeBindings
     * includes 0x80, no pending bit is lost.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags =  128
        }
        requestRebind()
    }

    /**
     * Called when an object registered under localFieldId reports a change. Only fieldId 0 is
     * handled, and returning true asks for a rebind. Id n sets bit 1 shl n; for example, title on
     * id 5 sets 0x20. Any other fieldId, or an id above 6, returns false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {

        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1
                    }
                    return true
                }

            }

            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 2
                    }
                    return true
                }
            }

            2 -> {
                if (fieldId== 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 4
                    }
                    return true
                }
            }

            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 8
                    }
                    return true
                }
            }

            4 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10
                    }
                    return true
                }
            }

            5 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20
                    }
                    return true
                }
            }

            6 -> {
                if (fieldId == 0) {

                    synchronized(this) {
                        mDirtyFlags =mDirtyFlags or 0x40
                    }
                    return true
                }
            }

        }

        return false
    }

    /**
     * Only variable id 4 is accepted, and any other id returns false. The cast throws if value is
     * neither a SaveViewModel nor null.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if(4 == variableId) {
            setViewModel(value as SaveViewModel?)
            return true
        }

        return false
    }

    /**
     * Registers the model under local id 6 so its own change notifications set 0x40, then stores
     * it. Marking 0x40 makes the next pass register every LiveData again against the new model. It
     * then notifies property 4 and requests a rebind.
     */
    override fun setViewModel(viewModel: SaveViewModel?) {
        this.updateRegistration(6, viewModel)
        this.mViewModel = viewModel
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x40
        }
        this.notifyPropertyChanged(4)
        this.requestRebind()
    }

    companion object {
        // View ids without binding expressions, mapped to their slot in the bound views array
        @JvmField
        val viewIdToIndex: android.util.SparseIntArray = android.util.SparseIntArray()

        /**
         * Each layout id is paired with a slot from 13 to 21. SaveBinding reads slots 16 to 20 of
         * these.
         */
        init {
            viewIdToIndex.put(2131361904, 13)
            viewIdToIndex.put(2131362364, 14)
            viewIdToIndex.put(2131361944, 15)
            viewIdToIndex.put(2131361943, 16)
            viewIdToIndex.put(2131362058, 17)
            viewIdToIndex.put(2131362167, 18)
            viewIdToIndex.put(2131362197, 19)
            viewIdToIndex.put(2131362102, 20)
            viewIdToIndex.put(2131362358, 21)
        }
    }
}
