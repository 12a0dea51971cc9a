// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class AdConfig {
    public String adUnitId;

    public AdErrorInfo errorInfo;

    public int impressionType;

    public Object omidEnabled;

    public Object omidSettings;

    public Object request;

    public String requestToken;
}
