/*
 * Lazily builds one shared AdConfig4 through the holder-class idiom, and its adUnitIds always come
 * from AdUnitIdsImpl.
 */
package com.welsavex.base;

public final class AdConfig4 {
    public final AdUnitIds adUnitIds;

    public static final class InstanceHolder {
        private static final AdConfig4 instance = new AdConfig4();

        public static AdConfig4 getInstance() {
            return InstanceHolder.instance;
        }
    }

    private AdConfig4() {
        this.adUnitIds = new AdUnitIdsImpl();
    }
}
