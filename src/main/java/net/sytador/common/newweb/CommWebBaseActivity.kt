/*
 * Abstract base activity for web-view screens: it turns raw link text into loadable URLs, hands
 * non-web schemes to other apps, and builds the headers sent with each page load. onCreate
 * restores upload state written by onSaveInstanceState, registers the activity with
 * CommApplication and keeps the second-top activity as the parent, which the executeJs*OnParent
 * helpers call into. onPause schedules a pause of the WebView five seconds later through one
 * static handler, and onResume cancels that message and resumes the WebView. uploadManager reaches
 * this activity's fields only through lambdas, so those fields are read when the manager calls
 * them. mLoadingDialog is therefore needed only once onCreate has run.
 */
package net.sytador.common.newweb

import io.reactivex.disposables.CompositeDisposable
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.MailTo
import androidx.lifecycle.ViewModelProvider
import app.appinfo.AppInfoRepository
import app.appinfo.AppNoticeManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import delegate.ActivityDelegate
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import logging.Logger
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.DebugPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.library.utils.QUtils
import net.sytador.common.main.viewmodel.RecentHistoryViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.ticket.TicketActivity
import net.sytador.common.views.FlipImageDialog
import net.sytador.common.views.option.OtherPopup
import net.sytador.qlibrary.Log.LoggerKt
import net.sytador.qlibrary.contents.ContentsManager2
import net.sytador.qlibrary.utils.UriChecker
import net.sytador.qlibrary.utils.UriHelper
import net.sytador.qlibrary.web.QooWebBaseActivity
import net.sytador.qlibrary.web.QooWebLoadInfoData
import net.sytador.qlibrary.web.QooWebUploadManager
import app.util3.ContextUtil
import app.notice.MyItemCountHandler
import app.di.SchedulerHolder
import app.session.ReferrerDataManager
import app.util2.AccessLogger
import app.util2.ApiConfig
import app.util2.AppUtils
import app.util2.LocaleContextWrapper

/**
 * 공통 웹뷰 활동
 *
 *
 * 공통으로 사용될 함수들 관리
 */
