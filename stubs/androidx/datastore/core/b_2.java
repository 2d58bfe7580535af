// Stand-in for DataStore's Data state (DataStore is not served).
package androidx.datastore.core;

public class b_2 extends v_2 {
    public b_2(int version) {
        super(version);
    }
}
