// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class AdRequestEnvironment {
    public Object adString;

    public Object adUnitId;

    public Object applicationInfo;

    public Object value;
}
