// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import java.util.Set;

public class AdConfig2 {
    public AdRequestParcel adRequest;

    public String adUnitId;

    public Set<String> enabledFeatures;

    public EventData eventData;

    public OrientationInfo orientationInfo;

    public Object request;

    public RequestSettings settings;
}
