/*
 * Wraps one EventPayload and delivers it by calling onPayload on a listener cast to EventSink.
 */
package com.welsavex.base;

final class PayloadEventNotification implements ListenerAction {
    private final EventPayload event;

    PayloadEventNotification(EventPayload payload) {
        this.event = payload;
    }

    @Override
    public final void deliverTo(Object listener) {
        ((EventSink) listener).onPayload(this.event);
    }
}
