/*
 * Writes quality signals, a sequence number and a session id into a Bundle. The "quality_signals"
 * value is chosen by experiment flags read at write time: the bundle pre-collected in get(), a
 * fresh collection under the shared lock, or a fresh collection without it.
 */
package com.welsavex.base;

import android.os.Bundle;

final class QualitySignalsBundleWriter implements BundleWriter {
    private final Bundle signals;
    private final QualitySignalsProvider provider;

    @Override
    public final void write(Object out) {
        Bundle outBundle = (Bundle) out;
        Flag<Boolean> qualityEnabled = ExperimentFlags.QUALITY_SIGNALS_ENABLED;
        // With the flag on, the bundle collected by QualitySignalsProvider.get() is written. The
        // flag is read again here, so a flag change between get() and write() picks a different
        // branch.
        if (SettingsRegistry.getInstance().get(qualityEnabled)) {
            outBundle.putBundle("quality_signals", signals);
        } else {
            Flag<Boolean> fallbackEnabled = ExperimentFlags.QUALITY_SIGNALS_FALLBACK;
            if (SettingsRegistry.getInstance().get(fallbackEnabled)) {
                // The shared static lock serializes logging and collection across all instances
                // when the fallback flag is on.
                synchronized (QualitySignalsProvider.LOCK) {
                    provider.eventLogger.log(provider.settings.eventData);
                    Bundle sourceBundle = provider.signalsSource.getBundle();
                    outBundle.putBundle("quality_signals", sourceBundle);
                }
            } else {
                // The logger is called before the bundle is fetched, matching the order used in
                // the locked branch and in QualitySignalsProvider.get().
                provider.eventLogger.log(provider.settings.eventData);
                Bundle sourceBundle = provider.signalsSource.getBundle();
                outBundle.putBundle("quality_signals", sourceBundle);
            }
        }
        // The sequence number and session id are written in every branch.
        outBundle.putString("seq_num", provider.seqNum);
        outBundle.putString("session_id", provider.sessionId);
    }

    QualitySignalsBundleWriter(QualitySignalsProvider provider, Bundle signals) {
        this.provider = provider;
        this.signals = signals;
    }
}
