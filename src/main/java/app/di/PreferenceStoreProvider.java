/*
 * Creates the LogPrinter for the Application through the LogPrinterModule singleton.
 * AuthUseCaseProvider, CheckoutUseCaseProvider and OrderUseCaseProvider each take a LogPrinter.
 */
package app.di;

import android.app.Application;

import app.util3.LogPrinter;

public abstract class PreferenceStoreProvider implements dagger.internal.Factory {

    public static LogPrinter providePreferenceStore(Application applicationContext) {
        return (LogPrinter) dagger.internal.Preconditions.checkNotNullFromProvides(LogPrinterModule.INSTANCE.provideLogPrinter(applicationContext));
    }
}
