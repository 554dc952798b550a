/*
 * Web screen for move-item pages that hides the shared header, bottom bar and first image. It
 * pushes cart and message counts into the page's LorveTor script object on page finish and on
 * resume. Any navigation to a non-item URL closes this screen and routes that URL elsewhere.
 */
package net.sytador.common.newweb

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import dagger.hilt.android.AndroidEntryPoint
import app.util2.AppUtils

@AndroidEntryPoint
class MoveWebViewActivity : Hilt_MoveWebViewActivity() {

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)

        // Hidden at creation and hidden again on every page start, because a page start could
        // otherwise show them again.
        getHeader()?.visibility = View.GONE
        getMBottomView()?.visibility = View.GONE
    }

    override fun onPageStartedForUi(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStartedForUi(view, url, favicon)

        getFirstImageView()?.visibility = View.GONE
        getHeader()?.visibility = View.GONE
        getMBottomView()?.visibility = View.GONE
    }

    override fun onPageFinishedForUi(view: WebView?, url: String?) {
        super.onPageFinishedForUi(view, url)

        // Each call is guarded, so pages without LorveTor or its setter evaluate to null instead
        // of throwing.
        executeJavascriptFunction("javascript:window.LorveTor && window.LorveTor.SetCartCntCallFromApp ? LorveTor.SetCartCntCallFromApp(${preferenceManager.currentCartCount}) : null")
        executeJavascriptFunction("javascript:window.LorveTor && window.LorveTor.SetQpostCntCallFromApp ? LorveTor.SetQpostCntCallFromApp(${preferenceManager.qpostMessageCount}) : null")
    }

    /**
     * Re-sends the counts on resume so values changed on other screens reach the page.
     */
    override fun onResumeSafe() {
        super.onResumeSafe()
        executeJavascriptFunction("javascript: window.LorveTor && window.LorveTor.SetCartCntCallFromApp ? LorveTor.SetCartCntCallFromApp() : null");
        executeJavascriptFunction("javascript:window.LorveTor && window.LorveTor.SetQpostCntCallFromApp ? LorveTor.SetQpostCntCallFromApp(${preferenceManager.qpostMessageCount}) : null")
    }

    override fun shouldOverrideUrlLoadingForUi(view: WebView?, url: String?) {
        // Only item URLs stay here. For other URLs the activity routes the URL itself when not yet
        // initialised, clears the flag, and finishes; super still runs afterwards in both cases.
        if (!AppUtils.isMoveItemPage(url)) {
            if (!isInitialized()) {
                AppUtils.routeUrlSimple(this, url)
            }
            setInitialized(false)
            finish()
        }

        super.shouldOverrideUrlLoadingForUi(view, url)
    }
}
