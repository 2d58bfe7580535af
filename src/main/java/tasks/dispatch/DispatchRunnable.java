/*
 * Pairs one target object with a kind code so that a small piece of deferred work can be posted as
 * a plain Runnable. run casts the target to the type that kind expects and performs that step, so
 * the kind given to the constructor must match the target's type or the cast throws. Kind 0
 * finishes an AbstractDisposable's disposal on the main thread, and kind 3 reposts itself on each
 * animation frame while auto-scrolling. The other kinds make one call or a short sequence and end,
 * and any kind above 28 falls to the default branch.
 */
package tasks.dispatch;

import sheet.BottomSheetController;

import channel.ChannelHolder;

import scroll.AutoScroller;
import scroll.ScrollState;

import drag.DragHelper;

import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.O;
import androidx.databinding.o_2;
import androidx.databinding.p_2;

import ads.AdRequester;

import com.bumptech.glide.j;
import com.google.android.gms.ads.internal.client.zzbk;
import com.google.android.gms.ads.internal.client.zzfm;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.appset.zzl;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.ConfigSharedPrefsClient;
import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLorEventListener;

import actionbar.ActionMenuHost;
import actionbar.PanelCallback;

import java.lang.ref.Reference;
import java.util.Date;
import java.util.WeakHashMap;

import menus.MenuWithLock;

import widget.DrawableView;

import status.Status2;

import transports.TransportHolder;
import transports.PollerHolder;
import transports.TransportSubchannel;
import transports.TransportOwner;
import transports.ServiceStarter;

import rpc.StreamHolder;

import auth.InstallationToken;

import common.SpanContext;
import trace.TraceHandle;

import ui.Presenter;

import dialogs.DialogBase;

import holder.ItemHolder;

import continuation.ListenerTask;

import callback.CallbackTask;

