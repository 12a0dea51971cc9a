// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class ConfigBuilder {
    public Object adRequest;

    public Object adUnitId;

    public Object requestParcel;

    public AdConfig2 build() {
        return null;
    }
}
