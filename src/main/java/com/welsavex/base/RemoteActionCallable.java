/*
 * Wraps a RemoteAction as a Callable so SingleChainBuilder.run can submit it; the result is always
 * null, and exceptions from run propagate unchanged.
 */
package com.welsavex.base;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzdab;

import java.util.concurrent.Callable;

final class RemoteActionCallable implements Callable {
    private final RemoteAction action;

    RemoteActionCallable(RemoteAction action) {
        this.action = action;
    }

    @Override
    public final Object call() throws RemoteException, zzdab {
        action.run();
        return null;
    }
}
