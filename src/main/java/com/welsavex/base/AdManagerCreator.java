/*
 * Gets an IAdManager from an implementation class that RemoteCreator loads by name.
 * createAdManager obtains the creator for the context through getRemoteCreator. It then passes the
 * wrapped context, request parcel, ad unit id, adapter creator and version to newAdManager. It
 * wraps the binder that comes back as a local object or as an AdManagerProxy.
 */
package com.welsavex.base;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.RemoteCreator;

public final class AdManagerCreator extends RemoteCreator {
    public AdManagerCreator() {
        super("com.google.android.gms.ads.AdManagerCreatorImpl");
    }

    public final IAdManager createAdManager(Context context, AdRequestParcel adRequestParcel, String adUnitId, AdapterCreator adParams, int version) {
        try {
            IObjectWrapper contextWrapper = ObjectWrapper.wrap(context);
            IBinder remote = ((IAdManagerCreator) getRemoteCreatorInstance(context)).newAdManager(contextWrapper, adRequestParcel, adUnitId, adParams, version);
            // No binder from the creator means no manager, and the method returns null without
            // building a proxy.
            if (remote == null) {
                return null;
            }

            IInterface localAdManager = remote.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManager");
            // A local object that implements IAdManager is used as is, and any other binder is
            // wrapped so calls cross the process boundary.
            return localAdManager instanceof IAdManager ? (IAdManager) localAdManager : new AdManagerProxy(remote);
        } catch (RemoteException | RemoteCreatorException e) {
            // Any remote or loading failure is passed to AdLog.log with 3 and turned into a null
            // return.
            AdLog.log(3);
            return null;
        }
    }

    @Override
    public final Object getRemoteCreator(IBinder remote) {
        if (remote == null) {
            return null;
        } else {
            IInterface localInterface = remote.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator");
            // If no local IAdManagerCreator answers the descriptor, the binder is wrapped in
            // AdManagerCreatorProxy.
            return localInterface instanceof IAdManagerCreator ? (IAdManagerCreator) localInterface : new AdManagerCreatorProxy(remote);
        }
    }
}
