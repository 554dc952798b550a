/*
 * Shows the ticket web page in a WebView fragment and links its JavaScript bridge to a
 * TicketViewModel shared at activity scope. newInstance packs the page arguments, and
 * onViewCreated resolves the view model that back handling, the bridge's download and tab calls,
 * and createBridge all read through this fragment. initWebView installs a chrome client that turns
 * JS alert and confirm into non-cancelable dialogs. If the window can no longer show them, it
 * settles the JS result and reports the failure. The same client may request the page HTML after
 * JS console errors. showMessage renders view model messages as a progress snackbar over the web
 * view.
 */
package net.sytador.common.shopping.ticket.view

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.context.ContextUtils
import delegate.ActivityDelegate
import androidx.core.os.bundleOf as createBundle
import input.KeyboardUtils.runSafely as safeRun
import logging.Logger
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.data.preference.DebugPreferences
import net.sytador.common.livecommerce.LiveCommerceCallback
import net.sytador.common.shopping.move.PageSelectionListener
import net.sytador.common.shopping.ticket.viewmodel.TicketViewModel
import net.sytador.common.views.NestedScrollWebView
import net.sytador.common.views.SnackbarToast
import net.sytador.common.views.SwipeLayoutView
import net.sytador.common.views.option.OtherPopup
import net.sytador.qlibrary.Log.LoggerKt
import net.sytador.qlibrary.web.QooJsBridgeExcListenerImpl
import net.sytador.qlibrary.web.QooWebChromeClient
import net.sytador.qlibrary.web.QooWebviewController
import app.util2.WebErrorReporter

class TicketWebFragment : Hilt_TicketWebFragment(), PageSelectionListener, TicketViewModel.MessageListener, QooJsBridgeExcListenerImpl.ExcExceptionListener {

    companion object Factory {
        /**
         * The action argument is stored under the "refererPageName" key, not under its own name.
         */
        fun newInstance(apiName: String, action: String, mainPage: Boolean): TicketWebFragment {
            val args = createBundle("apiName" to apiName,
                "refererPageName" to action,
                "mainPage" to mainPage)

            return TicketWebFragment().also {
                it.arguments = args
            }
        }
    }

    /**
     * Set only by init() from onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TicketViewModel

    private fun init() {
        // The provider is scoped to the host activity, so every fragment in that activity that
        // asks for TicketViewModel receives this same instance.
        ViewModelProvider(requireActivity())[TicketViewModel::class.java].let {
            viewModel = it
        }
    }

    /**
     * The save check runs only when the base handler returns false; after a successful save, back
     * is consumed (true) even if the binding is null and nothing reloads.
     */
    override fun handleBackNavigation() = super.handleBackNavigation() || if (viewModel.isSaveSucceeded) {
        // Save 한 후에는 티켓관리 탭으로 이동시키진 않고 새로고침
        getBinding()?.webView?.reload()
        true
    } else false

    override fun onSelectedPage(isCurrentPageSelected: Boolean, delayTime: Int, skipLogEvent: Boolean) {
        super.onSelectedPage(isCurrentPageSelected, delayTime, skipLogEvent)

        // The cast is optional, so hosts that are not an ActivityDelegate leave the header
        // unchanged.
        safeRun {
            (activity as? ActivityDelegate)?.setHeaderVisible(false)
        }
    }

    /**
     * Empty body, so push-page tracking calls do nothing for this fragment.
     */
    override fun trackPushPage(pageName: String) {
    }

    override fun createBridge(): QooJsBridgeExcListenerImpl {
        // The binding is force-unwrapped here and below, and viewModel is read for the view model
        // set, so this must run after the view exists and init() has run.
        val qooWebviewController = QooWebviewController(webView = getBinding()!!.webView)

        return TicketJsBridge(
            ContextUtils.resolveContext(mActivity) as AppCompatActivity,
            qooWebviewController,
            this,
            getBinding()!!.webView,
            getBinding()!!.swipeLayout,
            QooJsBridgeExcListenerImpl.BridgeViewModelSet(wishViewModel, recentHistoryViewModel, viewModel, null, analyticsManager, providerFactory = providerFactory),
            QooJsBridgeExcListenerImpl.ViewType.Fragment,
            mActivity as? ActivityDelegate,
            getLiveCommerceCallback(),
            OtherPopupSupplier
        )
    }

