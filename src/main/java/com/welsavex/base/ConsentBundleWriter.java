/*
 * Writes three consent values into a Bundle: "consent_string", "fc_consent" and the nested
 * "iab_consent_info" bundle.
 */
package com.welsavex.base;

import android.os.Bundle;

final class ConsentBundleWriter implements BundleWriter {
    private final String consentString;
    private final String fcConsent;
    private final Bundle iabConsentInfo;

    private ConsentBundleWriter(String consentString, String fcConsent, Bundle iabConsentInfo) {
        this.consentString = consentString;
        this.fcConsent = fcConsent;
        this.iabConsentInfo = iabConsentInfo;
    }

    @Override
    public final void write(Object out) {
        Bundle bundle = (Bundle) out;
        // Each value is written even when null, so the keys are always present after write.
        bundle.putString("consent_string", consentString);
        bundle.putString("fc_consent", fcConsent);
        bundle.putBundle("iab_consent_info", iabConsentInfo);
    }

    // The unused byte parameter keeps this constructor apart from the private one.
    ConsentBundleWriter(String str, String str2, Bundle bundle, byte fixedSize) {
        this(str, str2, bundle);
    }
}
