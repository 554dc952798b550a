package app.di;

import android.app.Application;

import app.util3.LogPrinter;

public abstract class PreferenceStoreProvider implements A5.d_2 {

    /**
     * Returns LogPrinterModule's log printer, built from the application context.
     */
    public static LogPrinter providePreferenceStore(Application applicationContext) {
        return (LogPrinter) A5.c_2.c(LogPrinterModule.INSTANCE.provideLogPrinter(applicationContext));
    }
}
