/*
 * Abstract binding for a paging layout. It holds a container, a Lottie animation view, a
 * ViewPager2, an ImageFilterView, a MotionLayout and left and right arrow images. It also holds a
 * nullable HomeViewModel, which the abstract setViewModel sets in PagerLayoutBindingImpl.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.home.HomeViewModel;
import com.airbnb.lottie.LottieAnimationView;

public abstract class PagerLayoutBinding extends androidx.databinding.o_2 {

  // variables
  @Nullable
  public HomeViewModel viewModel;
  // views
  @NonNull
  public final RelativeLayout container;
  @NonNull
  public final LottieAnimationView animationView;
  @NonNull
  public final ViewPager2 pager;
  @NonNull
  public final ImageFilterView filterView;
  @NonNull
  public final MotionLayout motionLayout;
  @NonNull
  public final ImageView leftArrow;
  @NonNull
  public final ImageView rightArrow;

  /**
   * Arguments are stored in declaration order. PagerLayoutBindingImpl forwards its own arguments
   * unchanged.
   */
  public PagerLayoutBinding(DataBindingComponent bindingComponent, View root
      , RelativeLayout container, LottieAnimationView animationView, ViewPager2 pager,
      ImageFilterView filterView, MotionLayout motionLayout, ImageView leftArrow,
      ImageView rightArrow) {
    super(bindingComponent, root, 1);
    this.container = container;
    this.animationView = animationView;
    this.pager = pager;
    this.filterView = filterView;
    this.motionLayout = motionLayout;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
  }
  /**
   * PagerLayoutBindingImpl's version registers the model and triggers the pass that wires both
   * arrows' click listeners.
   */
  public abstract void setViewModel(@Nullable HomeViewModel ViewModel);
}
