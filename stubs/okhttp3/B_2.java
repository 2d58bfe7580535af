// Hands on to the served OkHttp/okio: a response body's reader in the given charset.
package okhttp3;

import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okio.BufferedSource;

public final class B_2 extends InputStreamReader {
    public B_2(BufferedSource source, Charset charset) {
        super(source.inputStream(), charset);
    }
}
