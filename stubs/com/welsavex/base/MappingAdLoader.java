// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class MappingAdLoader<T> extends RewardedAdLoader<T> {
    public MappingAdLoader(RewardedAdLoader<? extends BaseAdComponent> a0, AdLoaderMapper<BaseAdComponent, T> a1) {
    }
}
