// stand-in for ViewCompat's static view map under its obfuscated holder name (O.a)
package androidx.core.view;

import java.util.WeakHashMap;

public final class O {
    public static final WeakHashMap a = new WeakHashMap();
}
