/*
 * Builds a set of instances lazily on the first get by calling get on each pending provider, then
 * drops the providers. Double-checked locking on the volatile instances field makes sure the set
 * is built only once.
 */
package components;

import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetProvider implements Provider {

    public volatile Set instances;

    public volatile Set pendingProviders;

    @Override
    public final Object get() {
        // Before the first get, pendingProviders must be non-null, or iterating it throws
        // NullPointerException.
        if (this.instances == null) {
            synchronized (this) {
                if (this.instances == null) {
                    Set set = Collections.newSetFromMap(new ConcurrentHashMap());
                    synchronized (this) {
                        Iterator iterator = this.pendingProviders.iterator();
                        while (iterator.hasNext()) {
                            set.add(((Provider) iterator.next()).get());
                        }
                        // Duplicate results collapse into one element. The instances field is
                        // assigned before pendingProviders is cleared, so later calls take the
                        // fast path.
                        this.instances = set;
                        this.pendingProviders = null;
                    }
                }
            }
        }
        return Collections.unmodifiableSet(this.instances);
    }
}
