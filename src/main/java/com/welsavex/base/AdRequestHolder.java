/*
 * Mutable holder that hands a built AdConfig2 to the ad request handler as request parameters.
 */
package com.welsavex.base;

final class AdRequestHolder implements AdRequestParams {
    public AdConfig2 adRequest;

    private AdRequestHolder() {
    }

    AdRequestHolder(byte b) {
        this();
    }
}
