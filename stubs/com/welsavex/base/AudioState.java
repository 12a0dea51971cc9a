// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class AudioState {
    public AudioState(int a0, boolean a1, boolean a2, int a3, int a4, int a5, float a6, boolean a7) {
    }
}
