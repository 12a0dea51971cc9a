/*
 * Writes the ad view orientation as "avo" into a Bundle: 1 becomes "p", 2 becomes "l", and any
 * other value or a missing info writes nothing.
 */
package com.welsavex.base;

import android.os.Bundle;

public final class OrientationBundleWriter implements BundleWriter {
    private final OrientationInfo orientation;

    public OrientationBundleWriter(OrientationInfo info) {
        orientation = info;
    }

    @Override
    public final void write(Object outObj) {
        Bundle outBundle = (Bundle) outObj;
        OrientationInfo info = orientation;
        // A null orientation info is allowed and leaves the bundle unchanged.
        if (info == null) {
            return;
        }
        if (info.orientation == 1) {
            outBundle.putString("avo", "p");
        } else if (info.orientation == 2) {
            outBundle.putString("avo", "l");
        }
    }
}
