// Stand-in for datastore-core's ReadException state: in the served androidx.datastore:datastore-core 1.1.1 the State classes
// are Kotlin-internal and final: Kotlin callers (DelegatingWrapper) can't name them, and no class under this name can extend them.
package androidx.datastore.core;

public class m_2 extends v_2 {
    public m_2(int version) {
        super(version);
    }
}
