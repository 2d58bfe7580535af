// stand-in for an export listener (marker; onPlaybackFinished comes from EditorStateListener)
package export;

public interface ExportListener {
}
