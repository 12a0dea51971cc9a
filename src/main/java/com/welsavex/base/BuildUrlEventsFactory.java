/*
 * Singleton Dagger factory supplying a new RequestEventSet for URL building on each get call.
 * EventMapListener logs the will, did and failed entry types from onStart, onCancel and onFailure
 * respectively.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuildUrlEventsFactory implements Factory {
    private static final BuildUrlEventsFactory INSTANCE = new BuildUrlEventsFactory();

    public static BuildUrlEventsFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return (RequestEventSet) Preconditions.checkNotNull(new RequestEventSet(AdEventLog.Entry.Type.REQUEST_WILL_BUILD_URL, AdEventLog.Entry.Type.REQUEST_DID_BUILD_URL, AdEventLog.Entry.Type.REQUEST_FAILED_TO_BUILD_URL), "Cannot return null from a non-@Nullable @Provides method");
    }
}
