/*
 * Singleton Dagger factory that returns a new RequestEventSet for the GMS signals update stage.
 * The arguments are ordered will, did, failed to match the RequestEventSet constructor, and
 * EventMapListener logs them on start, onCancel and failure.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GmsSignalsEventsFactory implements Factory {
    private static final GmsSignalsEventsFactory INSTANCE = new GmsSignalsEventsFactory();

    public static GmsSignalsEventsFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return (RequestEventSet) Preconditions.checkNotNull(new RequestEventSet(AdEventLog.Entry.Type.REQUEST_WILL_UPDATE_GMS_SIGNALS, AdEventLog.Entry.Type.REQUEST_DID_UPDATE_GMS_SIGNALS, AdEventLog.Entry.Type.REQUEST_FAILED_TO_UPDATE_GMS_SIGNALS), "Cannot return null from a non-@Nullable @Provides method");
    }
}
