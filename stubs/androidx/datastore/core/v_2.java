// Stand-in for DataStore's State (DataStore is not served): the version it carries.
package androidx.datastore.core;

public abstract class v_2 {
    public final int a;

    protected v_2(int version) {
        this.a = version;
    }
}
