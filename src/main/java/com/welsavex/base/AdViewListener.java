/*
 * RemoteCallback that installs one fixed AdEventListener on whatever AdEventTarget it is invoked
 * with; a RemoteException from the target passes through invoke.
 */
package com.welsavex.base;

import android.os.RemoteException;

final class AdViewListener implements RemoteCallback {
    private final AdEventListener listener;

    @Override
    public final void invoke(Object obj) throws RemoteException {
        AdEventListener listener = this.listener;
        ((AdEventTarget) obj).setEventListener(listener);
    }

    AdViewListener(AdEventListener listener) {
        this.listener = listener;
    }
}
