/*
 * Abstract presenter factory that also creates the interstitial component from an adapter config
 * and ad, and exposes a request processor.
 */
package com.welsavex.base;

public abstract class InterstitialSubcomponentBuilder implements ComponentFactory<InterstitialPresenter> {
    public abstract InterstitialComponent createComponent(AdapterConfig adapterConfig, SimpleInterstitialAd simpleInterstitialAd);

    public abstract RequestProcessor getRequestProcessor();

    @Override
    public abstract PresenterSource<InterstitialPresenter> getPresenterSource();
}
