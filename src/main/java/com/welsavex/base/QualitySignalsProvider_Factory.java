/*
 * Dagger-style factory that builds a new QualitySignalsProvider on each get() call. Each of the
 * five constructor arguments comes from its own provider. The factory is reached only through its
 * static create method.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class QualitySignalsProvider_Factory implements Factory {
    private final Provider<String> seqNum;
    private final Provider<String> sessionId;
    private final Provider<EventLogger> eventLogger;
    private final Provider<SignalsSource> signalsSource;
    private final Provider<AdConfig2> settings;

    /**
     * The seqNum and sessionId are both Provider<String>. Swapping them at a call site still
     * compiles but writes each value under the other's key.
     */
    private QualitySignalsProvider_Factory(Provider<String> seqNum, Provider<String> sessionId, Provider<EventLogger> eventLogger, Provider<SignalsSource> signalsSource, Provider<AdConfig2> settings) {
        this.seqNum = seqNum;
        this.sessionId = sessionId;
        this.eventLogger = eventLogger;
        this.signalsSource = signalsSource;
        this.settings = settings;
    }

    public static QualitySignalsProvider_Factory create(Provider<String> seqNum, Provider<String> sessionId, Provider<EventLogger> eventLogger, Provider<SignalsSource> signalsSource, Provider<AdConfig2> settings) {
        return new QualitySignalsProvider_Factory(seqNum, sessionId, eventLogger, signalsSource, settings);
    }

    @Override
    public final Object get() {
        // The providers are queried in constructor order, and the results are passed straight
        // through. A provider returning null is passed on unchanged.
        String seq = seqNum.get();
        String session = sessionId.get();
        EventLogger eventLogger1 = eventLogger.get();
        SignalsSource signalsSource1 = signalsSource.get();
        AdConfig2 settings1 = settings.get();
        return new QualitySignalsProvider(seq, session, eventLogger1, signalsSource1, settings1);
    }
}
