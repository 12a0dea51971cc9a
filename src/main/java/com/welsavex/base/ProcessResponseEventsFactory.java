/*
 * Singleton Dagger factory returning a new RequestEventSet for response processing. The will, did
 * and failed types are passed in the order the RequestEventSet constructor expects, and swapping
 * arguments would log the wrong entry for a stage.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProcessResponseEventsFactory implements Factory {
    private static final ProcessResponseEventsFactory INSTANCE = new ProcessResponseEventsFactory();

    public static ProcessResponseEventsFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return (RequestEventSet) Preconditions.checkNotNull(new RequestEventSet(AdEventLog.Entry.Type.REQUEST_WILL_PROCESS_RESPONSE, AdEventLog.Entry.Type.REQUEST_DID_PROCESS_RESPONSE, AdEventLog.Entry.Type.REQUEST_FAILED_TO_PROCESS_RESPONSE), "Cannot return null from a non-@Nullable @Provides method");
    }
}
