/*
 * Logs the user out by loading the site's logout page in a WebView run by a QooWebviewController,
 * then clearing local user data once the page finishes without a load error. The constructor must
 * run on the main thread. It sets request headers, user agent and a private client that shows the
 * optional dialog when the page starts, dismisses it on finish or error, and records errors in the
 * shared errorOccurred flag. Subclasses learn of completion through onDestroyed, which runs only
 * on the error-free path. Call loadLogoutPage after construction to start the request.
 */
package net.sytador.common.newweb

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import app.util3.ContextUtil
import app.session.ReferrerDataManager
import app.util2.ApiConfig
import app.util2.AppUtils
import app.util2.WebErrorReporter
import net.sytador.common.AppInitializer
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.jsonentity.AppResourceInfoData
import net.sytador.common.library.utils.QUtils
import net.sytador.qlibrary.Log.LoggerKt
import net.sytador.qlibrary.web.QooWebChromeClient
import net.sytador.qlibrary.web.QooWebLoadInfoData
import net.sytador.qlibrary.web.QooWebviewClient
import net.sytador.qlibrary.web.QooWebviewController
import com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD as TaskExecutor

abstract class LogoutHelper(con: Context, dialog: Dialog?) {

    private val webviewController: QooWebviewController
    /**
     * Set by the client on any load error and never reset, so every later page finish on this
     * instance skips cleanup.
     */
    private var errorOccurred = false

    init {
        // Construction from any other thread throws before the controller is created.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("LogoutHelper must work on main Thread!")
        }

        webviewController = QooWebviewController(con)
        webviewController.setWebLoadInfoData(buildWebLoadInfo(con))
        webviewController.setWebChromeClient(QooWebChromeClient(null, con))
        webviewController.setCustomUserAgent(ApiConfig.getUserAgent(con))
        webviewController.setWebViewClient(LogoutWebViewClient(con, dialog, this, AppInitializer.resourceInfo))
    }

    /**
     * Clears stored user data first, then tears down the WebView, and only then notifies the
     * subclass, so onDestroyed sees the logged-out state.
     */
    private fun destroy(context: Context) {
        AppUtils.clearUserData(context)
        webviewController.destroyWebview()
        onDestroyed()
    }

    abstract fun onDestroyed()

    private fun buildWebLoadInfo(context: Context): QooWebLoadInfoData? {
        val additionalHttpHeaders = HashMap<String, String>()
        // Every load carries the current network state and the last login gender as custom
        // headers.
        additionalHttpHeaders["Sytador-Network-State"] = ContextUtil.getNetworkState(context)
        additionalHttpHeaders["Sytador-Gender"] = LoginPreferences.getInstance(context).lastLoginGender
        // The Referer header is added only when referrer data is available.
        ReferrerDataManager.getInstance(context).data2?.let { additionalHttpHeaders["Referer"] = it }
        // Language comes from the device setting, while currency and affiliate come from the
        // shared resource info.
        return QooWebLoadInfoData(QUtils.getLangCodeByDeviceSetting(), AppInitializer.resourceInfo.currencyCode, AppInitializer.resourceInfo.affiliateCd, additionalHttpHeaders)
    }

    fun loadLogoutPage(context: Context) {
        val webSiteUrl: String = AppInitializer.resourceInfo.webSiteUrl
        // The path and the noalert query are appended directly to webSiteUrl, with no check for a
        // trailing slash.
        val url = webSiteUrl + "/gmkt.inc/Mobile/Login/Logout.aspx" + "?noalert=Y"
        webviewController.loadUrl(url, context)
    }


    private class LogoutWebViewClient(private val context: Context, private val dialog: Dialog?, private val helper: LogoutHelper, data: AppResourceInfoData) : QooWebviewClient(context, data) {
        override fun _onPageFinished(view: WebView?, url: String?) {
            if (dialog != null) dialog.dismiss()
            // When an error was reported first, the dialog still closes but user data stays and
            // onDestroyed is not called.
            if (!helper.errorOccurred) {
                helper.destroy(context)
            }
        }

        override fun _onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Showing the dialog is posted to the main-thread executor rather than run inline.
            TaskExecutor.execute({
                if (dialog != null && context != null) {
                    dialog.show()
                }
            })
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // The flag is set before the finish callback reads it, so the error-free path is
            // skipped.
            helper.errorOccurred = true
            if (dialog != null) dialog.dismiss()
            // The error report is posted to the main thread and includes the code, description and
            // failing URL.
            TaskExecutor.execute({
                LoggerKt.getInstance().report(
                        false,
                        "WebErrorReporter",
                        Log.ERROR,
                        "WebErrorReporter : $description",
                        WebErrorReporter.buildErrorReport(view?.context, errorCode, description, failingUrl),
                        false)
            })
        }

        /**
         * Overridden with an empty body, so this client adds no handling of its own for URL
         * overrides.
         */
        override fun _shouldOverrideUrlLoading(webView: WebView?, url: String?) {}
    }
}
