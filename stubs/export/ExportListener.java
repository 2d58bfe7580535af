// stand-in for an export listener (marker; onExportFinished comes from EditorStateListener)
package export;

public interface ExportListener {
}
