// Stand-in for datastore-core's UnInitialized state (one shared instance): in the served datastore-core 1.1.1 the State classes
// are Kotlin-internal and final, with no public form, so no facade under this name can hand on to them.
package androidx.datastore.core;

public final class x_2 extends v_2 {
    public static final x_2 b = new x_2();

    private x_2() {
        super(-1);
    }
}
