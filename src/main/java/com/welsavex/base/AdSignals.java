/*
 * Signal that writes two strings into the "pii" child object of a request JSON, under the keys
 * "doritos" and "doritos_v2", reaching that object through JsonUtils.childObject.
 */
package com.welsavex.base;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdSignals implements Signal {
    private String doritos;
    private String doritosV2;

    public AdSignals(String doritos, String doritosV2) {
        this.doritos = doritos;
        this.doritosV2 = doritosV2;
    }

    @Override
    public final void apply(Object o) {
        JSONObject object = (JSONObject) o;
        try {
            JSONObject p = JsonUtils.childObject(object, "pii");
            p.put("doritos", this.doritos);
            p.put("doritos_v2", this.doritosV2);
        } catch (JSONException e) {
            // A JSONException is only logged, so apply never throws it to its caller.
            AdLog.logFailure();
        }
    }
}
