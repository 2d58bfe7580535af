/*
 * Keeps the play area's visibility in step with a VideoGalleryViewModel and passes binding work on
 * to the included content layout. setViewModel registers the model in slot 2 and sets bit 4.
 * executeBindings reads the model's visibility field, registers it in slot 1, applies it to
 * playLayout, and then runs the content binding's pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also forward to contentBinding, so the two bindings refresh and report
 * together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryVideoPlayView;
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryViewModel;

public final class VideoGalleryBinding2 extends VideoGalleryBaseBinding {
   /**
    * Describes one include: the content_video_gallery layout inside slot 1, which becomes slot 3
    * of the nine slots that mapBindings creates.
    */
   public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;

   static {
      includedLayouts.setIncludes(1, new String[]{"content_video_gallery"}, new int[]{3}, new int[]{2131558454});
      viewIdMap = new SparseIntArray();
      viewIdMap.put(2131361882, 4);
      viewIdMap.put(2131362512, 5);
      viewIdMap.put(2131362009, 6);
      viewIdMap.put(2131362543, 7);
      viewIdMap.put(2131361918, 8);
   }

   public VideoGalleryBinding2(DataBindingComponent component, View root, AppBarLayout appBar, Toolbar toolbar, VideoGalleryBinding contentBinding, ImageView thumbnail, RelativeLayout playLayout, VideoGalleryVideoPlayView playView) {
      super(component, root, appBar, toolbar, contentBinding, thumbnail, playLayout, playView);
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      VideoGalleryViewModel viewModel = this.viewModel;
      // Mask 14 covers bit 2 (visibility field), bit 4 (model) and bit 8 (full refresh). For
      // example, after setViewModel the flags are 4, and 4 & 14 is non-zero, so the field is read
      // again.
      long visibilityChanged = flags & 14L;
      int visibility;
      if (visibilityChanged != 0L) {
         ObservableField visibilityField;
         if (viewModel != null) {
            visibilityField = viewModel.visibility;
         } else {
            visibilityField = null;
         }

         this.updateRegistration(1, visibilityField);
         // A null model, field or value becomes 0 through safeUnbox, and setVisibility takes 0 as
         // VISIBLE.
         visibility = ViewDataBinding.safeUnbox(visibilityField != null ? (Integer)visibilityField.get() : null);
      } else {
         visibility = 0;
      }

      if (visibilityChanged != 0L) {
         this.playLayout.setVisibility(visibility);
      }

      // This call is unconditional, so the included binding gets its turn on every pass of this
      // one, even when no local bit was set.
      executeBindingsOn(this.contentBinding);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // A pending change in the included layout also counts, so anyone waiting on this binding
      // also waits for the content.
      if (this.contentBinding.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      // marks every binding of this layout and of the included layout as dirty
      synchronized(this) {
         // 8 is inside mask 14, so the next pass reads the visibility again. The included binding
         // is invalidated separately on the next line.
         this.dirtyFlags = 8L;
      }

      this.contentBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot 0 sets bit 1, slot 1 sets bit 2 and slot 2 sets bit 4, each only for fieldId 0. Any
      // other input returns false.
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId == 2) {
               if (fieldId == 0) {
                  synchronized(this) {
                     this.dirtyFlags |= 4L;
                     return true;
                  }
               }
            }
         } else {
            if (fieldId == 0) {
               synchronized(this) {
                  this.dirtyFlags |= 2L;
                  return true;
               }
            }
         }
      } else {
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1L;
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      // Passing the same owner to the included binding means both bindings work with one owner.
      this.contentBinding.setLifecycleOwner(owner);
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      if (4 == variableId) {
         this.setViewModel((VideoGalleryViewModel)value);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void setViewModel(VideoGalleryViewModel viewModel) {
      // Registered in slot 2, so changes reported by the model itself also set bit 4. Like this
      // setter, that bit makes the next pass read the visibility again.
      this.updateRegistration(2, viewModel);
      this.viewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(4);
      this.requestRebind();
   }
}
