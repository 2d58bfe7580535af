// Stand-in for DataStore's Final state (DataStore is not served).
package androidx.datastore.core;

public class q_2 extends v_2 {
    public q_2(int version) {
        super(version);
    }
}
