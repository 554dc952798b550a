/*
 * When invoked, this no-argument callable pre-increments the shared CommApplication.launchCount
 * and builds an error report from the activity, that new count, the message and the page URL. It
 * then sends the report to the logger.
 */
package net.sytador.qlibrary.web

import app.util2.WebErrorReporter

import net.sytador.common.CommApplication
import net.sytador.qlibrary.Log.LoggerKt

internal class JavascriptErrorReport(private val msg: String, private val impl: QooJsBridgeExcListenerImpl, private val currentUrl: String?) : () -> Unit {
    override fun invoke() {
        val logNumber = ++CommApplication.launchCount
        val errReport = WebErrorReporter.buildErrorReport(impl.activity, logNumber, msg, currentUrl)
        LoggerKt.getInstance().report(false, "JavascriptError", 6, "JavascriptError : $msg", errReport, false)
    }
}
