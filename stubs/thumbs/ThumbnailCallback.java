// Stand-in for the editor SDK's thumbnail callback type (not in the tree): the callback a detail-thumbnail
// request hands its frames to; thumbnails are not rebuilt, so it has no members.
package thumbs;

public interface ThumbnailCallback {
}
