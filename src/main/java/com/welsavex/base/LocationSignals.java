/*
 * Signal that writes a "uule" object holding the location's radius, coordinates and time; a null
 * location writes nothing.
 */
package com.welsavex.base;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationSignals implements Signal {
    private final Location location;

    public LocationSignals(Location location) {
        this.location = location;
    }

    @Override
    public final void apply(Object o) {
        JSONObject obj = (JSONObject) o;
        try {
            if (this.location != null) {
                JSONObject uule = new JSONObject();
                // Accuracy and time are each multiplied by 1000. Coordinates are scaled by 1e7 and
                // truncated toward zero, so a latitude of 12.5 becomes 125000000 and an accuracy
                // of 5.0 becomes 5000.0.
                Float radius = this.location.getAccuracy() * 1000.0F;
                Long time = this.location.getTime() * 1000L;
                Long lat = (long) (this.location.getLatitude() * 1E7D);
                Long lng = (long) (this.location.getLongitude() * 1E7D);
                uule.put("radius", radius);
                uule.put("lat", lat);
                uule.put("long", lng);
                uule.put("time", time);
                obj.put("uule", uule);
            }
        } catch (JSONException e) {
            AdLog.logFailure();
        }
    }
}
