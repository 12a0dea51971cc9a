package com.welsavex.base;

import java.util.ArrayList;

final class AndroidPermissionsFunction implements ResultTransform {
    static final ResultTransform INSTANCE = new AndroidPermissionsFunction();

    @Override
    public final Object apply(Object input) {
        ArrayList permissions = (ArrayList) input;
        // An empty list yields null instead of a writer. Input that is not an ArrayList throws
        // ClassCastException.
        if (permissions.isEmpty()) {
            return null;
        }
        return new AndroidPermissionsBundleWriter(permissions);
    }

    private AndroidPermissionsFunction() {
    }
}
