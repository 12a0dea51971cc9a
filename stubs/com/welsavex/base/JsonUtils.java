// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import org.json.JSONObject;

public class JsonUtils {
    public static JSONObject childObject(JSONObject a0, String a1) {
        return null;
    }
}
