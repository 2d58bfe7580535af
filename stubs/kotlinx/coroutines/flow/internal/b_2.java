// Stand-in for kotlinx-coroutines' internal NULL symbol (internal): the marker state flows use for
// null.
package kotlinx.coroutines.flow.internal;

public final class b_2 {
    public static final Object b = new Object();

    private b_2() {
    }
}
