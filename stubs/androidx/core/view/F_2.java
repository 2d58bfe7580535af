// Hands on to the served library: androidx.core.view.F_2 is ViewCompat under its obfuscated name.
package androidx.core.view;

import android.view.View;

public final class F_2 {
    private F_2() {}

    public static void l(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }

    public static float g(View view) {
        return ViewCompat.getZ(view);
    }
}
