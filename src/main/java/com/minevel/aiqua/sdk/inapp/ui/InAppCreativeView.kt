/*
 * Shows an in-app campaign's creative in a full-size frame over a half-transparent black backdrop,
 * and shares one creative web view across instances through a weak reference in the companion
 * object. The init block reuses the held web view when it already has this campaign loaded.
 * Otherwise it destroys that view and builds a new one, then rebinds the view's context and
 * callback and loads the content. The custom-view show and hide callbacks act only for the
 * currently held view. The destroy callback always detaches the view, but clears the shared
 * reference and calls the listener only for the held view.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.MutableContextWrapper
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient.CustomViewCallback
import android.widget.FrameLayout
import logging.Logger
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import action.ActionListener
import model.Campaign

@SuppressLint("ViewConstructor")
internal class InAppCreativeView @Throws(UnsupportedEncodingException::class) constructor(
    context: Context,
    creativeStudioHost: String,
    private val inAppContent: Campaign,
    private val listener: ActionListener?
) : FrameLayout(context) {

    private val studioHost = creativeStudioHost

    /**
     * Holds the full-screen view handed over by the web view together with its callback, so
     * detaching this frame can remove it and report it hidden.
     */
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    private val webViewListener = object : CreativeStudioView.CreativeStudioCallback() {

        override fun onCustomViewShown(view: CreativeStudioView, content: View?, callback: CustomViewCallback?) {
            // Identity check ignores callbacks from a web view that a later instance has already
            // replaced.
            if (view === sharedWebView?.get()) {
                Logger.log("show custom view: %s", content)
                (content?.parent as? ViewGroup)?.removeView(content)
                this@InAppCreativeView.addView(content)
                this@InAppCreativeView.customView = content
                this@InAppCreativeView.customViewCallback = callback
            }
        }

        override fun onDestroyed(view: CreativeStudioView, reason: String?) {
            Logger.log("onExit: %s", view)
            (view.parent as? ViewGroup)?.removeView(view)
            if (view === sharedWebView?.get()) {
                // Clearing the reference makes the next instance build a fresh web view instead of
                // reusing a destroyed one.
                sharedWebView = null
                this@InAppCreativeView.listener?.onExit(reason)
            }
        }

        override fun onCustomViewHidden(view: CreativeStudioView) {
            if (view === sharedWebView?.get()) {
                Logger.log("hide custom view: %s", customView)
                (customView?.parent as? ViewGroup)?.removeView(customView)
                customView = null
                customViewCallback = null
            }
        }

        override fun onStarted(view: CreativeStudioView) {
            Logger.log("onStart: %s", view)
            // Reveals the backdrop and web view that init hid when load returned true.
            overlay?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
            sharedWebView?.get()?.run {
                if (this@run.visibility != View.VISIBLE) {
                    this@run.visibility = View.VISIBLE
                }
                requestFocus()
            }
            this@InAppCreativeView.listener?.onStart()
        }
    }

    private var overlay: View? = null

    // Clicks on the dimmed backdrop are consumed without any action.
    private fun onOverlayClick(view: View) {
    }

    private fun handleBackKey(webView: CreativeStudioView, v: View, keyCode: Int, event: KeyEvent): Boolean {
        var consume = false
        // Only the back key's ACTION_DOWN is consumed, so the matching ACTION_UP is not.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.action == KeyEvent.ACTION_DOWN) {
            consume = true
            Logger.log("back pressed: %d, %s", keyCode, event)
            webView.destroy()
        }
        return consume
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A custom view still attached is removed and its callback told it is hidden; both fields
        // are cleared even when the view had no parent.
        customView?.let {
            (it.parent as? ViewGroup)?.run {
                Logger.log("detached and remove custom view")
                removeView(customView)
                customViewCallback?.onCustomViewHidden()
            }
        }
        customView = null
        customViewCallback = null
    }

    init {
        inAppContent.creativeStudio?.let { studio ->
            sharedWebView?.get().let {
                val webView: CreativeStudioView
                if (null == it) {
                    Logger.log("init (new): %s, %s, %s, %s", studioHost, inAppContent, listener, context)
                    webView = CreativeStudioView(MutableContextWrapper(context.applicationContext))
                    sharedWebView = WeakReference(webView)
                } else {
                    (it.parent as? ViewGroup)?.removeView(it)
                    // Reuse happens only when the held view reports this notification id and
                    // studio as already loaded.
                    if (it.isLoaded(inAppContent.notificationId, studio)) {
                        Logger.log("init (reuse): %s, %s, %s, %s", studioHost, inAppContent, listener, context)
                        webView = it
                    } else {
                        Logger.log("init (remove and new): %s, %s, %s, %s", studioHost, inAppContent, listener, context)
                        it.destroy()
                        webView = CreativeStudioView(MutableContextWrapper(context.applicationContext))
                        sharedWebView = WeakReference(webView)
                    }
                }

                webView.isFocusable = true
                webView.isFocusableInTouchMode = true
                webView.callback = webViewListener
                (webView.context as? MutableContextWrapper)?.setBaseContext(context)
                webView.hasOverlay = true
                overlay = View(context).apply {
                    setBackgroundColor(Color.argb(128, 0, 0, 0))
                    setOnClickListener { onOverlayClick(it) }
                }
                webView.setOnKeyListener { v: View, keyCode: Int, event: KeyEvent ->
                    handleBackKey(webView, v, keyCode, event)
                }

                // The overlay is added first, so the web view draws on top of it.
                addView(overlay)
                addView(webView)

                // A true result hides both layers until onStarted shows them; otherwise the
                // overlay copies the web view's visibility, and a reused, already visible view
                // takes focus immediately.
                if (webView.load(inAppContent.notificationId, studio, studioHost)) {
                    overlay?.visibility = View.INVISIBLE
                    webView.visibility = View.INVISIBLE
                } else {
                    overlay?.visibility = webView.visibility
                    if (webView.visibility == View.VISIBLE) {
                        webView.requestFocus()
                    }
                }
            }
        } ?: Logger.log("init but no creative studio: %s, %s, %s", studioHost, inAppContent, listener)
    }

    companion object {
        // Web view shared by all instances so a loaded creative can be reused.
        private var sharedWebView: WeakReference<CreativeStudioView>? = null
    }
}
