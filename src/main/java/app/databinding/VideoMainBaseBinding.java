/*
 * Holds the views of a video main screen, a nested ContainerBinding and a SurfaceView, plus a
 * field for its VideoMainViewModel. It has no binding logic of its own.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvinia.app.fennovel.ui.video.main.VideoMainViewModel;

public abstract class VideoMainBaseBinding extends androidx.databinding.o_2 {
   public final AppCompatImageButton itemButton1;
   public final AppCompatImageButton musicButton;
   public final AppCompatImageButton itemButton3;
   public final AppCompatImageButton upbeatButton;
   public final AppCompatImageButton itemButton2;
   public final AppCompatImageButton playbackButton;
   public final ConstraintLayout rootLayout;
   public final ContainerBinding bottomSheet;
   public final ConstraintLayout controlsLayout;
   public final View divider;
   /**
    * The constructor leaves this null. It is public and not final, so it is assigned from outside
    * this class.
    */
   public VideoMainViewModel mViewModel;
   public final SurfaceView surfaceView;
   public final TextView titleTextView;

   public VideoMainBaseBinding(DataBindingComponent component, View root, AppCompatImageButton btnBack, AppCompatImageButton btnPrevious, AppCompatImageButton btnNext, AppCompatImageButton btnPlay, ConstraintLayout controlsLayout, AppCompatImageButton btnRewind, AppCompatImageButton btnForward, ContainerBinding controls, View divider, TextView timeText, SurfaceView surfaceView, ConstraintLayout contentLayout) {
      // Parameters are stored by position, and their names differ from the fields they fill:
      // btnBack goes to itemButton1, btnPlay to upbeatButton, btnRewind to playbackButton,
      // btnForward to musicButton, controls to bottomSheet, timeText to titleTextView and
      // contentLayout to rootLayout. Keep the argument order when building this class.
      super(component, root, 6);
      this.itemButton1 = btnBack;
      this.itemButton2 = btnPrevious;
      this.itemButton3 = btnNext;
      this.upbeatButton = btnPlay;
      this.controlsLayout = controlsLayout;
      this.playbackButton = btnRewind;
      this.musicButton = btnForward;
      this.bottomSheet = controls;
      this.divider = divider;
      this.titleTextView = timeText;
      this.surfaceView = surfaceView;
      this.rootLayout = contentLayout;
   }
}
