/*
 * Reads a whole file into memory as one byte array, copying it through an 8 KB buffer.
 */
package com.belroVio.libs.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers of the lib.
 */
public class FileUtils {

    /**
     * The whole content of the file at path.
     */
    public static byte[] getContent(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 only at end of file, and each chunk writes just the n bytes read, so
            // a 20000-byte file arrives as 8192, 8192 and 3616.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // Runs on success and on a read failure alike, so the stream is closed before any
            // IOException reaches the caller.
            in.close();
        }
    }
}
