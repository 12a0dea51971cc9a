/*
 * Wraps one EventContext and delivers it by calling onContext on a listener cast to EventSink.
 */
package com.welsavex.base;

final class ContextEventNotification implements ListenerAction {
    private final EventContext event;

    ContextEventNotification(EventContext context) {
        this.event = context;
    }

    @Override
    public final void deliverTo(Object listener) {
        ((EventSink) listener).onContext(this.event);
    }
}
