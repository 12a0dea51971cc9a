/*
 * Creates a QualitySignalsBundleWriter, returned as an already-completed future. When the quality
 * flag is on, it logs the settings' event data and copies the signals source's bundle right away.
 * Otherwise it passes an empty bundle and leaves collection to the writer's write call. The static
 * LOCK is shared by every instance and is used only by the writer's fallback path.
 */
package com.welsavex.base;

import android.os.Bundle;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class QualitySignalsProvider implements SignalSource<Object> {
    /**
     * A single static monitor means writers from different providers block one another on the
     * fallback path.
     */
    static final Object LOCK = new Object();
    final String seqNum;
    final String sessionId;
    final EventLogger eventLogger;
    final SignalsSource signalsSource;
    final AdConfig2 settings;

    public QualitySignalsProvider(String seqNum, String sessionId, EventLogger eventLogger, SignalsSource signalsSource, AdConfig2 settings) {
        this.seqNum = seqNum;
        this.sessionId = sessionId;
        this.eventLogger = eventLogger;
        this.signalsSource = signalsSource;
        this.settings = settings;
    }

    @Override
    public final ListenableFuture<Object> get() {
        // The bundle starts empty, and it stays empty when the flag is off.
        Bundle signalsBundle = new Bundle();
        Flag<Boolean> flag = ExperimentFlags.QUALITY_SIGNALS_ENABLED;
        if (SettingsRegistry.getInstance().get(flag)) {
            EventLogger logger = eventLogger;
            EventData data = settings.eventData;
            logger.log(data);
            SignalsSource source = signalsSource;
            Bundle sourceBundle = source.getBundle();
            // The entries are copied into a new bundle, so later changes to the source bundle
            // itself do not reach this snapshot.
            signalsBundle.putAll(sourceBundle);
        }
        // The writer keeps a reference to this provider, so it reads this provider's seqNum,
        // sessionId, logger, source and settings at write time.
        return Futures.immediateFuture(new QualitySignalsBundleWriter(this, signalsBundle));
    }
}
