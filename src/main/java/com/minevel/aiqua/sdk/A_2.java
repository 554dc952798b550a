package com.minevel.aiqua.sdk;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helper of the SDK's HTTP request: closes a reader or stream that may be null and ignores
 * a failure to close it.
 */
public final class A_2 {

    private A_2() {
    }

    public static void p(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
