// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.content.Context;
import java.util.concurrent.Executor;

public class AdServiceImpl {
    public Object listener;

    public AdServiceImpl(Executor a0, ServiceExecutor a1, ServiceClient a2, AdSize2 a3, String a4, String a5, Context a6, DataStore a7, ConfigReader a8, AdsSettings a9) {
    }
}
