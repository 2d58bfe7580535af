/*
 * Binds one clip row to a VideoMainViewModel in the same way ClipItemBinding does for
 * MainActivityOpenViewModel: the title comes from getTitle at the bound index, and a thumbnail tap
 * sends that index to onSelectionChanged. The view model is stored in the inherited mViewModel
 * field and cast back to VideoMainViewModel when read. Bits 0x1, 0x2 and 0x4 mark the view model,
 * the index and a full refresh, and executeBindings applies only the parts whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvinia.app.fennovel.R;
import com.dorvinia.app.fennovel.ui.video.main.VideoMainViewModel;

import ui.click.ClickCallback;
import ui.click.IndexClickListener;
import util.AudioUtil;

public final class VideoClipItemBinding extends ClipBaseBinding implements ClickCallback {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final IndexClickListener mCallback9;

    public VideoClipItemBinding(View root) {
        // mapBindings fills 7 slots; the constructor takes the container at 0, the thumbnail at 1,
        // the title at 2 and the divider at 4.
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private VideoClipItemBinding(View root, Object[] bindings) {
        super(null, root
            , (View) bindings[4]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
        );
        // Every bit starts set, then invalidateAll replaces them with 0x4, so the first pass both
        // attaches the listener and fills the title.
        this.mDirtyFlags = -1L;
        this.thumbnail.setTag(null);
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new IndexClickListener(this, 1);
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
        Integer mIndex = this.mIndex;
        // The cast holds when mViewModel was set through setVariable id 4, which only accepts a
        // VideoMainViewModel.
        VideoMainViewModel mViewModel = (VideoMainViewModel) this.mViewModel;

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
        final VideoMainViewModel mViewModel = (VideoMainViewModel) this.mViewModel;
        String androidxDatabindingViewModelQPosition0 = null;

        // The title is refetched for any of the three bits. For example, a new view model alone
        // gives 0x1 & 0x7 = 1 and reloads the title at the existing index.
        if ((dirtyFlags & 0x7L) != 0) {
            final int androidxDatabindingOMIndexGetMax = safeUnbox(mIndex);

            if (mViewModel != null) {
                androidxDatabindingViewModelQPosition0 = mViewModel.getTitle(androidxDatabindingOMIndexGetMax);
            }
        }
        // The listener object is fixed at construction, so it is set only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.thumbnail.setOnClickListener(this.mCallback9);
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
            // Assignment folds any earlier bits into 0x4, which falls inside both masks checked in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((VideoMainViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(VideoMainViewModel ViewModel, int fieldId) {
        // Other field ids return false and set no bit.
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
            VideoMainViewModel viewModel = (VideoMainViewModel) variable;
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
