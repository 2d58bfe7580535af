package media

import android.media.MediaScannerConnection
import android.net.Uri

import logging.Logger3

/**
 * Completion of the media scan of a saved export: the file is in the media store from here on
 * (uri is null when the scan failed).
 */
class MediaScanListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        Logger3.tag("MediaScan").debug("scanned $path -> $uri")
    }
}
