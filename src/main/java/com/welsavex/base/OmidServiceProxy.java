/*
 * Client-side Binder proxy for OmidService under the descriptor passed to BaseProxy. Each method
 * gets a parcel from obtainParcel, writes its arguments in a fixed order and sends them with its
 * own transaction code. Methods that return a value use transactForResult, read the reply and then
 * recycle it. The argument order and the codes must match what the remote side reads, or it will
 * decode the wrong data.
 */
package com.welsavex.base;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class OmidServiceProxy extends BaseProxy implements OmidService {
    public OmidServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.omid.IOmid");
    }

    @Override
    public final boolean isReady(IObjectWrapper omSessionWrapper)
            throws RemoteException {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeWrapper(parcel, omSessionWrapper);
        // The request variable is reused for the reply, which carries one boolean.
        parcel = this.transactForResult(2, parcel);
        boolean readBoolean = ParcelUtils.readBoolean(parcel);
        parcel.recycle();
        return readBoolean;
    }

    @Override
    public final void startSession(IObjectWrapper omSessionWrapper) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeWrapper(parcel, omSessionWrapper);
        // Sent with transact, so no reply is read; the only feedback is a possible
        // RemoteException.
        this.transact(4, parcel);
    }

    @Override
    public final void registerView(IObjectWrapper omSessionWrapper, IObjectWrapper view)
            throws RemoteException {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeWrapper(parcel, omSessionWrapper);
        // The session wrapper is written first and the view second; registerView and attachView
        // share this layout and differ only in code, 5 versus 8.
        ParcelUtils.writeWrapper(parcel, view);
        this.transact(5, parcel);
    }

    @Override
    public final String getVersion() throws RemoteException {
        Parcel parcel = this.obtainParcel();
        // No arguments are written; the reply holds only the version string.
        Parcel parcel1 = this.transactForResult(6, parcel);
        String string = parcel1.readString();
        parcel1.recycle();
        return string;
    }

    @Override
    public final void endSession(IObjectWrapper omSessionWrapper) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeWrapper(parcel, omSessionWrapper);
        this.transact(7, parcel);
    }

    @Override
    public final void attachView(IObjectWrapper omSessionWrapper, IObjectWrapper view)
            throws RemoteException {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeWrapper(parcel, omSessionWrapper);
        ParcelUtils.writeWrapper(parcel, view);
        this.transact(8, parcel);
    }

    @Override
    public final IObjectWrapper createAdSession(
            String customReferenceData,
            IObjectWrapper obStubHtmlAsset,
            String customVerificationScriptJsResource,
            String videoCreativeJsResource,
            String omidApiVersion,
            String companyName
    ) throws RemoteException {
        Parcel first = this.obtainParcel();
        first.writeString(customReferenceData);
        ParcelUtils.writeWrapper(first, obStubHtmlAsset);
        first.writeString(customVerificationScriptJsResource);
        first.writeString(videoCreativeJsResource);
        first.writeString(omidApiVersion);
        first.writeString(companyName);
        // The reply carries a strong binder, wrapped by IObjectWrapper.Stub.asInterface; it is
        // read before the reply is recycled.
        Parcel second = this.transactForResult(9, first);
        IObjectWrapper retval = IObjectWrapper.Stub.asInterface(second.readStrongBinder());
        second.recycle();
        return retval;
    }
}
