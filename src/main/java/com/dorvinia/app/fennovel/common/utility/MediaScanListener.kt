package com.dorvinia.app.fennovel.common.utility

import android.content.ContentResolver
import android.media.MediaScannerConnection
import android.net.Uri
import android.app.Application
import app.common.MusicRepository
import app.fennovel.callbacks.ErrorHandlerFunction
import app.fennovel.music.FavoriteMusic
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import io.reactivex.schedulers.Schedulers
import logging.Logger3
import util.AudioUtil

class MediaScanListener(
  val resolver: ContentResolver,
  val selectionArgs: Array<String>,
  val callback: AssetIOManager
  ): MediaScannerConnection.OnScanCompletedListener {
  /**
   * uri is null if the scan failed; path and uri are passed on to the audio query unchecked.
   */
  override fun onScanCompleted(path: String?, uri: Uri?) {
    AudioUtil.queryAudio(
      resolver,
      selectionArgs, null) {
      // MusicTaskAction kind 2 (left out with the music layer): the scanned song's row becomes a favourite
      if (path == it.getString(it.getColumnIndex("_data"))) {
        val data = ErrorHandlerFunction(13).invoke(it) as MusicData
        MusicRepository(callback.context.applicationContext as Application).insertFavorite(FavoriteMusic(data.id, data))
          .subscribeOn(Schedulers.io()).subscribe({ Logger3.tag("AssetIOManager").info("Media -> ${data.title}") }, { e -> Logger3.exception(e) })
      }
    }
  }
}
