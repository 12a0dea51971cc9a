/*
 * Runnable that, when run, passes its stored event string to the listener of the given
 * AdServiceImpl through onEvent.
 */
package com.welsavex.base;

final class ServiceCallRunnable implements Runnable {
    private final AdServiceImpl service;
    private final String event;

    ServiceCallRunnable(AdServiceImpl service, String event) {
        this.service = service;
        this.event = event;
    }

    @Override
    public final void run() {
        service.listener.onEvent(event);
    }
}
