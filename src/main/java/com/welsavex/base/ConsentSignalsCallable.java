/*
 * Callable that gathers consent data through the provider's context and returns a
 * ConsentBundleWriter. It reads a string from AdUtils, a preference value gated by an experiment
 * flag, and a bundle from AdUtils.
 */
package com.welsavex.base;

import android.os.Bundle;

import com.google.android.gms.ads.internal.zzq;

import java.util.concurrent.Callable;

final class ConsentSignalsCallable implements Callable {
    private final ConsentSignalProvider provider;

    @Override
    public final Object call() {
        ConsentSignalProvider consentProvider = provider;
        zzq.zzkq();
        String userSettings = AdUtils.getStringInfo(consentProvider.context);
        Flag<Boolean> fcOnly = ExperimentFlags.CONSENT_FC_ENABLED;
        String fcConsent = "";
        // The preference is read only when the flag is on. Otherwise, or when the key is missing,
        // fcConsent stays at its initial value.
        if (SettingsRegistry.getInstance().get(fcOnly)) {
            fcConsent = consentProvider.context.getSharedPreferences("mobileads_consent", 0).getString("fc_consent", fcConsent);
        }
        zzq.zzkq();
        Bundle consentInfo = AdUtils.getBundleInfo(consentProvider.context);
        // The zero byte only picks the package-visible constructor, and its value is ignored.
        byte fixedSize = 0;
        return new ConsentBundleWriter(userSettings, fcConsent, consentInfo, fixedSize);
    }

    ConsentSignalsCallable(ConsentSignalProvider provider) {
        this.provider = provider;
    }
}
