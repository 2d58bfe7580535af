// Stand-in for datastore-core's UnInitialized state (one shared instance): in the served datastore-core 1.1.1 the State classes
// are Kotlin-internal and final: Kotlin callers (DelegatingWrapper) can't name them, and no class under this name can extend them.
package androidx.datastore.core;

public final class x_2 extends v_2 {
    public static final x_2 b = new x_2();

    private x_2() {
        super(-1);
    }
}
