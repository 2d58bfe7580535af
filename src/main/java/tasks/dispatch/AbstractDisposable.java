/*
 * A base for a disposable that also observes a subscription, working in one of two modes chosen by
 * the constructor argument and kept in the single state field. In mode 0 the state is a flag:
 * dispose sets it once and runs the subclass's onDispose on the main thread, either directly or
 * through a DispatchRunnable of kind 0. In mode 1 the state holds the upstream disposable, which
 * onSubscribe sets and dispose clears through the disposable helper. onSubscribe casts the state
 * to a reference, so it only applies in mode 1.
 */
package tasks.dispatch;

import observer.SubscriptionObserver;

import checks.ObjectUtils;

import disposal.DisposableResource;

import schedulers.AndroidSchedulerHandler;

import errors.RxErrorHandler;

import text.ErrorMessages;

import android.os.Looper;

import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.disposables.DisposableHelper;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

// Kind 0 holds a disposed flag and disposes on the main thread; kind 1 holds the upstream resource.
public abstract class AbstractDisposable implements DisposableResource, SubscriptionObserver {
    public final int kind;
    public final Serializable state;

    public AbstractDisposable(int n) {
        this.kind = n;
        if (n != 1) {
            this.state = new AtomicBoolean();
            return;
        }
        this.state = new AtomicReference();
    }

    public abstract void onDispose();

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0: {
                // compareAndSet lets only the first dispose call proceed, so onDispose runs at
                // most once even with concurrent callers.
                if (!((AtomicBoolean)this.state).compareAndSet(false, true)) return;
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    this.onDispose();
                    return;
                }
                // Off the main thread the callback is posted instead, so onDispose still runs on
                // the main thread. isDisposed already reports true before that happens.
                AndroidSchedulerHandler.mainThread().schedule(new DispatchRunnable(this, 0));
                return;
            }
            default: {
                DisposableHelper.dispose((AtomicReference)this.state);
                return;
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        switch (this.kind) {
            case 0: {
                return ((AtomicBoolean)this.state).get();
            }
            default: {
                // A reference that is still null means not disposed. Only the shared DISPOSED
                // marker counts.
                return ((AtomicReference)this.state).get() == DisposableHelper.DISPOSED;
            }
        }
    }

    @Override
    public void onSubscribe(DisposableResource disposable) {
        AtomicReference atomicReference = (AtomicReference)this.state;
        Class type = this.getClass();
        ObjectUtils.requireNonNull(disposable, "next is null");
        // The first subscription wins the compareAndSet, and the loop retries if the slot reads
        // null again. Otherwise the new disposable is disposed at once. If the slot holds
        // DISPOSED, this object was disposed before subscribing, and the method returns quietly.
        // Any other value is a second subscription, which is reported to the global error handler.
        while (true) {
            if (atomicReference.compareAndSet(null, disposable)) {
                return;
            }
            if (atomicReference.get() == null) continue;
            disposable.dispose();
            if (atomicReference.get() == DisposableHelper.DISPOSED) return;
            break;
        }
        String name = type.getName();
        RxErrorHandler.onError(new ProtocolViolationException(ErrorMessages.concat("It is not allowed to subscribe with a(n) ", name, " multiple times. Please create a fresh instance of ", name, " and subscribe that to the target source instead.")));
    }
}
