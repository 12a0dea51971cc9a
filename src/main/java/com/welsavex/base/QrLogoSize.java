/*
 * Sizes a logo as 30% of half the QR size; for example, a QR size of 400 gives 60.
 */
package com.welsavex.base;

public final class QrLogoSize {
    public static int getLogoSize(int qrSize) {
        int half = qrSize >> 1;
        return (int) (0.3f * half);
    }
}
