/*
 * Gets an IAdLoaderBuilder from an implementation class that RemoteCreator loads by name.
 * createAdLoaderBuilder first obtains the creator for the context, which RemoteCreator builds by
 * handing the loaded binder to getRemoteCreator. It then asks that creator for a new builder
 * binder and wraps it. Both binders are turned into interfaces the same way: a local object is
 * used directly, and a proxy is used otherwise.
 */
package com.welsavex.base;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.RemoteCreator;

public final class AdLoaderBuilderCreator extends RemoteCreator {

    public AdLoaderBuilderCreator() {
        super("com.google.android.gms.ads.AdLoaderBuilderCreatorImpl");
    }

    public final IAdLoaderBuilder createAdLoaderBuilder(Context context, String adUnitId, AdapterCreator viewDelegate) {
        try {
            IObjectWrapper contextWrapper = ObjectWrapper.wrap(context);
            IAdLoaderBuilderCreator adLoaderBuilderCreator = (IAdLoaderBuilderCreator) getRemoteCreatorInstance(context);
            IBinder remote = adLoaderBuilderCreator.newAdLoaderBuilder(contextWrapper, adUnitId, viewDelegate);
            // A null binder from the creator gives a null builder rather than a proxy around
            // nothing.
            if (remote == null) {
                return null;
            } else {
                IInterface adLoaderBuilder = remote.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilder");
                // queryLocalInterface returns an object only when the binder lives in this
                // process, so a remote binder falls through to AdLoaderBuilderProxy.
                return adLoaderBuilder instanceof IAdLoaderBuilder ? (IAdLoaderBuilder) adLoaderBuilder : new AdLoaderBuilderProxy(remote);
            }
        } catch (RemoteException | RemoteCreatorException e) {
            // A remote call failure or a loading failure is passed to AdLog.log with 5 and then
            // returned as null, so callers must handle a null builder.
            AdLog.log(5);
            return null;
        }
    }

    @Override
    public final Object getRemoteCreator(IBinder remote) {
        if (remote == null) {
            return null;
        } else {
            IInterface localInterface = remote.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
            // The same local-or-proxy choice applies to the creator binder, using the
            // IAdLoaderBuilderCreator descriptor.
            return localInterface instanceof IAdLoaderBuilderCreator ? (IAdLoaderBuilderCreator) localInterface : new AdLoaderBuilderCreatorProxy(remote);
        }
    }
}
