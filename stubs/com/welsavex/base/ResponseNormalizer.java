// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.content.Context;
import java.util.concurrent.Executor;

public class ResponseNormalizer {
    public AdConfig adConfig;

    public Context context;

    public Executor executor;

    public Object versionInfo;

    public ResponseNormalizer(Context a0, Object a1, AdConfig2 a2, Executor a3) {
    }
}
