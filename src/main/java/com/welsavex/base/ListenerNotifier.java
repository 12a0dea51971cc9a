/*
 * Runnable that applies one ListenerAction to one listener, so a single delivery can run as a
 * task.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.zzq;

final class ListenerNotifier implements Runnable {
    private final ListenerAction emitter;
    private final Object payload;

    ListenerNotifier(ListenerAction action, Object listener) {
        this.emitter = action;
        this.payload = listener;
    }

    @Override
    public final void run() {
        ListenerAction action = this.emitter;
        Object listener = this.payload;
        // Any Throwable, Errors included, is caught and reported under the EventEmitter.notify
        // tag, so a failing listener does not escape run; ExceptionHooks.onCaught then follows.
        try {
            action.deliverTo(listener);
        } catch (Throwable e) {
            zzq.zzku().reportException(e, "EventEmitter.notify");
            ExceptionHooks.onCaught();
        }
    }
}
