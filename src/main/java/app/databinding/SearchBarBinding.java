/*
 * Binds one search-keyword row whose only bound behaviour is its delete button. executeBindings
 * attaches a click listener on a full refresh, and a click posts the row's bound index to the
 * SearchViewModel delete event and logs it. setVariable stores the index (id 3, bit 0x2) or the
 * view model (id 4, bit 0x1) in fields of SearchItemBinding. Binding does not change the icon or
 * the label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvinia.app.fennovel.R;

import ui.click.ClickCallback;
import ui.click.IndexClickListener;
import logging.Logger3;
import app.beatinfo.sync.SearchViewModel;

public final class SearchBarBinding extends SearchItemBinding implements ClickCallback {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final IndexClickListener mCallback17;

    public SearchBarBinding(View root) {
        // mapBindings fills a 4-slot array: the root layout at 0, the delete button at 1, and the
        // icon and label at 2 and 3 through sViewsWithIds.
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private SearchBarBinding(View root, Object[] bindings) {
        super(null, root
            , (AppCompatImageButton) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
        );
        // All bits start set, then invalidateAll narrows them to 0x4, so the first pass attaches
        // the listener.
        this.mDirtyFlags = -1L;
        this.deleteButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new IndexClickListener(this, 1);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.label, 3);
    }

    @Override
    public final void onIndexClick(int index) {
        // The listener id passed in is not used; the current mIndex, which may be null, is what
        // reaches the delete event.
        Integer mIndex = this.mIndex;
        SearchViewModel mViewModel = this.mViewModel;

        if (mViewModel != null) {
            mViewModel.getDeleteEvent().setValue(mIndex);
            Logger3.tag("searchBar").log("call delete keyword");
        }
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only 0x4 does work; index or view-model bits are cleared without touching any view,
        // since the listener reads both fields at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.deleteButton.setOnClickListener(this.mCallback17);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((SearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SearchViewModel ViewModel, int fieldId) {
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
            SearchViewModel viewModel = (SearchViewModel) variable;
            // Registered under slot 0, so its fieldId-0 notifications set bit 0x1 through
            // onChangeViewModel.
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
