/*
 * Two callbacks, one for a payload and one for a context.
 */
package com.welsavex.base;

public interface EventSink {
    void onPayload(EventPayload payload);

    void onContext(EventContext context);
}
