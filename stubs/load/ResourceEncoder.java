// stand-in for Glide's ResourceEncoder (GIF source encoder): only the members MediaCallbacks implements
package load;

import java.io.File;

public interface ResourceEncoder {
    com.bumptech.glide.load.EncodeStrategy getEncodeStrategy(EncodeOptions options);

    boolean encode(Object resource, File file, EncodeOptions options);
}