// Runs one of several small deferred tasks on the target, chosen by kind.
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Posted by AbstractDisposable.dispose after its disposed flag is set, so that
            // onDispose runs on the main thread.
            case 0: {
                ((AbstractDisposable)this.target).onDispose();
                return;
            }
            case 1: {
                BottomSheetController bottomSheetController = (BottomSheetController)this.target;
                // The pending flag is cleared before any settling work, whichever branch runs
                // below.
                bottomSheetController.pending = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior)bottomSheetController.behavior;
                DragHelper dragHelper = behavior.a0;
                // While the drag helper is still settling, settle is called again with the same
                // target state. Otherwise L is asked for that state, but only when the behavior's
                // Z field equals 2. If neither holds, only the flag change happens.
                if (dragHelper != null && dragHelper.isSettling()) {
                    bottomSheetController.settle(bottomSheetController.targetState);
                } else if (behavior.Z == 2) {
                    behavior.L(bottomSheetController.targetState);
                }
                return;
            }
            case 2: {
                Presenter presenter = (Presenter)this.target;
                // scheduled is cleared before update runs, so code reacting during update sees no
                // run queued.
                presenter.scheduled = false;
                presenter.update();
                return;
            }
            case 3: {
                AutoScroller autoScroller = (AutoScroller)this.target;
                // A stopped scroller ends the frame loop, and run returns without reposting
                // itself.
                if (!autoScroller.running) {
                    return;
                }
                ScrollState scrollState = autoScroller.scroller;
                // After a restart the scroll clock is reset to now, with no stop time and
                // stopValue set to 0.5.
                if (autoScroller.needsReset) {
                    autoScroller.needsReset = false;
                    long l = AnimationUtils.currentAnimationTimeMillis();
                    scrollState.startTime = l;
                    scrollState.stopTime = -1L;
                    scrollState.lastTime = l;
                    scrollState.stopValue = 0.5f;
                }
                // Scrolling stops when a stop time was set and now is past it plus the ramp-down
                // duration, or when the list can no longer scroll. Clearing running also ends
                // later frames.
                if (scrollState.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scrollState.stopTime + scrollState.rampDownDuration || !autoScroller.canScroll()) {
                    autoScroller.running = false;
                    return;
                }
                View view = autoScroller.target;
                // A single event with action 3, the platform's cancel action, is sent at the
                // current uptime so the view drops any touch gesture it was tracking. It is
                // recycled straight after.
                if (autoScroller.needsCancel) {
                    autoScroller.needsCancel = false;
                    long l = SystemClock.uptimeMillis();
                    MotionEvent motionEvent = MotionEvent.obtain(l, l, 3, 0.0f, 0.0f, 0);
                    view.onTouchEvent(motionEvent);
                    motionEvent.recycle();
                }
                // lastTime is 0 only if the state was never started, so no delta can be computed
                // from it.
                if (scrollState.lastTime == 0L) {
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                long l = AnimationUtils.currentAnimationTimeMillis();
                float f = scrollState.valueAt(l);
                long elapsed = l - scrollState.lastTime;
                scrollState.lastTime = l;
                // The factor 4f - 4f² peaks at 1 when f is 0.5 and is 0 when f is 0 or 1. For
                // example, 16 ms elapsed, f 0.5 and speed 2 give 16 × 1 × 2 = 32 pixels, and the
                // int cast truncates toward zero.
                int delta = (int)(elapsed * (f * 4.0f + -4.0f * f * f) * scrollState.speed);
                autoScroller.list.scrollListBy(delta);
                WeakHashMap weakHashMap = O.a;
                // This same runnable is reposted for the next animation frame, and the loop
                // continues until one of the returns above.
                view.postOnAnimation(this);
                return;
            }
            case 4: {
                ((DragHelper)this.target).setState(0);
                return;
            }
            case 5: {
                synchronized (this) {
                    ((o_2)this.target).e = false;
                }
                // The shared queue E is drained, calling a on each p_2 entry and skipping any
                // other reference. The loop only exits through the returns once the queue is
                // empty.
                do {
                    Reference reference;
                    if ((reference = o_2.E.poll()) == null) {
                        // If view p is detached, listener F is removed and then added, so it ends
                        // up registered once and is notified on attach. Otherwise e runs now.
                        if (!((o_2)this.target).p.isAttachedToWindow()) {
                            ((o_2)this.target).p.removeOnAttachStateChangeListener(o_2.F);
                            ((o_2)this.target).p.addOnAttachStateChangeListener(o_2.F);
                            return;
                        }
                        ((o_2)this.target).e();
                        return;
                    }
                    if (!(reference instanceof p_2)) continue;
                    ((p_2)reference).a();
                } while (true);
            }
            case 6: {
                // A click is performed on the target's e.u view, then its drawables jump to their
                // current state so no press transition is left showing.
                View view = ((TextInputLayout)this.target).e.u;
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            }
            case 7: {
                zzbk adListener = ((AdRequester)this.target).adHolder.adListener;
                // With no listener there is nothing to notify. A RemoteException from the call is
                // logged and swallowed, so run returns normally.
                if (adListener == null) return;
                try {
                    adListener.zze(1);
                    return;
                }
                catch (RemoteException remoteException) {
                    zzo.h("Could not notify onAdFailedToLoad event.", remoteException);
                    return;
                }
            }
            case 8: {
                // Works the same as kind 7, but the listener comes from the target's field a.
                zzbk adListener = ((zzfm)this.target).a;
                if (adListener == null) return;
                try {
                    adListener.zze(1);
                    return;
                }
                catch (RemoteException remoteException) {
                    zzo.h("Could not notify onAdFailedToLoad event.", remoteException);
                    return;
                }
            }
            case 9: {
                ((j)this.target).e.f((j)this.target);
                return;
            }
            case 10: {
                // The editor is told that playback started first, then the UI listener. Each call
                // is skipped when its reference is null.
                if (((TorvaLorEventListener)this.target).mEditor != null) {
                    ((TorvaLorEventListener)this.target).mEditor.onPlayStart();
                }
                if (((TorvaLorEventListener)this.target).mUIListener == null) return;
                ((TorvaLorEventListener)this.target).mUIListener.onPlayStart();
                return;
            }
            case 11: {
                Thread thread = Thread.currentThread();
                // The thread executing this runnable is passed to zzc with the target before zza
                // is called on it.
                zzb.zzc((zzb)this.target, thread);
                ((zzb)this.target).zza();
                return;
            }
            case 12: {
                ConfigRealtimeHttpClient client = (ConfigRealtimeHttpClient)this.target;
                boolean bl;
                // client.a() is read and, when true, b is set, both under the client's lock. When
                // a() is false nothing else happens.
                synchronized (client) {
                    bl = client.a();
                    if (bl) {
                        synchronized (client) {
                            client.b = true;
                        }
                    }
                }
                if (!bl) return;
                ConfigSharedPrefsClient.RealtimeBackoffMetadata metadata = client.q.c();
                client.p.getClass();
                // If the stored backoff end time is still in the future, h is called and no tokens
                // are requested.
                if (new Date(System.currentTimeMillis()).before(metadata.b)) {
                    client.h();
                    return;
                }
                // Otherwise the installation token and id tasks are passed together to Tasks.g,
                // and ListenerTask (kind 10) is chained on the result. That chained task is kept
                // in a one-element array, passed to Tasks.g again, and followed by CallbackTask
                // (kind 19). Both continuations use client.h.
                Task[] tasks = new Task[1];
                FirebaseInstallationsApi installations = client.k;
                InstallationToken tokenTask = installations.a();
                InstallationToken idTask = installations.getId();
                Task combined = Tasks.g(tokenTask, idTask);
                ListenerTask listenerTask = new ListenerTask(client, 10, tokenTask, idTask);
                Task chained = tasks[0] = combined.i(client.h, listenerTask);
                Tasks.g(tasks).g(client.h, new CallbackTask(19, client, chained));
                return;
            }
            // The dialog is forwarded to the dismiss listener without a null check, so the
            // listener must already be set.
            case 13: {
                ((DialogBase)this.target).dismissListener.onDismiss(((DialogBase)this.target).dialog);
                return;
            }
            case 14: {
                if (((androidx.fragment.app.b_2)this.target).b0_3 == null) return;
                ((androidx.fragment.app.b_2)this.target).o().getClass();
                return;
            }
            case 15: {
                ((androidx.fragment.app.e_2)this.target).z(true);
                return;
            }
            case 16: {
                ActionMenuHost host = (ActionMenuHost)this.target;
                PanelCallback panelCallback = host.callback;
                Menu menu = host.getMenu();
                MenuWithLock menuWithLock;
                if (menu instanceof MenuWithLock) {
                    menuWithLock = (MenuWithLock)menu;
                } else {
                    menuWithLock = null;
                }
                // Menu updates are paused while the menu is rebuilt, and the finally block resumes
                // them even if a callback throws.
                if (menuWithLock != null) {
                    menuWithLock.stopUpdates();
                }
                try {
                    menu.clear();
                    // The menu is rebuilt through the panel callback. If creating it returns
                    // false, preparing is skipped, and if either step returns false the menu is
                    // cleared again so no half-built menu stays.
                    if (!panelCallback.onCreatePanelMenu(0, menu) || !panelCallback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                }
                finally {
                    if (menuWithLock != null) {
                        menuWithLock.startUpdates();
                    }
                }
                return;
            }
            case 17: {
                try {
                    ((SplitCompat)this.target).a.b();
                    return;
                }
                catch (Exception exception) {
                    // Any exception from the storage cleanup is logged under the SplitCompat tag
                    // and not rethrown.
                    Log.e("SplitCompat", "Failed to cleanup splitcompat storage", exception);
                    return;
                }
            }
            // Sets the holder's view to 0, which is View.VISIBLE.
            case 18: {
                ((ItemHolder)this.target).view.setVisibility(0);
                return;
            }
            case 19: {
                ((zabq)this.target).e();
                return;
            }
            case 20: {
                ((zact)this.target).u.b(new ConnectionResult(4));
                return;
            }
            // stateRunnable is cleared before drawableStateChanged, so the target no longer refers
            // to this pending runnable while its state refreshes.
            case 21: {
                ((DrawableView)this.target).stateRunnable = null;
                ((DrawableView)this.target).drawableStateChanged();
                return;
            }
            case 22: {
                // This runs only while flag t is set. The soft keyboard is requested for this view
                // and t is then cleared, so each setting of t yields one request.
                if (!((SearchView$SearchAutoComplete)this.target).t) return;
                ((InputMethodManager)((SearchView$SearchAutoComplete)this.target).getContext().getSystemService("input_method")).showSoftInput((View)this.target, 0);
                ((SearchView$SearchAutoComplete)this.target).t = false;
                return;
            }
            case 23: {
                ((Toolbar)this.target).v();
                return;
            }
            case 24: {
                long l = ((zzl)this.target).zza();
                // A value of -1 from zza means there is nothing to act on. Otherwise zze runs only
                // once the current time is past that value.
                if (l == -1L) return;
                DefaultClock.a.getClass();
                if (!(System.currentTimeMillis() > l)) return;
                zzl.zze(zzl.zzb((zzl)this.target));
                return;
            }
            case 25: {
                StreamHolder streamHolder = (StreamHolder)this.target;
                try {
                    // Inside a span context, an open stream gets its A counter raised by 2 before
                    // a() is called, and a closed stream is left alone.
                    SpanContext.enter();
                    TraceHandle traceHandle;
                    try {
                        traceHandle = SpanContext.current;
                        traceHandle.getClass();
                        io.grpc.internal.g_2 stream = streamHolder.stream;
                        if (!stream.isClosed()) {
                            stream.A += 2L;
                            stream.a();
                        }
                    }
                    catch (Throwable throwable) {
                        try {
                            SpanContext.current.getClass();
                        }
                        catch (Throwable suppressed) {
                            throwable.addSuppressed(suppressed);
                        }
                        throw throwable;
                    }
                    traceHandle.getClass();
                }
                catch (Throwable throwable) {
                    // Any throwable from the body, including one carrying a suppressed error from
                    // the inner handler, goes to onFailure instead of escaping run.
                    streamHolder.onFailure(throwable);
                }
                return;
            }
            case 26: {
                ((PollerHolder)this.target).poller.poll();
                return;
            }
            case 27: {
                ((ServiceStarter)this.target).service.start();
                return;
            }
            case 28: {
                // The active transport is captured before both fields are cleared, so the owner no
                // longer refers to it or to a pending shutdown. Only then is the transport shut
                // down with an UNAVAILABLE status.
                TransportOwner owner = (TransportOwner)((TransportHolder)this.target).subchannel;
                TransportSubchannel transport = owner.activeTransport;
                owner.pendingShutdown = null;
                owner.activeTransport = null;
                transport.shutdown(Status2.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"));
                return;
            }
            // Every kind not listed above, including out-of-range values, calls i on the holder's
            // channel.
            default: {
                ((io.grpc.internal.e_2)((ChannelHolder)this.target).channel).i();
                return;
            }
        }
    }
}
