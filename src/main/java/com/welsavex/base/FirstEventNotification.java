/*
 * Wraps one entry and delivers it by calling onFirstEvent on a listener cast to EventListener.
 */
package com.welsavex.base;

final class FirstEventNotification implements ListenerAction {
    private final EventLog.Entry event;

    FirstEventNotification(EventLog.Entry entry) {
        this.event = entry;
    }

    @Override
    public final void deliverTo(Object listener) {
        ((EventListener) listener).onFirstEvent(this.event);
    }
}
