/*
 * Copies all remaining bytes from one stream to another, using a file-channel transfer when both
 * ends are file streams. Neither stream is closed or flushed here.
 */
package com.welsavex.base;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public final class IoUtils {
    /**
     * @return success or failure
     */
    public static boolean copyStream(InputStream inputStream, OutputStream outputStream)
            throws IOException {
        if (inputStream instanceof FileInputStream && outputStream instanceof FileOutputStream) {
            return copyFileChannel((FileInputStream) inputStream, (FileOutputStream) outputStream);
        }
        // The fallback loop returns true once read reports end of stream; I/O errors propagate to
        // the caller.
        byte[] buffer = new byte[4096];
        for (int count; (count = inputStream.read(buffer)) != -1; ) {
            outputStream.write(buffer, 0, count);
        }
        return true;
    }

    public static boolean copyFileChannel(FileInputStream fileInputStream, FileOutputStream fileOutputStream) throws IOException {
        FileChannel src = fileInputStream.getChannel();
        FileChannel dst = fileOutputStream.getChannel();
        long size = src.size();
        // transferTo starts at source offset 0 and may move fewer bytes than asked, so a
        // 10,000-byte file moved only in part returns false.
        return src.transferTo(0, size, dst) == size;
    }
}
