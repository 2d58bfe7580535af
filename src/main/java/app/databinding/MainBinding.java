/*
 * Abstract binding that holds typed references to a screen's views: image buttons, constraint
 * layouts, preview images, title and time texts, a divider and a SurfaceView. It also holds an
 * included VideoEditorBinding and a nullable MainActivityOpenViewModel. The constructor only
 * stores what it receives, and a concrete subclass supplies setViewModel and whatever binding work
 * follows from it.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel;

/**
 * Every view field is final and assigned once in the constructor, so the set of views is fixed for
 * the binding's lifetime.
 */
public abstract class MainBinding extends androidx.databinding.o_2 {

  // views
  @NonNull
  public final AppCompatImageButton backButton;
  @NonNull
  public final AppCompatImageButton playButton;
  @NonNull
  public final AppCompatImageButton recordButton;
  @NonNull
  public final AppCompatImageButton undoButton;
  @NonNull
  public final ConstraintLayout toolbarLayout;
  @NonNull
  public final AppCompatImageButton redoButton;
  @NonNull
  public final AppCompatImageButton closeButton;
  /**
   * This is the binding of an included layout rather than a view. Its own bindings belong to that
   * object.
   */
  @NonNull
  public final VideoEditorBinding includedBar;
  @NonNull
  public final ImageView previewImage;
  @NonNull
  public final ConstraintLayout previewLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ImageView previewBadge;
  @NonNull
  public final ConstraintLayout timelineLayout;
  @NonNull
  public final ConstraintLayout panelLayout;
  @NonNull
  public final View divider;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final SurfaceView surfaceView;
  @NonNull
  public final ConstraintLayout previewContainer;
  @NonNull
  public final ConstraintLayout rootLayout;
  // variables
  @Nullable
  public MainActivityOpenViewModel viewModel;

  public MainBinding(DataBindingComponent bindingComponent, View root
      , AppCompatImageButton backButton, AppCompatImageButton playButton,
      AppCompatImageButton recordButton, AppCompatImageButton undoButton,
      ConstraintLayout toolbarLayout, AppCompatImageButton redoButton,
      AppCompatImageButton closeButton, VideoEditorBinding includedBar, ImageView previewImage,
      ConstraintLayout previewLayout, TextView titleText, ImageView previewBadge,
      ConstraintLayout timelineLayout, ConstraintLayout panelLayout, View divider, TextView timeText,
      SurfaceView surfaceView, ConstraintLayout previewContainer, ConstraintLayout rootLayout) {
    // 6 is the superclass's third constructor argument, the value StringBindingImpl forwards under
    // the name localFieldCount.
    super(bindingComponent, root, 6);
    // References are stored as given, with no null check despite @NonNull, so callers must pass
    // every view.
    this.backButton = backButton;
    this.playButton = playButton;
    this.recordButton = recordButton;
    this.undoButton = undoButton;
    this.toolbarLayout = toolbarLayout;
    this.redoButton = redoButton;
    this.closeButton = closeButton;
    this.includedBar = includedBar;
    this.previewImage = previewImage;
    this.previewLayout = previewLayout;
    this.titleText = titleText;
    this.previewBadge = previewBadge;
    this.timelineLayout = timelineLayout;
    this.panelLayout = panelLayout;
    this.divider = divider;
    this.timeText = timeText;
    this.surfaceView = surfaceView;
    this.previewContainer = previewContainer;
    this.rootLayout = rootLayout;
  }
  /**
   * Subclasses implement this. Compare GalleryBinding2 and MusicBindingImpl, which register the
   * model, set a dirty bit and request a rebind.
   */
  public abstract void setViewModel(@Nullable MainActivityOpenViewModel viewModel);
}
