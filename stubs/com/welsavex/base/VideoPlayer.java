// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.os.RemoteException;

public class VideoPlayer {
    public void onVideoEnd() throws RemoteException {
    }

    public void onVideoPause() throws RemoteException {
    }

    public void onVideoStart() throws RemoteException {
    }
}
