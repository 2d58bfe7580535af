// Stand-in for DataStore's ReadException state (DataStore is not served).
package androidx.datastore.core;

public class m_2 extends v_2 {
    public m_2(int version) {
        super(version);
    }
}
