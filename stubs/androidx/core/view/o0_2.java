// Hands on to the served library: androidx.core.view.o0_2 is WindowInsetsCompat's implementation
// under its obfuscated name; m() tells whether the insets are consumed, f(typeMask) gives the insets of those types
// (a, b, c, d: left, top, right, bottom).
package androidx.core.view;

public class o0_2 {
    private final WindowInsetsCompat insets;

    public o0_2(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public boolean m() {
        return insets.isConsumed();
    }

    public Sides f(int typeMask) {
        androidx.core.graphics.Insets sides = insets.getInsets(typeMask);
        return new Sides(sides.left, sides.top, sides.right, sides.bottom);
    }

    /** androidx.core.graphics.Insets under its obfuscated field names. */
    public static final class Sides {
        public final int a, b, c, d;

        Sides(int a, int b, int c, int d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }
    }
}
