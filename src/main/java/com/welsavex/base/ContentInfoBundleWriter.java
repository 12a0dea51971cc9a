/*
 * Bundle writer that stores the given bundle under the "content_info" key.
 */
package com.welsavex.base;

import android.os.Bundle;

public final class ContentInfoBundleWriter implements BundleWriter {
    private final Bundle contentInfo;

    public ContentInfoBundleWriter(Bundle bundle) {
        this.contentInfo = bundle;
    }

    @Override
    public final void write(Object obj) {
        Bundle bundle = (Bundle) obj;
        // The bundle is stored by reference, so later changes to it before the output is sent
        // would be included.
        bundle.putBundle("content_info", this.contentInfo);
    }
}
