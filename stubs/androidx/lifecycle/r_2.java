// Hands on to the served library: androidx.lifecycle.LifecycleObserver under its obfuscated name r_2.
package androidx.lifecycle;

public interface r_2 extends LifecycleObserver {
}
