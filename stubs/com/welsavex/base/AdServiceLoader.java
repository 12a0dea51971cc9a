// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzcgw;
import dagger.Lazy;
import java.util.concurrent.Executor;

public class AdServiceLoader {
    public AdServiceLoader(Executor a0, Executor a1, Object a2, Lazy<zzcgw> a3) {
    }
}
