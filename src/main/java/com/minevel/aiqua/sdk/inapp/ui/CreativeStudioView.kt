/*
 * Hosts a transparent WebView that shows one Creative Studio campaign: load() builds a small HTML
 * page that pulls the campaign script from the given host, and the page reports its events back as
 * JSON through the JavaScript bridge named "Android". Events whose interactionId matches the
 * loaded campaign drive the lifecycle: start cancels the 10-second load timeout, ready injects the
 * layout script, click and form data record clicks and lead data, view changes re-collect layout,
 * and exit destroys the view. Layout collection fills the shared rectangle lists that onTouchEvent
 * uses, so only touches on campaign elements are consumed. Bridge methods post to the main-thread
 * handler before touching the view or the callback, and destroy() notifies the callback once with
 * the end reason.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.minevel.aiqua.sdk.AiquaSdk
import com.minevel.aiqua.sdk.InAppUtils
import logging.Logger as LogUtils
import model.CreativeStudio
import org.json.JSONObject
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * show creative studio webview
 */
class CreativeStudioView
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : WebView(context, attrs, defStyleAttr) {
        // Receives the view's lifecycle. The main-thread handler delivers onReady, onStarted,
        // onViewChange and onDestroyed; the custom-view methods arrive from the WebChromeClient.
        abstract class CreativeStudioCallback {
            /**
             * Forwarded unchanged from WebChromeClient.onShowCustomView, with this view as the
             * first argument.
             */
            abstract fun onCustomViewShown(
                view: CreativeStudioView,
                customView: View?,
                callback: WebChromeClient.CustomViewCallback?,
            )

            abstract fun onCustomViewHidden(view: CreativeStudioView)

            /**
             * Called after the layout script is injected and ready is set; the default does
             * nothing.
             */
            open fun onReady(view: CreativeStudioView) {
            }

            /**
             * Called after the start event has cancelled the load timeout.
             */
            abstract fun onStarted(view: CreativeStudioView)

            open fun onViewChange(view: CreativeStudioView) {
            }

            /**
             * Called once, from a posted message, just before the WebView is destroyed; reason is
             * "giosg_timed_out" after a timeout and null otherwise.
             */
            abstract fun onDestroyed(
                view: CreativeStudioView,
                reason: String?,
            )
        }

        // Main-looper handler used by bridge methods to move work off the JavaScript bridge
        // thread, and used for the timeout and layout runnables.
        private val handler = Handler(Looper.getMainLooper())

        // Set by load() to the script base URL and read only by the timeout log and event.
        private var giosgJsUrl: String? = null
        // The page's window.innerWidth and innerHeight in CSS pixels, not this view's pixel size;
        // isTouchInside divides the page rectangles by these values.
        @Volatile private var viewWidth = 0
        @Volatile private var viewHeight = 0
        // Set on the main thread by handleReady; until then size changes do not trigger layout
        // collection.
        private var ready = false
        // Whether the current gesture began inside a campaign rectangle; set on ACTION_DOWN and
        // cleared on ACTION_UP or ACTION_CANCEL.
        private var touchHandled = false
        // Reset to null by each load() and set only by the timeout; passed to onDestroyed.
        private var endReason: String? = null
        // The loaded campaign; incoming events must carry its id, and isLoaded compares it with
        // equals.
        private var creativeStudio: CreativeStudio? = null
        // Host the page was loaded for; navigations to any other host are handed to an outside
        // activity.
        private var hostUri: Uri? = null

        var callback: CreativeStudioCallback? = null
        private var notificationId = 0L

        // Touch rectangles from the region children, replaced on every layout collection. This
        // list is also the lock that guards both lists and the window size together.
        private val regionChildRects = mutableListOf<RectF>()
        private val presentationRects = mutableListOf<RectF>()

        // When true, every touch goes straight to the WebView and the rectangle test is skipped.
        var hasOverlay = false


        // Defines Android.collectCampaignLayout in the page. It first reports the window size,
        // which clears the old rectangles, and then reports each region, each div child of a
        // region and each presentation element. layoutRunnable calls this function, so the script
        // has to be injected first.
        @Suppress("ktlint:standard:max-line-length")
        private val layoutScript =
            """
            javascript:
            Android.collectCampaignLayout = function() {
                Android.onWindowSize(window.innerWidth, window.innerHeight);
                var regions = document.querySelectorAll('[role=\"region\"]');
                if (regions) {
                    for (var regionIndex = 0; regionIndex < regions.length; regionIndex++) {
                        var regionRect = regions[regionIndex].getBoundingClientRect();
                        Android.onRegionLayout(regionRect.left, regionRect.top, regionRect.right, regionRect.bottom);
        
                        if (regions[regionIndex].children) {
                            for (var index = 0; index < regions[regionIndex].children.length; index++) {
                                var child = regions[regionIndex].children[index];
                                if (child.tagName.toLowerCase() === 'div') {
                                    var childRect = child.getBoundingClientRect();
                                    Android.onRegionChildLayout(childRect.left, childRect.top, childRect.right, childRect.bottom);
                                }
                            }
                        }
                    }
                }
        
                var presentations = document.querySelectorAll('[role=\"presentation\"]');
                if (presentations) {
                    for (var index = 0; index < presentations.length; index++) {
                        var presentationRect = presentations[index].getBoundingClientRect();
                        Android.onPresentationLayout(presentationRect.left, presentationRect.top, presentationRect.right, presentationRect.bottom);
                    }
                }
            }
            """.trimIndent()

        // Page given to loadDataWithBaseURL. Its three placeholders are replaced in load(), and
        // window.onGiosgInteractionEvent forwards each campaign event as a JSON string to the
        // bridge.
        @Suppress("ktlint:standard:max-line-length")
        private val htmlTemplate =
            """
            <!--CreativeStudio-->
            <!DOCTYPE html>
            <html>
            <body>
                <script>
                    window.onGiosgInteractionEvent = (event) => {
                        return new Promise((resolve, reject) => {
                            Android.onGiosgInteractionEvent(JSON.stringify(event));
                            resolve();
                        });
                    };
                </script>
                <script src="<host>/id/<interactionId>/live.js?aiq_v=<version>"></script>
            </body>
            </html>
            """.trimIndent()

        companion object {
            // Lower-case action types that make a click action count; postClickEvent lower-cases
            // the incoming type before it checks this list.
            private val urlActionTypes = arrayOf("opentab", "redirect", "get", "post")
        }

        init {
            LogUtils.d("init")

            // A transparent background lets views behind show through wherever the page draws
            // nothing, which matches the touch pass-through outside campaign rectangles.
            setBackgroundColor(Color.TRANSPARENT)
            // The true argument also clears disk files, so the campaign script is fetched again
            // instead of coming from an earlier cache.
            clearCache(true)

            // JavaScript is needed for the campaign script and the bridge, and zoom stays off so
            // that page coordinates keep their relation to the view.
            settings.run {
                javaScriptEnabled = true
                setSupportZoom(false)
                builtInZoomControls = false
                displayZoomControls = false
                domStorageEnabled = true
            }

            // The name "Android" must match the object used by htmlTemplate and layoutScript.
            addJavascriptInterface(JsBridge(), "Android")

            webViewClient =
                object : WebViewClient() {
                    override fun onPageStarted(
                        view: WebView?,
                        url: String?,
                        favicon: Bitmap?,
                    ) {
                        LogUtils.d("onPageStarted: %s", url)
                    }

                    override fun onPageFinished(
                        view: WebView?,
                        url: String?,
                    ) {
                        LogUtils.d("onPageFinished: %s", url)
                    }

                    // Every path returns true, so the WebView never navigates in place. A URL with
                    // another host opens externally, and a URL with no host or with the loaded
                    // host is dropped.
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        url: String?,
                    ): Boolean {
                        if (url != null) {
                            var host: String? = null
                            try {
                                host = Uri.parse(url).host
                            } catch (t: Throwable) {
                                LogUtils.e(t, "parse url failed: %s", url)
                            }

                            // A URL that fails to parse or has no host counts as the same host and
                            // is ignored.
                            if (host != null && host != hostUri?.host) {
                                LogUtils.d("shouldOverrideUrlLoading (redirect): %s", url)
                                try {
                                    Intent(Intent.ACTION_VIEW).run {
                                        // NEW_TASK lets the start work when the context is not an
                                        // Activity, as after a detach resets the wrapper to the
                                        // application context.
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        data = Uri.parse(url)
                                        context.startActivity(this)
                                    }
                                } catch (t: Throwable) {
                                    LogUtils.e(t, "redirect failed")
                                }
                                return true
                            } else {
                                LogUtils.d("shouldOverrideUrlLoading (ignore): %s", url)
                            }
                        } else {
                            LogUtils.d("shouldOverrideUrlLoading (ignore)")
                        }
                        return true
                    }
                }

            webChromeClient =
                object : WebChromeClient() {
                    override fun onShowCustomView(
                        view: View?,
                        callback: CustomViewCallback?,
                    ) {
                        // The parameter named callback hides the outer property here, so the
                        // qualified form is needed to reach this view's CreativeStudioCallback.
                        this@CreativeStudioView.callback?.onCustomViewShown(this@CreativeStudioView, view, callback)
                    }

                    override fun onHideCustomView() {
                        callback?.onCustomViewHidden(this@CreativeStudioView)
                    }

                    // This legacy console overload is overridden with an empty body.
                    override fun onConsoleMessage(
                        message: String?,
                        lineNumber: Int,
                        sourceID: String?,
                    ) {
                    }
                }
        }

        // True only when both the notification id and the campaign, by equals, match the current
        // load.
        fun isLoaded(
            notificationId: Long,
            creativeStudio: CreativeStudio,
        ): Boolean =
            notificationId == this.notificationId &&
                creativeStudio == this.creativeStudio

        // Starts a new load and returns true, or returns false when the same campaign is already
        // loaded or the host cannot be parsed; in both of those cases the current state is left
        // unchanged.
        fun load(
            notificationId: Long,
            newCreativeStudio: CreativeStudio,
            host: String,
        ): Boolean {
            if (isLoaded(notificationId, newCreativeStudio)) {
                LogUtils.d(
                    "load but loaded: %s, %s, %s",
                    this.notificationId,
                    this.creativeStudio,
                    host,
                )
                return false
            }

            try {
                // A host with no scheme, such as "a.example", is parsed with https so that its
                // host is known when navigations are compared.
                hostUri = Uri.parse(if (host.startsWith("https://") || host.startsWith("http://")) host else "https://$host")
            } catch (t: Throwable) {
                LogUtils.e(
                    t,
                    "load but invalid host: %s, %s, %s",
                    this.notificationId,
                    this.creativeStudio,
                    host,
                )
                return false
            }

            // Pending layout runs and the timeout of the previous load are dropped, so they cannot
            // act on the new page.
            handler.removeCallbacks(layoutRunnable)
            handler.removeCallbacks(timeoutRunnable)

            val firstApiUrl =
                if (host.startsWith("https://")) {
                    host
                } else if (host.startsWith("http://")) {
                    host.replace("http://", "https://")
                } else {
                    "https://$host"
                }
            val interactionId = newCreativeStudio.id
            // Turns form encoding into percent encoding and leaves ! ' ( ) ~ as they are, for
            // example "1.0 beta(2)" gives "1.0+beta%282%29" and then "1.0%20beta(2)".
            val interactionVersion =
                URLEncoder.encode(newCreativeStudio.version, StandardCharsets.UTF_8.toString())
                    .replace("+", "%20")
                    .replace("%21", "!")
                    .replace("%27", "'")
                    .replace("%28", "(")
                    .replace("%29", ")")
                    .replace("%7E", "~")
            LogUtils.d(
                "load: %s, %s, %s -> %s, %s -> %s",
                notificationId,
                newCreativeStudio,
                host,
                firstApiUrl,
                newCreativeStudio.version,
                interactionVersion,
            )

            // State is set before the page loads, so events from the new page are checked against
            // the new campaign id.
            this.notificationId = notificationId
            this.creativeStudio = newCreativeStudio
            this.endReason = null
            giosgJsUrl = firstApiUrl
            // If no start event arrives within 10 seconds, timeoutRunnable fails and destroys the
            // view.
            handler.postDelayed(timeoutRunnable, 10 * 1000L)
            // Using the script host as base URL gives the page that origin.
            loadDataWithBaseURL(
                firstApiUrl,
                htmlTemplate
                    .replace("<host>", firstApiUrl)
                    .replace("<interactionId>", interactionId)
                    .replace("<version>", interactionVersion),
                "text/html; charset=utf-8",
                "UTF-8",
                null,
            )

            return true
        }

        // Callbacks are removed on every call, but only the first call sets destroyed, notifies
        // the callback and destroys the WebView.
        override fun destroy() {
            handler.removeCallbacks(layoutRunnable)
            handler.removeCallbacks(timeoutRunnable)
            if (destroyed) {
                LogUtils.d("destroy but already destroyed")
            } else {
                LogUtils.d("destroy")
                destroyed = true
                // Notify the callback and destroy the web view from a later main-thread message
                handler.post {
                    callback?.onDestroyed(this@CreativeStudioView, endReason)
                    super.destroy()
                }
            }
        }

        // Pointing a MutableContextWrapper back at the application context means the wrapper no
        // longer refers to the context the view was attached with.
        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            LogUtils.d("detached: %s", context)
            (context as? MutableContextWrapper)?.baseContext = context.applicationContext
        }

        override fun onSizeChanged(
            w: Int,
            h: Int,
            oldw: Int,
            oldh: Int,
        ) {
            super.onSizeChanged(w, h, oldw, oldh)

            LogUtils.d("onSizeChanged: %dx%d, %b", w, h, ready)
            // After ready, each size change collects the layout again, because the rectangles in
            // the page move when the window resizes.
            if (ready) {
                scheduleLayoutCollection()
            }
        }

        // Returning false for an ACTION_DOWN outside every rectangle lets the rest of that gesture
        // go to views below this one.
        override fun onTouchEvent(event: MotionEvent?): Boolean {
            if (hasOverlay) {
                // for background overlay, don't check touch area
                return super.onTouchEvent(event)
            }

            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchHandled = isTouchInside(event)
                }
                // A gesture that began inside is finished by the WebView and the flag is cleared;
                // a gesture that began outside falls through and returns false.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (touchHandled) {
                        touchHandled = false
                        return super.onTouchEvent(event)
                    }
                }
            }

            return if (touchHandled) {
                super.onTouchEvent(event)
            } else {
                false
            }
        }

        // Called from the page on the WebView's JavaScript bridge thread, not the main thread, so
        // shared state is locked or posted to handler.
        private inner class JsBridge {
            @JavascriptInterface
            fun onGiosgInteractionEvent(eventString: String) {
                try {
                    val eventObject = JSONObject(eventString)
                    val interactionId = eventObject.optString("interactionId")
                    // Events from any other interaction, or events that arrive before a campaign
                    // is loaded, are only logged.
                    if (interactionId != creativeStudio?.id) {
                        LogUtils.d(
                            "giosg event but invalid id: %s, %s",
                            interactionId,
                            creativeStudio,
                        )
                    } else {
                        when (eventObject.optString("type")) {
                            "interactiondesigner:start" -> handleStart(eventObject)
                            "interactiondesigner:ready" -> handleReady(eventObject)
                            "interactiondesigner:click" -> postClickEvent(eventObject)
                            "interactiondesigner:exit" -> handleExit(eventObject)
                            "interactiondesigner:formdata" -> handleFormData(eventObject)
                            "interactiondesigner:changeview" -> handleChangeView(eventObject)
                            else -> LogUtils.d("giosg event: %s", eventString)
                        }
                    }
                } catch (t: Throwable) {
                    LogUtils.e(t, "handle giosg event failed: %s", eventString)
                }
            }

            /**
             * Sent first by collectCampaignLayout; clearing the lists here makes each collection a
             * new snapshot instead of adding to the last one.
             */
            @JavascriptInterface
            fun onWindowSize(
                width: Int,
                height: Int,
            ) {
                LogUtils.d("window size: %dx%d", width, height)
                synchronized(regionChildRects) {
                    viewWidth = width
                    viewHeight = height
                    regionChildRects.clear()
                    presentationRects.clear()
                }
            }

            /**
             * Region bounds are only logged; touch areas come from the div children and
             * presentation elements.
             */
            @JavascriptInterface
            fun onRegionLayout(
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
            ) {
                if (right - left <= 0 || bottom - top <= 0) {
                    LogUtils.d(
                        "region layout (ignore): [%d,%d,%d,%d], %dx%d",
                        left,
                        top,
                        right,
                        bottom,
                        right - left,
                        bottom - top,
                    )
                } else {
                    LogUtils.d(
                        "region layout: [%d,%d,%d,%d], %dx%d",
                        left,
                        top,
                        right,
                        bottom,
                        right - left,
                        bottom - top,
                    )
                }
            }

            @JavascriptInterface
            fun onRegionChildLayout(
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
            ) {
                // Empty or inverted rectangles, such as those of hidden elements, are skipped.
                if (right - left <= 0 || bottom - top <= 0) {
                    LogUtils.d(
                        "region child layout (ignore): [%d,%d,%d,%d], %dx%d",
                        left,
                        top,
                        right,
                        bottom,
                        right - left,
                        bottom - top,
                    )
                } else {
                    LogUtils.d(
                        "region child layout: [%d,%d,%d,%d], %dx%d",
                        left,
                        top,
                        right,
                        bottom,
                        right - left,
                        bottom - top,
                    )
                    synchronized(regionChildRects) {
                        regionChildRects.add(RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat()))
                    }
                }
            }

            /**
             * Works like onRegionChildLayout but fills presentationRects, under the same lock.
             */
            @JavascriptInterface
            fun onPresentationLayout(
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
            ) {
                if (right - left <= 0 || bottom - top <= 0) {
                    LogUtils.d(
                        "presentation layout (ignore): [%d,%d,%d,%d], %dx%d",
                        left,
                        top,
                        right,
                        bottom,
                        right - left,
                        bottom - top,
                    )
                } else {
                    LogUtils.d(
                        "presentation layout: [%d,%d,%d,%d], %dx%d",
                        left,
                        top,
                        right,
                        bottom,
                        right - left,
                        bottom - top,
                    )
                    synchronized(regionChildRects) {
                        presentationRects.add(RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat()))
                    }
                }
            }
        }

        // Runs on the main thread, as evaluateJavascript requires, and calls the function that
        // layoutScript defined.
        private val layoutRunnable =
            Runnable {
                evaluateJavascript("javascript:Android.collectCampaignLayout();", null)
            }

        // Posted by load() and cancelled by the start event or by a new load; it records the
        // failure before destroy() passes endReason on.
        private val timeoutRunnable =
            Runnable {
                LogUtils.d("giosg start timeout: %s, %s", giosgJsUrl, creativeStudio)
                logEvent(
                    "qg_inapp_failed",
                    mapOf(
                        "reason" to "giosg_timed_out",
                        "giosgJsUrl" to (giosgJsUrl ?: ""),
                    ),
                )
                endReason = "giosg_timed_out"
                destroy()
            }

        private var destroyed = false

        // Injecting the script, setting ready and calling onReady all happen on the main thread;
        // actual collection is scheduled by start, view-change and size-change events.
        private fun handleReady(eventObject: JSONObject) {
            LogUtils.d("giosg ready: %s", eventObject)
            handler.post {
                evaluateJavascript(layoutScript, null)
                ready = true
                callback?.onReady(this@CreativeStudioView)
            }
        }

        private fun handleStart(eventObject: JSONObject) {
            LogUtils.d("giosg start: %s", eventObject)
            // The start event ends the timeout window that load() opened.
            handler.removeCallbacks(timeoutRunnable)
            scheduleLayoutCollection()
            // The posted block checks callback again, because it may change before the message
            // runs.
            if (callback != null) {
                handler.post {
                    callback?.onStarted(this@CreativeStudioView)
                }
            }
        }

        // Callable from any thread, since it only touches handler.
        private fun scheduleLayoutCollection() {
            // Removing first keeps at most two pending runs when calls come close together.
            handler.removeCallbacks(layoutRunnable)
            // collect the layout now and once more after one second
            handler.post(layoutRunnable)
            handler.postDelayed(layoutRunnable, 1000L)
        }

        // Sends an analytics event with notificationId plus params; any failure is only logged.
        private fun logEvent(
            eventName: String,
            params: Map<String, String>?,
        ) {
            try {
                val eventParams =
                    JSONObject().apply {
                        put("notificationId", notificationId)
                        if (!params.isNullOrEmpty()) {
                            for (param in params) {
                                put(param.key, param.value)
                            }
                        }
                    }
                AiquaSdk.getInstance(context).trackEvent(eventName, eventParams)
            } catch (t: Throwable) {
                LogUtils.e(t, "log event failed: %s, %s", eventName, params)
            }
        }

        // Works like handleStart without the timeout: layout is collected again and onViewChange
        // is posted.
        private fun handleChangeView(eventObject: JSONObject) {
            LogUtils.d("giosg change view: %s", eventObject)
            scheduleLayoutCollection()

            if (callback != null) {
                handler.post {
                    callback?.onViewChange(this@CreativeStudioView)
                }
            }
        }

        // Both sides are compared as fractions of their own sizes, touch pixels over view pixels
        // and rectangles over the CSS window. For example, a 1080x1920 view with a 360x640 window
        // maps a touch at (540, 960) to (0.5, 0.5), and a rectangle [90,160,270,480] to
        // [0.25,0.25,0.75,0.75], so the touch is inside.
        private fun isTouchInside(event: MotionEvent): Boolean {
            val x = event.x / width
            val y = event.y / height

            // The lists are copied under the lock, so the bridge thread can replace them while the
            // loop runs.
            val touchRects = mutableListOf<RectF>().also { rect ->
                synchronized(regionChildRects) {
                    rect.addAll(regionChildRects)
                    rect.addAll(presentationRects)
                }
            }

            // touch check
            for (rect in touchRects) {
                val rectLeft = rect.left / viewWidth
                val rectTop = rect.top / viewHeight
                val rectRight = rect.right / viewWidth
                val rectBottom = rect.bottom / viewHeight
                // Edges are inclusive; with no rectangles collected, the method returns false.
                if (x >= rectLeft && x <= rectRight && y >= rectTop && y <= rectBottom) {
                    LogUtils.d(
                        "touch: %.2f, %.2f, [%.2f,%.2f,%.2f,%.2f], %.2fx%.2f, %dx%d",
                        x,
                        y,
                        rectLeft,
                        rectTop,
                        rectRight,
                        rectBottom,
                        event.x,
                        event.y,
                        width,
                        height,
                    )
                    return true
                }
            }
            LogUtils.d(
                "touch (ignore): %.2f, %.2f, %.2fx%.2f, %dx%d",
                x,
                y,
                event.x,
                event.y,
                width,
                height,
            )

            return false
        }

        // Posted so that destroy() runs on the main thread; destroy() then posts its own cleanup.
        private fun handleExit(eventObject: JSONObject) {
            LogUtils.d("giosg exit: %s", eventObject)
            handler.post {
                destroy()
            }
        }

        // Runs on the main thread. Actions with a listed type and a non-empty targetUrl that
        // parses qualify, and the first one marks the notification clicked and logs
        // qg_inapp_clicked with elementLabel. The target URL is not opened here.
        private fun postClickEvent(eventObject: JSONObject) {
            handler.post blockPostClick@{
                try {
                    val urlActions = eventObject.optJSONArray("urlActions")
                    if (urlActions != null && urlActions.length() > 0) {
                        for (i in 0 until urlActions.length()) {
                            val urlAction = urlActions.optJSONObject(i)
                            // Type matching ignores case, so "Redirect" matches "redirect".
                            val type = urlAction?.optString("type")?.lowercase()
                            var targetUrl: Uri? = null
                            try {
                                targetUrl = urlAction?.optString("targetUrl")?.takeIf { it.isNotEmpty() }?.run { Uri.parse(this) }
                            } catch (t: Throwable) {
                                LogUtils.e(t, "parse target url failed: %s", urlAction)
                            }
                            if (targetUrl == null || type == null || !urlActionTypes.contains(type)) {
                                continue
                            }

                            LogUtils.d("giosg click: %d, %s, %s, %s", notificationId, targetUrl, urlAction, eventObject)
                            try {
                                InAppUtils.markNotificationClicked(context, notificationId)
                                logEvent(
                                    "qg_inapp_clicked",
                                    mapOf("callToActionText" to eventObject.optString("elementLabel")),
                                )
                                // Leaves after the first recorded action, so one event logs at
                                // most one click; if recording throws, the next action is tried.
                                return@blockPostClick
                            } catch (t: Throwable) {
                                LogUtils.e(t, "handle url override failed: %s", targetUrl)
                            }
                        }
                    }
                } catch (t: Throwable) {
                    LogUtils.e(t, "handle click event failed: %s", eventObject)
                }
                LogUtils.d("giosg click (not handle): %s", eventObject)
            }
        }

        // Runs directly on the bridge thread. It stores the submit time and notification id, marks
        // the notification clicked and logs a lead-gen event.
        private fun handleFormData(eventObject: JSONObject) {
            LogUtils.d("giosg form: %s", eventObject)
            val now = Calendar.getInstance().time
            // ISO 8601 with milliseconds and UTC offset; Locale.US keeps the digits ASCII whatever
            // the device locale is.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(now).let {
                AiquaSdk.getInstance(context).storeValue("qg_lead_gen_datetime", it)
            }
            AiquaSdk.getInstance(context).storeValue("qg_lead_gen_notification_id", notificationId)
            InAppUtils.markNotificationClicked(context, notificationId)
            logEvent("qg_inapp_lead_gen", mapOf("leadType" to "creativeStudio"))
        }
    }
