/*
 * Supplies the LogPrinter, implemented by a LogOverlayController built on the application.
 */
package app.di

import android.app.Application
import app.util2.LogOverlayController
import app.util3.LogPrinter

internal object LogPrinterModule {

    fun provideLogPrinter(application: Application): LogPrinter = LogOverlayController(application)
}
