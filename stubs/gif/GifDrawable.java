// stand-in for Glide's GifDrawable internals that the GIF encoder reads (state.frameLoader)
package gif;

public class GifDrawable {
    public final GifState state = new GifState();

    public static final class GifState {
        public Object frameLoader;
    }
}
