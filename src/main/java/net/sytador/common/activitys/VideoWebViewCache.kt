package net.sytador.common.activitys

import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.view.ViewGroup
import android.webkit.WebView
import app.util2.AppUtils

/**
 * Holds the one WebView that plays a live video, so the video goes on while it moves between the
 * full-screen player ([FullScreenPlayerActivity]) and the floating window ([FloatingWebViewManager]).
 * The WebView runs on a context wrapper whose base is the screen that shows it.
 */
object VideoWebViewCache {
    private var webView: WebView? = null
    private var playing = false
    private var pipAllowed = false
    private var active = false
    private var url: String? = null

    fun isPlaying(): Boolean = playing

    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    fun isPipAllowed(): Boolean = pipAllowed

    fun setPipAllowed(allowed: Boolean) {
        pipAllowed = allowed
    }

    /**
     * Set while the overlay-permission settings are open for the video at [getUrl].
     */
    fun setActive(active: Boolean) {
        this.active = active
    }

    fun getUrl(): String? = url

    fun setUrl(url: String?) {
        this.url = url
    }

    fun getOrCreateWebView(context: Context): WebView {
        return webView ?: WebView(MutableContextWrapper(context)).also { webView = it }
    }

    fun attachContext(context: Context) {
        (webView?.context as? MutableContextWrapper)?.baseContext = context
    }

    fun attachActivity(activity: Activity) {
        attachContext(activity)
    }

    /**
     * Takes the WebView out of the screen that showed it, so another screen can add it.
     */
    fun detachWebView() {
        val view = webView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
    }

    fun loadUrl(context: Context, url: String) {
        this.url = url
        getOrCreateWebView(context).loadUrl(url)
    }

    /**
     * Ends the video: the WebView is destroyed and the next player makes a new one.
     */
    fun releaseWebView(context: Context?) {
        val view = webView ?: return
        detachWebView()
        view.stopLoading()
        view.destroy()
        webView = null
        playing = false
    }

    /**
     * Back from the overlay-permission settings: the video asked for there opens in the player.
     */
    fun resumeFullScreenPlayer(context: Context) {
        if (!active) return
        active = false
        val target = url
        if (!target.isNullOrEmpty() && AppUtils.canDrawOverlays(context)) {
            AppUtils.openFullScreenPlayer(context, target)
        }
    }
}
