// Stand-in for datastore-core's Data state: in the served androidx.datastore:datastore-core 1.1.1 the State classes
// are Kotlin-internal and final: Kotlin callers (DelegatingWrapper) can't name them, and no class under this name can extend them.
package androidx.datastore.core;

public class b_2 extends v_2 {
    public b_2(int version) {
        super(version);
    }
}
