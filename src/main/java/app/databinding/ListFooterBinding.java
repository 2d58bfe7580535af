/*
 * Concrete ListBinding whose bindings carry no data: executeBindings only clears the pending bits,
 * so binding never changes the image or the recycler view. It still keeps the usual dirty-bit
 * bookkeeping, with 0x2 set by invalidateAll and 0x1 set by a view-model change notification. It
 * accepts a GalleryAlbumViewModel under variable id 4 without storing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.app.fennovel.R;

import app.gallery.GalleryAlbumViewModel;

public final class ListFooterBinding extends ListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    @Override
    public final void executeBindings() {
        // Discards whatever bits were pending; hasPendingBindings then reports false until
        // invalidateAll or onChangeViewModel sets a bit again.
        synchronized (this) {
            this.mDirtyFlags = 0;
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((GalleryAlbumViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(GalleryAlbumViewModel ViewModel, int fieldId) {
        // Only fieldId 0 sets bit 0x1; other ids return false.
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
        // Returning true for id 4 tells the caller the variable is known even though nothing is
        // kept; any other id returns false.
        if (4 == variableId) {
            // the view model is accepted but not bound by this layout
            GalleryAlbumViewModel viewModel = (GalleryAlbumViewModel) variable;
            return true;
        }
        return false;
    }

    public ListFooterBinding(DataBindingComponent bindingComponent, View root, ImageView image,
                             RecyclerView recyclerView) {
        super(bindingComponent, root, image, recyclerView);
    }

}
