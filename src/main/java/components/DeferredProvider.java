/*
 * The delegate starts as the UNINITIALIZED stub. Handlers registered before the delegate is
 * replaced are wrapped into one handler chain under the object's lock, and handlers registered
 * after it is replaced receive the delegate at once.
 */
package components;

import providers.ProviderStub;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.sessions.j;

/** Provider whose delegate may be supplied later; handlers are chained until then. */
public final class DeferredProvider implements Provider, Deferred {
    public static final j NO_OP_HANDLER = new j(19);

    public static final ProviderStub UNINITIALIZED = new ProviderStub(6);

    public DeferredHandler handler;

    /**
     * The field is volatile so that the lock-free first read in a sees a delegate set by another
     * thread.
     */
    public volatile Provider delegate;

    public DeferredProvider(j handler, Provider delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }

    @Override
    public final void a(final DeferredHandler handler) {
        Provider initialProvider = this.delegate;
        ProviderStub u = UNINITIALIZED;
        // Fast path without the lock: if the delegate is already set, it is passed to handler.c
        // right away.
        if (initialProvider != u) {
            handler.c(initialProvider);
            return;
        }
        Provider currentProvider;
        Provider resolved = null;
        // The delegate is checked again under the lock, because it may have been replaced since
        // the first read. If it is still the stub, the new handler is wrapped together with the
        // existing handler in a CallbackTask; otherwise the handler is called after the lock is
        // released.
        synchronized (this) {
            currentProvider = this.delegate;
            if (currentProvider == u) {
                this.handler = new tasks.CallbackTask(21, this.handler, handler);
            } else {
                resolved = currentProvider;
            }
        }
        if (resolved != null) {
            handler.c(currentProvider);
        }
    }

    /** Returns the value of the current delegate provider. */
    @Override
    public final Object get() {
        return this.delegate.get();
    }
}
