/*
 * Stores event handlers together with the executor each should run on. Calling a uses the UI
 * executor, while b takes any executor. Both methods file every handler under the
 * DataCollectionDefaultChange type, whatever event it handles. Registration is synchronized on the
 * bus, and each per-type map is a ConcurrentHashMap that maps a handler to its executor.
 */
package components;

import handlers.DataCollectionHandler;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class EventBus implements Subscriber, Publisher {

   public final HashMap handlersByType;

   public ArrayDeque pendingEvents;

   public final UiExecutor uiExecutor;

    public EventBus(UiExecutor uiExecutor) {
        this.handlersByType = new HashMap();
        this.pendingEvents = new ArrayDeque();
        this.uiExecutor = uiExecutor;
    }

    @Override
    public final void a(DataCollectionHandler handler) {
        b(uiExecutor, handler);
    }

    @Override
    public final void b(Executor executor, EventHandler eventHandler) {
        synchronized (this) {
            // Throws NullPointerException for a null executor before anything is registered.
            executor.getClass();
            // The per-type map is created lazily on first registration. Registering the same
            // handler again replaces its executor rather than adding a second entry.
            if (!handlersByType.containsKey(DataCollectionDefaultChange.class)) {
                handlersByType.put(DataCollectionDefaultChange.class, new ConcurrentHashMap());
            }
            ((ConcurrentHashMap)
                            handlersByType.get(
                                    DataCollectionDefaultChange
                                            .class))
                    .put(eventHandler, executor);
        }
    }
}
