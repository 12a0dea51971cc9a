/*
 * Signal that writes the eid list into the request JSON as one comma-joined string under "eid".
 * For example, ["a","b"] becomes "a,b", and an empty list gives an empty string.
 */
package com.welsavex.base;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class EidSignals implements Signal {
    private List<String> eids;

    public EidSignals(List<String> eids) {
        this.eids = eids;
    }

    @Override
    public final void apply(Object o) {
        JSONObject object = (JSONObject) o;
        try {
            object.put("eid", TextUtils.join(",", this.eids));
        } catch (JSONException e) {
            AdLog.logFailure();
        }
    }
}
