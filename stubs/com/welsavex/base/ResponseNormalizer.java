// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import java.util.concurrent.Executor;

public class ResponseNormalizer {
    public AdConfig adConfig;

    public JsEngine context;

    public Executor executor;

    public JsEngine versionInfo;
}
