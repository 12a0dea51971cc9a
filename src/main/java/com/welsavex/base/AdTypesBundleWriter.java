/*
 * Bundle writer that stores a fixed list of ad type strings under the "ad_types" key of the Bundle
 * passed to write.
 */
package com.welsavex.base;

import android.os.Bundle;

import java.util.ArrayList;

final class AdTypesBundleWriter implements BundleWriter {
    private final ArrayList adTypes;

    @Override
    public final void write(Object input) {
        // The list is not copied, so later changes to it show up in the next write.
        ArrayList localAdTypes = adTypes;
        ((Bundle) input).putStringArrayList("ad_types", localAdTypes);
    }

    AdTypesBundleWriter(ArrayList adTypesList) {
        adTypes = adTypesList;
    }
}
