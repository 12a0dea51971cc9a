/*
 * Relays payload and context events to its EventSink listeners, wrapping each in a notification
 * object that calls the matching method.
 */
package com.welsavex.base;

import java.util.Set;

public final class EventDispatcher extends AdScheduler<EventSink> implements EventSink {
    public EventDispatcher(Set<ExecutorWrapper<EventSink>> listeners) {
        super(listeners);
    }

    @Override
    public final void onPayload(EventPayload payload) {
        notifyListeners(new PayloadEventNotification(payload));
    }

    @Override
    public final void onContext(EventContext context) {
        notifyListeners(new ContextEventNotification(context));
    }
}
