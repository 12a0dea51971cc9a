// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class RewardedRequest {
    public Object config;

    public Object customData;

    public RewardedRequest(byte a0) {
    }
}
