/*
 * Click handler for the video gallery screen, with its action fixed by mode at construction. Mode
 * 0 opens the album picker, passing the full album list and the currently selected position, and
 * expects a result back. Any other mode sends the selected videos to the main video screen, along
 * with the template id this gallery was opened with. Each branch does nothing when its list is
 * null or empty.
 */
package app.gallery2;

import android.content.Intent;
import android.view.View;

import com.dorvinia.app.fennovel.ui.gallery.album.GalleryAlbumActivity;
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryActivity;
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryViewModel;
import com.dorvinia.app.fennovel.ui.video.main.VideoMainActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class VideoGalleryClickListener implements View.OnClickListener {
   public final int mode;
   public final VideoGalleryActivity activity;
   public VideoGalleryClickListener(VideoGalleryActivity activity, int mode) {
      super();
      this.mode = mode;
      this.activity = activity;
   }

   public final void onClick(View view) {
      VideoGalleryActivity activity = this.activity;
      switch(this.mode) {
         case 0: {
            ArrayList albums = (ArrayList) ((VideoGalleryViewModel) activity.getViewModel()).albumList.d();
            // A null album list counts as empty, so the picker never opens without albums to
            // choose from.
            if((albums != null ? albums.size() : 0) != 0) {
               Intent intent = new Intent(activity, GalleryAlbumActivity.class);
               intent.putParcelableArrayListExtra("instance_album_list",
                     (ArrayList) ((VideoGalleryViewModel) activity.getViewModel()).albumList.d());
               intent.putExtra("POSITION", ((VideoGalleryViewModel) activity.getViewModel()).selectedPosition);
               // Started for a result, so the result handling in the activity has to match request
               // code 27.
               activity.startActivityForResult(intent, 27);
               activity.overridePendingTransition(2130772026, 2130772022);
            }
            return;
         }
         default: {
            ArrayList videos = (ArrayList) ((VideoGalleryViewModel) activity.getViewModel()).selectedVideoList.d();
            // The list is read again for each later use rather than kept. Three selected videos
            // give a count string of "3".
            if((videos != null ? videos.size() : 0) > 0) {
               HashMap params = new HashMap<>();
               ArrayList selectedVideos = (ArrayList) ((VideoGalleryViewModel) activity.getViewModel()).selectedVideoList.d();
               params.put("count", String.valueOf(selectedVideos != null ? Integer.valueOf(selectedVideos.size()) : null));
               Intent intent = new Intent(activity, VideoMainActivity.class);
               intent.putParcelableArrayListExtra("intent_path",
                     (ArrayList) ((VideoGalleryViewModel) activity.getViewModel()).selectedVideoList.d());
               // Copies the template id from the intent that opened this gallery; when that intent
               // lacks it, null is stored.
               intent.putExtra("selected_template_id_in_home",
                     activity.getIntent().getStringExtra("selected_template_id_in_home"));
               // Started through the activity's own helper rather than startActivity, unlike the
               // album branch.
               activity.startActivityWithTransition(intent);
            }
            return;
         }
      }
   }
}
