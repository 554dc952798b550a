/*
 * Plays video in a full-screen WebView borrowed from VideoWebViewCache, wires JavaScript bridges
 * into it, and hands that WebView to a floating overlay (PiP) when the user flings down from the
 * top or when a URL is opened while overlay permission is granted. onCreateSafe reads the intent
 * extras, then runs init, either directly or as a callback after the floating view is dismissed.
 * init attaches the cached WebView, configures it, optionally loads startUrl and registers with
 * FullScreenPlayerTracker. Bridge callbacks do their work through
 * FullScreenPlayerTracker.runOnCurrentActivity rather than on the instance that created them.
 * While the screen is resumed, a repeating runnable resumes the WebView's JS timers; pause, stop,
 * destroy, close and openUrl all cancel it.
 */
package net.sytador.common.activitys

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import delegate.ActivityDelegate
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.data.models.recent.RecentHistoryItemInfoEntity
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.views.HeaderView
import net.sytador.common.views.MainBottomView
import net.sytador.common.views.option.OptionDrawer
import net.sytador.common.views.option.OtherPopup
import net.sytador.qlibrary.utils.UriChecker
import net.sytador.qlibrary.web.QooJsBridge
import net.sytador.qlibrary.web.QooJsBridgeExcListenerImpl
import net.sytador.qlibrary.web.QooJsReturnBridge
import net.sytador.qlibrary.web.QooJsReturnBridgeListener
import net.sytador.qlibrary.web.QooWebviewClient
import net.sytador.qlibrary.web.QooWebviewController
import app.util2.ApiConfig
import app.util2.AppUtils

