// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzcgw;
import dagger.Lazy;
import java.util.concurrent.Executor;

public class PipelineOptions {
    public PipelineOptions(Executor a0, ServiceConnectionHelper a1, Lazy<zzcgw> a2) {
    }
}
