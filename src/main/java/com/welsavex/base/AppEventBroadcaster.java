/*
 * Turns each incoming name and value message into an AppEventNotification and passes it to its
 * AppEventListener set.
 */
package com.welsavex.base;

import com.google.android.gms.ads.doubleclick.AppEventListener;

import java.util.Set;

public final class AppEventBroadcaster extends AdScheduler<AppEventListener> implements JsMessageListener {
    public AppEventBroadcaster(Set<ExecutorWrapper<AppEventListener>> listeners) {
        super(listeners);
    }

    @Override
    public final synchronized void onMessage(String name, String value) {
        // The pair is captured once in an immutable notification object handed to notifyListeners.
        notifyListeners(new AppEventNotification(name, value));
    }
}
