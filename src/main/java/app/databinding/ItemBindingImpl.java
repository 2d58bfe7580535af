/*
 * Binds a ToolbarItemViewModel to a frame holding a thumbnail and a title. It sets the title text
 * and visibility, the icon and its visibility, a title size chosen by the selected flag, the
 * container's click listener, and clickability and enabled state from the visible observable.
 * setItem and the two observables (title as local id 0, visible as id 1) set bits in mDirtyFlags,
 * and executeBindings refreshes only the groups whose masks match. The constructor maps three
 * views, clears their tags and calls invalidateAll, so the first pass updates every group.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.toolbar.ToolbarItemViewModel;

import util.AudioUtil;

public final class ItemBindingImpl extends ItemBinding2 {

    /**
     * Bit 0x1 is the title observable, 0x2 is the visible observable, 0x4 is the item and 0x8 is a
     * full refresh. The starting value of -1 is replaced by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout container;

    public ItemBindingImpl(View root) {
        // Index 0 is the container frame, 1 is the thumbnail and 2 is the title, as the private
        // constructor casts them.
        this(root, mapBindings(null, root, 3, null, null));
    }

    private ItemBindingImpl(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[1], (TextView) bindings[2]);
        this.thumbnail.setTag(null);
        this.titleView.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable icon = null;
        int iconVisibility = 0;
        int visibility = 0;
        float textSizePx = 0f;
        String title = null;
        ToolbarItemViewModel item = this.item;
        ObservableBoolean visible = null;
        ObservableField<String> itemTitle = null;
        View.OnClickListener clickCallback = null;
        boolean visibleBool = false;
        boolean itemVisible = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // The mask 0xd is title, item or full refresh. A title change alone (0x1) does not
            // touch the icon group, because 0x1 & 0xc is 0.
            if ((dirtyFlags & 0xdL) != 0) {
                itemTitle = item != null ? item.title : null;
                updateRegistration(0, itemTitle);
                title = itemTitle != null ? itemTitle.get() : null;
                if (item != null) {
                    boolean isTitleEmpty = TextUtils.isEmpty(title);
                    // An empty or null title gives INVISIBLE, which hides the text but keeps its
                    // layout space.
                    visibility = isTitleEmpty ? View.INVISIBLE : View.VISIBLE;
                }
            }
            // Icon, size and click listener are plain fields, so they change only through setItem
            // or invalidateAll. With a null item they stay null or 0, and the container's listener
            // is cleared.
            if ((dirtyFlags & 0xcL) != 0 && item != null) {
                icon = item.icon;
                if (icon == null) {
                    // A missing icon becomes a transparent ColorDrawable, so setImageDrawable
                    // replaces any icon left by a previous item while iconVisibility hides the
                    // view.
                    icon = new ColorDrawable(
                            item.dataSource.getResources()
                                    .getColor(android.R.color.transparent,
                                            item.dataSource.getTheme()));
                }
                iconVisibility = item.icon != null ? View.VISIBLE : View.INVISIBLE;
                // One of two dimension resources is picked by item.selected. getDimension returns
                // pixels, which is why the size is applied with COMPLEX_UNIT_PX.
                textSizePx = item.dataSource.getResources()
                        .getDimension(item.selected ? 2131166029 : 2131166030);
                clickCallback = item.clickListener;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                visible = item != null ? item.visible : null;
                updateRegistration(1, visible);
                // A null observable counts as false. In that case the thumbnail is disabled and
                // both views become clickable, because itemVisible is the negation.
                visibleBool = visible != null ? visible.get() : false;
                itemVisible = !visibleBool;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Clickability follows the inverse of visible, while enabled follows visible itself.
            // With visible true, the thumbnail is enabled but neither view is clickable.
            this.thumbnail.setClickable(itemVisible);
            this.thumbnail.setEnabled(visibleBool);
            this.titleView.setClickable(itemVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            AudioUtil.setText(this.titleView, title);
            this.titleView.setVisibility(visibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.thumbnail.setVisibility(iconVisibility);
            this.thumbnail.setImageDrawable(icon);
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            this.container.setOnClickListener(clickCallback);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        boolean variableSet = false;
        // Only variable id 4 is accepted. It is the same id that setItem reports through
        // notifyPropertyChanged.
        if (4 == variableId) {
            setItem((ToolbarItemViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public final void setItem(ToolbarItemViewModel item) {
        // No updateRegistration call is made for the item itself, so only its title and visible
        // observables report changes. Changes to its other fields need a new setItem call.
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onChangeItemTitle((ObservableField<String>) object, fieldId);
        case 1:
            return onChangeItemVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemTitle(ObservableField<String> itemTitle, int fieldId) {
        // field id 0 stands for a change of any property
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemVisible(ObservableBoolean itemVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
