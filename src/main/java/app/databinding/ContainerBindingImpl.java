/*
 * Writes two integer observables of the bound item onto view visibility: counter drives imageView
 * and countText drives root. Setting the item, or a change on either observable, ORs a bit into
 * mDirtyFlags. executeBindings then takes and clears those bits under the lock and re-reads only
 * the values whose bits are set. The observables are registered as local ids 0 and 1 and the item
 * as id 2, the same ids onFieldChange switches on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel;
import com.dorvinia.app.fennovel.ui.video.main.VideoMainViewModel;

public final class ContainerBindingImpl extends ContainerBinding {

    /**
     * Maps nine view ids to binding indexes 2 through 10.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 0x1 is counter, 0x2 is countText, 0x4 is the item and 0x8 is a full refresh from
     * invalidateAll.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362031, 2);
        sViewsWithIds.put(2131362030, 3);
        sViewsWithIds.put(2131362344, 4);
        sViewsWithIds.put(2131362327, 5);
        sViewsWithIds.put(2131362504, 6);
        sViewsWithIds.put(2131362473, 7);
        sViewsWithIds.put(2131362478, 8);
        sViewsWithIds.put(2131361954, 9);
        sViewsWithIds.put(2131362095, 10);
    }

    public ContainerBindingImpl(DataBindingComponent bindingComponent, View root,
            ConstraintLayout root1, ImageView imageView) {
        super(bindingComponent, root, root1, imageView);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean onFieldChange = false;
        // Ids not listed fall through and return false, which reports no change.
        switch (localFieldId) {
        case 0:
            onFieldChange = onChangeItemCounter((ObservableField<Integer>) object, fieldId);
            break;
        case 1:
            onFieldChange = onChangeItemCountText((ObservableField<Integer>) object, fieldId);
            break;
        case 2:
            onFieldChange = onChangeItem((VideoMainViewModel) object, fieldId);
            break;
        }
        return onFieldChange;

    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a change flagged while this pass
        // runs survives for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Integer> itemCounter = null;
        Integer itemCounterGet = null;
        int itemCounterGetSafeUnbox = 0;
        Integer itemCountTextGet = null;
        ObservableField<Integer> itemCountText = null;
        MainActivityOpenViewModel item = this.item;
        int itemCountTextGetSafeUnbox = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            // The mask 0xd is counter, item or full refresh. If only countText fires, the flags
            // are 0x2, 0x2 & 0xd is 0, and imageView is left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                if (item != null) {
                    itemCounter = item.counter;
                }
                // The observable is re-registered as local id 0 on each pass, so a newly set
                // item's counter becomes the one watched.
                updateRegistration(0, itemCounter);

                if (itemCounter != null) {
                    itemCounterGet = itemCounter.get();
                }
                // safeUnbox turns a null Integer into 0, so a missing item or empty field yields
                // 0.
                itemCounterGetSafeUnbox = ViewDataBinding.safeUnbox(itemCounterGet);
            }
            // The mask 0xe is countText, item or full refresh. After setVariable the flags are
            // 0x4, and both 0x4 & 0xd and 0x4 & 0xe are non-zero, so both values are re-read.
            if ((dirtyFlags & 0xeL) != 0) {
                if (item != null) {
                    itemCountText = item.countText;
                }
                updateRegistration(1, itemCountText);

                if (itemCountText != null) {
                    itemCountTextGet = itemCountText.get();
                }
                itemCountTextGetSafeUnbox = ViewDataBinding.safeUnbox(itemCountTextGet);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The raw integer from countText is passed as the visibility code. A null value gives
            // 0, the value of View.VISIBLE.
            this.root.setVisibility(itemCountTextGetSafeUnbox);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.imageView.setVisibility(itemCounterGetSafeUnbox);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs. 0x8 alone passes the 0xf, 0xd and 0xe masks, so every
                // value is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (7 == variableId) {
            VideoMainViewModel Item = (VideoMainViewModel) variable;
            // Registers the item under local id 2, which onFieldChange routes to onChangeItem.
            updateRegistration(2, Item);
            this.item = Item;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private boolean onChangeItemCounter(ObservableField<Integer> ItemCounter, int fieldId) {
        // field id 0 stands for a change of any property
        if (fieldId == 0) {
            synchronized(this) {
                    // Only the counter bit is set, so the next pass updates imageView but not
                    // root.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCountText(ObservableField<Integer> ItemCountText, int fieldId) {
        // A fieldId other than 0 names one specific property and is ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(VideoMainViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The item bit 0x4 is inside both masks, so a change on the item refreshes
                    // both views.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

}
