/*
 * Shows a campaign's HTML in a WebView over a backdrop that can be dimmed, with a badge that
 * stands in for the collapsed message and an optional close button. All four child views start
 * GONE. When the page finishes loading, the badge appears and, for open-on-load campaigns, the
 * message may expand. The expanded state is just the WebView's visibility, and a toggle either
 * animates and tracks the change or flips visibilities at once. Clicks inside the page reach
 * JsBridge through an injected script, and the bridge posts them to the main thread, where it
 * collapses the message, tracks the click and tells the listener.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import logging.Logger
import com.minevel.aiqua.sdk.AiquaSdk
import action.ActionListener
import action.CampaignException as InAppException
import tracking.Tracker
import inapp.ViewEventListener
import model.Campaign
import org.json.JSONException
import res.Dimens
import res.Ids

internal class InAppView @Throws(InAppException::class) constructor(
    context: Context,
    private val campaign: Campaign,
    private val listener: ViewEventListener,
    private val autoExpand: Boolean
) : RelativeLayout(context), ActionListener {
    companion object {
        internal fun getCampaign(inAppView: InAppView): Campaign {
            return inAppView.campaign
        }

        internal fun getListener(inAppView: InAppView): ViewEventListener {
            return inAppView.listener
        }

        /**
         * A true demand runs the animated, tracked toggle. A false demand switches visibilities at
         * once, with no tracking.
         */
        internal fun setExpanded(inAppView: InAppView, demand: Boolean) {
            inAppView.handleToggle(demand)
        }

        internal fun onPageLoaded(inAppView: InAppView) {
            inAppView.showBadge()
        }

        private fun onBackdropClick(inAppView: InAppView, view: View?) {
            inAppView.handleToggle(true)
        }

        /**
         * Returning true consumes the long press, so the WebView's own long-press handling does
         * not run.
         */
        private fun onWebViewLongClick(view: View?): Boolean {
            return true
        }

        private fun onCloseClick(inAppView: InAppView, view: View?) {
            inAppView.handleToggle(true)
        }

        /**
         * Runs when the WebView fade-out begins. The backdrop fades over 300 ms, a little longer
         * than the 250 ms WebView fade.
         */
        private fun onCollapseStart(inAppView: InAppView) {
            inAppView.closeButton.visibility = GONE

            val animator = inAppView.backdrop.animate()
            animator.setDuration(300)
            animator.alpha(0.0f)
            animator.start()
        }

        /**
         * Runs only after the fade-out ends, so the WebView stays VISIBLE, and expanded reads
         * true, for the whole 250 ms.
         */
        private fun onCollapseEnd(inAppView: InAppView) {
            inAppView.webView.visibility = GONE
            inAppView.backdrop.visibility = GONE
            inAppView.badge.visibility = VISIBLE
        }

        /**
         * animateExpand has already set the backdrop alpha to 0, so this fades it in from fully
         * transparent.
         */
        private fun onExpandStart(inAppView: InAppView) {
            inAppView.badge.visibility = GONE

            val animator = inAppView.backdrop.animate()
            animator.setDuration(250)
            animator.alpha(1.0f)
            animator.start()

            // The button is made visible at alpha 0 so the animator can raise it by 1.0 to fully
            // opaque instead of it appearing at once.
            if (inAppView.campaign.showsCloseButton) {
                inAppView.closeButton.run {
                    alpha = 0.0f
                    visibility = VISIBLE

                    val closeAnim = inAppView.closeButton.animate()
                    closeAnim.setDuration(250)
                    closeAnim.alphaBy(1.0f)
                }
            }
        }
    }

    val badge: BadgeContainer = BadgeContainer(context, campaign, this, false)

    private val backdrop: View = View(context)

    private val webView: WebView = WebView(context)

    private val closeButton: CloseButton = CloseButton(context)

    /**
     * Only VISIBLE and GONE are ever assigned to the WebView here, so this reads true exactly
     * while the message is expanded or collapsing.
     */
    val expanded: Boolean
        get() = webView.visibility == VISIBLE

    val topMargin: Int
        get() = badge.topMargin

    init {
        id = Ids.inAppView
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        backdrop.layoutParams = LinearLayout.LayoutParams(-1, -1)
        backdrop.setOnClickListener { onBackdropClick(this, it) }
        this.clipToPadding = false
        // A background alpha of 128 out of 255 gives a roughly half-opaque black dim behind the
        // message.
        if (campaign.isBackgroundDimmed) {
            backdrop.setBackgroundColor(Color.BLACK)
            backdrop.background.alpha = 128
        } else {
            backdrop.setBackgroundColor(Color.TRANSPARENT)
        }

        webView.id = Ids.inAppWebView
        webView.isLongClickable = true
        webView.setOnLongClickListener { onWebViewLongClick(it) }
        webView.setBackgroundColor(Color.TRANSPARENT)

        // Full width minus the margin on each side, height from the content, centred in this
        // layout.
        LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            val margin: Int = context.resources.getDimension(Dimens.webViewMargin).toInt()
            setMargins(margin, margin, margin, margin)
            addRule(CENTER_IN_PARENT)
            webView.layoutParams = this
        }

        // A wide viewport with overview mode scales the page to the view's width. JavaScript must
        // be enabled for the injected scripts and the bridge to work.
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.javaScriptEnabled = true
        AiquaSdk.getInstance(context).attachWebView(webView)
        // This name must match the aiqMobileSdk object that the click script injected in
        // onPageFinished calls.
        webView.addJavascriptInterface(JsBridge(), "aiqMobileSdk")
        webView.loadDataWithBaseURL("", campaign.html, "text/html","UTF-8", "");
        webView.webChromeClient = WebChromeClient()

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Fix the viewport, then forward clicks on aiq-* attributes to the JS bridge
                webView.loadUrl(
                    "javascript:var meta = document.createElement('meta');" +
                            "meta.setAttribute('name', 'viewport');" +
                            "meta.setAttribute('content', 'width=device-width, initial-scale=0.95, maximum-scale=0.95, user-scalable=no');" +
                            "document.getElementsByTagName('head')[0].appendChild(meta);"
                )
                // Every click is cancelled in the page and reported instead, with missing
                // attributes sent as empty strings or false. For example, an element with
                // aiq-deeplink and aiq-close sends (its link, "", true, false).
                webView.loadUrl(
                    "javascript:document.addEventListener('click',function(e) " +
                            "{e.preventDefault();" +
                            "var target = e.target || e.srcElement;" +
                            "var dl = \"\";" +
                            "if (target.hasAttribute(\"aiq-deeplink\")) {dl = target.getAttribute('aiq-deeplink');}" +
                            "var close = target.hasAttribute(\"aiq-close\");" +
                            "var closePermanent = target.hasAttribute('aiq-close-kill');" +
                            "var eventName = \"\";" +
                            "if (target.hasAttribute(\"aiq-event-name\")) {eventName = target.getAttribute(\"aiq-event-name\");}" +
                            "aiqMobileSdk.sendData(dl, eventName, close, closePermanent);" +
                            "},false);"
                )
                // The badge is revealed only here, after both scripts have been queued into the
                // page.
                onPageLoaded(this@InAppView)
                super.onPageFinished(view, url)
            }
        }

        closeButton.id = Ids.inAppCloseButton
        closeButton.setDrawable(false)
        closeButton.setOnClickListener { onCloseClick(this, it) }

        val closeButtonSize = Dimensions(context).radius.toInt()
        LayoutParams(
            closeButtonSize,
            closeButtonSize
        ).apply {
            // Anchors the button to the WebView's top-end corner, inset by the margin from its top
            // and right edges.
            addRule(ALIGN_TOP, webView.getId())
            addRule(ALIGN_END, webView.getId())
            val margin: Int = context.resources.getDimension(Dimens.closeButtonMargin).toInt()
            setMargins(0, margin, margin, 0)
            closeButton.layoutParams = this
        }

        // Add order sets drawing order. The backdrop draws lowest, and the badge, added last with
        // MATCH_PARENT (-1) sizes, draws above everything.
        addView(backdrop)
        addView(webView)
        addView(closeButton)
        addView(badge, -1, -1)

        closeButton.visibility = GONE
        backdrop.visibility = GONE
        webView.visibility = GONE
        badge.visibility = GONE
    }

    /**
     * Ensures webView.destroy runs at most once, even if destroy is called again. Errors are
     * logged and not rethrown.
     */
    private var destroyed: Boolean = false

    fun destroy() {
        if (!destroyed) {
            destroyed = true
            try {
                webView.destroy()
                Logger.log("destroy")
            } catch (t: Throwable) {
                Logger.logError(t, "destroy failed")
            }
        }
    }

    override fun onDismiss() {
    }

    override fun onToggle() {
        handleToggle(true);
    }

    /**
     * The url is ignored, and any forwarded action only asks the listener to close.
     */
    override fun forwardAction(url: String?) {
        listener.onClose()
    }

    /**
     * Reached from clicks, onToggle, the bridge and showBadge. The flag chooses between the
     * animated toggleExpanded and the instant switchDisplay.
     */
    private fun handleToggle(userAction: Boolean) {
        if (userAction) {
            toggleExpanded()
            return
        }

        switchDisplay()
    }

    /**
     * Collapsing closes through the listener only when auto-dismiss and dismiss-on-close are both
     * set. JsBridge covers the other auto-dismiss case itself.
     */
    private fun toggleExpanded() {
        if (webView.visibility == VISIBLE) {
            Tracker.trackToggle(context, campaign.notificationId, "close")
            animateCollapse()
            if (campaign.isAutoDismiss && campaign.isDismissOnClose) {
                listener.onClose()
            }
        } else if (webView.visibility == GONE) {
            Tracker.trackToggle(context, campaign.notificationId, "open")
            animateExpand()
        }
    }

    /**
     * Resets alpha to 1 so the fade always starts opaque. Hiding the views and showing the badge
     * happen in the start and end actions.
     */
    private fun animateCollapse() {
        webView.alpha = 1.0f
        val animator: ViewPropertyAnimator = webView.animate()
        animator.alpha(0.0f)
        animator.setDuration(250)
        animator.setInterpolator(DecelerateInterpolator(1.0f))
        animator.withStartAction { onCollapseStart(this) }
        animator.withEndAction { onCollapseEnd(this) }
        animator.start()
    }

    /**
     * The views become VISIBLE at alpha 0 before animating, so expanded turns true at once and the
     * fade starts from transparent.
     */
    private fun animateExpand() {
        backdrop.visibility = VISIBLE
        backdrop.alpha = 0.0f
        webView.visibility = VISIBLE
        webView.alpha = 0.0f

        val animator = webView.animate()
        animator.alpha(1.0f)
        animator.setDuration(250)
        animator.setInterpolator(DecelerateInterpolator(1.0f))
        animator.withStartAction { onExpandStart(this) }
        animator.start()
    }

    /**
     * An instant variant of the toggle, with no animation, no tracking and no listener call.
     */
    private fun switchDisplay() {
        if (webView.visibility == VISIBLE) {
            webView.visibility = GONE
            backdrop.visibility = GONE
            badge.visibility = VISIBLE
        } else if (webView.visibility == GONE) {
            badge.visibility = GONE
            backdrop.visibility = VISIBLE
            webView.visibility = VISIBLE
            if (campaign.showsCloseButton) {
                closeButton.visibility = VISIBLE
            }
        }
    }

    /**
     * When isOpenOnLoad is set, autoExpand true expands with animation and an "open" track. False
     * calls switchDisplay, which shows the WebView at once while it is GONE.
     */
    private fun showBadge() {
        badge.visibility = VISIBLE
        if (campaign.isOpenOnLoad) {
            handleToggle(autoExpand)
        }
    }

    inner class JsBridge {
        /**
         * Order matters here: collapse first, then track the event, then close. For example, a
         * deep link with isAutoDismiss and isDismissOnClose both true makes the collapse call
         * onClose, while the check below stays false. If isDismissOnClose is false, the collapse
         * does not close, so the check below calls onClose.
         */
        private fun processData(demandClose: Boolean, demandDeepLink: String, inAppView: InAppView, demandEventName: String, demandCloseKill: Boolean) {
            try {
                if (demandClose || demandDeepLink.isNotEmpty()) {
                    setExpanded(inAppView, true)
                }
                if (demandEventName.isNotEmpty()) {
                    Tracker.trackEvent(inAppView.context, demandEventName, getCampaign(inAppView).notificationId)
                }
                if ((demandDeepLink.isNotEmpty() && getCampaign(inAppView).isAutoDismiss && !getCampaign(inAppView).isDismissOnClose) || demandCloseKill) {
                    getListener(inAppView).onClose()
                }
                if (demandCloseKill) {
                    getCampaign(inAppView).closePermanent = true
                    getListener(inAppView).onPermanentClose()
                }
                // The deep link is stored on the campaign even when empty, so trackClick reports
                // this click's link.
                getCampaign(inAppView).deepLink = demandDeepLink
                Tracker.trackClick(inAppView.context, getCampaign(inAppView))
            } catch (e: JSONException) {
                Logger.logException(e, "Send custom inApp data exception")
            }
        }

        @JavascriptInterface
        fun sendData(demandDeepLink: String, demandEventName: String, demandClose: Boolean, demandCloseKill: Boolean) {
            // JavascriptInterface methods run on a WebView background thread, so work that touches
            // views is posted to the main looper.
            Handler(context.mainLooper).post { processData(demandClose, demandDeepLink, this@InAppView, demandEventName, demandCloseKill) }
        }
    }
}
