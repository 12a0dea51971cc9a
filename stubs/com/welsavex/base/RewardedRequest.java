// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class RewardedRequest implements AdRequestParams {
    public AdConfig2 config;

    public String customData;

    public RewardedRequest(byte a0) {
    }
}
