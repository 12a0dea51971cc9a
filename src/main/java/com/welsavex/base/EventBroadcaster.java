/*
 * Fans out three kinds of EventLog.Entry callbacks to its EventListener set, wrapping each entry
 * in a notification object that calls the matching method on a listener.
 */
package com.welsavex.base;

import java.util.Set;

public final class EventBroadcaster extends AdScheduler<EventListener> implements EventListener {
    public EventBroadcaster(Set<ExecutorWrapper<EventListener>> listeners) {
        super(listeners);
    }

    @Override
    public final void onFirstEvent(EventLog.Entry entry) {
        notifyListeners(new FirstEventNotification(entry));
    }

    @Override
    public final void onSecondEvent(EventLog.Entry entry) {
        notifyListeners(new SecondEventNotification(entry));
    }

    @Override
    public final void onThirdEvent(EventLog.Entry entry) {
        notifyListeners(new ThirdEventNotification(entry));
    }
}
