// Hands on to the Kotlin stdlib's Charsets under its obfuscated name: a is UTF-8.
package kotlin.text;

import java.nio.charset.Charset;

public final class a_2 {
    public static final Charset a = Charsets.UTF_8;

    private a_2() {
    }
}
