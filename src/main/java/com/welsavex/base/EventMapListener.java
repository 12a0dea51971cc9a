/*
 * Logs stage events through an AdRenderer using a map from SignalTag to RequestEventSet. onStart
 * logs the set's willEvent, onFailure its failedEvent and onCancel its didEvent. Stages with no
 * key in the map log nothing, and onEvent does nothing.
 */
package com.welsavex.base;

import java.util.Map;

public final class EventMapListener implements ChainEventListener {
    private AdRenderer eventLogger;
    private Map<SignalTag, RequestEventSet> eventMap;

    EventMapListener(AdRenderer adRenderer, Map<SignalTag, RequestEventSet> map) {
        this.eventMap = map;
        this.eventLogger = adRenderer;
    }

    @Override
    public final void onEvent(String str) {
    }

    @Override
    public final void onStart(SignalTag stage, String str) {
        if (this.eventMap.containsKey(stage)) {
            this.eventLogger.logEvent(this.eventMap.get(stage).willEvent);
        }
    }

    @Override
    public final void onFailure(SignalTag stage, String str, Throwable th) {
        if (this.eventMap.containsKey(stage)) {
            this.eventLogger.logEvent(this.eventMap.get(stage).failedEvent);
        }
    }

    /**
     * This callback logs the did entry; TimingListener's matching callback records the same stage
     * with the s. prefix rather than f.
     */
    @Override
    public final void onCancel(SignalTag stage, String str) {
        if (this.eventMap.containsKey(stage)) {
            this.eventLogger.logEvent(this.eventMap.get(stage).didEvent);
        }
    }
}
