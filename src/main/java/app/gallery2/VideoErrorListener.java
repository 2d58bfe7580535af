/*
 * Logs a media player failure and forwards the what and extra codes to the play view's optional
 * error callback. When no callback is set, the error is only logged.
 */
package app.gallery2;

import android.media.MediaPlayer;

import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryVideoPlayView;

import kotlin.jvm.functions.Function2;

import logging.Logger3;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
   public final VideoGalleryVideoPlayView playView;
   public VideoErrorListener(VideoGalleryVideoPlayView playView) {
      super();
      this.playView = playView;
   }

   public final boolean onError(MediaPlayer player, int what, int extra) {
      Logger3.tag("VideoPlayView").d(" videoView error!!");
      Function2 onVideoErrorListener = this.playView.getOnVideoErrorListener();
      if(onVideoErrorListener != null) {
         onVideoErrorListener.invoke(what, extra);
      }

      // Returning true tells MediaPlayer the error was handled, so its completion listener is not
      // called afterwards.
      return true;
   }
}
