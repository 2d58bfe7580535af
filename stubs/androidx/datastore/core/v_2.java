// Stand-in for datastore-core's State (the version it carries): in the served datastore-core 1.1.1 the State classes
// are Kotlin-internal and final, with no public form, so no facade under this name can hand on to them.
package androidx.datastore.core;

public abstract class v_2 {
    public final int a;

    protected v_2(int version) {
        this.a = version;
    }
}
