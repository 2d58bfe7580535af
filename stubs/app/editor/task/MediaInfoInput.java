// Stand-in for the editor SDK's media-info request input (not in the tree): the request flags that the in-tree
// ThumbnailRequestHandler reads (0x40000: no cache mode).
package app.editor.task;

public class MediaInfoInput {
    public int flags;
}
