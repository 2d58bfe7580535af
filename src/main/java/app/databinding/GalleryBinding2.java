/*
 * Binds a gallery screen whose root CoordinatorLayout includes a content_gallery layout as
 * searchLayout. The view model's selectedCount decides whether contentLayout is shown, its
 * hasSelection enables backButton, and a click on backButton clears the selection. Changes arrive
 * through onFieldChange, setViewModel or invalidateAll, which set bits in mDirtyFlags and request
 * a rebind. executeBindings takes and clears those bits under the lock, recomputes only the values
 * whose bits are set, applies them, and then runs the included binding's pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.C_2;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorvinia.app.fennovel.R;
import com.dorvinia.app.fennovel.ui.gallery.GalleryViewModel;
import com.dorvinia.app.fennovel.widget.WidthCapLayout;
import ui.click.ClickCallback;
import ui.click.IndexClickListener;

/**
 * Keeps the included searchLayout binding in step with its own state: hasPendingBindings,
 * invalidateAll and setLifecycleOwner each pass through to it as well.
 */
public final class GalleryBinding2 extends GalleryToolbarBinding implements ClickCallback {
  public static final ViewDataBinding.IncludedLayouts INCLUDES;
  public static final SparseIntArray VIEW_IDS;

  static {
    // There are nine binding slots. Slot 1, the CoordinatorLayout cast in the private constructor,
    // includes the content_gallery layout, and that layout's binding lands in slot 4, which goes
    // to the superclass as a GalleryBinding.
    INCLUDES = new ViewDataBinding.IncludedLayouts(9);
    INCLUDES.setIncludes(1, new String[] {"content_gallery"},
        new int[] {4}, new int[] {2131558452});
    // The slot numbers given here must agree with the casts in the private constructor, or a view
    // reaches a field of the wrong type.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.appToolbarLayout, 5);
    VIEW_IDS.put(R.id.appToolbarCollapsingLayout, 6);
    VIEW_IDS.put(R.id.coverImg, 7);
    VIEW_IDS.put(R.id.divider, 8);
  }

  // dirty flags: 0x1 searchLayout, 0x2 viewModel.selectedCount, 0x4 viewModel,
  // 0x8 viewModel.hasSelection, 0x10 static bindings
  public long mDirtyFlags = -1L;
  /**
   * Holds this binding as its ClickCallback and index 1. It is attached to backButton on the first
   * pass that sees the static bit.
   */
  public final IndexClickListener mCallback2;

