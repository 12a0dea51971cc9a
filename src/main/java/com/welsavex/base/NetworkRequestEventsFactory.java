/*
 * Singleton Dagger factory supplying a new RequestEventSet per get call for the network request
 * stage. REQUEST_WILL_MAKE_NETWORK_REQUEST is the will type, REQUEST_DID_RECEIVE_NETWORK_RESPONSE
 * the did type and REQUEST_FAILED_TO_MAKE_NETWORK_REQUEST the failed type.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkRequestEventsFactory implements Factory {
    private static final NetworkRequestEventsFactory INSTANCE = new NetworkRequestEventsFactory();

    public static NetworkRequestEventsFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return (RequestEventSet) Preconditions.checkNotNull(new RequestEventSet(AdEventLog.Entry.Type.REQUEST_WILL_MAKE_NETWORK_REQUEST, AdEventLog.Entry.Type.REQUEST_DID_RECEIVE_NETWORK_RESPONSE, AdEventLog.Entry.Type.REQUEST_FAILED_TO_MAKE_NETWORK_REQUEST), "Cannot return null from a non-@Nullable @Provides method");
    }
}
