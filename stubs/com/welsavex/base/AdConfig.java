// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import org.json.JSONObject;

public class AdConfig {
    public String adUnitId;

    public AdErrorInfo errorInfo;

    public int impressionType;

    public boolean omidEnabled;

    public JSONObject omidSettings;

    public Object request;

    public String requestToken;
}
