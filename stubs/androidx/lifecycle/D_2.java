// Hands on to the served library: androidx.lifecycle.Observer under its obfuscated name D_2 (onChanged = d).
package androidx.lifecycle;

public interface D_2<T> extends Observer<T> {
    void d(T value);

    @Override
    default void onChanged(T value) {
        d(value);
    }
}
