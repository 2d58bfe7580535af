// Hands on to the served library: androidx.lifecycle.MutableLiveData under its obfuscated name C_2.
package androidx.lifecycle;

public class C_2<T> extends MutableLiveData<T> {
    public C_2() {
        super();
    }

    public C_2(T value) {
        super(value);
    }

    /** getValue */
    public T d() {
        return getValue();
    }

    /** setValue */
    public void h(T value) {
        setValue(value);
    }

    /** observe */
    @SuppressWarnings("unchecked")
    public void e(LifecycleOwner owner, Observer observer) {
        observe(owner, (Observer<? super T>) observer);
    }
}
