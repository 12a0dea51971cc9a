/*
 * Carries one app event name and value and, when delivered, calls onAppEvent with them on the
 * given listener.
 */
package com.welsavex.base;

import com.google.android.gms.ads.doubleclick.AppEventListener;

final class AppEventNotification implements ListenerAction {
    private final String name;
    private final String value;

    AppEventNotification(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * The listener is cast to AppEventListener, so any other type throws ClassCastException.
     */
    @Override
    public final void deliverTo(Object listener) {
        ((AppEventListener) listener).onAppEvent(this.name, this.value);
    }
}
