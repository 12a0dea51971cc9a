/*
 * Bundle writer that puts its permission name list under the "android_permissions" key.
 */
package com.welsavex.base;

import android.os.Bundle;

import java.util.ArrayList;

final class AndroidPermissionsBundleWriter implements BundleWriter {
    private final ArrayList permissions;

    AndroidPermissionsBundleWriter(ArrayList permissions) {
        this.permissions = permissions;
    }

    /**
     * The list is stored by reference, so the bundle holds the same ArrayList instance.
     */
    @Override
    public final void write(Object bundle) {
        ((Bundle) bundle).putStringArrayList("android_permissions", permissions);
    }
}
