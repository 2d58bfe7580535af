/*
 * Binds one clip row to a MainActivityOpenViewModel: the title text comes from the view model's
 * getTitle at the bound index, and a thumbnail tap sends that index back through
 * onSelectionChanged. setVariable stores the index (id 3) or the view model (id 4), sets a dirty
 * bit and requests a rebind. executeBindings later consumes the bits and updates only the views
 * they affect. Bit 0x1 means the view model, 0x2 the index and 0x4 a full refresh from
 * invalidateAll, and every bit update is synchronized on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvinia.app.fennovel.R;
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel;

import ui.click.ClickCallback;
import ui.click.IndexClickListener;
import util.AudioUtil;

public final class ClipItemBinding extends ClipBaseBinding implements ClickCallback {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final IndexClickListener mCallback1;

    public ClipItemBinding(View root) {
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private ClipItemBinding(View root, Object[] bindings) {
        super(null, root
            , (View) bindings[4]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
        );
        // All bits start set, then invalidateAll replaces them with 0x4, so the first
        // executeBindings both attaches the click listener and computes the title.
        this.mDirtyFlags = -1L;
        this.thumbnail.setTag(null);
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexClickListener(this, 1);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.thumbnail, 5);
        sViewsWithIds.put(R.id.space, 6);
    }

    @Override
    public final void onIndexClick(int index) {
        // The index parameter (the listener's id 1) is ignored; the row position bound at click
        // time is passed instead, so a reused row reports its current index.
        Integer mIndex = this.mIndex;
        MainActivityOpenViewModel mViewModel = this.mViewModel;

        if (mViewModel != null) {
            mViewModel.onSelectionChanged(mIndex);
        }
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final Integer mIndex = this.mIndex;
        final MainActivityOpenViewModel mViewModel = this.mViewModel;
        String androidxDatabindingViewModelQPosition0 = null;

        // Any of the three bits refetches the title. For example, setting only the index gives 0x2
        // & 0x7 = 2, so the title for the new position is loaded.
        if ((dirtyFlags & 0x7L) != 0) {
            final int androidxDatabindingOMIndexGetMax = safeUnbox(mIndex);

            if (mViewModel != null) {
                androidxDatabindingViewModelQPosition0 = mViewModel.getTitle(androidxDatabindingOMIndexGetMax);
            }
        }
        // The listener object never changes, so it is attached only on a full refresh (0x4), not
        // on index or view-model changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.thumbnail.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            AudioUtil.setText(this.title, androidxDatabindingViewModelQPosition0);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: any earlier bits are folded into the full-refresh bit, and that
            // bit falls inside every mask used in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((MainActivityOpenViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MainActivityOpenViewModel ViewModel, int fieldId) {
        // Only fieldId 0 from the observed view model marks it dirty; any other id returns false
        // and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            this.mIndex = (Integer) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        }
        if (4 == variableId) {
            MainActivityOpenViewModel viewModel = (MainActivityOpenViewModel) variable;
            // Registers the new view model under local field 0, so its change notifications arrive
            // at onFieldChange case 0.
            updateRegistration(0, viewModel);
            this.mViewModel = viewModel;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            requestRebind();
            return true;
        }
        return false;
    }

}
