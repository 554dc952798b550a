/*
 * Hosts live commerce content in a full-screen web screen built on the base web activity. While
 * started, it listens for an in-app broadcast that opens live commerce, and it closes that content
 * on resume or on a fast downward fling. The header and bottom bar are hidden on every page start
 * and finish. Picture-in-picture state is kept in inPictureInPicture and in AppPreferences.
 * returnToAppPending links onNewIntent and onPictureInPictureModeChanged, so a different url that
 * arrives during PIP is relaunched in a new FullWebViewActivity once PIP ends.
 */
package net.sytador.common.newweb

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import constants.FilterConstants
import input.KeyboardUtils
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.qlibrary.utils.UriChecker
import net.sytador.qlibrary.web.QooJsBridgeExcListenerImpl
import net.sytador.qlibrary.web.QooWebviewController
import app.util2.ConditionUtils
import app.util2.buildWebUrl

@AndroidEntryPoint
class FullWebViewActivity : Hilt_FullWebViewActivity() {
    /**
     * Mirrors the last mode passed to onPictureInPictureModeChanged; onNewIntent and the fling
     * handler both branch on it.
     */
    private var inPictureInPicture = false
    /**
     * Built once, on the first finished page, and reused afterwards; only the touch listener is
     * set again on later pages.
     */
    private var gestureDetector: GestureDetector? = null

    /**
     * PIP에서 Activity로의 전환이 처리되었으면 true.
     * (true이면 onPictureInPictureModeChanged()에서 Intent를 다시 발생시키지 않는다.)
     */
    private var returnToAppPending = true

