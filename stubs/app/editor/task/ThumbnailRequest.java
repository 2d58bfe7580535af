// Stand-in for the editor SDK's ThumbnailRequest (not in the tree): only the type that the in-tree
// EditorTask constructor for thumbnail requests names; thumbnails are not rebuilt.
package app.editor.task;

public final class ThumbnailRequest extends MediaInfoInput {
}
