/*
 * Signal source that snapshots an injected set of ad type names into a list. It returns an
 * already-completed future holding an AdTypesBundleWriter for that list.
 */
package com.welsavex.base;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Set;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

final class AdTypesSignalSupplier implements SignalSource<BundleWriter<Bundle>> {
    private final Set<String> adTypes;

    AdTypesSignalSupplier(Set<String> adTypesSet) {
        this.adTypes = adTypesSet;
    }

    @Override
    public final ListenableFuture<BundleWriter<Bundle>> get() {
        // Each get() copies the set into a new list, so a writer is unaffected by later changes to
        // the set. Order follows the set's iteration order.
        ArrayList adTypesList = new ArrayList();
        for (String type : adTypes) {
            adTypesList.add(type);
        }
        return Futures.immediateFuture(new AdTypesBundleWriter(adTypesList));
    }
}
