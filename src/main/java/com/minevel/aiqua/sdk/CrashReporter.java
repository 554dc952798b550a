package com.minevel.aiqua.sdk;

import android.content.Context;

/**
 * The default uncaught exception handler while the SDK runs: the crash is tracked as a
 * qg_exception event and the user data are flushed, then the handler that was set before takes
 * over (so the app still ends as it would have).
 */
class CrashReporter implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    CrashReporter(Context context) {
        this.context = context;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            if (context != null) {
                Exception exception = throwable instanceof Exception ? (Exception) throwable : new Exception(throwable);
                AiquaSdk sdk = AiquaSdk.getInstance(context);
                sdk.trackQgException(InAppUtils.buildErrorPayload(context, exception));
                sdk.flushUserData();
            }
        } catch (Throwable ignored) {
            // The original crash is what gets reported below.
        } finally {
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    }
}
