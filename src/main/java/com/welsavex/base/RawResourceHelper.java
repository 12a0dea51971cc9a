/*
 * Reads a raw resource through the application-wide context into memory in 4 KB chunks, then
 * decodes all the bytes at once as UTF-8.
 */
package com.welsavex.base;

import androidx.annotation.RawRes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a raw resource file of the app as UTF-8 text.
 */
public final class RawResourceHelper {
    private RawResourceHelper() {
    }

    public static String readText(@RawRes int rawId) {
        // try-with-resources closes the stream both when reading succeeds and when it fails.
        try (InputStream in = App.get().getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // The IOException is made unchecked, so callers need no throws clause but must expect
            // IllegalStateException on a read failure.
            throw new IllegalStateException(e);
        }
    }
}
