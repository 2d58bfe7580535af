// Hands on to the served OkHttp: ResponseBody under its obfuscated name, with the cached reader,
// source and content type (charset parameters) its converter reads.
package okhttp3;

import java.io.Reader;

import okio.BufferedSource;

public abstract class D_2 extends ResponseBody {
    public Reader a;

    public BufferedSource g() {
        return source();
    }

    public Type b() {
        MediaType type = contentType();
        if (type == null) return null;
        java.nio.charset.Charset charset = type.charset();
        return new Type(charset == null ? new String[0] : new String[]{"charset", charset.name()});
    }

    /** A content type's parameters, names and values alternating. */
    public static final class Type {
        public final String[] c;

        public Type(String[] c) {
            this.c = c;
        }
    }
}
