/*
 * Wraps one entry and delivers it by calling onSecondEvent on a listener cast to EventListener.
 */
package com.welsavex.base;

final class SecondEventNotification implements ListenerAction {
    private final EventLog.Entry event;

    SecondEventNotification(EventLog.Entry entry) {
        this.event = entry;
    }

    @Override
    public final void deliverTo(Object listener) {
        ((EventListener) listener).onSecondEvent(this.event);
    }
}
