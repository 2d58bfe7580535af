// Hands on to the served library: androidx.core.view.p_2 is OnApplyWindowInsetsListener under its
// obfuscated name, over the s0_2 insets.
package androidx.core.view;

import android.view.View;

public interface p_2 extends OnApplyWindowInsetsListener {
    s0_2 v(View view, s0_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return v(view, new s0_2(insets));
    }
}
