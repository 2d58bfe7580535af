// Hands on to the served library: androidx.core.view.u0_2 is WindowInsetsControllerCompat's implementation API 30 to 34 under
// its obfuscated name (the served class picks its own by SDK level); built over the window and its keyboard
// controller (q_2).
package androidx.core.view;

import android.view.Window;

public class u0_2 extends Q_2 {
    public u0_2(Window window, com.google.common.base.q_2 keyboardController) {
        super(window);
    }
}
