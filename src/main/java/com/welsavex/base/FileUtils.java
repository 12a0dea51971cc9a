package com.welsavex.base;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File reads and writes that log a failure instead of throwing.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** Replaces the file's content; false when it can't be written. */
    public static boolean writeBytes(File file, byte[] bytes) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            Logger.error(e);
            return false;
        }
    }

    /** The file's content as UTF-8 text; null when it can't be read. */
    public static String readText(File file) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }
}
