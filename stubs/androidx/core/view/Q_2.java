// Hands on to the served library: androidx.core.view.Q_2 is WindowInsetsControllerCompat's implementation under its
// obfuscated name; k and j set light status-bar and light navigation-bar icons.
package androidx.core.view;

import android.view.Window;

public class Q_2 {
    private final WindowInsetsControllerCompat controller;

    public Q_2(Window window) {
        controller = new WindowInsetsControllerCompat(window, window.getDecorView());
    }

    public void k(boolean light) {
        controller.setAppearanceLightStatusBars(light);
    }

    public void j(boolean light) {
        controller.setAppearanceLightNavigationBars(light);
    }
}
