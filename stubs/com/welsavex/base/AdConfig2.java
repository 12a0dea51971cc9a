// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.android.gms.ads.AdRequest;

public class AdConfig2 {
    public AdRequest adRequest;

    public String adUnitId;

    public Object enabledFeatures;

    public EventData eventData;

    public OrientationInfo orientationInfo;

    public Object request;

    public RequestSettings settings;
}
