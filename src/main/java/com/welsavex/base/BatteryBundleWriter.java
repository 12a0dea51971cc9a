/*
 * Writes battery state into a nested "device" then "battery" bundle inside the output Bundle. It
 * stores "is_charging" and "battery_level" in the inner bundle.
 */
package com.welsavex.base;

import android.os.Bundle;

public final class BatteryBundleWriter implements BundleWriter<Bundle> {
    private final double batteryLevel;
    private final boolean charging;

    public BatteryBundleWriter(double batteryLevel, boolean charging) {
        this.batteryLevel = batteryLevel;
        this.charging = charging;
    }

    @Override
    public final void write(Object out) {
        Bundle bundle = (Bundle) out;
        Bundle deviceBundle = BundleUtils.getOrCreateBundle(bundle, "device");
        // Putting the child bundle back under the same key keeps the nesting in place whether the
        // helper found an existing bundle or made a new one.
        bundle.putBundle("device", deviceBundle);
        Bundle batteryBundle = BundleUtils.getOrCreateBundle(deviceBundle, "battery");
        deviceBundle.putBundle("battery", batteryBundle);
        // Only the two battery keys are written, so any other entries already in the nested
        // bundles stay untouched.
        batteryBundle.putBoolean("is_charging", charging);
        batteryBundle.putDouble("battery_level", batteryLevel);
    }
}
