/*
 * Binder interface for an OMID ad session service. createAdSession builds a session wrapper from
 * strings and an HTML asset wrapper; the other methods start, end or check that session, add views
 * to it, or report the version. Every method can throw RemoteException.
 */
package com.welsavex.base;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface OmidService extends IInterface {
    boolean isReady(IObjectWrapper omSessionWrapper) throws RemoteException;
    void startSession(IObjectWrapper omSessionWrapper) throws RemoteException;
    void registerView(IObjectWrapper omSessionWrapper, IObjectWrapper view) throws RemoteException;
    String getVersion() throws RemoteException;
    void endSession(IObjectWrapper omSessionWrapper) throws RemoteException;
    void attachView(IObjectWrapper omSessionWrapper, IObjectWrapper view) throws RemoteException;
    IObjectWrapper createAdSession(String customReferenceData, IObjectWrapper obStubHtmlAsset, String customVerificationScriptJsResource, String videoCreativeJsResource, String omidApiVersion, String companyName) throws RemoteException;
}
