// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class AdResponseHolder<T> {
    public BaseAdComponent ad;

    public Object presenterSource;

    public Object responseData;
}
