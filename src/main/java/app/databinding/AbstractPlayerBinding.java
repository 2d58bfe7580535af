/*
 * Holds the controls and media views of a player item, among them a surface view and a video view,
 * together with a HomeViewModel and an integer index. It declares no abstract setter, so
 * mViewModel and mIndex are plain public fields that nothing in this class reads.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;

public abstract class AbstractPlayerBinding extends androidx.databinding.o_2 {

  @NonNull
  public final AppCompatImageButton playButton;

  @NonNull
  public final ConstraintLayout controlLayout;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView titleText;

  public HomeViewModel mViewModel;

  /**
   * Boxed Integer, so it stays null until something assigns it.
   */
  public Integer mIndex;

  public AbstractPlayerBinding(DataBindingComponent _bindingComponent, View _root,
      AppCompatImageButton playButton,
      ConstraintLayout controlLayout,
      ConstraintLayout overlayLayout,
      ProgressBar progressBar,
      ImageView thumbnailView,
      SurfaceView surfaceView,
      VideoView videoView,
      ImageView imageView,
      TextView durationText,
      TextView titleText) {
    // The count 3 is passed to the base even though no onFieldChange in this class uses local
    // field ids.
    super(_bindingComponent, _root, 3);
    this.playButton = playButton;
    this.controlLayout = controlLayout;
    this.overlayLayout = overlayLayout;
    this.progressBar = progressBar;
    this.thumbnailView = thumbnailView;
    this.surfaceView = surfaceView;
    this.videoView = videoView;
    this.imageView = imageView;
    this.durationText = durationText;
    this.titleText = titleText;
  }
}
