// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class AdComponentCreator<T, U, V> extends RewardedAdLoader {
    public AdComponentCreator(SignalChainFactory a0, AdExecutor a1, AdSignalCollector a2, AdRendererDelegate a3) {
    }
}
