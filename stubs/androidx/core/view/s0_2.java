// Hands on to the served library: androidx.core.view.s0_2 is WindowInsetsCompat under its
// obfuscated name; a is its implementation view (o0_2), a()/b()/c()/d() the system window insets
// bottom, left, right and top.
package androidx.core.view;

public class s0_2 extends WindowInsetsCompat {
    public final o0_2 a;

    public s0_2(WindowInsetsCompat insets) {
        super(insets);
        a = new o0_2(this);
    }

    public int a() {
        return getSystemWindowInsetBottom();
    }

    public int b() {
        return getSystemWindowInsetLeft();
    }

    public int c() {
        return getSystemWindowInsetRight();
    }

    public int d() {
        return getSystemWindowInsetTop();
    }
}
