// Hands on to the served library: androidx.lifecycle.MutableLiveData under its second obfuscated name u.p.p
// (the same class as androidx.lifecycle.C_2, whose names d/h/e it shares; i is setValue here).
package u.p;

import androidx.lifecycle.C_2;

public class p<T> extends C_2<T> {
    public p() {
        super();
    }

    public p(T value) {
        super(value);
    }

    /** setValue */
    public void i(T value) {
        setValue(value);
    }
}
