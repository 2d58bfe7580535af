/*
 * Reacts to a finished media scan by querying audio with the stored resolver and selection
 * arguments. It hands the scanned path, the URI and the callback on in a MusicTaskAction.
 */
package com.dorvinia.app.fennovel.common.utility

import android.content.ContentResolver
import android.media.MediaScannerConnection
import android.net.Uri
import app.fennovel.music.MusicTaskAction
import util.AudioUtil

class MediaScanListener(
  val resolver: ContentResolver,
  val selectionArgs: Array<String>,
  val callback: AssetIOManager
  ): MediaScannerConnection.OnScanCompletedListener {
  override fun onScanCompleted(path: String?, uri: Uri?) {
    AudioUtil.queryAudio(
      resolver,
      selectionArgs, null,
      MusicTaskAction(path, 2, uri, callback))
  }
}
