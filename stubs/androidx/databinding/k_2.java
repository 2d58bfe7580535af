// Hands on to the served library: androidx.databinding.PropertyChangeRegistry under its obfuscated name k_2.
package androidx.databinding;

public class k_2 extends PropertyChangeRegistry {
    public void a(Observable.OnPropertyChangedCallback callback) {
        add(callback);
    }

    public void f(Observable.OnPropertyChangedCallback callback) {
        remove(callback);
    }

    public void c(int propertyId, Observable sender) {
        notifyChange(sender, propertyId);
    }
}