    override fun initWebView() {
        super.initWebView()

        val webChromeClient = object : QooWebChromeClient(requireActivity()) {
            override fun onCloseWindow(window: WebView) {
                super.onCloseWindow(window)
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                val message = consoleMessage?.message()
                if(WebErrorReporter.isConsoleCheckEnabled(this@TicketWebFragment.context) && WebErrorReporter.isJsError(message)){
                    // resumeCount 가 3 이상일 때만 HTML 요청
                    if (++CommApplication.resumeCount >= 3) {
                        // The guards make the script evaluate to null on pages that lack
                        // window.sytador.getHtml, rather than throwing.
                        val script = "javascript: window.sytador && window.sytador.getHtml ? window.sytador.getHtml(document.getElementsByTagName('html')[0].innerHTML) : null"
                        executeJs(script)
                    }
                }

                // Runs independently of the error check above, logging every console message to
                // analytics while the debug web-console setting is on.
                if(DebugPreferences.getInstance(this@TicketWebFragment.context).isWebConsole) {
                    analyticsManager.logConsoleMessage(consoleMessage)
                }

                return super.onConsoleMessage(consoleMessage)
            }

            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                // requireActivity runs before the top-activity check, so a detached fragment
                // throws IllegalStateException even when a top activity exists.
                var webViewActivity: FragmentActivity = requireActivity()
                if (CommApplication.getTopActivity() != null) {
                    webViewActivity = CommApplication.getTopActivity()
                }
                try {
                    // The dialog is not cancelable, so while it shows only OK confirms the JS
                    // result.
                    AlertDialog.Builder(ContextThemeWrapper(webViewActivity, R.style.V7AlertDialogTheme))
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok) { _: DialogInterface?, _: Int -> result?.confirm() }
                        .setCancelable(false)
                        .create()
                        .show()
                }catch (e: WindowManager.BadTokenException){
                    // The host window can no longer show dialogs, so the dialog is dropped, the JS
                    // result confirmed, and the failure reported.
                    Logger.d(e)
                    result?.confirm()
                    // Nested so that a failure while building or sending the report is only logged
                    // and cannot escape the alert callback.
                    try {
                        val reportMessage = WebErrorReporter.buildErrorReport(view?.context, 0, "BadTokenException : message = $message", url)
                        LoggerKt.getInstance().report(false, "WebErrorReporter", Log.ERROR, "WebErrorReporter : BadTokenException", "$reportMessage\n${e.localizedMessage}", false)
                    }catch (e: Exception){
                        Logger.d(e)
                    }
                }
                // Returning true tells the WebView that this client handled the alert, so it shows
                // no default dialog of its own.
                return true
            }

            override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                try {
                    // Unlike onJsAlert, host resolution is inside the try, but only
                    // BadTokenException is caught.
                    var webViewActivity: FragmentActivity = requireActivity()
                    if (CommApplication.getTopActivity() != null) {
                        webViewActivity = CommApplication.getTopActivity()
                    }
                    AlertDialog.Builder(ContextThemeWrapper(webViewActivity, R.style.V7AlertDialogTheme))
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok) { _: DialogInterface?, _: Int -> result?.confirm() }
                        .setNegativeButton(R.string.close) { _: DialogInterface?, _: Int -> result?.cancel() }
                        .setCancelable(false)
                        .create()
                        .show()
                }catch (e: WindowManager.BadTokenException){
                    Logger.d(e)
                    // Cancelling makes the page's confirm() return false, the same answer as
                    // pressing the close button.
                    result?.cancel()
                    try {
                        val reportMessage = WebErrorReporter.buildErrorReport(view?.context, 0, "BadTokenException : message = $message", url)
                        // The "WebErrorReporter2" title separates confirm failures from the alert
                        // path's reports.
                        LoggerKt.getInstance().report(false, "WebErrorReporter", Log.ERROR, "WebErrorReporter2 : BadTokenException", "$reportMessage\n${e.localizedMessage}", false)
                    }catch (e: Exception){
                        Logger.d(e)
                    }
                }
                return true
            }
        }

        // This is set after super.initWebView, so it replaces the chrome client that call
        // installed.
        getBinding()!!.webView.webChromeClient = webChromeClient
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super so the activity is attached when the shared view model is resolved.
        init()
    }

    override fun showMessage(titleId: Int?, msgId: Int?, isProgress: Boolean) {
        val snackbarToast = SnackbarToast(activity, activity)
        // A null resource id becomes an empty string, so a title-only or message-only snackbar is
        // possible.
        val title = titleId?.run { getString(this) } ?: ""
        val message = msgId?.run { getString(this) } ?: ""
        snackbarToast.showProgressSnackbar(getBinding()!!.webView, title, message, isProgress, "B")
    }

    /**
     * Keeps the fragment so bridge calls reach its view model at call time; the activity is passed
     * twice to the base constructor.
     */
    class TicketJsBridge(activity: AppCompatActivity, qooWebviewController: QooWebviewController, private val fragment: TicketWebFragment, webView: NestedScrollWebView, swipeLayoutView: SwipeLayoutView, bridgeViewModelSet: QooJsBridgeExcListenerImpl.BridgeViewModelSet, viewType: QooJsBridgeExcListenerImpl.ViewType, ad: ActivityDelegate?, liveCommerceCallback: LiveCommerceCallback?, supplier: Function0<OtherPopup?>)
        : QooJsBridgeExcListenerImpl(activity, activity, qooWebviewController, webView, swipeLayoutView, supplier, viewType, fragment, null, ad, liveCommerceCallback, bridgeViewModelSet) {

        override fun downloadTicket(selectedItems: String?) {
            // A null selection is sent as an empty string, and the fragment travels with the
            // event.
            fragment.viewModel.emitEvent(TicketViewModel.Event.DownloadTicket(selectedItems ?: "", fragment))
        }

        override fun goDownloadedTicketList() {
            // Asks the shared view model to switch to the "download" tab rather than navigating
            // here.
            fragment.viewModel.emitEvent(TicketViewModel.Event.ChangeTab("download"))
        }
    }

    object OtherPopupSupplier : Function0<OtherPopup?> {
        /**
         * Always supplies null, so the bridge is given no OtherPopup.
         */
        override fun invoke(): OtherPopup? = null
    }
}
