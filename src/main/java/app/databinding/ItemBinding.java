/*
 * Binds a SearchViewModel to a title and a container. A click on the title sets the model's clear
 * event to null, and the container is hidden unless the model's loading value unboxes to true.
 * setViewModel and change callbacks set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the object's lock and updates only the views whose bits
 * are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.C_2;
import androidx.recyclerview.widget.RecyclerView;

import ui.click.IndexClickListener;
import ui.click.ClickCallback;
import app.beatinfo.sync.SearchViewModel;

public final class ItemBinding extends AbstractItemBinding implements ClickCallback {

  /**
   * Maps view ids to slots of the bindings array; this table fills slots 3 to 6.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131362382, 3);
    sViewsWithIds.put(2131362381, 4);
    sViewsWithIds.put(2131362335, 5);
    sViewsWithIds.put(2131362334, 6);
  }
  public final IndexClickListener mCallback1;

  public ItemBinding(@NonNull View root) {
    // Seven slots are requested; the private constructor reads slots 0, 1, 2, 3 and 6 from the
    // result.
    this(root, mapBindings(null, root, 7, null, sViewsWithIds));
  }
  private ItemBinding(View root, Object[] bindings) {
    super(null, root
        , (TextView) bindings[1]
        , (RelativeLayout) bindings[2]
        , (RecyclerView) bindings[6]
        , (ConstraintLayout) bindings[0]
        , (View) bindings[3]
        );
    this.titleText.setTag(null);
    this.container.setTag(null);
    this.contentLayout.setTag(null);
    setRootTag(root);
    // Created before invalidateAll so the first executeBindings has a listener to attach to
    // titleText.
    mCallback1 = new IndexClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, leaving only the 'all' bit, which lies inside both masks tested
        // in executeBindings.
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
    // 4 is the id that setViewModel passes to notifyPropertyChanged; any other id changes nothing
    // and returns false.
    if (4 == variableId) {
      setViewModel((SearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable SearchViewModel ViewModel) {
    // Local field id 1 makes later model changes arrive in onFieldChange as case 1.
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
    // Id 0 is the loading value registered in executeBindings and id 1 is the model; each handler
    // returns true only after it has set its dirty bit.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading((C_2) object, fieldId);
      case 1 :
        return onChangeViewModel((SearchViewModel) object, fieldId);
    }
    return false;
  }
  // fieldId 0 means that every property of the observed object changed
  private boolean onChangeViewModelLoading(C_2 ViewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(SearchViewModel ViewModel, int fieldId) {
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
      // Copying and clearing under the lock means a change that arrives during this pass sets
      // fresh bits for the next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    SearchViewModel viewModel = mViewModel;
    // 0x7 covers loading, view model and all, so any of the three causes the loading value to be
    // read again.
    long dirtyLoading = dirtyFlags & 0x7L;
    int viewModelLoadingViewVISIBLEViewGONE = 0;

    if (dirtyLoading != 0L) {
      C_2 viewModelLoading;
      if (viewModel != null) {
        viewModelLoading = viewModel.getLoading();
      } else {
        viewModelLoading = null;
      }
      // Registered again on every read, so replacing or clearing the model moves observation under
      // id 0 to the new loading value or to null.
      updateLiveDataRegistration(0, viewModelLoading);
      // safeUnbox turns a null Boolean into false; this covers a missing model, a missing loading
      // value or a missing value.
      boolean safeUnboxViewModelLoading = ViewDataBinding.safeUnbox(
          viewModelLoading != null ? (Boolean) viewModelLoading.d() : null);
      if (dirtyLoading != 0L) {
        dirtyFlags |= safeUnboxViewModelLoading ? 0x10L : 0x8L;
      }
      // The value stays 0 (View.VISIBLE) only when loading is true. Example: invalidateAll with no
      // model gives dirty 0x4, loading null and false, so the container becomes GONE.
      if (!safeUnboxViewModelLoading) {
        viewModelLoadingViewVISIBLEViewGONE = View.GONE;
      }
    }
        // Only the 'all' bit attaches the listener; a dirty value of 0x1 or 0x2 alone leaves it
        // untouched.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.container.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
  }

  @Override
  public final void onIndexClick(int __internalMethodIndex) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    SearchViewModel viewModel = mViewModel;


    viewModelJavaLangObjectNull = (viewModel) != (null);
    // The click index is ignored; with a model set the clear event is set to null, and with no
    // model the click does nothing.
    if (viewModelJavaLangObjectNull) {




      viewModel.getClearEvent().setValue(null);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all
    flag mapping end*/
}
