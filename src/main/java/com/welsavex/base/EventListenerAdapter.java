/*
 * Forwards each layout change event unchanged to a LayoutChangeDispatcher, so the dispatcher can
 * be registered where a LayoutChangeListener is expected.
 */
package com.welsavex.base;

public final class EventListenerAdapter implements LayoutChangeListener {
    private final LayoutChangeDispatcher dispatcher;

    public EventListenerAdapter(LayoutChangeDispatcher listener) {
        this.dispatcher = listener;
    }

    @Override
    public final void onLayoutChanged(LayoutChangeEvent event) {
        dispatcher.dispatch(event);
    }
}
