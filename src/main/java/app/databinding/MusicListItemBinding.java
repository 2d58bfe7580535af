/*
 * Abstract binding for one music list row. It stores the thumbnail, favorite toggle, expand image,
 * Lottie animation view and three text views. It also exposes two nullable public fields, a
 * MusicListViewModel and a stateType, and declares no setters for them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel;

public abstract class MusicListItemBinding extends androidx.databinding.o_2 {

  /**
   * stateType is a boxed Integer, so it may be null, which is not the same as this 0.
   */
  public static final int DEFAULT_STATE = 0;
  // views
  @NonNull
  public final ImageView thumbImage;
  @NonNull
  public final ToggleButton favoriteToggle;
  @NonNull
  public final ImageView expandImage;
  @NonNull
  public final LottieAnimationView animation;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView durationText;
  // variables
  @Nullable
  public MusicListViewModel viewModel;
  @Nullable
  public Integer stateType;

  /**
   * The views are stored as given, in parameter order, with no null check.
   */
  public MusicListItemBinding(DataBindingComponent bindingComponent, View root
      , ImageView thumbImage, ToggleButton favoriteToggle, ImageView expandImage,
      LottieAnimationView animation, TextView titleText, TextView subtitleText, TextView durationText) {
    super(bindingComponent, root, 1);
    this.thumbImage = thumbImage;
    this.favoriteToggle = favoriteToggle;
    this.expandImage = expandImage;
    this.animation = animation;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
  }
}
