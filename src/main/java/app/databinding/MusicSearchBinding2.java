/*
 * Drives two visibilities from a MusicListViewModel: rootLayout is shown only while isEmpty
 * unboxes to true, and indexList only while hasHeaderItem does. Local field id 0 is hasHeaderItem,
 * id 1 is isEmpty and id 2 is the model, and each has one dirty bit, with 0x8 standing for all.
 * executeBindings clears the bits under the lock, reads each value only when its mask matches, and
 * updates each view only when its own mask does. The constructor sets no bits, so the first pass
 * waits for invalidateAll or setViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.C_2;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel;
import com.dorvinia.app.fennovel.ui.music.search.IndexRecyclerView;

public final class MusicSearchBinding2 extends MusicSearchLayoutBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 3 and 4 for two view ids; the constructor here takes its views as arguments instead.
    sViewsWithIds.put(2131362339, 3);
    sViewsWithIds.put(2131362500, 4);
  }

  public MusicSearchBinding2(DataBindingComponent bindingComponent, View root, RelativeLayout layout,
      IndexRecyclerView indexList, RecyclerView recyclerView, TextView textView) {
    super(bindingComponent, root, layout, indexList, recyclerView, textView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x8 lies in both 0xd and 0xe, so a full invalidation updates both views.
        mDirtyFlags = 0x8L;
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
    // Id 4 is the one announced by notifyPropertyChanged(4) in setViewModel; other ids return
    // false.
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
    // Id 2 is used because ids 0 and 1 hold the two observed values.
    updateRegistration(2, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each handler sets its bit only when fieldId is 0, and it returns whether it did so.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelHasHeaderItem((C_2) object, fieldId);
      case 1 :
        return onChangeViewModelIsEmpty((C_2) object, fieldId);
      case 2 :
        return onChangeViewModel((MusicListViewModel) object, fieldId);
    }
    return false;
  }
  // fieldId 0 means that every property of the observed object changed
  private boolean onChangeViewModelHasHeaderItem(C_2 ViewModelHasHeaderItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsEmpty(C_2 ViewModelIsEmpty, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(MusicListViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    MusicListViewModel viewModel = this.viewModel;
    int viewModelIsEmptyViewVISIBLEViewGONE = 0;
    int viewModelHasHeaderItemViewVISIBLEViewGONE;

    // 0xf is any of the four defined bits; when none is set, neither value is read and both view
    // tests below fail.
    if ((dirtyFlags & 0xfL) != 0L) {
      // 0xd is hasHeaderItem, model or all, so a change to isEmpty alone does not read
      // hasHeaderItem again.
      long dirtyHasHeaderItem = dirtyFlags & 0xdL;
      if (dirtyHasHeaderItem != 0L) {
        C_2 viewModelHasHeaderItem;
        if (viewModel != null) {
          viewModelHasHeaderItem = viewModel.hasHeaderItem;
        } else {
          viewModelHasHeaderItem = null;
        }
        // Registered under id 0; with no model, null is registered, safeUnbox gives false and
        // indexList is hidden.
        updateLiveDataRegistration(0, viewModelHasHeaderItem);
        boolean safeUnboxViewModelHasHeaderItem = ViewDataBinding.safeUnbox(
            viewModelHasHeaderItem != null ? (Boolean) viewModelHasHeaderItem.d() : null);
        if (dirtyHasHeaderItem != 0L) {
          dirtyFlags |= safeUnboxViewModelHasHeaderItem ? 0x20L : 0x10L;
        }
        if (!safeUnboxViewModelHasHeaderItem) {
          viewModelHasHeaderItemViewVISIBLEViewGONE = View.GONE;
        } else {
          viewModelHasHeaderItemViewVISIBLEViewGONE = View.VISIBLE;
        }
      } else {
        // On this path bits 0x1, 0x4 and 0x8 are all clear, so the 0xd test below fails and this
        // value is not applied.
        viewModelHasHeaderItemViewVISIBLEViewGONE = View.VISIBLE;
      }
      // 0xe is isEmpty, model or all. Example: a change to isEmpty alone gives 0x2, so
      // hasHeaderItem is skipped, isEmpty is read and only rootLayout is updated.
      long dirtyIsEmpty = dirtyFlags & 0xeL;
      if (dirtyIsEmpty != 0L) {
        C_2 viewModelIsEmpty;
        if (viewModel != null) {
          viewModelIsEmpty = viewModel.isEmpty;
        } else {
          viewModelIsEmpty = null;
        }
        // Id 1 here matches the onChangeViewModelIsEmpty case in onFieldChange.
        updateLiveDataRegistration(1, viewModelIsEmpty);
        boolean safeUnboxViewModelIsEmpty = ViewDataBinding.safeUnbox(
            viewModelIsEmpty != null ? (Boolean) viewModelIsEmpty.d() : null);
        if (dirtyIsEmpty != 0L) {
          dirtyFlags |= safeUnboxViewModelIsEmpty ? 0x80L : 0x40L;
        }
        // The initial 0 (View.VISIBLE) is kept only when isEmpty is true.
        if (!safeUnboxViewModelIsEmpty) {
          viewModelIsEmptyViewVISIBLEViewGONE = View.GONE;
        }
      }
    } else {
      viewModelHasHeaderItemViewVISIBLEViewGONE = View.VISIBLE;
    }

    if ((dirtyFlags & 0xeL) != 0L) {
      this.rootLayout.setVisibility(viewModelIsEmptyViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xdL) != 0L) {
      this.indexList.setVisibility(viewModelHasHeaderItemViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  public long mDirtyFlags;
  /* flag mapping
        flag 0 (0x1L): viewModel.hasHeaderItem
        flag 1 (0x2L): viewModel.isEmpty
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): all
    flag mapping end*/
}
