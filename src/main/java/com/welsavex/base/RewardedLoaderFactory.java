/*
 * Dagger factory that picks which AdComponentCreator serves as the RewardedAdLoader, based on the
 * enabled features of the current AdConfig2.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzcjx;
import com.google.android.gms.internal.ads.zzcjy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RewardedLoaderFactory implements Factory {
    private final Provider<AdComponentCreator<InterstitialPresenter, AdSession, zzcjx>> interstitialProvider;
    private final Provider<AdComponentCreator<InterstitialPresenter, AdSession, zzcjy>> rewardedProvider;
    private final Provider<AdConfig2> configProvider;

    public RewardedLoaderFactory(Provider<AdComponentCreator<InterstitialPresenter, AdSession, zzcjx>> interstitialProvider, Provider<AdComponentCreator<InterstitialPresenter, AdSession, zzcjy>> rewardedProvider, Provider<AdConfig2> configProvider) {
        this.interstitialProvider = interstitialProvider;
        this.rewardedProvider = rewardedProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        Provider<AdComponentCreator<InterstitialPresenter, AdSession, zzcjx>> interstitial = this.interstitialProvider;
        Provider<AdComponentCreator<InterstitialPresenter, AdSession, zzcjy>> rewarded = this.rewardedProvider;
        // If enabledFeatures contains "new_rewarded", the zzcjy-typed creator is used, otherwise
        // the zzcjx-typed one, and only the chosen provider is queried. For example, features
        // {"new_rewarded"} select rewarded.get(), while an empty set selects interstitial.get().
        return (RewardedAdLoader) Preconditions.checkNotNull(this.configProvider.get().enabledFeatures.contains("new_rewarded") ? (RewardedAdLoader) rewarded.get() : (RewardedAdLoader) interstitial.get(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