  public GalleryBinding2(@NonNull View root) {
    // Maps the inflated root into the nine slots described by INCLUDES and VIEW_IDS, then hands
    // the array on.
    this(root, mapBindings(null, root, 9, INCLUDES, VIEW_IDS));
  }
  private GalleryBinding2(View root, Object[] bindings) {
    // Each slot is cast to the type the superclass expects, so a layout whose view in a slot has
    // another type fails here with ClassCastException.
    super(null, root
      , (AppBarLayout) bindings[5]
      , (Toolbar) bindings[8]
      , (ImageButton) bindings[3]
      , (GalleryBinding) bindings[4]
      , (ImageView) bindings[7]
      , (RelativeLayout) bindings[2]
      );
    // only checks the view type, the view itself is not kept
    final CollapsingToolbarLayout _localView__appToolbarCollapsingLayout = (CollapsingToolbarLayout) bindings[6];
    this.backButton.setTag(null);
    // Makes searchLayout a child of this binding.
    setContainedBinding(this.searchLayout);
    this.contentLayout.setTag(null);
    final WidthCapLayout _localView__rootBasicLayout = (WidthCapLayout) bindings[0];
    _localView__rootBasicLayout.setTag(null);
    final CoordinatorLayout _localView__rootLayout = (CoordinatorLayout) bindings[1];
    _localView__rootLayout.setTag(null);
    // Stores this binding on the root view, so the binding can later be looked up from that view.
    setRootTag(root);
    mCallback2 = new IndexClickListener(this, 1);
    // Replaces the initial -1 with only the static bit, so the first pass applies every binding.
    // It also invalidates searchLayout.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (searchLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Only 0x10 is set, yet every mask in executeBindings (0x1e, 0x16, 0x1c and 0x10) contains
        // it. For example, 0x10 & 0x16 = 0x10, which is non-zero, so every expression is
        // recomputed.
        mDirtyFlags = 16L;
    }
    searchLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids match the registration slots: 1 selectedCount, 2 the view model, 3 hasSelection,
    // and 0 searchLayout. Any other id marks nothing and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeSearchLayout((GalleryBinding) object, fieldId);
      case 1 :
        return onChangeViewModelSelectedCount((ObservableField<Integer>) object, fieldId);
      case 2 :
        return onChangeViewModel((GalleryViewModel) object, fieldId);
      case 3 :
        return onChangeViewModelHasSelection((C_2<Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * Each handler marks its bit only when fieldId is 0. Any other fieldId leaves the flags as they
   * are and returns false.
   */
  private boolean onChangeSearchLayout(GalleryBinding SearchLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // 0x1 is in none of the masks in executeBindings, so it recomputes nothing there. It still
        // keeps hasPendingBindings true until the next pass clears it.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSelectedCount(ObservableField<Integer> viewModelSelectedCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(GalleryViewModel viewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelHasSelection(C_2<Boolean> viewModelHasSelection, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding then observes with the same owner.
    searchLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 4 is accepted, the same id setViewModel passes to notifyPropertyChanged. A value
    // that isn't a GalleryViewModel throws ClassCastException, while null passes the cast.
    if (4 == variableId) {
      setViewModel((GalleryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable GalleryViewModel ViewModel) {
    // Slot 2 moves to the new model before the model is stored, so that model's changes come back
    // as onFieldChange case 2.
    updateRegistration(2, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x4 lies in both 0x16 and 0x1c, so a new model refreshes both contentLayout visibility and
      // backButton's enabled state.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    boolean viewModelHasSelection1 = false;
    Integer selectedCountGet1 = null;
    int selectedCountGetAndroidDatabindingViewsBinderIntegerIntegerVISIBLEGONE = 0;
    ObservableField<Integer> viewModelSelectedCount = null;
    Boolean viewModelHasSelectionGet = null;
    C_2<Boolean> viewModelHasSelection = null;
    synchronized(this) {
        // Swapping and clearing in one locked step means a change that arrives while the bindings
        // run sets bits that the next pass will see.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    GalleryViewModel viewModel = this.viewModel;
    if ((dirtyFlags & 0x1eL) != 0) {
        if ((dirtyFlags & 0x16L) != 0) {

            if (viewModel != null) {
              // read viewModel.selectedCount
              viewModelSelectedCount = viewModel.selectedCount;
            }
            // Re-pointed on every pass, so slot 1 follows whichever selectedCount the current
            // model holds.
            updateRegistration(1, viewModelSelectedCount);

            if (viewModelSelectedCount != null) {
              // read viewModel.selectedCount.get()
              selectedCountGet1 = viewModelSelectedCount.get();
            }

            // safeUnbox turns null into 0. A count of 3 gives VISIBLE, while 0, a null value or a
            // missing model gives GONE.
            selectedCountGetAndroidDatabindingViewsBinderIntegerIntegerVISIBLEGONE = safeUnbox(selectedCountGet1) != 0 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            if (viewModel != null) {
              // read viewModel.hasSelection
              viewModelHasSelection = viewModel.hasSelection;
            }
            // hasSelection sits in slot 3, so its changes return as onFieldChange case 3.
            updateLiveDataRegistration(3, viewModelHasSelection);

            if (viewModelHasSelection != null) {
              // read viewModel.hasSelection.get()
              viewModelHasSelectionGet = viewModelHasSelection.d();
            }

            // A null value unboxes to false, so backButton is disabled without a model or a value.
            viewModelHasSelection1 = safeUnbox(viewModelHasSelectionGet);
        }
    }
    // Each setter runs only when its own bits are set, so an unrelated change leaves the other
    // views as they are.
    if ((dirtyFlags & 0x1cL) != 0) {
        this.backButton.setEnabled(viewModelHasSelection1);
    }
    // The listener never changes, so it is attached only on the static pass.
    if ((dirtyFlags & 0x10L) != 0) {
        this.backButton.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x16L) != 0) {
        this.contentLayout.setVisibility(selectedCountGetAndroidDatabindingViewsBinderIntegerIntegerVISIBLEGONE);
    }
    // The included layout's bindings run after this binding's own views are updated.
    executeBindingsOn(searchLayout);
  }

  @Override
  public final void onIndexClick(int index) {
    // viewModel
    GalleryViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // The index is not read, because backButton is the only source. A click before any model is
    // set does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.clearSelection();
    }
  }
}
