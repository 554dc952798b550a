/*
 * Shows a gate page in a WebView and sends any navigation outside one fixed https host to
 * AppUtils.openWebUrl, then finishes. onCreate inflates the layout, then setupWebView installs the
 * settings and ExternalLinkClient, and init loads the "url" extra through buildWebUrl.
 */
package net.sytador.common.newweb

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.databinding.WebContainerBinding
import net.sytador.common.R
import net.sytador.common.main.ObservableWebView
import app.util2.AppUtils
import app.util2.buildWebUrl

class GateWebViewActivity : AppCompatActivity() {

    private lateinit var binding: WebContainerBinding

    /**
     * Assigned in init; ExternalLinkClient logs it on failure, so reading it before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loadUrl: String
    lateinit var context: Context

    private fun setupWebView() {
        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.setSupportMultipleWindows(true)
        webView.setVerticalScrollbarOverlay(true)
        webView.isVerticalFadingEdgeEnabled = false
        webView.setHorizontalScrollbarOverlay(true)
        webView.isHorizontalFadingEdgeEnabled = false
        webView.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
        webView.isVerticalScrollBarEnabled = true
        webView.isHorizontalScrollBarEnabled = false
        // Together with loadWithOverviewMode, pages with a wide viewport are first shown zoomed
        // out to fit the screen width.
        webView.settings.useWideViewPort = true
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        webView.settings.loadWithOverviewMode = true
        // LocalStorage, WebSQL
        webView.settings.domStorageEnabled = true
        webView.settings.databaseEnabled = true

        // Installed before init loads the first url, so every navigation, including redirects of
        // the first load, passes through the host check.
        webView.webViewClient = ExternalLinkClient(webView, this)
    }

    fun init() {
        context = this
        // A launch without the "url" extra throws at the !! during onCreate.
        loadUrl = intent.getStringExtra("url")!!

        binding.webView.loadUrl(buildWebUrl(loadUrl, context))
    }

    // 모바일 사이트 외의 URL은 외부로 열고 화면을 닫는다
    class ExternalLinkClient(
        private val webView: ObservableWebView,
        private val activity: GateWebViewActivity
    ) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Any URL outside the mobile site host is opened outside the app and, once opened,
            // this screen closes. Returning true keeps the WebView from loading it. A null url
            // throws at the !!.
            val uri = Uri.parse(url!!)
            // Both scheme and host must match: an http link to the same host is also sent outside,
            // while an https link to that host stays in the WebView.
            if (!(uri.scheme == "https" && uri.host == "m.shop.example")) {
                try {
                    AppUtils.openWebUrl(webView.context, url)
                    activity.finish()
                } catch (e: Exception) {
                    // The recorded exception is the caught exception; the gate's loadUrl is logged.
                    FirebaseCrashlytics.getInstance().log(activity.loadUrl)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                return true
            }

            // The base WebViewClient returns false here, so the WebView loads the url itself.
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.web_container)
        binding.lifecycleOwner = this

        // Must precede init so the settings and client are in place before the first load.
        setupWebView()
        init()
    }
}
