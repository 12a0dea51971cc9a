/*
 * Wraps one entry and delivers it by calling onThirdEvent on a listener cast to EventListener.
 */
package com.welsavex.base;

final class ThirdEventNotification implements ListenerAction {
    private final EventLog.Entry event;

    ThirdEventNotification(EventLog.Entry entry) {
        this.event = entry;
    }

    @Override
    public final void deliverTo(Object listener) {
        ((EventListener) listener).onThirdEvent(this.event);
    }
}
