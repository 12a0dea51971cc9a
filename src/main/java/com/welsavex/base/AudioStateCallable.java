/*
 * Callable that reads the audio system service through the provider's context, combines those
 * readings with two values from zzq.zzkv(), and returns an AudioState. It is meant to be submitted
 * to an executor.
 */
package com.welsavex.base;

import android.media.AudioManager;

import com.google.android.gms.ads.internal.zzq;

import java.util.concurrent.Callable;

final class AudioStateCallable implements Callable {
    private final AudioStateSignalProvider provider;

    AudioStateCallable(AudioStateSignalProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object call() {
        // The cast assumes the service lookup returns an AudioManager. A null result would throw
        // on the next line, and the submitting future would fail.
        AudioManager am = (AudioManager) this.provider.context.getSystemService("audio");
        int mode = am.getMode();
        boolean musicActive = am.isMusicActive();
        boolean speakerOn = am.isSpeakerphoneOn();
        // The stream volume reads use hard-coded stream type numbers, and the results are passed
        // to AudioState in constructor order.
        int musicVolume = am.getStreamVolume(3);
        int ringerMode = am.getRingerMode();
        int callVolume = am.getStreamVolume(2);
        float systemVolume = zzq.zzkv().a();
        boolean soundMuted = zzq.zzkv().b();

        // The argument order must match the AudioState constructor, because several parameters
        // share the same type and a swap would still compile.
        return new AudioState(mode, musicActive, speakerOn, musicVolume, ringerMode, callVolume, systemVolume, soundMuted);
    }
}
