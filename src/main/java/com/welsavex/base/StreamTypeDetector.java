/*
 * Reads up to 12 leading bytes of the stream and compares them with the JPEG, PNG and WebP
 * signatures, in that order; the first match decides the type.
 */
package com.welsavex.base;

import java.io.IOException;
import java.io.InputStream;

/**
 * Tells an image's type from the first bytes of its stream (the stream is read past them).
 */
public final class StreamTypeDetector {
    private StreamTypeDetector() {
    }

    public static BitmapUtils.ImageType detectType(InputStream in) throws IOException {
        byte[] head = new byte[12];
        int read = 0;
        // read may return fewer bytes than asked, so the loop keeps reading until 12 bytes are in
        // or the stream ends.
        for (int n; read < head.length && (n = in.read(head, read, head.length - read)) != -1; ) {
            read += n;
        }
        // & 0xFF turns the signed byte into 0..255 before comparing; for example byte -1 becomes
        // 255, which equals 0xFF.
        if (read >= 3 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8 && (head[2] & 0xFF) == 0xFF) {
            return BitmapUtils.ImageType.TYPE_JPEG;
        }
        if (read >= 8 && (head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return BitmapUtils.ImageType.TYPE_PNG;
        }
        // WebP needs all 12 bytes: "RIFF" at 0..3 and "WEBP" at 8..11, with the four bytes between
        // them ignored.
        if (read == 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return BitmapUtils.ImageType.TYPE_WEBP;
        }
        // Streams that match no signature, including empty or very short ones, end here.
        return BitmapUtils.ImageType.TYPE_UNKNOWN;
    }
}
