// Stand-in for datastore-core's Data state: in the served androidx.datastore:datastore-core 1.1.1 the State classes
// are Kotlin-internal and final, with no public form, so no facade under this name can hand on to them.
package androidx.datastore.core;

public class b_2 extends v_2 {
    public b_2(int version) {
        super(version);
    }
}