    /**
     * 인텐트로 받은 컨텐츠 번호를 최근 본 라이브 목록에 추가한다.
     */
    private fun addRecentContentsFromIntent() {
        // A missing extra reads as 0, which counts as no content. This runs on every resume, so
        // the same id is added again each time the screen comes back.
        val recentId = intent.getIntExtra(FilterConstants.KEY_RECENT_CONTENTS_NO, 0)
        if (recentId != 0) {
            // Recent 컨텐츠 저장
            mRecentHistoryViewModel.addContentsLiveList(recentId)
        }
    }

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        // Set before super.onCreateSafe so the value is already in place when the base creation
        // runs.
        setResumed(intent.getBooleanExtra("KEY_DECRYPTED_USERAGENT", false))
        // The live flag is written after super; if excListener is still null here, the safe call
        // skips it.
        super.onCreateSafe(savedInstanceState)
        // 라이브 여부 체크값 설정
        excListener?.isContentsLive =
            intent.getBooleanExtra(FilterConstants.KEY_IS_CONTENTS_LIVE, false)
    }

    override fun onStop() {
        super.onStop()
        // A stop while isHistoryLoaded() is false finishes the activity, so it is not resumed
        // later.
        if (!isHistoryLoaded()) {
            finish()
        }
        setPopupShown(false)
        // Must stay balanced with the registerReceiver call in onStartSafe, because unregistering
        // a receiver that is not registered throws IllegalArgumentException.
        unregisterReceiver(liveCommerceReceiver)
    }

    override fun onStartSafe() {
        super.onStartSafe()
        val intentFilter = IntentFilter().apply {
            addAction("net.sytador.shopping.livecommerce")
        }

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(this, liveCommerceReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        // PIP 상태 해제를 저장
        val sharedpreferences = AppPreferences.getInstance(this)
        // Clears the flag so preferences do not report an open PIP window after this activity is
        // gone.
        sharedpreferences.setIsPipOpen(false)

        super.onDestroy()
    }

    override fun onResumeSafe() {
        super.onResumeSafe()
        setPopupShown(false)
        addRecentContentsFromIntent()
        // Order on resume: reset the popup flag, record the recent content, then close any live
        // content and reload.
        closeLiveCommerceAndReload()
    }

    // 같은 패키지의 태스크를 앞으로 가져온다
    private fun bringTaskToFront() {
        KeyboardUtils.runSafely({
            val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            // Since API 21 getRunningTasks returns only the caller's own tasks. Every matching
            // task is moved in list order, so when several match, the last one moved ends up in
            // front.
            val taskInfoList = am.getRunningTasks(100)

            if (taskInfoList!!.isNotEmpty()) {

                for (i in taskInfoList.indices) {
                    if (taskInfoList[i].topActivity!!.packageName == packageName) {
                        am.moveTaskToFront(taskInfoList[i].id, 0)
                    }
                }
            }
        })
    }

    override fun onBackPressed() {
        bringTaskToFront()
        super.onBackPressed()
    }

    override fun close() {
        bringTaskToFront()
        super.close()
    }

    override fun shouldOverrideUrlLoadingForUi(view: WebView?, url: String?) {
        super.shouldOverrideUrlLoadingForUi(view, url)
    }

    override fun createExecuteListener(mWebController: QooWebviewController): QooJsBridgeExcListenerImpl {
        return object : QooJsBridgeExcListenerImpl(
            webContext = this,
            activity = this,
            webController = mWebController,
            webView = getWebView2(),
            swipeLayout = getSwipeLayout(),
            popupHost = { getOtherPopup() },
            viewType = QooJsBridgeExcListenerImpl.ViewType.Activity,
            livecommerceHost = this,
            shoppingPleerBridgeHost = this,
            vLiveHost = this,
            liveCommerceManager = getLiveCommerceManager(),
            bridgeViewModelSet = QooJsBridgeExcListenerImpl.BridgeViewModelSet(
                wishViewModel = wishViewModel,
                recentHistoryViewModel = mRecentHistoryViewModel,
                ticketViewModel = ticketViewModel2,
                displayGoodsViewModel = null,
                analyticsManager = analyticsManager,
                shoppingViewModel = shoppingViewModel2,
                gson = gson,
                networkService = networkService,
                myCountRequest = mGetMyCountRequest,
                optionViewModel = getOptionViewModel(),
                contentsManager = contentsManager2,
                recommendModel = getPopupManager(),
                providerFactory = providerFactory,
            ),
            uploadManager = uploadManager,
            bridgeObserveSet = QooJsBridgeExcListenerImpl.BridgeObserveSet(
                compositeDisposable = getCompositeDisposable(),
                schedulerProvider = schedulerProvider,
            ),
        ) {
            override fun openPopupWebView(url: String?, title: String?, method: String?) {
                // Runs before any check, so the task comes to front for every url, including
                // non-share urls that are never opened here.
                bringTaskToFront()
                // 로그인 페이지로 가는 경우 라이브 웹뷰 닫기
                val uriChecker = UriChecker(url)
                // A login page closes live commerce whether or not it is also a share page.
                if (uriChecker.isLoginPage) {
                    closeLiveCommerce()
                }

                // Recorded for ShoppingWebActivity (cachedString, loaded on its resume) before any branch. Non-share URLs stop here,
                // because super is only called for share pages.
                ShoppingWebActivity.cachedString = url

                if (uriChecker.isSharePage) {

                    // 공유 페이지는 팝업으로 열고 공유 레이어 팝업을 닫는다.
                    setPopupShown(true)

                    // Share pages are the only urls that reach the base popup; setPopupShown(true)
                    // is cleared again by onResumeSafe and onStop.
                    super.openPopupWebView(url, title, method)

                    // Closes the page's share layer after the popup has been opened over it.
                    executeJavascriptFunction("javascript:window.toggleShareLayerpopup(false);")
                }
            }
        }
    }

    private fun setupGestureDetector() {
        if (gestureDetector == null) {
            gestureDetector = GestureDetector(this, object : GestureDetector.OnGestureListener {
                override fun onDown(motionEvent: MotionEvent): Boolean {
                    return false
                }

                override fun onShowPress(motionEvent: MotionEvent) {}

                override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
                    return false
                }

                override fun onScroll(
                    motionEvent: MotionEvent?,
                    motionEvent1: MotionEvent,
                    v: Float,
                    v1: Float
                ): Boolean {
                    return false
                }

                override fun onLongPress(motionEvent: MotionEvent) {}

                override fun onFling(
                    motionEvent: MotionEvent?,
                    motionEvent1: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {

                    // Example: a start y of 200 and an end y of 800 give 600, which is above 500,
                    // and with velocityY 1200 the fling closes live commerce. With a null start
                    // event, the distance is the end y alone.
                    val distanceY = motionEvent1.y - (motionEvent?.y ?: 0f)

                    // 아래로 빠르게 스와이프하면 라이브 커머스를 닫는다 (PIP 중에는 제외)
                    if (velocityY > 400 && distanceY > 500) {
                        if (!inPictureInPicture) {
                            excListener?.let {
                                it.closeLiveCommerce()
                            }
                        }
                    }

                    // Always false, so the fling is never reported as consumed.
                    return false
                }
            })
        }

        // Every detector callback returns false, so in practice each touch event also reaches the
        // WebView's own onTouchEvent and scrolling keeps working.
        getWebView()?.setOnTouchListener { view, motionEvent ->
            val result = gestureDetector?.onTouchEvent(motionEvent) ?: false
            if (!result) {
                return@setOnTouchListener view.onTouchEvent(motionEvent)
            }
            result
        }
    }

    override fun onPageStartedForUi(
        view: WebView?,
        url: String?,
        favicon: Bitmap?
    ) {
        // Hidden before super runs; onPageFinishedForUi hides both views again.
        getHeader()?.visibility = View.GONE

        getMBottomView()?.visibility = View.GONE

        super.onPageStartedForUi(view, url, favicon)
    }

    override fun onPageFinishedForUi(view: WebView?, url: String?) {
        getHeader()?.visibility = View.GONE

        getMBottomView()?.visibility = View.GONE

        super.onPageFinishedForUi(view, url)
        // Clearing the back/forward list after each finished page means back navigation never
        // returns to earlier pages inside this WebView.
        getWebView2()?.clearHistory()

        setupGestureDetector()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // The flag is updated before the relaunch check below reads the PIP state.
        inPictureInPicture = isInPictureInPictureMode

        val sharedpreferences = AppPreferences.getInstance(this)
        sharedpreferences.setIsPipOpen(inPictureInPicture)

        if (!isInPictureInPictureMode) {
            // Example: during PIP, onNewIntent receives a url B that differs from url A, so it
            // stores B and sets the flag to false. On leaving PIP, a new activity is started with
            // B, and the flag goes back to true so a later PIP exit does not relaunch again.
            if (!returnToAppPending) {
                val intent = Intent(this, FullWebViewActivity::class.java)
                intent.putExtra("url", mRawLoadUrl)
                startActivity(intent)
                returnToAppPending = true
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        if (!inPictureInPicture) {
            super.onNewIntent(intent)
        } else {
            // In PIP, a null intent throws at the !!. The same url only triggers a reload when the
            // stored login state differs from LoginPreferences.
            if (mRawLoadUrl == (intent!!.getStringExtra("url"))) {
                returnToAppPending = true

                val isLoggedIn =
                    LoginPreferences.getInstance(
                        applicationContext
                    ).isLoggedIn
                if (this.isLoggedIn() != isLoggedIn) {
                    this.setLoggedIn(isLoggedIn)

                    // 로그인 상태가 바뀌었으므로 다시 로딩함
                    getWebView2()?.loadUrl(buildWebUrl(mRawLoadUrl!!, context))
                }
            } else {
                // A different url is not loaded now; it is kept for the relaunch when PIP ends.
                returnToAppPending = false
                mRawLoadUrl = intent.getStringExtra("url")
            }
        }
    }

    /**
     * 라이브 컨텐츠가 열려 있으면 닫고 원래 URL을 다시 로딩한다.
     */
    private fun closeLiveCommerceAndReload() {
        // Acts only when ConditionUtils.isEnabled() is true and the listener marks the content as
        // live; the reload uses mRawLoadUrl, or an empty string when it is null.
        if (ConditionUtils.isEnabled()) {
            if (excListener?.isContentsLive == true) {
                excListener?.closeLiveCommerce()

                getWebView()?.loadUrl(mRawLoadUrl ?: "")
            }
        }
    }

    private val liveCommerceReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val param = intent.getStringExtra(FilterConstants.KEY_LIVE_COMMERCE_PARAM)
            // isEmpty is true for both null and "", so a broadcast without the parameter is
            // ignored.
            if (!TextUtils.isEmpty(param)) {
                showLiveCommerce(param)
            }
        }
    }

    companion object
}
