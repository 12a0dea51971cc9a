/*
 * Relays video start, pause and end callbacks to the VideoPlayer reached through the holder's
 * VideoAdHost. Each callback looks the player up again, so a host or player that appears or
 * disappears later is picked up. A missing host or player silently skips the call, and a
 * RemoteException from the call is reported through AdLog and swallowed.
 */
package com.welsavex.base;

import android.os.RemoteException;

import com.google.android.gms.ads.VideoController;

public final class VideoLifecycleForwarder extends VideoController.VideoLifecycleCallbacks {
    private final VideoAdHolder adHolder;

    public VideoLifecycleForwarder(VideoAdHolder holder) {
        adHolder = holder;
    }

    @Override
    public final void onVideoStart() {
        VideoPlayer adVideoApi = getVideoDelegate(adHolder);
        if (adVideoApi != null) {
            try {
                adVideoApi.onVideoStart();
            } catch (RemoteException e) {
                AdLog.log(5);
            }
        }
    }

    @Override
    public final void onVideoPause() {
        VideoPlayer adVideoApi = getVideoDelegate(adHolder);
        if (adVideoApi != null) {
            try {
                adVideoApi.onVideoPause();
            } catch (RemoteException e) {
                AdLog.log(5);
            }
        }
    }

    @Override
    public final void onVideoEnd() {
        VideoPlayer adVideoApi = getVideoDelegate(adHolder);
        if (adVideoApi != null) {
            try {
                adVideoApi.onVideoEnd();
            } catch (RemoteException e) {
                AdLog.log(5);
            }
        }
    }

    private static VideoPlayer getVideoDelegate(VideoAdHolder holder) {
        // A null host or a RemoteException while fetching the player both come back as null, so
        // each caller needs only one check.
        VideoAdHost videoSource = holder.getVideoAdHost();
        if (videoSource == null) {
            return null;
        }
        try {
            return videoSource.getVideoPlayer();
        } catch (RemoteException e) {
            return null;
        }
    }
}
