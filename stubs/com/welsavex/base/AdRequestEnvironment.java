// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.content.pm.ApplicationInfo;

public class AdRequestEnvironment {
    public Object adString;

    public String adUnitId;

    public ApplicationInfo applicationInfo;

    public Object value;
}
