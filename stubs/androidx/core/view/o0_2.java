// Hands on to the served library: androidx.core.view.o0_2 is WindowInsetsCompat's implementation
// under its obfuscated name; m() tells whether the insets are consumed.
package androidx.core.view;

public class o0_2 {
    private final WindowInsetsCompat insets;

    public o0_2(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public boolean m() {
        return insets.isConsumed();
    }
}
