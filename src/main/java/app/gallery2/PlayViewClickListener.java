/*
 * Click handler for the video play view, with behaviour fixed by mode at construction. Mode 0
 * resumes only from the paused or stopped state, so a click while preparing, playing or in error
 * changes nothing. Any other mode sets the playing state whatever the current state is.
 */
package app.gallery2;

import android.view.View;

import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryVideoPlayView;

public final class PlayViewClickListener implements View.OnClickListener {
   public final int mode;
   public final VideoGalleryVideoPlayView playView;
   public PlayViewClickListener(VideoGalleryVideoPlayView playView, int mode) {
      super();
      this.mode = mode;
      this.playView = playView;
   }

   public final void onClick(View view) {
      PlayingState playing = PlayingState.INSTANCE;
      VideoGalleryVideoPlayView playView = this.playView;
      switch(this.mode) {
         case 0:
            // Checked by type rather than identity, so any PausedState or StoppedState instance
            // counts.
            if(playView.getState() instanceof PausedState || playView.getState() instanceof StoppedState) {
               playView.setState(playing);
            }
            return;
         default:
            playView.setState(playing);
            return;
      }
   }
}
