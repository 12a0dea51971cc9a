// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public abstract class AppOpenComponent {
    public abstract AdConfig2 getConfig();

    public abstract RequestProcessor getRewardedAd();

    public abstract PresenterSource<AppOpenAd> getRequestBuilder();

    public abstract ParentLinkable getEventListeners();

    public abstract AppOpenRequestComponent newRequest(AdapterConfig a0, AppOpenRequestModule a1);
}
