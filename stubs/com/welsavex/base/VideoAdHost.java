// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.os.RemoteException;

public class VideoAdHost {
    public VideoPlayer getVideoPlayer() throws RemoteException {
        return null;
    }
}
