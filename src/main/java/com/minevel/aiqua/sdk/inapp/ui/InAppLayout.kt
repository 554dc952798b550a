/*
 * Hosts an in-app campaign as three stacked, full-size children: a badge, a dim overlay, and a
 * WebView that renders the creative from a bundled HTML layout. All three start hidden. When the
 * page's JavaScript calls onPageLoaded through the "Android" bridge, the badge appears and, for
 * open-on-load campaigns, the creative opens. Expanding swaps the badge for the dim view and the
 * WebView with fades, and collapsing reverses this. The expanded state is read from the WebView's
 * visibility alone. Bridge methods run off the UI thread, so they post all view work to the view's
 * handler.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import com.minevel.aiqua.sdk.InAppUtils
import com.minevel.aiqua.sdk.NotificationJobIntentService
import action.ActionListener
import action.CampaignException as InAppException
import tracking.Tracker
import logging.Logger
import model.Campaign
import org.json.JSONException
import org.json.JSONObject

internal class InAppLayout @Throws(InAppException::class) constructor(
    context: Context,
    private val campaign: Campaign,
    private val actionListener: ActionListener,
    private val expandOnLoad: Boolean,
) : RelativeLayout(context), ActionListener {

    val badge = BadgeContainer(context, campaign, this, false)

    /**
     * When dimming is on, the overlay is black at alpha 128 of 255, roughly half opaque. Otherwise
     * it is transparent but still sits above the badge.
     */
    private val dimView = View(context).apply {
        if (campaign.isBackgroundDimmed) {
            setBackgroundColor(Color.BLACK)
            background.alpha = 128
        } else {
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private val webView = WebView(context).apply {
        val expandable = campaign.isExpandable
        settings.javaScriptEnabled = true
        // Exposes WebBridge to the page's scripts as the global object "Android".
        addJavascriptInterface(WebBridge(), "Android")
        val supportsExpandable = expandable
        webViewClient = object : WebViewClient() {
            // After each page load, the page function setUpCreative receives the creative content,
            // the expandable flag and 'android'. JSONObject.quote turns the content into an
            // escaped JS string literal, so a value such as a"b arrives as "a\"b". If there is no
            // creative, nothing is called.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                campaign.creative?.let { creative ->
                    val contentLiteral = JSONObject.quote(creative.content.toString())
                    view?.evaluateJavascript("setUpCreative($contentLiteral, $supportsExpandable, 'android');", null)
                }
            }
        }

        // Only "small" and "large" pass through; any other size, including null, loads
        // layout_medium.html.
        val sizeLabel = when (campaign.creative?.template?.size) {
            "small" -> "small"
            "large" -> "large"
            else    -> "medium"
        }
        loadUrl("file:///android_asset/layout_$sizeLabel.html")
        setBackgroundColor(Color.TRANSPARENT)
    }

    private var destroyed = false

    init {
        // The order of adding sets the z-order: badge at the bottom, dim view in the middle,
        // WebView on top.
        addView(badge, MATCH_PARENT, MATCH_PARENT)
        addView(dimView, MATCH_PARENT, MATCH_PARENT)
        addView(webView, MATCH_PARENT, MATCH_PARENT)
        badge.visibility = View.GONE
        dimView.visibility = View.GONE
        webView.visibility = View.GONE
    }

    val topMargin: Int get() = badge.topMargin


    /**
     * A toggle from a child always goes through the animated toggleExpanded, so each call flips
     * between open and closed. Dismiss requests from children are ignored.
     */
    override fun onToggle() = setExpanded(true)

    override fun onDismiss() {}

    override fun forwardAction(url: String?) = actionListener.forwardAction(url)

    /**
     * During a collapse the WebView stays VISIBLE until the fade ends, so expanded stays true for
     * those 250 ms.
     */
    val expanded: Boolean
        get() = webView.visibility == View.VISIBLE

    private fun setExpanded(expand: Boolean) {
        if (expand) toggleExpanded() else snapExpandedState()
    }

    /**
     * A collapse tracks "close" and, for dismiss-on-close campaigns, notifies the outer listener
     * straight away rather than after the animation. A visibility of INVISIBLE matches neither
     * branch and does nothing.
     */
    private fun toggleExpanded() {
        when {
            webView.visibility == View.VISIBLE -> {
                Tracker.trackToggle(context, campaign.notificationId, "close")
                animateCollapse()
                if (campaign.isDismissOnClose) actionListener.onDismiss()
            }
            webView.visibility == View.GONE -> {
                Tracker.trackToggle(context, campaign.notificationId, "open")
                animateExpand()
            }
        }
    }

    /**
     * Flips the current state instantly, without animation or tracking. So setExpanded(false) on a
     * hidden WebView opens it rather than keeping it closed.
     */
    private fun snapExpandedState() {
        when {
            webView.visibility == View.VISIBLE -> {
                badge.visibility = View.VISIBLE
                dimView.visibility = View.GONE
                webView.visibility = View.GONE
            }
            webView.visibility == View.GONE -> {
                badge.visibility = View.GONE
                dimView.visibility = View.VISIBLE
                webView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The dim view and the WebView both start at alpha 0 and fade to 1 over 250 ms. The dim fade
     * is started by the WebView animation's start action.
     */
    private fun animateExpand() {
        badge.visibility = View.GONE
        dimView.visibility = View.VISIBLE
        dimView.alpha = 0f
        webView.visibility = View.VISIBLE
        webView.alpha = 0f
        webView.animate().apply {
            withStartAction { fadeInDimView() }
            alpha(1f)
            duration = 250L
            interpolator = DecelerateInterpolator(1f)
        }.start()
    }

    /**
     * The dim view fades over 300 ms while the WebView fades over 250 ms. showBadge runs at the
     * WebView's end and hides the dim view before its fade finishes. The next expand resets its
     * alpha to 0.
     */
    private fun animateCollapse() {
        badge.visibility = View.GONE
        dimView.visibility = View.VISIBLE
        webView.visibility = View.VISIBLE
        webView.alpha = 1f
        webView.animate().apply {
            withStartAction { fadeOutDimView() }
            withEndAction { showBadge() }
            alpha(0f)
            duration = 250L
            interpolator = AccelerateInterpolator(1f)
        }.start()
    }

    private fun showBadge() {
        badge.visibility = View.VISIBLE
        dimView.visibility = View.GONE
        webView.visibility = View.GONE
    }

    private fun fadeInDimView() {
        dimView.animate().apply {
            alpha(1f)
            duration = 250L
        }.start()
    }

    private fun fadeOutDimView() {
        dimView.animate().apply {
            alpha(0f)
            duration = 300L
        }.start()
    }

    /**
     * The flag makes webView.destroy run at most once. A failure is logged and not rethrown.
     */
    fun destroy() {
        if (!destroyed) {
            destroyed = true
            try {
                webView.destroy()
                Logger.debug("destroy")
            } catch (t: Throwable) {
                Logger.error(t, "destroy failed")
            }
        }
    }

    inner class WebBridge {
        @JavascriptInterface
        fun onActionButtonClicked(index: Int) {
            // With no button group the call returns without posting anything. Tracking reports the
            // index 1-based, so button 0 is logged as 1.
            val btns = campaign.creative?.template?.buttonGroup?.buttons ?: return
            val deepLink = btns[index].deepLink
            val buttonLabel = btns[index].label
            // An empty deep link skips opening and tracking and only toggles the layout. After a
            // deep link opens, a campaign that dismisses on click but not on close is dismissed.
            // Every other case toggles, which collapses an open creative.
            if (deepLink.isNotEmpty()) {
                // If the payload cannot be converted from JSON, the error is logged and the deep
                // link opens with a null bundle.
                val qgBundle = campaign.creative?.qgPayload?.let { payload ->
                    try {
                        InAppUtils.toBundle(payload)
                    } catch (e: JSONException) {
                        Logger.warn(e, "Failed to convert qgPayload to bundle")
                        null
                    }
                }
                InAppUtils.markNotificationClicked(context, campaign.notificationId)
                Tracker.trackButtonClick(context, campaign.notificationId, index + 1, buttonLabel)
                NotificationJobIntentService.openDeepLink(context, deepLink, qgBundle)
                if (campaign.isDismissOnClick && !campaign.isDismissOnClose) {
                    handler.post { notifyDismiss(this@InAppLayout) }
                    return
                }
            }
            handler.post { expandAfterClick(this@InAppLayout) }
        }

        private fun expandAfterClick(layout: InAppLayout) {
            layout.setExpanded(true)
        }

        private fun notifyDismiss(layout: InAppLayout) {
            layout.actionListener.onDismiss()
        }


        @JavascriptInterface
        fun onClose() {
            // Toggles on the UI thread. From the open state this collapses, and for
            // dismiss-on-close campaigns it also dismisses.
            handler.post { reopenOnClose(this@InAppLayout) }
        }

        private fun reopenOnClose(layout: InAppLayout) {
            layout.setExpanded(true)
        }


        @JavascriptInterface
        fun onPageLoaded() {
            // The badge is shown first. For open-on-load campaigns the WebView is still GONE here,
            // so expandOnLoad true animates it open and false opens it instantly.
            handler.post { badge.visibility = View.VISIBLE
                if (campaign.isOpenOnLoad) {
                    setExpanded(expandOnLoad)
                }}
        }




    }
}
