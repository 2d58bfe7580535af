// Stand-in for a Play Services ads class that also holds a string helper (ads are not served):
// h(n, prefix) = prefix followed by n.
package com.google.android.gms.internal.ads;

public final class Ga {
    private Ga() {
    }

    // b(end, start, fraction, base) = base + (end - start) * fraction (an outlined lerp of Material's fade evaluators).
    public static float b(float end, float start, float fraction, float base) {
        return base + (end - start) * fraction;
    }

    public static String h(int n, String prefix) {
        return prefix + n;
    }

    // l(builder, n, suffix) = the builder's text, n, suffix.
    public static String l(StringBuilder builder, int n, String suffix) {
        return builder.append(n).append(suffix).toString();
    }

    // s(prefix, value, tag) logs prefix + value at debug level under tag.
    public static void s(String prefix, String value, String tag) {
        logging.Logger3.tag(tag).debug(prefix + value);
    }

    // n(a, b) = a builder holding a then b.
    public static StringBuilder n(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
}
