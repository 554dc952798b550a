/*
 * Shows a developer-mode guide page in a WebView. The WebViewClient swaps visibility: while a page
 * loads, the WebView is hidden and textView is shown, and when it finishes the two are swapped
 * back. onCreate must set the binding before setupWebView, which reads it.
 */
package net.sytador.common.activitys

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.WebViewBinding
import net.sytador.common.R

@AndroidEntryPoint
class DeveloperModeGuideActivity : Hilt_DeveloperModeGuideActivity() {
    private lateinit var binding: WebViewBinding

    private fun setupWebView() {
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.webView.visibility = View.VISIBLE
                binding.textView.visibility = View.GONE
            }

            // Each page start hides the WebView again until the matching onPageFinished.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.webView.visibility = View.GONE
                binding.textView.visibility = View.VISIBLE
            }
        }

        val url = "https://docs.example/pages/viewpage.action?pageId=96647452"

        // Loading starts after the client is installed, so the callbacks for the first page reach
        // it.
        binding.webView.loadUrl(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.web_view)

        setupWebView()
    }
}
