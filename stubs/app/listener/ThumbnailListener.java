// Stand-in for the editor SDK's ThumbnailListener (not in the tree): only the type of
// EditorTask.listener; thumbnails are not rebuilt.
package app.listener;

public interface ThumbnailListener {
}
