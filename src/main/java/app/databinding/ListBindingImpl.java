/*
 * Shows a SettingViewModel's app version in titleView and its SDK version in subtitleView, and
 * puts its callback on imageView's click. setItem registers the model as local id 0, so both a new
 * model and a change reported on it set bit 0x1. invalidateAll sets 0x2, and executeBindings
 * re-reads all three values when either bit is set. The constructor maps seven views, three of
 * them located through sViewsWithIds, clears the tags of the bound ones and calls invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.app.fennovel.R;
import com.dorvinia.app.fennovel.widget.WidthCapLayout;

import app.setting.SettingViewModel;

import app.fennovel.template.BaseClickListener;

import util.AudioUtil;

public final class ListBindingImpl extends ListBinding2 {

    /**
     * Bit 0x1 is the item and 0x2 is a full refresh. The starting value of -1 is overwritten by
     * invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;
    public final ImageView imageView;

    public ListBindingImpl(View root) {
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private ListBindingImpl(View root, Object[] bindings) {
        // Indexes 5, 2 and 3 hold the RecyclerView and the two text views. Index 5 comes from the
        // recyclerView entry in sViewsWithIds.
        super(null, root, (RecyclerView) bindings[5], (TextView) bindings[2], (TextView) bindings[3]);
        final LinearLayout oldroot = (LinearLayout) bindings[6];
        final ConstraintLayout newroot = (ConstraintLayout) bindings[4];
        ((WidthCapLayout) bindings[0]).setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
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
        SettingViewModel item = this.item;
        String appVersion = null;
        BaseClickListener callback = null;
        String sdkVersion = null;

        // With a null item all three values stay null, so the click listener and both texts are
        // cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            sdkVersion = item != null ? item.sdkVersion : null;
            callback = item != null ? item.callback : null;
            appVersion = item != null ? item.appVersion : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageView.setOnClickListener(callback);
            AudioUtil.setText(this.titleView, appVersion);
            AudioUtil.setText(this.subtitleView, sdkVersion);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Variable id 11 is the only one accepted, and it is the same id setItem reports.
        if (11 == variableId) {
            setItem((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setItem(SettingViewModel settingViewModel) {
        // Registering under local id 0 makes a change reported on this model arrive at
        // onChangeItem through onFieldChange.
        updateRegistration(0, settingViewModel);
        this.item = settingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onChangeItem((SettingViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(SettingViewModel Item, int fieldId) {
        // field id 0 stands for a change of any property
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Although declared at the end of the class, the map is filled during class initialization,
     * before any constructor passes it to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.version_info, 6);
    }
}
