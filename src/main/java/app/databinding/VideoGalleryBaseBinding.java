/*
 * Holds the views of a video gallery screen and its included content binding. It declares
 * setViewModel so that each concrete subclass decides how a VideoGalleryViewModel reaches those
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryVideoPlayView;
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryViewModel;

public abstract class VideoGalleryBaseBinding extends androidx.databinding.o_2 {
   public final AppBarLayout appBar;
   public final VideoGalleryBinding contentBinding;
   public final ImageView thumbnail;
   public final Toolbar toolbar;
   /**
    * Assigned through a subclass's setViewModel. VideoGalleryBinding2 reads it on each binding
    * pass.
    */
   public VideoGalleryViewModel viewModel;
   public final RelativeLayout playLayout;
   public final VideoGalleryVideoPlayView playView;

   public VideoGalleryBaseBinding(DataBindingComponent component, View root, AppBarLayout appBar, Toolbar toolbar, VideoGalleryBinding contentBinding, ImageView thumbnail, RelativeLayout playLayout, VideoGalleryVideoPlayView playView) {
      // The count 3 is passed up with the component and root. VideoGalleryBinding2 handles slots 0
      // to 2 in its onFieldChange.
      super(component, root, 3);
      this.appBar = appBar;
      this.toolbar = toolbar;
      this.contentBinding = contentBinding;
      this.thumbnail = thumbnail;
      this.playLayout = playLayout;
      this.playView = playView;
   }

   public abstract void setViewModel(VideoGalleryViewModel viewModel);
}
