/*
 * Immutable triple of entry types for one stage, taken in will, did, failed order.
 * EventMapListener logs one of them per callback.
 */
package com.welsavex.base;

public final class RequestEventSet {
    public final AdEventLog.Entry.Type failedEvent;
    public final AdEventLog.Entry.Type willEvent;

    public RequestEventSet(AdEventLog.Entry.Type willEvent, AdEventLog.Entry.Type didEvent, AdEventLog.Entry.Type failedEvent) {
        this.willEvent = willEvent;
        this.failedEvent = failedEvent;
        this.didEvent = didEvent;
    }

    public final AdEventLog.Entry.Type didEvent;
}
