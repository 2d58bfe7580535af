// Hands on to the served library: androidx.core.view.v0_2 is WindowInsetsControllerCompat's implementation from API 35 under
// its obfuscated name (the served class picks its own by SDK level); built over the window and its keyboard
// controller (q_2).
package androidx.core.view;

import android.view.Window;

public class v0_2 extends Q_2 {
    public v0_2(Window window, com.google.common.base.q_2 keyboardController) {
        super(window);
    }
}
