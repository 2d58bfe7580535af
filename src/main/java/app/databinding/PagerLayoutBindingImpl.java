/*
 * Concrete pager binding whose only expressions set the two arrows' click listeners from listener
 * fields on the HomeViewModel. setViewModel, invalidateAll and onFieldChange mark bits and, except
 * for onFieldChange, request a rebind. executeBindings takes the bits and, when any is set, reads
 * both listeners and attaches them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import app.home.ClickListener;
import app.home.HomeViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.dorvinia.app.fennovel.R;

public final class PagerLayoutBindingImpl extends PagerLayoutBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.pagerContainer, 3);
    VIEW_IDS.put(R.id.loadingAnimation, 4);
    VIEW_IDS.put(R.id.pager, 5);
    VIEW_IDS.put(R.id.filterView, 6);
    VIEW_IDS.put(R.id.pageMotionLayout, 7);
    VIEW_IDS.put(R.id.flipLeftArrow, 8);
  }

  // dirty flags: 0x1 viewModel, 0x2 static bindings
  public long mDirtyFlags;

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The bits are swapped out and cleared under the lock.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ClickListener viewModelPlusForPageMusicPlayingListsub = null;
    ClickListener viewModelFlipMusicListener = null;
    HomeViewModel viewModel = this.viewModel;
      // Both bits, 0x1 for the view model and 0x2 for the static pass, select the same work, so
      // either one rereads both listeners.
      if ((dirtyFlags & 0x3L) != 0) {
        // Without a model both listeners stay null, and setOnClickListener(null) removes any
        // listener already on the arrows.
        if (viewModel != null) {
          // read viewModel.musicPlayingListener
          viewModelPlusForPageMusicPlayingListsub = viewModel.musicPlayingListener;
          // read viewModel.musicListener
          viewModelFlipMusicListener = viewModel.musicListener;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        this.leftArrow.setOnClickListener(viewModelPlusForPageMusicPlayingListsub);
        this.rightArrow.setOnClickListener(viewModelFlipMusicListener);
      }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // There is no included binding, so only this binding's own bits count.
      if (mDirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The static bit falls inside the 0x3 masks, so the next pass reattaches both listeners.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((HomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(HomeViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 6 is accepted, the id setViewModel announces. Other ids return false.
    if (6 == variableId) {
      setViewModel((HomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable HomeViewModel ViewModel) {
    // Slot 0 moves to the new model before the model is stored.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  /**
   * mDirtyFlags starts at 0 and this constructor requests no rebind, so nothing is pending until
   * setViewModel or invalidateAll runs.
   */
  public PagerLayoutBindingImpl(DataBindingComponent bindingComponent, View root
      , RelativeLayout container, LottieAnimationView animationView, ViewPager2 pager,
      ImageFilterView filterView, MotionLayout motionLayout, ImageView leftArrow,
      ImageView rightArrow) {
    super(bindingComponent, root, container, animationView, pager, filterView, motionLayout,
        leftArrow, rightArrow);
  }
}
