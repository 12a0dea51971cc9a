// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class RewardedComponentBuilderImpl implements RewardedComponentBuilder {
    public RewardedComponentBuilderImpl(AppComponent a0, byte a1) {
    }
}
