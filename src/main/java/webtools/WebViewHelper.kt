package webtools

import android.content.Context
import android.webkit.WebView
import java.lang.ref.WeakReference

/**
 * One helper per application, reached through getInstance(context). QooWebviewController attaches
 * each web view it sets up; the helper keeps weak references to them, so it never keeps a closed
 * screen's web view alive.
 */
class WebViewHelper private constructor(val context: Context) {

    private val attached = mutableListOf<WeakReference<WebView>>()

    /**
     * Records the web view (a null one is skipped); references whose view is gone are dropped.
     */
    @Synchronized
    fun attach(webView: WebView?) {
        attached.removeAll { it.get() == null }
        if (webView != null && attached.none { it.get() === webView }) {
            attached.add(WeakReference(webView))
        }
    }

    companion object {
        @Volatile
        private var instance: WebViewHelper? = null

        @JvmStatic
        fun getInstance(context: Context): WebViewHelper =
            instance ?: synchronized(this) {
                instance ?: WebViewHelper(context.applicationContext ?: context).also { instance = it }
            }
    }
}
