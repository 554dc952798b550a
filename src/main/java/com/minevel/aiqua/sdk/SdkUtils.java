package com.minevel.aiqua.sdk;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helper of the SDK's HTTP request: closes a reader or stream that may be null and ignores
 * a failure to close it.
 */
public final class SdkUtils {

    private SdkUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** The MD5 of the text in hex (the SDK's short, stable key of a text, e.g. a channel's sound). */
    public static String md5Hex(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}
