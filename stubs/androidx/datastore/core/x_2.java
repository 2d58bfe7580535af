// Stand-in for DataStore's UnInitialized state (DataStore is not served): one shared instance.
package androidx.datastore.core;

public final class x_2 extends v_2 {
    public static final x_2 b = new x_2();

    private x_2() {
        super(-1);
    }
}
