/*
 * Keeps a message dialog's views in step with a FennoVelMsgDialogViewModel through androidx data
 * binding. Each observable field the binding reads is registered under a slot number. When one of
 * them reports a change, onFieldChange sets that slot's bit in mDirtyFlags, and the data binding
 * runtime later runs executeBindings. That pass copies only the values whose bits are set into the
 * title, message, three buttons, footer, checkbox row and icon. Bit 0x4 marks a new view model and
 * bit 0x8000 a full refresh, so either one reaches every view. Clicks on the checkbox row come
 * back through onIndexClick, which flips the view model's checkMyMusicAgain field.
 */
package app.databinding

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.fennovel.template.BaseClickListener
import com.dorvinia.app.fennovel.common.utility.FennoVelMsgDialogViewModel
import ui.click.ClickCallback
import ui.click.IndexClickListener

/**
 * objs is the view array filled by mapBindings. Its slots 0 to 8 are cast to the expected view
 * types here and in init, so a layout whose bound views change order or type makes these casts
 * throw a ClassCastException at construction.
 */
class MsgDialogBinding2 private constructor(view: View, objs: Array<Any?>) :
    MsgDialogBinding(null, view, objs[0] as ConstraintLayout, objs[3] as TextView, objs[6] as Button, objs[7] as Button, objs[8] as Button, objs[1] as ConstraintLayout, objs[2] as TextView
), ClickCallback {
    /**
     * Bits of pending work. 0x1 through 0x4000 match registration slots 0 to 14, 0x4 doubles as
     * the new-view-model bit, and 0x8000 asks for every view to be refreshed. It starts with every
     * bit set until init replaces it through invalidateAll, and it is touched only inside
     * synchronized(this).
     */
    var mDirtyFlags: Long = -1L
    /**
     * Click listener for the checkbox row, built in init with this binding as its ClickCallback
     * and index 1. It is attached to the row only in a pass where bit 0x8000 is set.
     */
    val mCallback72: IndexClickListener

    /**
     * Checkbox row taken from slot 4 of the view array. Its visibility follows checkboxVisibility
     * and its clicks go to mCallback72.
     */
    val container: LinearLayout
    /**
     * Image taken from slot 5. Its background shows the box drawable, and its context is also used
     * to load that drawable.
     */
    val iconView: ImageView
    /**
     * True while any bit is set, meaning at least one view lags behind its source value until
     * executeBindings runs.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }
    /**
     * Assigning 0x8000 rather than OR-ing discards the other bits. This loses nothing, because
     * 0x8000 is part of every mask executeBindings tests.
     */
    public override fun invalidateAll(): Unit {
        synchronized(this) {
                mDirtyFlags = 32768L
        }
        requestRebind()
    }
    /**
     * Called when a registered observable reports a change. localFieldId is the slot number given
     * to updateRegistration in executeBindings, and the slots, not the handler names, decide the
     * mapping. Slot 0 is neutralButtonVisibility, 1 negativeButtonText, 2 the view model, 3
     * positiveButtonText, 4 negativeButtonVisibility, 5 neutralButtonText, 6
     * negativeButtonEnabled, 7 neutralButtonEnabled, 8 checkboxVisibility, 9 content, 10
     * iconVisibility, 11 title, 12 checkMyMusicAgain, 13 positiveButtonVisibility and 14
     * positiveButtonEnabled.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelNeutralButtonVisibility(`object` as ObservableField<*>?, fieldId)
            1 -> return onChangeViewModelCancelText(`object` as ObservableField<*>?, fieldId)
            2 -> return onChangeViewModel(`object` as FennoVelMsgDialogViewModel?, fieldId)
            3 -> return onChangeViewModelContentPadding(`object` as ObservableField<*>?, fieldId)
            4 -> return onChangeViewModelSubTitleVisible(`object` as ObservableField<*>?, fieldId)
            5 -> return onChangeViewModelNeutralButtonText(`object` as ObservableField<*>?, fieldId)
            6 -> return onChangeViewModelOkButtonBackground(`object` as ObservableField<*>?, fieldId)
            7 -> return onChangeViewModelOkButtonImage(`object` as ObservableField<*>?, fieldId)
            8 -> return onChangeViewModelVisibleDontShow(`object` as ObservableField<*>?, fieldId)
            9 -> return onChangeViewModelVisibleLogo(`object` as ObservableField<*>?, fieldId)
            10 -> return onChangeViewModelVisibleSecondButton(`object` as ObservableField<*>?, fieldId)
            11 -> return onChangeViewModelVisibleThirdButton(`object` as ObservableField<*>?, fieldId)
            12 -> return onChangeViewModelDontShowCheck(`object` as ObservableField<*>?, fieldId)
            13 -> return onChangeViewModelHeaderVisible(`object` as ObservableField<*>?, fieldId)
            14 -> return onChangeViewModelOkButtonEnable(`object` as ObservableField<*>?, fieldId)
        }
        // An unknown slot number is ignored and returns false, so no rebind is requested.
        return false
    }
    /**
     * Every onChange handler has this shape. Only fieldId 0, the whole-object notice an
     * ObservableField sends from set, marks the handler's bit and returns true; any other fieldId
     * returns false and leaves mDirtyFlags alone.
     */
    private fun onChangeViewModelNeutralButtonVisibility(`object`: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is tested by the 0x8005 mask that guards the neutral button's
                    // visibility.
                    mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    private fun onChangeViewModelCancelText(`object`: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }
    /**
     * Slot 2 is the view model itself. Its bit 0x4 is in every per-value mask, so a whole-object
     * change re-reads all fields.
     */
    private fun onChangeViewModel(`object`: FennoVelMsgDialogViewModel?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }
    /**
     * Bit 0x8 feeds the 0x800c mask, which reads positiveButtonText.
     */
    private fun onChangeViewModelContentPadding(`object`: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }
    private fun onChangeViewModelSubTitleVisible(`object`: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }
    private fun onChangeViewModelNeutralButtonText(`object`: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }
    private fun onChangeViewModelOkButtonBackground(`object`: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }
    private fun onChangeViewModelOkButtonImage(`object`: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }
    private fun onChangeViewModelVisibleDontShow(`object`: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }
    private fun onChangeViewModelVisibleLogo(`object`: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }
    private fun onChangeViewModelVisibleSecondButton(`object`: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        return false
    }
    private fun onChangeViewModelVisibleThirdButton(`object`: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x800L
            }
            return true
        }
        return false
    }
    private fun onChangeViewModelDontShowCheck(`object`: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1000L
            }
            return true
        }
        return false
    }
    private fun onChangeViewModelHeaderVisible(`object`: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2000L
            }
            return true
        }
        return false
    }
    /**
     * Bit 0x4000 feeds the 0xc004 mask, which reads positiveButtonEnabled and recolors the
     * positive button.
     */
    private fun onChangeViewModelOkButtonEnable(`object`: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4000L
            }
            return true
        }
        return false
    }
    /**
     * Accepts only variable id 8, the view model. It re-registers slot 2 so later whole-object
     * changes reach onFieldChange, then stores the value and sets bit 0x4 so each field is re-read
     * from the new model before a rebind is scheduled. Any other id returns false and changes
     * nothing.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (8 == variableId) {
            updateRegistration(2, variable as FennoVelMsgDialogViewModel?)
            this.viewModel = variable
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            // Tells observers of this binding's own property 8 that the view model was replaced.
            notifyPropertyChanged(8)
            requestRebind()
        } else {
            variableSet = false
        }
            return variableSet
    }
    /**
     * Works in two phases. First it reads each value whose mask overlaps the dirty bits and
     * re-registers that value's observable, then it writes each view whose mask overlaps. For
     * example, if only title changes, slot 11 sets 0x800. Since 0x800 AND 0x8804 is non-zero,
     * title is read and titleText updated, while masks such as 0x8005 give zero and those views
     * are left as they are.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0L
        // Taking and clearing the bits in one locked step means a change that arrives while views
        // are being written sets fresh bits and causes another pass, instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Read once into a local so every step of this pass sees the same model.
        val viewModel = this.viewModel
        // These defaults reach a view only when the view model or its field is null. Visibility 0
        // equals View.VISIBLE, so a missing model leaves the buttons, footer and checkbox row
        // shown with empty text.
        var neutralButtonVisibility: Int = 0
        var negativeButtonVisibility: Int = 0
        var negativeButtonColor: Int = 0
        var neutralButtonColor: Int = 0
        var checkboxVisibility: Int = 0
        var iconVisibility: Int = 0
        var closeAction: BaseClickListener? = null
        var positiveButtonText: String? = null
        var contentText: String? = null
        var titleText: String? = null
        var negativeButtonText: String? = null
        var neutralButtonText: String? = null
        var positiveButtonColor: Int = 0
        var positiveButtonVisibility: Int = 0
        var checkboxDrawable: Drawable? = null
        // 0xffff covers slots 0 to 14 plus the refresh bit. When none of them is set, no value is
        // read and every view write below is skipped as well.
        if ((dirtyFlags and 0xffffL) != 0L) {
                // Each mask is the value's own slot bit plus 0x4 for a new view model and 0x8000
                // for a full refresh; here 0x8005 is 0x1 + 0x4 + 0x8000.
                if ((dirtyFlags and 0x8005L) != 0L) {
                        var viewModelNeutralButtonVisibility: ObservableField<Int>? = null
                        if (viewModel != null) {
                            // read viewModel.neutralButtonVisibility
                            viewModelNeutralButtonVisibility = viewModel.neutralButtonVisibility
                        }
                        // Re-registering on each read moves the listener to the field of the
                        // current model. With a null model, null is passed and the slot's earlier
                        // listener is dropped, and safeUnbox then turns the missing Int into 0.
                        updateRegistration(0, viewModelNeutralButtonVisibility)

                        // read viewModel.neutralButtonVisibility.get()
                        neutralButtonVisibility = ViewDataBinding.safeUnbox(viewModelNeutralButtonVisibility?.get())
                }
                if ((dirtyFlags and 0x8006L) != 0L) {
                        var viewModelNegativeButtonText: ObservableField<String>? = null
                        if (viewModel != null) {
                            // read viewModel.negativeButtonText
                            viewModelNegativeButtonText = viewModel.negativeButtonText
                        }
                        updateRegistration(1, viewModelNegativeButtonText)

                        // A null field leaves negativeButtonText null, which setText shows as
                        // empty text.
                        if (viewModelNegativeButtonText != null) {
                            // read viewModel.negativeButtonText.get()
                            negativeButtonText = viewModelNegativeButtonText.get()
                        }
                }
                // 0x800c is slot 3's bit 0x8 plus 0x4 and 0x8000.
                if ((dirtyFlags and 0x800cL) != 0L) {
                        var viewModelPositiveButtonText: ObservableField<String>? = null
                        if (viewModel != null) {
                            // read viewModel.positiveButtonText
                            viewModelPositiveButtonText = viewModel.positiveButtonText
                        }
                        updateRegistration(3, viewModelPositiveButtonText)

                        if (viewModelPositiveButtonText != null) {
                            // read viewModel.positiveButtonText.get()
                            positiveButtonText = viewModelPositiveButtonText.get()
                        }
                }
                if ((dirtyFlags and 0x8014L) != 0L) {
                        var viewModelNegativeButtonVisibility: ObservableField<Int>? = null
                        if (viewModel != null) {
                            // read viewModel.negativeButtonVisibility
                            viewModelNegativeButtonVisibility = viewModel.negativeButtonVisibility
                        }
                        updateRegistration(4, viewModelNegativeButtonVisibility)

                        // read viewModel.negativeButtonVisibility.get()
                        negativeButtonVisibility = ViewDataBinding.safeUnbox(viewModelNegativeButtonVisibility?.get())
                }
                if ((dirtyFlags and 0x8024L) != 0L) {
                        var viewModelNeutralButtonText: ObservableField<String>? = null
                        if (viewModel != null) {
                            // read viewModel.neutralButtonText
                            viewModelNeutralButtonText = viewModel.neutralButtonText
                        }
                        updateRegistration(5, viewModelNeutralButtonText)

                        if (viewModelNeutralButtonText != null) {
                            // read viewModel.neutralButtonText.get()
                            neutralButtonText = viewModelNeutralButtonText.get()
                        }
                }
                // The negative button's text color depends on negativeButtonEnabled in slot 6. A
                // null field unboxes to false and picks the color resource used for false.
                if ((dirtyFlags and 0x8044L) != 0L) {
                        var viewModelNegativeButtonEnabled: ObservableField<Boolean>? = null
                        if (viewModel != null) {
                            // read viewModel.negativeButtonEnabled
                            viewModelNegativeButtonEnabled = viewModel.negativeButtonEnabled
                        }
                        updateRegistration(6, viewModelNegativeButtonEnabled)

                        // read viewModel.negativeButtonEnabled.get()
                        val negativeButtonEnabled = ViewDataBinding.safeUnbox(viewModelNegativeButtonEnabled?.get())
                        if ((dirtyFlags and 0x8044L) != 0L) {
                            if(negativeButtonEnabled) {
                                    dirtyFlags = dirtyFlags or 0x200000L
                            }
                            else {
                                    dirtyFlags = dirtyFlags or 0x100000L
                            }
                        }

                        // pick the text color from the enabled state
                        negativeButtonColor = if (negativeButtonEnabled) ViewDataBinding.getColorFromResource(negativeButton, 2131099715) else ViewDataBinding.getColorFromResource(negativeButton, 2131099716)
                }
                if ((dirtyFlags and 0x8084L) != 0L) {
                        var viewModelNeutralButtonEnabled: ObservableField<Boolean>? = null
                        if (viewModel != null) {
                            // read viewModel.neutralButtonEnabled
                            viewModelNeutralButtonEnabled = viewModel.neutralButtonEnabled
                        }
                        updateRegistration(7, viewModelNeutralButtonEnabled)

                        // read viewModel.neutralButtonEnabled.get()
                        val neutralButtonEnabled = ViewDataBinding.safeUnbox(viewModelNeutralButtonEnabled?.get())
                        if ((dirtyFlags and 0x8084L) != 0L) {
                            if(neutralButtonEnabled) {
                                    dirtyFlags = dirtyFlags or 0x20000L
                            }
                            else {
                                    dirtyFlags = dirtyFlags or 0x10000L
                            }
                        }

                        // Uses the same two color resources as the negative button, chosen by
                        // neutralButtonEnabled from slot 7.
                        neutralButtonColor = if (neutralButtonEnabled) ViewDataBinding.getColorFromResource(neutralButton, 2131099715) else ViewDataBinding.getColorFromResource(neutralButton, 2131099716)
                }
                // Slot 8's checkboxVisibility is applied to the container row.
                if ((dirtyFlags and 0x8104L) != 0L) {
                        var viewModelCheckboxVisibility: ObservableField<Int>? = null
                        if (viewModel != null) {
                            // read viewModel.checkboxVisibility
                            viewModelCheckboxVisibility = viewModel.checkboxVisibility
                        }
                        updateRegistration(8, viewModelCheckboxVisibility)

                        // read viewModel.checkboxVisibility.get()
                        checkboxVisibility = ViewDataBinding.safeUnbox(viewModelCheckboxVisibility?.get())
                }
                // Slot 9's content becomes the messageText text.
                if ((dirtyFlags and 0x8204L) != 0L) {
                        var viewModelContent: ObservableField<String>? = null
                        if (viewModel != null) {
                            // read viewModel.content
                            viewModelContent = viewModel.content
                        }
                        updateRegistration(9, viewModelContent)

                        if (viewModelContent != null) {
                            // read viewModel.content.get()
                            contentText = viewModelContent.get()
                        }
                }
                // Slot 10's iconVisibility is applied to footer, not to iconView.
                if ((dirtyFlags and 0x8404L) != 0L) {
                        var viewModelIconVisibility: ObservableField<Int>? = null
                        if (viewModel != null) {
                            // read viewModel.iconVisibility
                            viewModelIconVisibility = viewModel.iconVisibility
                        }
                        updateRegistration(10, viewModelIconVisibility)

                        // read viewModel.iconVisibility.get()
                        iconVisibility = ViewDataBinding.safeUnbox(viewModelIconVisibility?.get())
                }
                // Slot 11's title becomes the titleText text.
                if ((dirtyFlags and 0x8804L) != 0L) {
                        var viewModelTitle: ObservableField<String>? = null
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.title
                        }
                        updateRegistration(11, viewModelTitle)

                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            titleText = viewModelTitle.get()
                        }
                }
                // closeAction has no observable slot. A new value set on the same model reaches
                // the buttons only in the next pass that carries bit 0x4 or 0x8000.
                if ((dirtyFlags and 0x8004L) != 0L) {

                        if (viewModel != null) {
                            // read viewModel.closeAction
                            closeAction = viewModel.closeAction
                        }
                }
                // Slot 12's checkMyMusicAgain selects one of two drawable ids; a null field
                // unboxes to false and selects the second id.
                if ((dirtyFlags and 0x9004L) != 0L) {
                        var viewModelCheckMyMusicAgain: ObservableField<Boolean>? = null
                        if (viewModel != null) {
                            // read viewModel.checkMyMusicAgain
                            viewModelCheckMyMusicAgain = viewModel.checkMyMusicAgain
                        }
                        updateRegistration(12, viewModelCheckMyMusicAgain)

                        // read viewModel.checkMyMusicAgain.get()
                        val checkMyMusicAgain = ViewDataBinding.safeUnbox(viewModelCheckMyMusicAgain?.get())
                        if ((dirtyFlags and 0x9004L) != 0L) {
                            if(checkMyMusicAgain) {
                                    dirtyFlags = dirtyFlags or 0x800000L
                            }
                            else {
                                    dirtyFlags = dirtyFlags or 0x400000L
                            }
                        }

                        // checked or unchecked box drawable
                        val context: Context
                        val drawableId: Int
                        if (checkMyMusicAgain) {
                            context = iconView.context
                            drawableId = 2131230993
                        } else {
                            context = iconView.context
                            drawableId = 2131230994
                        }
                        // The icon view's context and the chosen id are passed to c_2.l, and its
                        // result becomes the icon's background.
                        checkboxDrawable = com.bumptech.glide.c_2.l(context, drawableId)
                }
                if ((dirtyFlags and 0xa004L) != 0L) {
                        var viewModelPositiveButtonVisibility: ObservableField<Int>? = null
                        if (viewModel != null) {
                            // read viewModel.positiveButtonVisibility
                            viewModelPositiveButtonVisibility = viewModel.positiveButtonVisibility
                        }
                        updateRegistration(13, viewModelPositiveButtonVisibility)

                        // read viewModel.positiveButtonVisibility.get()
                        positiveButtonVisibility = ViewDataBinding.safeUnbox(viewModelPositiveButtonVisibility?.get())
                }
                // Slot 14's positiveButtonEnabled follows the same two-color rule as the other
                // buttons.
                if ((dirtyFlags and 0xc004L) != 0L) {
                        var viewModelPositiveButtonEnabled: ObservableField<Boolean>? = null
                        if (viewModel != null) {
                            // read viewModel.positiveButtonEnabled
                            viewModelPositiveButtonEnabled = viewModel.positiveButtonEnabled
                        }
                        updateRegistration(14, viewModelPositiveButtonEnabled)

                        // read viewModel.positiveButtonEnabled.get()
                        val positiveButtonEnabled = ViewDataBinding.safeUnbox(viewModelPositiveButtonEnabled?.get())
                        if ((dirtyFlags and 0xc004L) != 0L) {
                            if(positiveButtonEnabled) {
                                    dirtyFlags = dirtyFlags or 0x80000L
                            }
                            else {
                                    dirtyFlags = dirtyFlags or 0x40000L
                            }
                        }

                        val colorId: Int
                        if (positiveButtonEnabled) {
                            colorId = 2131099715
                        } else {
                            colorId = 2131099716
                        }
                        positiveButtonColor = ViewDataBinding.getColorFromResource(positiveButton, colorId)
                }
        }
        // Second phase. Each view is written under the same mask used to compute its value, so no
        // write uses a local default that this pass did not recompute.
        if ((dirtyFlags and 0x8204L) != 0L) {
            this.messageText.setText(contentText)
        }
        if ((dirtyFlags and 0xc004L) != 0L) {
            this.positiveButton.setTextColor(positiveButtonColor)
        }
        if ((dirtyFlags and 0x800cL) != 0L) {
            this.positiveButton.setText(positiveButtonText)
        }
        if ((dirtyFlags and 0xa004L) != 0L) {
            this.positiveButton.setVisibility(positiveButtonVisibility)
        }
        // All three buttons share closeAction; with no model, each gets a null listener.
        if ((dirtyFlags and 0x8004L) != 0L) {
            this.positiveButton.setOnClickListener(closeAction)
            this.negativeButton.setOnClickListener(closeAction)
            this.neutralButton.setOnClickListener(closeAction)
        }
        if ((dirtyFlags and 0x8044L) != 0L) {
            this.negativeButton.setTextColor(negativeButtonColor)
        }
        if ((dirtyFlags and 0x8006L) != 0L) {
            this.negativeButton.setText(negativeButtonText)
        }
        if ((dirtyFlags and 0x8014L) != 0L) {
            this.negativeButton.setVisibility(negativeButtonVisibility)
        }
        if ((dirtyFlags and 0x8084L) != 0L) {
            this.neutralButton.setTextColor(neutralButtonColor)
        }
        if ((dirtyFlags and 0x8024L) != 0L) {
            this.neutralButton.setText(neutralButtonText)
        }
        if ((dirtyFlags and 0x8005L) != 0L) {
            this.neutralButton.setVisibility(neutralButtonVisibility)
        }
        // The footer's visibility comes from iconVisibility.
        if ((dirtyFlags and 0x8404L) != 0L) {
            this.footer.setVisibility(iconVisibility)
        }
        if ((dirtyFlags and 0x8804L) != 0L) {
            this.titleText.setText(titleText)
        }
        if ((dirtyFlags and 0x8104L) != 0L) {
            this.container.setVisibility(checkboxVisibility)
        }
        // Only a full refresh sets the row's click listener, since mCallback72 is fixed in init.
        if ((dirtyFlags and 0x8000L) != 0L) {
            this.container.setOnClickListener(mCallback72)
        }
        // The checkbox state is shown through the icon's background, not its image source.
        if ((dirtyFlags and 0x9004L) != 0L) {
            this.iconView.setBackground(checkboxDrawable)
        }
    }
    // callback impls
    public override fun onIndexClick(index: Int) {
        // viewModel
        val viewModel = this.viewModel
        // index is not used. With no view model the click does nothing. Otherwise
        // checkMyMusicAgain is set to the opposite value, and once that field is registered in
        // slot 12, its change sets 0x1000 so the next pass swaps the drawable.
        if (viewModel != null) {
            // read viewModel.checkMyMusicAgain
            val viewModelCheckMyMusicAgain = viewModel.checkMyMusicAgain
            // read viewModel.checkMyMusicAgain.get()
            val checked = viewModelCheckMyMusicAgain.get()
            // toggle the checkbox state
            viewModelCheckMyMusicAgain.set(!checked!!)
        }
    }
    /**
     * sViewsWithIds lists views that mapBindings finds by view id, together with the array slot
     * each one fills.
     */
    companion object {
        @JvmField
        val sViewsWithIds : SparseIntArray

        init {
                sViewsWithIds = SparseIntArray()
                // The one listed id is placed in slot 9 of the ten-slot view array.
                sViewsWithIds.put(2131362013, 9)
        }
    }
    /**
     * mapBindings walks root and returns ten slots, which the primary constructor casts to views.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds))

    /**
     * Order matters here. container, iconView and mCallback72 must be assigned before
     * invalidateAll requests the first rebind, because that pass writes all three.
     */
    init  {
        val container1 = objs[4] as LinearLayout
        // Clears the tag of each view the binding holds, now that mapBindings has located them.
        this.root.setTag(null)
        this.footer.setTag(null)
        this.negativeButton.setTag(null)
        this.neutralButton.setTag(null)
        this.positiveButton.setTag(null)
        this.messageText.setTag(null)
        this.titleText.setTag(null)
        this.container = container1
        this.container.setTag(null)
        this.iconView = objs[5] as ImageView
        this.iconView.setTag(null)
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view)
        // listeners
        mCallback72 = IndexClickListener(this, 1)
        // Replaces the all-bits starting value with the full-refresh bit 0x8000 and schedules the
        // first executeBindings.
        invalidateAll()
    }
}
