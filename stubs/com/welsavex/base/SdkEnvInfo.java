// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.content.Context;
import org.json.JSONObject;

public class SdkEnvInfo {
    public static JSONObject collect(Context a0) {
        return null;
    }
}
