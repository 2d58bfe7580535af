/*
 * Shows the list layout only while the MusicListViewModel's isEmpty value unboxes to true, and
 * hides it otherwise, including when no model is set. setViewModel and change callbacks set bits
 * in mDirtyFlags and request a rebind, and executeBindings takes and clears those bits under the
 * lock before it applies the visibility. The constructor sets no bits, so nothing is applied until
 * invalidateAll or setViewModel runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.C_2;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel;

public final class MusicListBinding2 extends AbstractMusicListBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps one view id to slot 2; this class's constructor receives its views directly and does
    // not read the table.
    sViewsWithIds.put(2131362339, 2);
  }

  public MusicListBinding2(DataBindingComponent bindingComponent, View root, RelativeLayout listLayout,
      RecyclerView recyclerView) {
    super(bindingComponent, root, listLayout, recyclerView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Sets only the 'all' bit, which falls inside the 0x7 mask tested by executeBindings.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 4 matches the notifyPropertyChanged(4) call in setViewModel; any other id returns false.
    if (4 == variableId) {
      setViewModel((MusicListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable MusicListViewModel ViewModel) {
    // Local field id 1 routes later model changes to onChangeViewModel.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsEmpty((C_2) object, fieldId);
      case 1 :
        return onChangeViewModel((MusicListViewModel) object, fieldId);
    }
    return false;
  }
  // fieldId 0 means that every property of the observed object changed
  private boolean onChangeViewModelIsEmpty(C_2 ViewModelIsEmpty, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(MusicListViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Clearing under the lock keeps any bits set during this pass for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    MusicListViewModel viewModel = mViewModel;
    // A change to isEmpty (0x1), to the model (0x2) or to all (0x4) each cause isEmpty to be read
    // again.
    long dirtyIsEmpty = dirtyFlags & 0x7L;
    int viewModelIsEmptyViewVISIBLEViewGONE = 0;

    if (dirtyIsEmpty != 0L) {
      C_2 viewModelIsEmpty;
      if (viewModel != null) {
        viewModelIsEmpty = viewModel.isEmpty;
      } else {
        viewModelIsEmpty = null;
      }
      // Registered under id 0 on each pass, so swapping the model moves observation to the new
      // model's isEmpty, or to null.
      updateLiveDataRegistration(0, viewModelIsEmpty);
      boolean safeUnboxViewModelIsEmpty = ViewDataBinding.safeUnbox(
          viewModelIsEmpty != null ? (Boolean) viewModelIsEmpty.d() : null);
      if (dirtyIsEmpty != 0L) {
        dirtyFlags |= safeUnboxViewModelIsEmpty ? 0x10L : 0x8L;
      }
      // Only a true isEmpty keeps 0 (View.VISIBLE). Example: setViewModel with a model whose
      // isEmpty holds false gives dirty 0x2, unboxes to false and hides the layout.
      if (!safeUnboxViewModelIsEmpty) {
        viewModelIsEmptyViewVISIBLEViewGONE = View.GONE;
      }
    }

    if ((dirtyFlags & 0x7L) != 0L) {
      this.listLayout.setVisibility(viewModelIsEmptyViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  public long mDirtyFlags;
  /* flag mapping
        flag 0 (0x1L): viewModel.isEmpty
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all
    flag mapping end*/
}
