// stand-in for Glide's GifFrameLoader internals that the GIF encoder reads (decoder.data)
package gif;

import java.nio.ByteBuffer;

public class GifFrameLoader {
    public final Decoder decoder = new Decoder();

    public static final class Decoder {
        public ByteBuffer data;
    }
}
