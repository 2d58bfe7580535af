// stand-in for a gallery callback (marker)
package gallery;

public interface GalleryCallback {
}
