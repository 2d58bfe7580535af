/*
 * Concrete music-screen binding that maps fifteen view slots and keeps the views in step with the
 * MusicViewModel's emptyState and searchMode. It also routes five click listeners into the view
 * model. Each observed object has a local field id and a dirty bit: 0 emptyState, 1 the view
 * model, 2 searchMode. onFieldChange and setViewModel set those bits and request a rebind.
 * executeBindings swaps the bits out under the lock, recomputes only the affected values, and
 * applies visibility, title color and clickability.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.C_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dorvinia.app.fennovel.R;
import com.dorvinia.app.fennovel.ui.music.MusicViewModel;
import com.dorvinia.app.fennovel.widget.WidthCapLayout;
import ui.click.ClickCallback;
import ui.click.IndexClickListener;

public final class MusicBindingImpl extends MusicBinding implements ClickCallback {
  public static final SparseIntArray VIEW_IDS;

  static {
    // Slots 10 to 14 are found by id. The private constructor's casts must agree with these
    // numbers.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.tabImage, 10);
    VIEW_IDS.put(R.id.spacer, 11);
    VIEW_IDS.put(R.id.playCard, 12);
    VIEW_IDS.put(R.id.playTitleText, 13);
    VIEW_IDS.put(R.id.playCategoryText, 14);
  }

  // dirty flags: 0x1 viewModel.emptyState, 0x2 viewModel, 0x4 viewModel.searchMode,
  // 0x8 static bindings
  public long mDirtyFlags = -1L;
  // views
  public final ImageView shuffleIcon;
  /**
   * repeatIcon and shuffleIcon are kept here because MusicBinding has no fields for them, and
   * executeBindings needs them to attach listeners.
   */
  public final ImageView repeatIcon;
  public final IndexClickListener mCallback5;
  public final IndexClickListener mCallback4;
  public final IndexClickListener mCallback7;
  public final IndexClickListener mCallback3;
  public final IndexClickListener mCallback6;

  public MusicBindingImpl(@NonNull View root) {
    // There are no included layouts, so null is passed in their place.
    this(root, mapBindings(null, root, 15, null, VIEW_IDS));
  }
  private MusicBindingImpl(View root, Object[] bindings) {
    // The slot number chosen for each cast decides which view each superclass field gets.
    super(null, root
      , (BottomNavigationView) bindings[9]
      , (ImageView) bindings[6]
      , (TextView) bindings[8]
      , (ImageView) bindings[7]
      , (EditText) bindings[13]
      , (ConstraintLayout) bindings[2]
      , (ConstraintLayout) bindings[5]
      , (TextView) bindings[1]
      );
    // these views are only type-checked, not kept
    final ImageView _localView__tabImage = (ImageView) bindings[10];
    final CardView _localView__playCard = (CardView) bindings[12];
    final FragmentContainerView _localView__playerContainer = (FragmentContainerView) bindings[14];
    final ConstraintLayout _localView__spacer = (ConstraintLayout) bindings[11];
    this.bottomNav.setTag(null);
    this.searchIcon.setTag(null);
    this.titleText.setTag(null);
    this.clearIcon.setTag(null);
    final WidthCapLayout _localView__rootBasicLayout = (WidthCapLayout) bindings[0];
    _localView__rootBasicLayout.setTag(null);
    // Assigned here because the superclass constructor doesn't take these two views.
    final ImageView _localView__shuffleIcon = (ImageView) bindings[3];
    this.shuffleIcon = _localView__shuffleIcon;
    this.shuffleIcon.setTag(null);
    final ImageView _localView__repeatIcon = (ImageView) bindings[4];
    this.repeatIcon = _localView__repeatIcon;
    this.repeatIcon.setTag(null);
    this.listLayout.setTag(null);
    this.emptyLayout.setTag(null);
    this.countText.setTag(null);
    setRootTag(root);
    // Each index is what onIndexClick switches on: shuffleIcon 1, repeatIcon 2, searchIcon 3,
    // clearIcon 4, titleText 5.
    mCallback5 = new IndexClickListener(this, 2);
    mCallback4 = new IndexClickListener(this, 4);
    mCallback7 = new IndexClickListener(this, 5);
    mCallback3 = new IndexClickListener(this, 3);
    mCallback6 = new IndexClickListener(this, 1);
    // Replaces the initial -1 with the static bit 0x8. Every mask in executeBindings contains that
    // bit, so the first pass sets everything.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Only this binding's own flags are checked, since it has no included binding.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The cases follow the registration slots: 0 emptyState, 1 the view model from setViewModel,
    // and 2 searchMode. Other ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelEmptyState((C_2<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModel((MusicViewModel) object, fieldId);
      case 2 :
        return onChangeViewModelSearchMode((C_2<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelEmptyState(C_2<Boolean> viewModelEmptyState, int fieldId) {
    // As in every handler here, only fieldId 0 marks the bit. Other values return false and leave
    // the flags as they are.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(MusicViewModel viewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSearchMode(C_2<Boolean> viewModelSearchMode, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 4 is accepted, matching notifyPropertyChanged(4) in setViewModel. A value that isn't
    // a MusicViewModel throws ClassCastException.
    if (4 == variableId) {
      setViewModel((MusicViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable MusicViewModel ViewModel) {
    // Slot 1 moves to the new model first, so that model's later changes arrive as onFieldChange
    // case 1.
    updateRegistration(1, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x2 is in both 0xb and 0xe, so a new model reruns both the emptyState block and the
      // searchMode block.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    int viewModelSearchModeGetAndroidDatabindingViewsBinderBooleanIntegerINVISIBLEVISIBLE = 0;
    C_2<Boolean> viewModelEmptyState = null;
    int viewModelSearchModeGetAndroidDatabindingViewsBinderBooleanIntegerVISIBLEINVISIBLE = 0;
    Boolean viewModelSearchModeGet = null;
    int titleTextAndroidColorBlackTitleTextAndroidColorWhite = 0;
    MusicViewModel viewModel = null;
    C_2<Boolean> viewModelSearchMode = null;
    Boolean viewModelEmptyStateGet = null;
    boolean viewModelEmptyStateGet1 = false;
    int bottomNavAndroidDatabindingViewsBinderBooleanIntegerGONEVISIBLE = 0;
    synchronized(this) {
        // Bits set while the bindings run survive for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    viewModel = this.viewModel;

    // 0xf covers every bit, so this test skips only when nothing is dirty.
    if ((dirtyFlags & 0xfL) != 0) {
        // 0xb combines emptyState, the view model and the static bit, which are the title's only
        // inputs.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
              // read viewModel.emptyState
              viewModelEmptyState = viewModel.emptyState;
            }
            // Tracks the current model's emptyState in slot 0, so a new value arrives as
            // onFieldChange case 0.
            updateLiveDataRegistration(0, viewModelEmptyState);

            if (viewModelEmptyState != null) {
              // read viewModel.emptyState.get()
              viewModelEmptyStateGet = viewModelEmptyState.d();
            }

            // With no model or no value this is false, so the title uses the non-white color and
            // is not clickable.
            viewModelEmptyStateGet1 = safeUnbox(viewModelEmptyStateGet);
            dirtyFlags |= viewModelEmptyStateGet1 ? 2048L : 1024L;
            // true picks android.R.color.white and false picks the other color resource. The color
            // is resolved through titleText.
            titleTextAndroidColorBlackTitleTextAndroidColorWhite = getColorFromResource(titleText,
                viewModelEmptyStateGet1 ? android.R.color.white : 2131099718);
        }
        // 0xe combines the view model, searchMode and the static bit.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
              // read viewModel.searchMode
              viewModelSearchMode = viewModel.searchMode;
            }
            updateLiveDataRegistration(2, viewModelSearchMode);

            if (viewModelSearchMode != null) {
              // read viewModel.searchMode.get()
              viewModelSearchModeGet = viewModelSearchMode.d();
            }

            boolean viewModelSearchModeGet1 = safeUnbox(viewModelSearchModeGet);
            dirtyFlags |= viewModelSearchModeGet1 ? 672L : 336L;
            // When searchMode is true, bottomNav is GONE, listLayout and countText are INVISIBLE,
            // and emptyLayout is VISIBLE. false reverses each of these.
            bottomNavAndroidDatabindingViewsBinderBooleanIntegerGONEVISIBLE = viewModelSearchModeGet1 ? View.GONE : View.VISIBLE;
            viewModelSearchModeGetAndroidDatabindingViewsBinderBooleanIntegerINVISIBLEVISIBLE = viewModelSearchModeGet1 ? View.INVISIBLE : View.VISIBLE;
            viewModelSearchModeGetAndroidDatabindingViewsBinderBooleanIntegerVISIBLEINVISIBLE = viewModelSearchModeGet1 ? View.VISIBLE : View.INVISIBLE;
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // GONE removes the navigation bar from layout, while INVISIBLE keeps the other views'
        // space.
        this.bottomNav.setVisibility(bottomNavAndroidDatabindingViewsBinderBooleanIntegerGONEVISIBLE);
        this.listLayout.setVisibility(viewModelSearchModeGetAndroidDatabindingViewsBinderBooleanIntegerINVISIBLEVISIBLE);
        this.emptyLayout.setVisibility(viewModelSearchModeGetAndroidDatabindingViewsBinderBooleanIntegerVISIBLEINVISIBLE);
        this.countText.setVisibility(viewModelSearchModeGetAndroidDatabindingViewsBinderBooleanIntegerINVISIBLEVISIBLE);
    }
    // These listeners never change, so they are attached only on the static pass. titleText gets
    // its listener in the 0xb block, which also contains 0x8.
    if ((dirtyFlags & 0x8L) != 0) {
        this.searchIcon.setOnClickListener(mCallback3);
        this.clearIcon.setOnClickListener(mCallback4);
        this.shuffleIcon.setOnClickListener(mCallback6);
        this.repeatIcon.setOnClickListener(mCallback5);
    }
    if ((dirtyFlags & 0xbL) != 0) {
        this.titleText.setTextColor(titleTextAndroidColorBlackTitleTextAndroidColorWhite);
        this.titleText.setOnClickListener(mCallback7);
        // This must follow setOnClickListener, because attaching a listener makes an Android view
        // clickable. For example, emptyState false leaves the title unclickable even though it has
        // a listener.
        this.titleText.setClickable(viewModelEmptyStateGet1);
    }
  }

  @Override
  public final void onIndexClick(int index) {
    MusicViewModel viewModel;
    viewModel = this.viewModel;
    // Each case acts only when a view model is set.
    switch(index) {
        // This index comes from shuffleIcon.
        case(1): {

            if (viewModel != null) {
                viewModel.loadingState.h(Boolean.TRUE);
            }
            break;
        }
        // This index comes from repeatIcon, and index 3 from searchIcon.
        case(2): {

            if (viewModel != null) {
                viewModel.setSearching(true);
            }
            break;
        }
        case(3): {

            if (viewModel != null) {
                viewModel.setSearching(false);
            }
            break;
        }
        // This index comes from clearIcon.
        case(4): {

            if (viewModel != null) {
                viewModel.cacheUtility.h(null);
            }
            break;
        }
        // This index comes from titleText.
        case(5): {

            if (viewModel != null) {
                viewModel.errorState.h(Boolean.TRUE);
            }
            break;
        }
    }
  }
}
