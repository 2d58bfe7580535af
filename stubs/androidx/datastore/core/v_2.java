// Stand-in for datastore-core's State (the version it carries): in the served datastore-core 1.1.1 the State classes
// are Kotlin-internal and final: Kotlin callers (DelegatingWrapper) can't name them, and no class under this name can extend them.
package androidx.datastore.core;

public abstract class v_2 {
    public final int a;

    protected v_2(int version) {
        this.a = version;
    }
}
