// Stand-in for the editor SDK's raw (YUV) frame thumbnail callback (not in the tree): a ThumbnailCallback kind.
package thumbs;

public interface YuvFrameCallback extends ThumbnailCallback {
}
