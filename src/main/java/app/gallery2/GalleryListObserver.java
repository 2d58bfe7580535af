/*
 * Reacts to a change notification by reading the view model's own lists and ignoring the passed
 * value. The mode fixed at construction picks the branch: mode 0 auto-selects the first album, and
 * any other mode only reads the selected video list.
 */
package app.gallery2;

import androidx.lifecycle.C_2;
import androidx.lifecycle.D_2;

import com.dorvinia.app.fennovel.ui.gallery.MediaAlbum;
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryViewModel;

import java.util.ArrayList;

public final class GalleryListObserver implements D_2 {
   public final int mode;
   public final VideoGalleryViewModel viewModel;
   public GalleryListObserver(VideoGalleryViewModel viewModel, int mode) {
      super();
      this.mode = mode;
      this.viewModel = viewModel;
   }

   public final void d(Object value) {
      VideoGalleryViewModel viewModel = this.viewModel;
      switch(this.mode) {
         case 0: {
            C_2 albumList = viewModel.albumList;
            ArrayList albums = (ArrayList) albumList.d();
            // A null list counts as size zero. selectAlbum(0) therefore runs only when the list
            // exists, is non-empty and its first entry is non-null; a list holding one null album
            // selects nothing.
            if((albums != null ? albums.size() : 0) > 0) {
               ArrayList currentAlbums = (ArrayList) albumList.d();
               if((currentAlbums != null ? (MediaAlbum) currentAlbums.get(0) : null) != null) {
                  viewModel.selectAlbum(0);
               }
            }
            return;
         }
         default:
            viewModel.selectedVideoList.d();
            return;
      }
   }
}
