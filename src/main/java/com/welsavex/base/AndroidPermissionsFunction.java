/*
 * Stateless, singleton Guava function that maps a permission list to an
 * AndroidPermissionsBundleWriter.
 */
package com.welsavex.base;

import java.util.ArrayList;
import com.google.common.base.Function;

final class AndroidPermissionsFunction implements Function {
    static final Function INSTANCE = new AndroidPermissionsFunction();

    @Override
    public final Object apply(Object input) {
        ArrayList permissions = (ArrayList) input;
        // An empty list yields a null writer instead of an empty entry, so no key is written
        // downstream.
        if (permissions.isEmpty()) {
            return null;
        }
        return new AndroidPermissionsBundleWriter(permissions);
    }

    private AndroidPermissionsFunction() {
    }
}
