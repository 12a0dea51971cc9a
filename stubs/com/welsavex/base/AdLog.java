// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.os.RemoteException;

public class AdLog {
    public static Object error(String a0, RemoteException a1) {
        return null;
    }

    public static Object logError(String a0) {
        return null;
    }

    public static Object logFailure() {
        return null;
    }

    public static Object log(int a0) {
        return null;
    }

    public static Object warn(String a0) {
        return null;
    }
}