@AndroidEntryPoint
class FullScreenPlayerActivity : Hilt_FullScreenPlayerActivity(),
    QooJsReturnBridgeListener,
    ActivityDelegate,
    QooJsBridgeExcListenerImpl.ExcExceptionListener {

    /**
     * Set to this in init, which must happen before setupWebView reads it for the overlay check
     * and the popup script injection.
     */
    private lateinit var storedContext: Context
    private var isClosing = false
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The one runnable currently posted on mainHandler; stopTimer removes and clears it, so at
     * most one timer loop is alive.
     */
    private var pendingTimer: Runnable? = null

    /**
     * Read from the "extra_attach_only" intent extra. When true, the custom user agent, both JS
     * interfaces and the startUrl load are all skipped, and the cached WebView keeps whatever it
     * already shows.
     */
    private var attachOnly = false
    private var trackingMode = 0

    /**
     * User agent captured the first time a custom one is appended, so a later append starts from
     * this original value instead of stacking suffixes.
     */
    private var defaultUserAgent: String? = null
    private lateinit var backCallback: OnBackPressedCallback


    /**
     * The sliding panel moved by animatePanel; the bridge reads it through a lambda, so it always
     * sees the current value.
     */
    var popupView: OtherPopup? = null
        private set

    private var gestureDetector: GestureDetector? = null
    private var isExpanded = false
    private var openHeight = 0
    /**
     * Milliseconds used by expandPanel; closing from init, back or overlay taps uses 0, so it
     * jumps instead of animating.
     */
    private val animationDuration = 300
    private var overlayView: View? = null
    /**
     * Guard so only one openPopupWebView runs at a time. Only the share-page path clears it; the
     * handoff and close paths leave it set until onDestroy.
     */
    private var isHandlingUrl = false

    /**
     * Set by openUrl when the WebView goes to the overlay, so onDestroy keeps the PiP-open
     * preference true instead of clearing it.
     */
    private var needsReload = false

    private var bridgeImpl: QooJsBridgeExcListenerImpl? = null
    private var webviewController: QooWebviewController? = null

    lateinit var webview: WebView

    /**
     * Comes from the "url" extra or else the cache's URL; when it is empty, init loads nothing.
     */
    private var startUrl = ""

    private fun createBridge(): QooJsBridgeExcListenerImpl {
        // The popupView lambda defers the lookup, so the bridge still works if popupView is set
        // after the bridge is built.
        return ActivityBridge(webviewController, webview) { popupView }
    }

    /**
     * Cancels the JS-timer loop, then releases the shared WebView through VideoWebViewCache before
     * finishing, so the WebView is not kept for the overlay.
     */
    private fun closeActivity() {
        stopTimer()
        isClosing = true
        VideoWebViewCache.releaseWebView(CommApplication.appContext)
        finish()
    }


    private fun setupWebView() {
        webviewController = QooWebviewController(null, webview, false)

        // Replaces any previous client on the cached WebView; after every finished page, the popup
        // JavaScript is injected again.
        webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                QooWebviewClient.setPopupWebViewJavaScript(view, storedContext)
            }
        }

        if (!attachOnly) {
            setCustomUserAgent(ApiConfig.getUserAgent(this))
        }

        val jsReturnBridge = QooJsReturnBridge()
        jsReturnBridge.setExecuteListener(this)
        bridgeImpl = createBridge().apply { setShareBtnType("") }

        if (!attachOnly) {
            val executableBridge = QooJsBridge()
            executableBridge.setExecuteListener(bridgeImpl)

            // These interface names must match the ones openUrl removes when it hands off without
            // the PiP-allowed flag.
            webview.addJavascriptInterface(executableBridge, "sytador")
            webview.addJavascriptInterface(jsReturnBridge, "sytador_return")
        }

        // Permission is checked only at setup; if it is missing here, no fling detector is
        // installed for this screen.
        if (Settings.canDrawOverlays(storedContext)) {
            setupGestureDetector()
        }
    }

    /**
     * Slides popupView by animating its top margin. Opening runs from pastheight, or from the
     * screen bottom when pastheight is 0, to height. Closing runs from height to 100 px below the
     * screen and hides only the overlay, not the popup. Example: with a 2000 px display,
     * expandPanel(800, 0) animates topMargin 2000→800 over 300 ms, and animatePanel(false, 0, 0,
     * 0) jumps to 2100.
     */
    private fun animatePanel(openControl: Boolean, animatSpeed: Int, height: Int, pastheight: Int) {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // A fresh MATCH_PARENT params object is built on each call, so any other margins the popup
        // had are replaced.
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        )

        if (openControl) {
            isExpanded = true
            overlayView?.visibility = View.VISIBLE
            popupView?.visibility = View.VISIBLE

            val animator = if (pastheight != 0) {
                ValueAnimator.ofInt(pastheight, height)
            } else {
                ValueAnimator.ofInt(size.y, height)
            }
            animator.addUpdateListener { valueAnimator: ValueAnimator ->
                layoutParams.topMargin = (valueAnimator.animatedValue as? Int)?:0
                popupView?.layoutParams = layoutParams
            }
            animator.duration = animatSpeed.toLong()
            animator.start()
        } else {
            isExpanded = false
            overlayView?.visibility = View.GONE

            val animator = ValueAnimator.ofInt(height, size.y + 100)
            animator.addUpdateListener { valueAnimator: ValueAnimator ->
                layoutParams.topMargin = (valueAnimator.animatedValue as? Int)?: 0
                popupView?.layoutParams = layoutParams
            }
            animator.duration = animatSpeed.toLong()
            animator.start()
        }
    }

    /** 웹뷰 위에서 아래 방향 스와이프를 감지해 웹뷰를 PiP 오버레이로 넘긴다. */
    private fun setupGestureDetector() {
        // The detector is built once, but the touch listener below is reinstalled on every call.
        if (gestureDetector == null) {
            gestureDetector = GestureDetector(this, object : GestureDetector.OnGestureListener {
                override fun onDown(e: MotionEvent): Boolean {return false}
                override fun onShowPress(e: MotionEvent) {}
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return false
                }

                override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                    return false
                }

                override fun onLongPress(e: MotionEvent) {
                }

                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    // 화면 상단 30% 영역에서 아래로 빠르게 끌어내린 경우에만 처리
                    val startY = e1?.y ?: 0f
                    // A missing start event gives startY 0, which counts as inside the top zone.
                    val distanceY = e2.y - startY

                    // Example on a 2000 px tall screen: the fling must start above y=600, move
                    // faster than 400 px/s downward, and travel more than 500 px. A 450 px drag is
                    // ignored.
                    if (startY < resources.displayMetrics.heightPixels * .3f && velocityY > 400 && distanceY > 500
                        && AppUtils.canDrawOverlays(applicationContext)) {

                        // 재생 중인 WebView를 현재 컨테이너에서 분리
                        (webview.parent as? ViewGroup)?.removeView(webview)
                        // The WebView is first removed from its container and stored in
                        // WebViewHolder.INSTANCE, then openUrl("") performs the handoff with no
                        // follow-up navigation.
                        WebViewHolder.INSTANCE.setWebView(webview)

                        //PIP Open
                        openUrl("")
                    }
                    return false
                }
            })
        }

        // Every event goes to the detector first. Because each of its callbacks returns false, the
        // WebView normally still gets the event through its own onTouchEvent, and the listener
        // reports every event as consumed.
        webview.setOnTouchListener { view, motionEvent ->
            var gestureDetected = gestureDetector?.onTouchEvent(motionEvent) ?: false
            if (!gestureDetected)
                view.onTouchEvent(motionEvent)
            true
        }
    }

    private fun init() {
        storedContext = this
        attachOnly = intent.getBooleanExtra("extra_attach_only", false)

        // popupView must be set before the next calls, because setActivity uses !! and
        // animatePanel moves the view.
        popupView = findViewById(R.id.other_popup)
        overlayView = findViewById(R.id.floatingVideoWrapper)

        popupView!!.setActivity(this)
        // Duration 0 parks the popup just below the screen and hides the overlay before anything
        // is shown.
        animatePanel(false, 0, 0, 0)

        webview = VideoWebViewCache.getOrCreateWebView(CommApplication.appContext)
        VideoWebViewCache.attachActivity(this)

        // Called before setupWebView and addView, so the WebView is attached only to this screen's
        // container.
        VideoWebViewCache.detachWebView()

        setupWebView()

        val webViewContainer = findViewById<FrameLayout>(R.id.webViewContainer)
        webViewContainer?.addView(webview,ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        if (!attachOnly) {
            if (startUrl.isNotEmpty()) {
                VideoWebViewCache.loadUrl(CommApplication.appContext, startUrl)
            }
        }


        // Tapping the dimmed overlay collapses an expanded panel instantly.
        overlayView?.setOnClickListener { v: View? ->
            if (isExpanded) {
                animatePanel(false, 0, 0, 0)
            }
        }

        // Back first collapses a visible panel; only a second back, with the overlay gone, closes
        // the screen and releases the WebView.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (overlayView?.visibility == View.VISIBLE) {
                    animatePanel(false, 0, 0, 0)
                } else {
                    closeActivity()
                }
            }
        }

        onBackPressedDispatcher.addCallback(this, backCallback)

        // When the cache allows PiP, the screen hands off to the overlay at once, so it finishes
        // right after it is created.
        if (VideoWebViewCache.isPipAllowed()) {
            openUrl("")
        }

        trackingMode = FullScreenPlayerTracker.register(this)
    }

    private fun setCustomUserAgent(ua: String?) {
        val webviewSettings = webview.settings
        val userAgentString = webviewSettings.userAgentString

        // The contains check makes repeated calls no-ops. ua must not be null, because the !!
        // throws. Example: default "Mozilla/5.0 …" with ua "X" becomes "Mozilla/5.0 … X".
        if (!userAgentString.contains(ua!!)) {
            if (TextUtils.isEmpty(defaultUserAgent)) {
                defaultUserAgent = webviewSettings.userAgentString
            }
            webviewSettings.userAgentString = java.lang.StringBuffer(defaultUserAgent).append(" ").append(ua).toString()
        }
    }

    fun stopTimer() {
        pendingTimer?.let { mainHandler.removeCallbacks(it) }
        pendingTimer = null
    }

    /** duration 동안 interval 간격으로 웹뷰의 JS 타이머를 재개한다. 화면이 닫히거나 시간이 지나면 멈춘다. */
    private fun startTimer(duration: Long, interval: Long) {
        stopTimer()

        // Uptime is not affected by wall-clock changes. Example for onResumeSafe's (10000, 2000):
        // runs fire at 0, 2, 4, 6, 8 and 10 s, and the run at 10 s stops the loop, so resumeTimers
        // is called six times.
        val endTime = SystemClock.uptimeMillis() + duration

        pendingTimer = object : Runnable {
            override fun run() {
                // Stops the loop once the activity is finishing or destroyed, so the runnable does
                // not keep rescheduling itself after the screen closes.
                if (isFinishing || isDestroyed) {
                    stopTimer()
                    return
                }

                webview.resumeTimers()

                if (SystemClock.uptimeMillis() < endTime) {
                    mainHandler.postDelayed(this, interval)
                } else {
                    stopTimer()
                }
            }
        }

        // The first run is posted without delay; later runs wait interval milliseconds.
        mainHandler.post(pendingTimer!!)
    }

    /**
     * Hands the WebView to FloatingWebViewManager and finishes this screen. needsReload marks the
     * handoff so onDestroy keeps the PiP-open preference set.
     */
    fun openUrl(url: String?) {
        stopTimer()
        isClosing = false
        needsReload = true

        runOnUiThread {
            // The PiP-allowed flag is consumed here. Only when it was not set are both JS
            // interfaces removed before the WebView leaves this activity.
            if (VideoWebViewCache.isPipAllowed()) {
                VideoWebViewCache.setPipAllowed(false)
            }
            else {
                //isPipAllowed == false
                try { webview.removeJavascriptInterface("sytador") } catch (_: Throwable) {}
                try { webview.removeJavascriptInterface("sytador_return") } catch (_: Throwable) {}
            }

            webview.setLayerType(View.LAYER_TYPE_NONE, null)

            VideoWebViewCache.detachWebView()
            // The WebView is rebound to the application context so it can stay in use after this
            // activity finishes.
            VideoWebViewCache.attachContext(applicationContext)

            FloatingWebViewManager.show(applicationContext)

            AppPreferences.getInstance(this).setIsPipOpen(true)

            finish()

            // A null or empty url means a plain handoff. Otherwise the URL is routed 100 ms later
            // through the decor view, after finish has been called.
            val target = url?.takeIf { it.isNotEmpty() }
            if (target != null) {
                window.decorView.postDelayed( { openUrlDelayed(target) }, 100)
            }
        }
    }

    private fun openUrlDelayed(url: String) {
        AppUtils.routeUrlSimple(this, url)
    }

    /**
     * Remembers the target height and animates the panel open over animationDuration; pastHeight 0
     * means it rises from the screen bottom.
     */
    fun expandPanel(height: Int, pastHeight: Int) {
        openHeight = height
        animatePanel(true, animationDuration, height, pastHeight)
    }

    /**
     * The share request runs on the activity handed over by the tracker, using that activity's
     * bridge, not necessarily this instance's.
     */
    override fun shareToSns(snsCode: String) {
        FullScreenPlayerTracker.runOnCurrentActivity { act ->
            act.bridgeImpl?.getPageShareInfo(snsCode)
        }
    }

    /**
     * Bridge subclass that passes this activity into several listener roles of
     * QooJsBridgeExcListenerImpl; its overrides forward the work to the activity supplied by
     * FullScreenPlayerTracker.
     */
    private inner class ActivityBridge(
        impl: QooWebviewController?,
        wv: WebView,
        getMain: () -> OtherPopup?,
    ) : QooJsBridgeExcListenerImpl(
        this@FullScreenPlayerActivity,
        this@FullScreenPlayerActivity,
        impl,
        wv,
        null,
        getMain,
        QooJsBridgeExcListenerImpl.ViewType.Activity,
        this@FullScreenPlayerActivity,
        null,
        this@FullScreenPlayerActivity
    ) {

        override fun close() {
            FullScreenPlayerTracker.runOnCurrentActivity { act ->
                act.closeActivity()
            }
        }

        /**
         * A share-page URL gets the default handling and then closes the page's share layer. Any
         * other URL goes to the overlay when permission is granted, or else closes the screen and
         * routes the URL 100 ms later.
         */
        override fun openPopupWebView(msg: String?, version: String?, loadUrl: String?) {
            FullScreenPlayerTracker.runOnCurrentActivity { act ->
                if (act.isHandlingUrl) return@runOnCurrentActivity
                act.isHandlingUrl = true

                val uriChecker = UriChecker(msg)

                if (uriChecker.isSharePage) {
                    super.openPopupWebView(msg, version, loadUrl)
                    // Asks the loaded page to hide its own share layer after the default share
                    // handling.
                    executeJavascriptFunction("javascript:window.toggleShareLayerpopup(false);")
                    act.isHandlingUrl = false
                    return@runOnCurrentActivity
                }

                // 오버레이 권한이 있으면 PiP로 넘기고, 없으면 화면을 닫은 뒤 URL로 이동한다.
                if (AppUtils.canDrawOverlays(this@FullScreenPlayerActivity.applicationContext)) {
                    act.openUrl(msg)
                } else {
                    act.closeActivity()

                    val validUrl: String? = msg?.takeIf { it.isNotEmpty() }
                    validUrl?.let { url ->
                        this@FullScreenPlayerActivity.window.decorView.postDelayed(
                            {
                                AppUtils.routeUrlSimple(this@FullScreenPlayerActivity, url)
                            },
                            100
                        )
                    }
                }
            }
        }

        /**
         * Marks the share button type "P" and requests the page's share info; the answer comes
         * back through returnResult.
         */
        override fun showShareLayer() {
            FullScreenPlayerTracker.runOnCurrentActivity { act ->
                act.bridgeImpl?.setMinishopShareBtnType("P")
                act.bridgeImpl?.getPageShareInfo("", act.webviewController)
            }
        }
    }

    /**
     * The screen stays on while this activity's window is shown.
     */
    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setContentView(R.layout.activity_video_play)
        attachOnly = intent.getBooleanExtra("extra_attach_only", false)
        startUrl = intent.getStringExtra("url")
                   ?: VideoWebViewCache.getUrl().orEmpty()

        // When the cache reports playback, init is passed to FloatingWebViewManager.dismiss as a
        // callback instead of running right away.
        if (VideoWebViewCache.isPlaying()) {
            FloatingWebViewManager.dismiss { init() }
        } else {
            init()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
        // The PiP-open preference is cleared only when this screen did not hand its WebView to the
        // overlay.
        if (!needsReload) {
            AppPreferences.getInstance(this).setIsPipOpen(false)
        }
        FullScreenPlayerTracker.unregister(this)
        // Resets the URL guard, which the handoff and close paths of openPopupWebView leave set.
        isHandlingUrl = false
    }

    override fun openShareUrl(url: String) {
        super.openShareUrl(url)
    }

    override fun isShareEnabled(): Boolean {
        TODO("Not yet implemented")
    }

    override fun closeSharePopup() {
        super.closeSharePopup()
    }

    override fun setShareVisible(visible: Boolean) {
        super.setShareVisible(visible)
    }

    override fun refreshShareInfo() {
        super.refreshShareInfo()
    }

    override fun getSharePopup(): OtherPopup? {
        return super.getSharePopup()
    }

    override fun onPause() {
        super.onPause()
        stopTimer()
    }

    /**
     * Resumes JS timers every 2 s for 10 s after each resume; onPause and onStop cancel it early.
     */
    override fun onResumeSafe() {
        super.onResumeSafe()
        startTimer(10000, 2000)
    }

    override fun onStop() {
        super.onStop()
        stopTimer()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }


    override fun returnResult(functionID: Int, result: String?) {
        // Only page-share results with non-empty text are used; they open the share dialog on the
        // tracker's activity. Other function IDs are ignored.
        if (functionID == QooJsReturnBridge.GET_PAGE_SHARE_INFO) {
            if (!TextUtils.isEmpty(result)) {
                FullScreenPlayerTracker.runOnCurrentActivity { act ->
                    act.bridgeImpl?.showShareDialog(result)
                }
            }
        }
    }

    override fun returnResultForBool(functionID: Int, result: Boolean) {
        // Boolean results from the page are ignored on this screen.
        return
    }

    // --- ExcExceptionListener: 인터페이스 기본 구현 사용 ---
    override fun setRecentHistoryItemInfoEntity(recentHistoryItemInfoEntity: RecentHistoryItemInfoEntity?) {
        super.setRecentHistoryItemInfoEntity(recentHistoryItemInfoEntity)
    }
    override fun showSampleApplyOption(url: String?) { super.showSampleApplyOption(url) }
    override fun showSampleReviewGuideLayer(url: String?) { super.showSampleReviewGuideLayer(url) }
    override fun startMainActivity() { super.startMainActivity() }
    override fun closeOtherPopup() { super.closeOtherPopup() }
    override fun showLoading(start: String?, end: String?) { super.showLoading(start, end) }
    override fun setNavigationType(type: String?) { super.setNavigationType(type) }
    override fun setNavigationType(valueType: String?, value: String?) { super.setNavigationType(valueType, value) }
    override fun setDetailBtn(detailBtn: Int) { super.setDetailBtn(detailBtn) }
    override fun setScrollTopBtn(scrollTopBtn: Int) { super.setScrollTopBtn(scrollTopBtn) }
    override fun setOpenLayerId(openLayerId: String?) { super.setOpenLayerId(openLayerId) }
    override fun initTitle(title: String?) { super.initTitle(title) }
    /**
     * Show-button requests from the bridge are dropped here; setShareButtonState below does the
     * same.
     */
    override fun showShareButton(isShowBtn: Boolean) { }
    override fun getInventoryInfo(goodsItemID: String?) { super.getInventoryInfo(goodsItemID) }
    override fun isAppPayFromScheme(): Boolean = super.isAppPayFromScheme()
    override fun setOptionDrawerVisible(visible: Boolean) { super.setOptionDrawerVisible(visible) }
    override fun getCurrentUrl(): String? = super.getCurrentUrl()
    override fun getLoadUrl(): String? = super.getLoadUrl()
    override fun getGaPageName(): String? = super.getGaPageName()
    override fun setPopupHeader(title: String?, topBar: String?, shareType: String?) { super.setPopupHeader(title, topBar, shareType) }
    override fun setRelationYn(relationYn: String?) { super.setRelationYn(relationYn) }
    override fun logout() { super.logout() }
    override fun setShareState(enable: Boolean) { super.setShareState(enable) }
    override fun getDisplayCurrentPage(): Boolean = super.getDisplayCurrentPage()
    override fun getUncaughtScriptError(): String? = super.getUncaughtScriptError()
    override fun didLoadFirstImage() { super.didLoadFirstImage() }
    override fun setShareButtonState(state: Boolean) { }
    /**
     * Both supertypes provide this method, so the ActivityDelegate version is named explicitly.
     */
    override fun showShareDialog(sns: String?, title: String?, msg: String?) { super<ActivityDelegate>.showShareDialog(sns, title, msg) }
    override fun showGoodsCoupon(getCouponSeqNo: String?) { super.showGoodsCoupon(getCouponSeqNo) }
    override fun showGiftTooltip(seqNo: String?, naId: String?) { super.showGiftTooltip(seqNo, naId) }
    /**
     * This is the activity's own version, using ActivityDelegate's default; the bridge's separate
     * override handles the bridge-side request through the tracker.
     */
    override fun showShareLayer() { super<ActivityDelegate>.showShareLayer() }
    override fun isMoveAppPage(): Boolean = super.isMoveAppPage()
    override fun getAvailableUrl(availableUrl: String?): String? = super.getAvailableUrl(availableUrl)
    override fun initToolTip() { super.initToolTip() }
    override fun getBottomView(): MainBottomView? = super.getBottomView()
    override fun getOptionDrawerView(): OptionDrawer? = super.getOptionDrawerView()
    override fun hideOptionView() { super.hideOptionView() }
    override fun getHeaderView(): HeaderView = super.getHeaderView()
    override fun getParentActivity(): AppCompatActivity? = super.getParentActivity()

    companion object
}
