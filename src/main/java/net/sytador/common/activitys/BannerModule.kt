/*
 * Keeps one shared WebView for a video page alive across screens so it can be reused instead of
 * rebuilt. getOrCreateWebView builds it lazily on a MutableContextWrapper, and attachActivity and
 * attachContext swap that wrapper's base context without recreating the view. loadUrl skips a
 * reload when the same URL already finished loading in the current generation. releaseWebView
 * destroys the view and bumps the generation so the next loadUrl always reloads.
 * resumeFullScreenPlayer uses up the active flag once to open FullScreenPlayerActivity when
 * overlay permission is granted.
 */
package net.sytador.common.activitys

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.graphics.Color
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

object BannerModule {

    private var webView: WebView? = null
    /**
     * Context handed to the WebView; changing its baseContext moves the same WebView between an
     * Activity and the application context.
     */
    private var contextWrapper: MutableContextWrapper? = null

    private var url: String? = null

    /**
     * Set by VideoPageClient when a page finishes and cleared only by releaseWebView, not by a new
     * load.
     */
    private var pageLoaded = false
    /**
     * For example, loadUrl(A) at generation 0 stores loadGeneration 0; releaseWebView makes
     * generation 1 and loadGeneration -1, so a later loadUrl(A) no longer matches and reloads.
     */
    private var generation = 0
    private var loadGeneration = -1

    var isPlaying = false
        private set

    /**
     * Consumed by resumeFullScreenPlayer, which clears it before acting.
     */
    private var active = false
    private var pipAllowed = false

    fun getOrCreateWebView(appContext: Context): WebView
    {
        // An existing view is returned as is, so the settings below apply only at creation.
        webView?.let { return it }

        // Starts on the application context, so the view holds no Activity until attachActivity is
        // called.
        val cw = MutableContextWrapper(appContext.applicationContext)
        contextWrapper = cw

        val wv = WebView(cw).apply {
            setBackgroundColor(Color.WHITE)
            isClickable = false
            overScrollMode = View.OVER_SCROLL_NEVER
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Lets the page's video start playing without a tap.
            settings.mediaPlaybackRequiresUserGesture = false
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            settings.userAgentString = settings.userAgentString

            webViewClient = VideoPageClient()

        }
        webView = wv
        return wv
    }

    fun loadUrl(ctx: Context, url: String)
    {
        val co = ctx.applicationContext
        val wv = getOrCreateWebView(co)

        // 같은 URL이 현재 세대에서 이미 로드 완료된 경우 다시 로드하지 않음
        if (pageLoaded && this.url == url && loadGeneration == generation)
        {
            return
        }

        // loadGeneration is stamped before the page finishes; pageLoaded is not reset here.
        this.url = url
        loadGeneration = generation
        wv.loadUrl(url)
    }

    fun detachWebView()
    {
        // Only removes the view from its parent and keeps it alive for reuse, unlike
        // releaseWebView.
        val container = webView?.parent as? ViewGroup
        container?.let { p -> webView?.let { wv -> p.removeView(wv) } }
    }

    fun releaseWebView(appContext: Context)
    {
        val wv = webView ?: run {
            // 이미 해제된 경우에도 세대는 올려두면 이후 load가 새로 로드됨
            generation++
            loadGeneration = -1
            return
        }

        try {
            // 1) attach될 수도 있으니 컨텍스트 최대한 안전하게
            contextWrapper?.baseContext = appContext.applicationContext

            // 2) 부모에서 확실히 분리
            (wv.parent as? ViewGroup)?.removeView(wv)

            // 3) 리소스/이벤트 정리
            wv.stopLoading()

            // 4) (선택) 재생 정리
            try {
                // Pauses the page's first video and clears its source; the result goes to
                // onScriptResult, which ignores it.
                wv.evaluateJavascript(
                    "(function(){\n" +
                            "  var v=document.querySelector('video');\n" +
                            "  if(v){ try{ v.pause(); v.src=''; v.load(); }catch(e){} }\n" +
                            "  return !!v;\n" +
                            "})();"
                ) { onScriptResult(it) }
            } catch (_: Throwable) {}

// 5) 이벤트 정리
            wv.onPause()
            wv.removeAllViews()
            wv.destroy()

        } catch (_: Throwable) {
            // 방어적으로 무시
        } finally {
            // Runs even if a teardown step threw, so the next getOrCreateWebView always builds a
            // fresh view.
            webView = null
            contextWrapper = null
            url = null
            pageLoaded = false
            generation++
            loadGeneration = -1
        }
    }


    fun attachActivity(activity: Activity)
    {
        contextWrapper?.baseContext = activity
    }

    fun attachContext(appContext: Context)
    {
        contextWrapper?.baseContext = appContext.applicationContext
    }

    fun setUrl(url: String)
    {
        // A different URL invalidates the last load so the next loadUrl reloads; setting the same
        // URL keeps it.
        if (this.url != url) loadGeneration = -1
        this.url = url
    }

    fun getUrl(): String? = url

    fun isPipAllowed(): Boolean
    {
        return pipAllowed
    }

    fun setPipAllowed(value: Boolean)
    {
        pipAllowed = value
    }

    fun setActive(isActive: Boolean)
    {
        active = isActive
    }

    fun setPlaying(isPlaying: Boolean)
    {
        this.isPlaying = isPlaying
    }

    fun resumeFullScreenPlayer(context: Context)
    {
        if (!active) return

        // Cleared first, so each setActive(true) allows at most one launch.
        BannerModule.setActive(false)

        if (Settings.canDrawOverlays(context))
        {
            // TextUtils.isEmpty treats both null and an empty string as empty, so no activity
            // starts without a URL.
            if (!TextUtils.isEmpty(url))
            {
                val intent = Intent(context, FullScreenPlayerActivity::class.java)
                intent.putExtra("url", url)
                context.startActivity(intent)
            }
        }
        else if (BannerModule.isPipAllowed())
        {
            // Without overlay permission, PiP permission is also withdrawn.
            BannerModule.setPipAllowed(false)
        }
    }

    private class VideoPageClient: WebViewClient()
    {
        override fun onPageFinished(view: WebView, url: String)
        {
            pageLoaded = true
        }
    }

    private fun onScriptResult(value: String?) {
        // 필요하면 로그 출력 or 무시
    }
}
