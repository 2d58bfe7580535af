package app.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvinia.app.fennovel.ui.video.main.VideoMainViewModel;

/**
 * Base for the video main screen, holding its buttons, surface view and included player controls.
 * The 6 passed to super is the number of observable slots.
 */
public abstract class VideoMainBaseBinding extends androidx.databinding.o_2 {
   public final AppCompatImageButton btnBack;
   public final AppCompatImageButton btnForward;
   public final AppCompatImageButton btnNext;
   public final AppCompatImageButton btnPlay;
   public final AppCompatImageButton btnPrevious;
   public final AppCompatImageButton btnRewind;
   public final ConstraintLayout contentLayout;
   public final ContainerBinding controls;
   public final ConstraintLayout controlsLayout;
   public final View divider;
   public VideoMainViewModel viewModel;
   public final SurfaceView surfaceView;
   public final TextView timeText;

   /**
    * The parameter order differs from the field order above. Several parameters share a type, so
    * passing views in the wrong order would still compile but put views in the wrong fields.
    */
   public VideoMainBaseBinding(DataBindingComponent component, View root, AppCompatImageButton btnBack, AppCompatImageButton btnPrevious, AppCompatImageButton btnNext, AppCompatImageButton btnPlay, ConstraintLayout controlsLayout, AppCompatImageButton btnRewind, AppCompatImageButton btnForward, ContainerBinding controls, View divider, TextView timeText, SurfaceView surfaceView, ConstraintLayout contentLayout) {
      super(component, root, 6);
      this.btnBack = btnBack;
      this.btnPrevious = btnPrevious;
      this.btnNext = btnNext;
      this.btnPlay = btnPlay;
      this.controlsLayout = controlsLayout;
      this.btnRewind = btnRewind;
      this.btnForward = btnForward;
      this.controls = controls;
      this.divider = divider;
      this.timeText = timeText;
      this.surfaceView = surfaceView;
      this.contentLayout = contentLayout;
   }
}
