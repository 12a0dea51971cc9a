/*
 * Stateless singleton signal that writes a fixed integer under "container_version" inside the
 * request JSON's existing "sdk_env" object.
 */
package com.welsavex.base;

import org.json.JSONException;
import org.json.JSONObject;

final class ContainerVersionSignal implements Signal {
    static final Signal INSTANCE = new ContainerVersionSignal();

    @Override
    public final void apply(Object o) {
        JSONObject object = (JSONObject) o;
        try {
            // getJSONObject does not create the object, so this signal writes only if something
            // else has already added "sdk_env".
            JSONObject sdkEnv = object.getJSONObject("sdk_env");
            sdkEnv.put("container_version", 12451009);
        } catch (JSONException e) {
            // no "sdk_env" object: nothing to annotate
        }
    }

    private ContainerVersionSignal() {
    }
}