abstract class CommWebBaseActivity : QooWebBaseActivity(),
    ActivityDelegate {
    companion object {
        private const val startupMode = 1
        private const val openerScriptKey = "openerScript"
        /**
         * Message code that scheduleWebViewPause sends and MessageHandler acts on. resumeWebView
         * removes every queued message with this code.
         */
        private val keepAliveMessageWhat = 99999

        /**
         * One handler in the companion, shared by every instance of every subclass. Removing
         * messages by code in resumeWebView therefore also cancels a pause that another of these
         * activities scheduled. The no-argument Handler binds to the looper of the thread that
         * first touches it, which is the lifecycle thread in onPause or onResume.
         */
        private val handler: Handler by lazy { MessageHandler() }
    }

    lateinit var providerFactory: ViewModelProvider.Factory

    /**
     * Read in onCreate, so it must be assigned before super.onCreate returns. Otherwise accessing
     * the lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var appInfoUseCase: AppInfoRepository

    lateinit var contentsManager2: ContentsManager2

    lateinit var networkService: ApiService

    lateinit var writeAccessLogger: AccessLogger

    lateinit var wishViewModel: WishViewModel

    lateinit var schedulerProvider: SchedulerHolder

    /**
     * Assigned in onCreate. doBadgeUrlAction reads the launcher badge URL from it.
     */
    protected lateinit var preferenceManager: AppPreferences

    lateinit var gson: Gson

    lateinit var mGetMyCountRequest: MyItemCountHandler

    protected var isWebLoading: Boolean = false
    /**
     * Set through setLoadUrl. getAvailableUrl resolves relative links against its directory,
     * shouldKeepRunning checks its host and query, and buildLoadInfo checks it before adding
     * referer headers.
     */
    protected var mRawLoadUrl: String? = null
    /**
     * resolveProtocolUrl takes the scheme for "//" links from here, and getCurrentUrl returns it.
     */
    protected var mCurrentUrl: String? = null
    protected lateinit var mLoadingDialog: FlipImageDialog
    private var lastPauseTime: Long = 0
    @JvmField
    var otherPopup: OtherPopup? = null
    /**
     * Read by uploadManager through a lambda, so a later change is seen on the next call.
     */
    var menuType: Int = 0
    /**
     * When this is not empty, startNativeActivity finishes this activity after routing the URL.
     */
    var mPendingUrl: String = ""
    /**
     * Passed to uploadManager and disposed in onDestroy. RxJava disposes anything added to a
     * CompositeDisposable after that point as soon as it is added.
     */
    private var mDisposables = CompositeDisposable()

    /**
     * Created on first access, so providerFactory must be set before then.
     */
    protected val mRecentHistoryViewModel: RecentHistoryViewModel by lazy {
        ViewModelProvider(
            this,
            providerFactory
        ).get(RecentHistoryViewModel::class.java)
    }

    /**
     * Set in onCreate and null until then. The executeJs*OnParent helpers do nothing unless its
     * type matches.
     */
    protected var mParentContext: AppCompatActivity? = null

    /**
     * 파일/이미지 업로드 처리
     */
    protected var uploadManager: QooWebUploadManager = QooWebUploadManager(
        { script -> executeJavascriptFunction(script) },
        { show -> if (show) { mLoadingDialog.show() } else { mLoadingDialog.dismiss() } },
        { otherPopup },
        { menuType },
        { networkService },
        { schedulerProvider },
        { mDisposables }
    )
        /**
         * Only this class can replace the manager. Its show/hide lambda calls the lateinit
         * mLoadingDialog, so the manager must not show progress before onCreate.
         */
        private set

    /**
     * openLoginPage reads this value and rewrites it in place.
     */
    protected var mOriginalUrl: String = ""

    /**
     * 웹 뷰를 킵-얼라이브 상태 웹뷰를 재실행
     */
    private fun resumeWebView() {
        // Cancels a pause queued by onPause, so a pause and resume within five seconds never leave
        // the WebView paused.
        handler.removeMessages(keepAliveMessageWhat)

        try {
            // Resume the WebView.
            // This will not resume JavaScript timers. See onPause
            val onResume = WebView::class.java.getMethod("onResume")
            onResume.invoke(findViewById<View>(R.id.webview))

            // If paused, re-enable the WebView engine.
            val isKeepAlive = findViewById<View>(R.id.webview) as WebView
            // resumeTimers acts for every WebView in the process, not only this one.
            isKeepAlive.resumeTimers()

        } catch (e: Exception) {
            // A missing or non-WebView R.id.webview makes the reflective call or the cast throw.
            // The exception is only logged, and the WebView stays as it was.
            Logger.d(e)
        }

    }

    /**
     * keepWebViewTimer 가 활성화되어있을 경우 5초 뒤에 WebView 일시정지 메시지 전송
     */
    private fun scheduleWebViewPause() {
        // With no excListener nothing is scheduled. A pause is queued only when the keep-timer
        // flag is on and shouldKeepRunning returns false.
        excListener?.let { excute ->
            if (excute.getKeepWebviewTimer() && !shouldKeepRunning()) {
                val message = Message()
                message.what = keepAliveMessageWhat
                // The view itself travels in obj, so the handler pauses the view this activity had
                // at pause time.
                message.obj = findViewById<View>(R.id.webview)
                handler.sendMessageDelayed(message, 5000)
            }
        }
    }

    /**
     * 메시지 핸들러 객체
     */
    private class MessageHandler : Handler() {

        /**
         * Acts only on keepAliveMessageWhat with a WebView in obj. pauseTimers stops JavaScript
         * timers for all WebViews in the process until resumeTimers runs.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            when (msg.what) {
                keepAliveMessageWhat -> {
                    if (msg.obj != null && msg.obj is WebView) {
                        try {
                            // Pause the WebView.
                            // This will not pause animations or geolocation. See onPause
                            WebView::class.java.getMethod("onPause").invoke(msg.obj)
                            (msg.obj as? WebView)?.pauseTimers()
                        } catch (e: Throwable) {
                            Logger.d(e)
                        }
                    }
                }
            }
        }

    }

    /**
     * Opens the stored launcher badge URL and resets the badge count to 0. Both steps are skipped
     * when no URL is stored. Called from onResume only while AppNoticeManager.isDialogShown is
     * set.
     */
    private fun doBadgeUrlAction() {
        val url = preferenceManager.launcherBadgeUrl
        if (!TextUtils.isEmpty(url)) {
            AppUtils.openShoppingWeb(this, url)
            AppUtils.updateBadgeCount(application, 0)
        }
    }

    /**
     * url이 들어오면 url의 도메인 변환작업을 한다.
     * 상품 페이지 url 이면 모바일 도메인을 itemDomain 도메인으로 변경한다.
     *
     * @param pUrl 계산할 Url
     */
    private fun toMobileUrl(pUrl: String): String {
        var url = pUrl
        var mUrl = ""
        val mCtl = UriChecker(url)

        if (mCtl.hasTargetPatternPath(AppInitializer.resourceInfo.getItemPagePattern())
            || AppUtils.isMoveItemUrl(url.lowercase(Locale.getDefault()))) {
            mUrl = if (url.contains("https://")) {
                "https://m.shop.example"
            } else {
                "http://m.shop.example"
            }
            val item_replace_hostname = AppPreferences.getInstance(this).getRawValueOrDefault("itemDomain", ApiConfig.ITEM_URL)
            url = url.replace(mUrl, item_replace_hostname, false)

        }

        return url
    }


    /**
     * 기본 구현은 비어있다.
     */
    override fun openAllImageViews(code: String?) {
    }

    override fun isStyleHomeDetailsWebView(enabled: Boolean) {
    }

    /**
     * 부모(이전) 액티비티가 있는지 확인한다.
     */
    protected fun hasParentActivity(): Boolean {
        return mParentContext != null
    }

    override fun getParentActivity(): AppCompatActivity? {
        return mParentContext
    }

    override fun getOtherPopup(): OtherPopup? = otherPopup

    /**
     * 입력된 url을 로드 가능한 url로 변환한다.
     * 웹 프로토콜이 아닌 스킴이면 외부로 열고 null 을 반환한다.
     */
    override fun getAvailableUrl(pUrl: String?): String? {
        // Null input leaves url empty. The loop strips every character at or below ' ' from both
        // ends, like trim. For " ab " it moves startIndex to 1, stops at 'a', moves endIndex from
        // 3 to 2, then stops at 'b' and gives "ab". An all-blank string ends with startIndex past
        // endIndex, giving "".
        var url = ""
        try {
            if (pUrl != null) {
                // 앞뒤 공백 제거
                var startIndex = 0
                var endIndex = pUrl.length - 1
                var startFound = false

                while (startIndex <= endIndex) {
                    var spaceCheckIndex = startIndex
                    if (startFound) {
                        spaceCheckIndex = endIndex
                    }

                    val spaceCheck = pUrl[spaceCheckIndex] <= ' '
                    if (!startFound) {
                        if (!spaceCheck) {
                            startFound = true
                        } else {
                            startIndex++
                        }
                    } else {
                        if (!spaceCheck) {
                            break
                        }

                        endIndex--
                    }
                }

                url = pUrl.subSequence(startIndex, endIndex + 1).toString()
            }

            // 프로토콜이 포함되어있는 경우
            val start = UriHelper(url)
            // First matching rule wins: an explicit scheme, then "//", then "/", then a URL-like
            // string, then a relative path.
            if (!TextUtils.isEmpty(start.protocol)) {
                // Only http, https and sytador schemes stay in-app and go through toMobileUrl.
                if (UriChecker(url).containHttpOrHttpsOrSytador()) {
                    url = toMobileUrl(url)
                } else {
                    // The URL has been handed to another app, so null tells the caller not to load
                    // anything.
                    startWebBrowser(url)

                    return null
                }
            } else if (url.startsWith("//")) {
                url = resolveProtocolUrl(pUrl = url)
            } else if (url.startsWith("/")) {
                // 프로토콜도 없고 '/'로 시작: 일단 host_url 붙여본다
                url = toMobileUrl(AppInitializer.resourceInfo.getWebSiteUrl() + url)
            } else if (isUrlLike(url)) {
                url = toMobileUrl("http://$url")
            } else {
                if (url == mRawLoadUrl) {
                    url = toMobileUrl(AppInitializer.resourceInfo.getWebSiteUrl() + "/gmkt.inc/" + url)
                } else if (TextUtils.isEmpty(mRawLoadUrl)) {
                    url = toMobileUrl(AppInitializer.resourceInfo.getWebSiteUrl() + "/gmkt.inc/" + url)
                } else {
                    url = toMobileUrl(mRawLoadUrl.orEmpty().substring(0, mRawLoadUrl.orEmpty().lastIndexOf("/") + 1) + url)
                }
            }
        } catch (e: Exception) {
            // Any exception during conversion yields null, the same result as an external
            // hand-off.
            Logger.d(e)
            return null
        }

        return url
    }

    /**
     * '//'로 시작하는 url에 현재 url의 프로토콜(없으면 http)을 붙인다.
     */
    private fun resolveProtocolUrl(pUrl: String): String {
        // Only the scheme of mCurrentUrl is used, with a colon added. Without a current URL or
        // scheme the result is "http:".
        val protocol = when {
            mCurrentUrl?.isNotEmpty() == true -> {
                val uriHelper = UriHelper(mCurrentUrl)
                var protocol2 = "http:"
                if (uriHelper.protocol?.isNotEmpty() == true) {
                    protocol2 = "${uriHelper.protocol}:"
                }
                protocol2
            }
            else -> {
                "http:"
            }
        }

        return protocol + pUrl
    }

    /**
     * 입력한 문자열이 URL 형태인지 추정한다.
     * @param text : 검사할 URL
     * @return URL이면 true
     */
    private fun isUrlLike(text: String): Boolean {
        val protocolpattern = "([a-zA-Z0-9.]+)://([a-zA-Z0-9.\\-&/%=?:@#$(),.+;~\\_]+)"
        val domainpattern = "(([a-zA-Z0-9.]+?\\.(a[cdefgilmnoqrstuwz]|b[abdefghijmnorstvwyz]" + "|c[acdfghiklmnoruvxyz]|d[ejkmnoz]|e[ceghrst]|f[ijkmnor]|g[abdefghilmnpqrstuwy]" + "|h[kmnrtu]|i[delmnoqrst]|j[emop]|k[eghimnprwyz]|l[abcikrstuvy]|m[acdghklmnopqrstuvwxyz]" + "|n[acefgilopruz]|om|p[aefghklmnrstwy]|qa|r[eouw]|s[abcdeghijklmnortuvyz]|t[cdfghjkmnoprtvwz]" + "|u[augkmsyz]|v[aceginu]|w[fs]|y[etu]|z[amw]|aero|arpa|biz|com|coop|edu|info|int|gov|mil|museum" + "|name|net|org|pro)(\\b|\\W(?<!&|=)(?!\\.\\s|\\.{3}).*?))(\\s|$))"
        val headpattern =
            "([a-zA-Z0-9.]+)://|(\\+{1}|\\d)(\\d|\\-){6,}+"
        val pattern = "$protocolpattern|$domainpattern|$headpattern"

        val mPattern = Pattern.compile(pattern)
        val mMatcher = mPattern.matcher(text)
        return mMatcher.matches()
    }

    /**
     * 웹 프로토콜이면 웹으로 열고, 아니면 ACTION_VIEW 인텐트로 외부 앱을 연다.
     */
    override fun startWebBrowser(url: String?) {
        // Web schemes go to the in-app web opener with an inflow referer added. Any other scheme
        // is tried as ACTION_VIEW in a new task, then as a mailto compose intent, then as a parsed
        // intent: URI.
        var url = url
        try {
            val uriChecker = UriChecker(url)

            if (uriChecker.isWebProtocol) {
                url = AppUtils.appendInflowReferer(applicationContext, url)
                AppUtils.openWebUrl(this, url)

            } else {
                val uri =
                    Uri.parse(url)
                val mStartIntent = Intent(Intent.ACTION_VIEW,
                    uri)
                mStartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (mStartIntent.resolveActivity(packageManager) != null) {
                    startActivity(mStartIntent)
                } else if (MailTo.isMailTo(url)) { // mailto 로 시작하면
                    // 메일 앱으로 메일 작성 하도록 함.
                    val mailIntent = Intent(Intent.ACTION_SENDTO, uri)
                    startActivity(mailIntent)
                } else {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.action = Intent.ACTION_VIEW
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing the component and selector means an explicit component or selector
                    // in the parsed URI is never started directly. Resolution goes only through
                    // action, categories and package.
                    intent.component = null
                    intent.selector = null
                    // An installed target package is started directly. A named package that is not
                    // installed goes to AppUtils.launchQpostOrStore. With no package at all, the
                    // failure is reported through the logger.
                    if (AppUtils.isAppInstalled(applicationContext, intent.getPackage())) startActivity(intent) else if (intent.getPackage() != null) {
                        AppUtils.launchQpostOrStore(applicationContext, intent.getPackage())
                    } else { // 처리할 패키지가 없으면 오류를 보고한다.
                        LoggerKt.getInstance().report(false, "WebErrorReporter", Log.ERROR, "startWebBrowser(url) : Not found intent package,can handle it", url.orEmpty(), false)
                    }
                }
            }
        } catch (e: Throwable) {
            if (!TextUtils.isEmpty(url)) {
                if (url?.contains("qtalk://") == true) {
                    AppUtils.launchQpostOrStore(applicationContext, "net.sytador.qpost")
                }
            }

            Logger.d(e)
        }

    }

    override fun startMarketBrowser(id: String?) {
        // Opens the store details page for the given package id in a new task.
        val uri = Uri.parse("market://details?id=$id")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    fun setLoadUrl(url: String) {
        mRawLoadUrl = url
    }

    override fun closeUploadFile() {
        uploadManager.closeUploadFile(this)
    }

    override fun closeEncoding() {
        uploadManager.closeEncoding(this)
    }

    /**
     * Runs the script as a return-value call in the parent, and only when the parent is a
     * CommWebBaseActivity.
     */
    protected fun executeJsOnParent(funId: Int, jsScript: String?) {
        (mParentContext as? CommWebBaseActivity)?.executeReturnJs(funId, jsScript)
    }

    /**
     * The parent may be either activity type. The cast that does not match is a no-op.
     */
    protected fun executeJavascriptOnParent(jsScript: String?) {
        (mParentContext as? CommWebBaseActivity)?.executeJavascriptFunction(jsScript)
        (mParentContext as? TicketActivity)?.executeJavascriptFunction(jsScript)
    }

    protected fun executeReturnJs(funId: Int, jsScript: String?) {
        excuteJavascriptForReturnValue(funId, jsScript, "sytador_return", "returnResult")
    }

    /**
     * Same as executeReturnJs except for the final name argument, which selects the boolean result
     * handler.
     */
    protected fun executeBoolReturnJs(funId: Int, jsScript: String?) {
        excuteJavascriptForReturnValue(funId,
            jsScript,
            "sytador_return",
            "returnResultForBool")
    }

    override fun startNativeActivity(url: String?) {
        // A null url throws here. The onelink scheme is forwarded to ShoppingWebActivity.
        // super.finish() bypasses any finish override in a subclass.
        if (url!!.startsWith("qoo10jp://onelink")) {
            //onelink는 ShoppingWebActivity에서 처리해야한다.
            val intent = Intent(this, ShoppingWebActivity::class.java)
            intent.putExtra("url", url)
            startActivity(intent)
            super.finish()
        } else {
            // /my 로 이동하는 경우 플래그 켜주자
            if (url == "qoo10://my") {
                // Set before routing so the login-change flag is already on when the my-page route
                // runs.
                AppUtils.pendingLoginChange = true
            }

            AppUtils.routeUrlSimple(this, url)
            // mPendingUrl 이 있으면 현재 activity를 종료한다.
            if (AppUtils.isNotEmpty(mPendingUrl)) super.finish()

        }
    }

    protected fun openExternalUrl(url: String?) {
        AppUtils.openWebUrl(this, url)
    }

    /**
     * Null or empty input returns false without building a UriChecker.
     */
    protected fun isItemPageUrl(url: String?): Boolean {
        return if (TextUtils.isEmpty(url)) {
            false
        } else {
            UriChecker(url).hasTargetPatternPath(AppInitializer.resourceInfo.getItemPagePattern())
        }
    }

    protected fun isMinishopUrl(url: String): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        if (UriChecker(url).hasTargetPatternPath(AppInitializer.resourceInfo.getMinishopPagePattern())) {
            return true
        }
        // Both sides are lowercased, so the legacy minishop path matches in any letter case.
        return url.lowercase(Locale.getDefault())
            .contains("/Minishop/MobileMinishopGoodsList.aspx".lowercase(Locale.getDefault()))
    }

    /**
     * The null check also smart-casts url to non-null for the lowercase call below.
     */
    protected fun isSampleGoodsUrl(url: String?): Boolean {
        if (TextUtils.isEmpty(url) || url == null) {
            return false
        }
        return url.lowercase(Locale.getDefault())
            .contains("/Mobile/goods/sample/samplegoods.aspx".lowercase(Locale.getDefault()))
    }

    /**
     * 웹뷰 폭을 화면 폭에 맞추고 문서 높이를 그 비율로 계산해 레이아웃을 설정한다.
     */
    protected fun resizeWebViewHeight(windowWidth: Int, documentHeight: Int) {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val widthPixels = metrics.widthPixels
        // Integer math, and the multiplication runs first: width 1080, windowWidth 360,
        // documentHeight 2000 gives 2160000 / 360 = 6000. With windowWidth 400 it gives 5400.
        // A windowWidth of 0 throws ArithmeticException.
        setWebviewLayoutParam(RelativeLayout.LayoutParams(widthPixels, widthPixels * documentHeight / windowWidth))
    }


    /**
     * Returns true when the load URL's host is not the site cookie domain, or when its query has a
     * __keeprunning key. For example, an external host keeps running. An empty load URL returns
     * false, so the pause is scheduled.
     */
    private fun shouldKeepRunning(): Boolean {
        return if (TextUtils.isEmpty(mRawLoadUrl)) {
            false
        } else {
            UriChecker(mRawLoadUrl).let {
                !it.hasTargetHost(AppInitializer.resourceInfo.getSiteCookieDomain())
                        || it.hasTargetQueryKey("__keeprunning")
            }
        }
    }

    /**
     * mOriginalUrl 이 사이트 도메인이면 로그인 키를 실어 MobilePass.aspx 를 통해 연다.
     * 사이트 도메인이 아니면 그대로 연다.
     */
    protected fun openLoginPage() {
        // Non-site URLs open as they are, with no login hand-off.
        if (!UriChecker(mOriginalUrl).hasTargetHost(AppInitializer.resourceInfo.getSiteCookieDomain())) {
            openExternalUrl(mOriginalUrl)
            return
        }

        mOriginalUrl = mOriginalUrl.replace("sytador://open/", "/")
        val loginKeyValue: String = LoginPreferences.getInstance(applicationContext).getLoginKeyValue()
        val uri = mOriginalUrl
        // With no stored login key, nothing is opened at all.
        if (loginKeyValue != "") {
            val servicesInfo = AppInitializer.resourceInfo
            val currentDomain = DebugPreferences.getInstance(CommApplication.appContext).getCurrentTestWeb()
            var builder = Uri.Builder()
            // Without a test-web override the SSL site URI is the base. Otherwise the base is
            // https with the host of the website URL. path() then replaces any path the base had.
            if (TextUtils.isEmpty(currentDomain)) {
                builder = Uri.parse(servicesInfo.getSiteSSLUri()).buildUpon()
            } else {
                builder.scheme("https")
                val qUrl = UriHelper(servicesInfo.getWebSiteUrl())
                builder.authority(qUrl.host)
            }
            builder.path("/gmkt.inc/Mobile/MobilePass.aspx")
            builder.appendQueryParameter("key_value", loginKeyValue)
            // Uri.Builder encodes both query values, so next_url may hold its own query string.
            builder.appendQueryParameter("next_url", uri)

            val loginUri = builder.build().toString()

            openExternalUrl(loginUri)
            // Records a non-fatal Crashlytics event each time the MobilePass route is taken.
            FirebaseCrashlytics.getInstance().recordException(Exception("LoginError - goMobileWebBrowserAppWithLogin MobilePass"))

        }
    }

    override fun getCurrentUrl(): String? {
        return mCurrentUrl
    }

    override fun getLoadUrl(): String {
        return mRawLoadUrl.orEmpty()
    }

    /**
     * 로딩 정보 데이터를 생성한다.
     */
    protected fun buildLoadInfo(con: Context): QooWebLoadInfoData {

        // Values may be null because the network state, gender and intent extras can be null. They
        // are dropped at the return, so only non-null headers are sent.
        val customHeaders = HashMap<String, String?>()
        customHeaders["Sytador-Network-State"] = ContextUtil.getNetworkState(con)
        customHeaders["Sytador-Gender"] = LoginPreferences.getInstance(con).lastLoginGender

        // 로그인 웹뷰가 아닐 때만 referer 를 보낸다.
        if (!TextUtils.isEmpty(mRawLoadUrl)) {
            val checker = UriChecker(mRawLoadUrl)
            val s = ReferrerDataManager.getInstance(applicationContext).data2
            if (!checker.isLoginWebView && !TextUtils.isEmpty(s)) {
                customHeaders["Referer"] = s
                customHeaders["Referrer"] = s
            }
        }

        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("PageScreenView"))) {
            customHeaders["PageScreenView"] = intent.getStringExtra("PageScreenView")
        }

        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("SearchKeyword"))) {
            customHeaders["SearchKeyword"] = intent.getStringExtra("SearchKeyword")
        }

        // Priority is always present and is empty when the intent lacks it.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("Priority"))) {
            customHeaders["Priority"] = intent.getStringExtra("Priority")
        } else {
            customHeaders["Priority"] = ""
        }

        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("ProductList"))) {
            customHeaders["ProductList"] = intent.getStringExtra("ProductList")
        }

        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("TID"))) {
            customHeaders["TID"] = intent.getStringExtra("TID")
        }

        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("ga_idx"))) {
            // A ga_idx of "-1" is left out of the headers.
            if ("-1" != intent.getStringExtra("ga_idx")) {
                customHeaders["ga_idx"] = intent.getStringExtra("ga_idx")
            }
        }
        customHeaders.values.toString()
        val affiliateCode = AppInitializer.resourceInfo.getAffiliateCd()
        val langCode = QUtils.getLangCodeByDeviceSetting()
        val currency = AppInitializer.resourceInfo.getCurrencyCode()
        // Drops null values and unwraps the rest into the mutable map the load info expects.
        return QooWebLoadInfoData(langCode, currency, affiliateCode, customHeaders.filterValues { it != null }.mapValues { it.value!! }.toMutableMap())
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to the upload manager after the base class has handled it.
        uploadManager.onActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * 사진 촬영 처리후 파라미터들 값에 대한 백업용(액티비티가 날라가서 생성되는 경우를 대비해)
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The bundle keys must match those written in onSaveInstanceState, or a rebuilt activity
        // loses pending upload parameters.
        super.onCreate(savedInstanceState)
        // 화면 회전 등 복원시 이미지 업로드 관련 정보 복원
        if (savedInstanceState != null) {
            uploadManager.imageCaptureUri = savedInstanceState.getParcelable<Uri>("mImageCaptureUri")
            uploadManager.strReviewImageUploadParams = savedInstanceState.getString("mStrReviewImageUploadParams")
            uploadManager.strReviewImageUploadCallback = savedInstanceState.getString("mStrReviewImageUploadCallback")
            uploadManager.strReviewImageUploadID = savedInstanceState.getString("mStrReviewImageUploadID")
        }
        // Registration comes before the parent lookup, so the lookup already sees this activity in
        // the list.
        CommApplication.addActivity(this)
        mParentContext = CommApplication.getSecondTopActivity()
        // Created here, so mLoadingDialog is safe to use only after this point, including by
        // uploadManager and onPause.
        mLoadingDialog = FlipImageDialog(this)
        preferenceManager = AppPreferences.getInstance(applicationContext)
        val liveData   = appInfoUseCase.appInfoLiveData
        // The observer is tied to this activity's lifecycle. A null state is ignored.
        liveData.observe(this) { returnState->
            returnState?.updateAppInfo(this, contentsManager2)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(newBase))
    }

    override fun onPause() {
        super.onPause()
        // Records the time of the latest pause.
        lastPauseTime = System.currentTimeMillis()

        // To manage Cookie. https://developer.android.com/guide/webapps/managing-webview?hl=ko#sync
        CookieSyncManager.getInstance().stopSync()

        // 웹뷰 킵얼라이브가 켜졌을 경우 웹뷰의 타이머를 일시정지 시킨다.
        scheduleWebViewPause()

        // 로딩 Dialog를 닫는다.
        mLoadingDialog.dismiss()
    }



    /**
     * Removes session cookies, blocks the calling thread for 500 ms, then clears the stored login
     * key.
     */
    protected fun clearSessionCookies() {
        CookieSyncManager.createInstance(this.applicationContext)
        CookieManager.getInstance().removeSessionCookie()
        try {
            Thread.sleep(500)
        } catch (e: Throwable) {
            Logger.d(e)
        }

        LoginPreferences.getInstance(applicationContext).setLoginKeyValueAndKeep("", false)
    }

    override fun onLocalResume() {
        // Runs the whole resume path again, including super.onResume, resumeWebView and the cookie
        // sync start.
        onResume()
    }

    override fun onResume() {
        super.onResume()

        // The flag set in onWindowFocusChanged is consumed once here: badge action, flag reset,
        // then the forced-logout check.
        if (AppNoticeManager.isDialogShown) {
            doBadgeUrlAction()
            AppNoticeManager.isDialogShown = false
            CommWebManager.checkForcedLogout()
        }

        // 웹뷰의 타이머를 다시 재실행 시킨다.
        resumeWebView()

        // To manage Cookie. https://developer.android.com/guide/webapps/managing-webview?hl=ko#sync
        CookieSyncManager.getInstance().startSync()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // After process death the initializer may be empty, so it is rebuilt before subclasses use
        // resource info.
        if (AppInitializer.isUninitialized()) AppInitializer.init(applicationContext, writeAccessLogger, contentsManager2, this, null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The keys mirror those read in onCreate. They are written before super so the base bundle
        // includes them.
        outState.putParcelable("mImageCaptureUri", uploadManager.imageCaptureUri)
        outState.putString("mStrReviewImageUploadParams", uploadManager.strReviewImageUploadParams)
        outState.putString("mStrReviewImageUploadCallback", uploadManager.strReviewImageUploadCallback)
        outState.putString("mStrReviewImageUploadID", uploadManager.strReviewImageUploadID)
        super.onSaveInstanceState(outState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Removing and re-adding re-registers this activity with CommApplication when a new intent
        // arrives.
        CommApplication.removeActivity(this)
        CommApplication.addActivity(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Marks the notice flag whenever focus changes while another app is on top, so the next
        // onResume runs the badge action.
        if (AppUtils.isOtherAppOnTop(applicationContext)) AppNoticeManager.isDialogShown = true
    }

    override fun onDestroy() {
        // activityContext 제거
        try{CommApplication.removeActivity(this)}catch (e:Throwable){Logger.d(e) }

        try {
            mDisposables.dispose()
        }catch (e: Throwable){Logger.d(e)}

        try {
            mLoadingDialog.dismiss()
        } catch (e: Throwable) {Logger.d(e)}

        super.onDestroy()
    }
}
