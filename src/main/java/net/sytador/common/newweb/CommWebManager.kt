/*
 * Keeps one shared hidden WebView session on the main web page and lets the app call page
 * JavaScript functions and get their replies. Calls go through runOrQueue. When the last finished
 * page is the main URL and no load is running, the script runs at once. Otherwise the action is
 * queued and the main URL is reloaded. The nested CommWebObject gets page events: onPageFinished
 * sets loggedIn, runs startup scripts, drains the queue and replays requests parked in pending
 * flags, and returnResult sends each result code to the listener stored by the matching request.
 * All state lives in object fields, so every caller shares one listener slot per result group, and
 * loadWeb must create the web object before scripts have anywhere to run.
 */
package net.sytador.common.newweb

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Base64
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import constants.FilterConstants
import logging.Logger as Log2
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.activitys.CommIntroActivity
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.DebugPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.jsonentity.AppResourceInfoData
import net.sytador.common.library.utils.QUtils
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.qlibrary.Log.LoggerKt
import net.sytador.qlibrary.contents.ContentsManager2
import net.sytador.qlibrary.utils.CookieUtils
import net.sytador.qlibrary.utils.UriHelper
import net.sytador.qlibrary.web.QooJsReturnBridge
import net.sytador.qlibrary.web.QooWebBaseObject
import net.sytador.qlibrary.web.QooWebChromeClient
import net.sytador.qlibrary.web.QooWebLoadInfoData
import app.util3.ContextUtil
import app.session.ReferrerDataManager
import app.util2.ApiConfig
import app.util2.AppUtils
import app.util2.PerfTracer
import app.util2.WebErrorReporter
import app.util2.YnFlagHelper
import app.util2.saveCookieToPrefs

object CommWebManager {
    /**
     * Created only in loadWebInternal and never reset here. Every script call uses a safe call on
     * it, so while it is null, scripts and reloads are skipped without error.
     */
    private var webObject: QooWebBaseObject? = null
    /**
     * Created lazily, and only when a ContentsManager2 is passed in. notifyContentsBanner does
     * nothing until then.
     */
    private var webViewModel: CommWebViewModel? = null
    /**
     * Epoch milliseconds of the last getLoginInfo script. isLoginInfoStale compares against it
     * with a 60000 ms window.
     */
    private var lastLoginCheckTime: Long = 0
    /**
     * Set in onPageFinished: true when pageReady is false, false otherwise. It decides whether
     * language, currency, cookie and affiliate calls run now or are parked.
     */
    private var loggedIn = false
    /**
     * Set true only by onReceivedError, and set false by the parking branches. While it is false,
     * each page finish replays parked work.
     */
    private var pageReady = false
    /**
     * True from a page start or URL override until the page finishes. While it is set, runOrQueue
     * queues instead of running.
     */
    private var suspended = false
    /**
     * Set as soon as any login-info reply arrives. After that, executeStartupScripts no longer
     * asks for login info.
     */
    private var cookieSynced = false
    /**
     * Makes onPageFinished call requestAffiliateCode again with the stored listener.
     */
    private var affiliateRequested = false
    /**
     * Parked language and currency codes, replayed by onPageFinished when non-empty. Each is
     * cleared to empty once it has been sent to the page.
     */
    private var langCode = ""
    private var currencyCode = ""
    /**
     * Makes onPageFinished call requestTodayPick again with the stored listener.
     */
    private var todayPickEnabled = false
    /**
     * Exposed as a plain field for Java callers. Set when the page returns an empty login object
     * while no ShoppingMainActivity reference exists, and cleared by logout.
     */
    @JvmField
    var loginErrorPending = false
    /**
     * Pending flags and values for the affiliate cookie and the click-id cookie. They are set when
     * the page can't take the value yet, and onPageFinished resends it.
     */
    private var affiliateCookiePending = false
    private var vcLppPending = false
    private var affiliateCookieValue = ""
    private var vcLppCookie = ""
    /**
     * Epoch milliseconds of the last loadWebInternal pass that got past the throttle. 0 means
     * never, which lets the first call through.
     */
    private var lastRefreshTime: Long = 0
    /**
     * Actions queued by runOrQueue, run by flushPending after a main-page finish. Each lambda
     * captures its own arguments and listener, so a queued call still uses the values it was
     * given.
     */
    private val pendingActions = mutableListOf<() -> Unit>()
    /**
     * URL of the last finished page. isCurrentUrl compares it with buildMainUrl, ignoring case, to
     * decide whether scripts may run now.
     */
    private var lastUrl = ""
    /**
     * Message of a JS alert raised on the logout page. logout hands it to the intro activity and
     * then clears it.
     */
    private var deeplinkParam = ""
    /**
     * Makes notifyContentsBanner start intro loading at most once for the life of this object.
     */
    private var campaignSaved = false
    /**
     * Set by any page start, override or finish. Once true, loadWebInternal stops routing through
     * the member login URL.
     */
    private var memberLoginDone = false

    /**
     * Single-method callback, so Kotlin and Java callers can pass lambdas. result is the raw reply
     * string; only the affiliate branch of returnResult can pass null or empty.
     */
    fun interface ResultListener {
        fun onResult(result: String?)
    }

    /**
     * One listener slot per result group, and a new request overwrites its slot, so only the
     * latest caller in a group hears the reply. wishListener serves the coupon, follow and both
     * SMS calls. wishListListener serves the four wish-list calls.
     */
    private var productListener: ResultListener? = null
    private var wishListener: ResultListener? = null
    private var spotLightListener: ResultListener? = null
    private var affiliateListener: ResultListener? = null
    private var eventListener: ResultListener? = null
    private var wishListListener: ResultListener? = null
    private var todayPickListener: ResultListener? = null

    // --- Queue/Execute ---

    private fun isCurrentUrl(): Boolean = lastUrl.equals(buildMainUrl(), true)

    // Runs the action right away when the main page is loaded; otherwise queues it and reloads the main page.
    private fun runOrQueue(action: () -> Unit) {
        // Both checks are needed: lastUrl keeps the previous page's URL while a new load runs, and
        // only suspended marks that state.
        if (!suspended && isCurrentUrl()) {
            action()
        } else {
            // Each queued call also starts its own reload of the main URL. The queue is drained by
            // the next onPageFinished whose URL matches.
            pendingActions.add(action)
            webObject?.webviewLoadUrl(buildMainUrl())
        }
    }

    // --- WebView lifecycle ---

    @JvmStatic
    fun loadWeb(con: Context, withResourceInject: Boolean) {
        // Passes no ContentsManager2, so this path never creates the view model.
        loadWebInternal(con, withResourceInject, null)
    }

    /**
     * Throttles the call, lazily builds the view model and web object, then loads the main URL.
     * While a login key exists and no page event has happened yet, the main URL is wrapped in the
     * member login URL.
     */
    @JvmStatic
    fun loadWebInternal(con: Context, withResourceInject: Boolean, contentsManager: ContentsManager2?) {
        // With the promotion flag not "Y", isRefreshNeeded is always true, so only the flag case
        // throttles: a second call within 300000 ms returns here. A stored value of 0 marks the
        // first call, which always passes.
        if (!isRefreshNeeded(lastRefreshTime) && lastRefreshTime != 0L) return
        // Stamped before any work, so a pass that later fails still counts for the throttle.
        lastRefreshTime = System.currentTimeMillis()

        if (webViewModel == null && contentsManager != null) {
            try {
                // A failure is only logged. webViewModel stays null, and a later call with a
                // ContentsManager2 tries again.
                webViewModel = CommWebViewModel(con.applicationContext as Application, contentsManager)
                Log2.info("CommWebViewModel initialized")
            } catch (e: Exception) {
                Log2.error("Failed to initialize CommWebViewModel")
            }
        }

        if (webObject == null) {
            val loadInfo = buildLoadInfo(con)
            // AppInitializer.resourceInfo must already be set; the non-null assertion throws
            // otherwise.
            webObject = CommWebObject(con, loadInfo, withResourceInject, AppInitializer.resourceInfo!!)
            // The alert hook only observes. Returning false reports the alert as not handled here,
            // per WebChromeClient.
            webObject?.setWebChromeClient(object : QooWebChromeClient(context = con) {
                override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                    val prefs = DebugPreferences.getInstance(con)
                    if (prefs.isCheckConsoleJsError) {
                        Toast.makeText(con, "alert : $message", Toast.LENGTH_LONG).show()
                    }
                    // An alert from the logout page carries a deeplink value, which logout passes
                    // on to the intro screen.
                    if (url?.contains("/gmkt.inc/Mobile/Login/Logout.aspx") == true) {
                        deeplinkParam = message ?: ""
                    }
                    return false
                }
            })
            webObject?.setCustomUserAgent(ApiConfig.getUserAgent(con))
        }

        val targetUrl = buildMainUrl()
        val loginKey = LoginPreferences.getInstance(con).loginKeyValue
        // Example: with a stored login key and memberLoginDone false, the loaded URL is the member
        // mobile path with next_url set to the main URL and key_value set to the key. After the
        // first page event, only the main URL is loaded.
        val finalUrl = if (!loginKey.isNullOrEmpty() && !memberLoginDone) {
            val loginUrl = AppInitializer.resourceInfo.mappSiteUrl + AppInitializer.resourceInfo.memberMobilePath
            val uriBuilder = UriHelper(loginUrl)
            uriBuilder.addParameter("next_url", targetUrl, true)
            uriBuilder.addParameter("key_value", loginKey, true)
            uriBuilder.uri.toString()
        } else {
            targetUrl
        }

        // Without resource injection, or while a page is mid-load, nothing is loaded here. The web
        // object and view model are still prepared.
        if (withResourceInject && !suspended) {
            webObject?.webviewLoadUrl(finalUrl)
        }
    }

    @JvmStatic
    fun reloadIfNeeded() {
        // Returns during a load, leaving the running navigation alone. The comparison below uses
        // exact string equality, unlike isCurrentUrl, which ignores case.
        if (suspended) {
            return
        }
        val currentUrl = webObject?.webviewGetUrl()
        val mainUrl = buildMainUrl()
        if (currentUrl != mainUrl) {
            webObject?.webviewLoadUrl(buildMainUrl())
        }
    }

    @JvmStatic
    fun notifyContentsBanner() {
        // Needs the view model from loadWebInternal. campaignSaved is set only after a successful
        // start, so calls made before the model exists can still trigger it later.
        if (webViewModel != null && !campaignSaved) {
            PerfTracer.startSpan("ContentsIntroBanner2")
            webViewModel?.loadIntroContents()
            campaignSaved = true
        }
    }

    // --- JS API methods ---

    fun changeLang(langCd: String) {
        // Before a ready page finish, the code is parked for onPageFinished. Once sent, the parked
        // value is cleared so it isn't replayed. Unlike changeCurrency2, this does not go through
        // runOrQueue.
        if (!loggedIn) {
            langCode = langCd
        } else {
            langCode = ""
            webObject?.executeJavascriptFunction("javascript:if(window.changeMultiLang) changeMultiLang('${jsString(langCd)}')")
        }
    }

    @JvmStatic
    fun changeCurrency2(currency: String) {
        // Same park-or-send rule as changeLang, but wrapped in runOrQueue, so it also waits for
        // the main page.
        runOrQueue {
            if (!loggedIn) {
                currencyCode = currency
            } else {
                currencyCode = ""
                webObject?.executeJavascriptFunction("javascript:if(window.changeCurrency) changeCurrency('${jsString(currency)}')")
            }
        }
    }

    @JvmStatic
    fun logout(context: Context) {
        // Clears stored user data, reloads the main URL, and opens the intro activity on top of a
        // cleared stack.
        AppUtils.clearUserData(context)
        webObject?.webviewLoadUrl(buildMainUrl())

        val intent = Intent(context, CommIntroActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses an existing intro instance and drops the activities
            // above it. NEW_TASK is needed because the context can be the application context, as
            // in callLogoutProcess.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK
            if (deeplinkParam.isNotEmpty()) putExtra(FilterConstants.EXTRA_DEEPLINK, deeplinkParam)
        }
        FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] CommWebViewHolder callLogoutProcess CommIntroActivity")
        context.startActivity(intent)
        // Cleared after use, so a later logout doesn't reuse the same deeplink.
        deeplinkParam = ""

        loginErrorPending = false
    }

    @JvmStatic
    fun checkForcedLogout() {
        runOrQueue {
            if (webObject == null) return@runOrQueue
            val loginKey = LoginPreferences.getInstance(CommApplication.appContext).loginKeyValue
            // Asks the page only when a login key is stored. Probing window first makes a page
            // without the function yield null instead of a script error.
            if (!loginKey.isNullOrEmpty()) {
                val script = String.format("window.checkForcedLogout ? checkForcedLogout() : null")
                webObject?.executeJavascriptFunction("javascript:$script")
            }
        }
    }

    @JvmStatic
    fun refreshLoginInfo() {
        runOrQueue {
            // Runs getLoginInfo at most once per 60000 ms, and only while logged in. The reply
            // comes back as GET_LOGIN_INFO and is handled in returnResult. Example: with the last
            // check at t, a call at t+30000 does nothing, and a call at t+61000 runs the script
            // and restamps the time.
            if (webObject != null && isLoginInfoStale()) {
                val script = String.format(
                    "try {  var resultForApp = %s; %s.returnResult(%s,resultForApp); } catch(ex) {};",
                    "getLoginInfo()",
                    "sytador_return",
                    QooJsReturnBridge.GET_LOGIN_INFO,
                )
                webObject?.executeJavascriptFunction("javascript:$script")
                lastLoginCheckTime = System.currentTimeMillis()
            }
        }
    }

    fun getGa4CommonData(callback: ValueCallback<String>?) {
        runOrQueue {
            // Unlike the bridge calls, evaluateJavascript delivers the result straight to the
            // ValueCallback; a null callback discards it.
            webObject?.webview?.evaluateJavascript("getGA4CommonDataForApp()", callback)
        }
    }

    @JvmStatic
    fun validateSmsCode(countryCode: String?, phoneNumber: String?, pin: String?, password: String?, certId: String?, listener: ResultListener?) {
        runOrQueue {
            if (webObject != null) {
                wishListener = listener
                // All five values go through jsString before being placed in single quotes. The
                // reply arrives as VALIDATE_SMS_CODE and goes to wishListener.
                val script = String.format("window.validateSMSCode ? validateSMSCode('%s','%s','%s','%s','%s') : null", jsString(countryCode), jsString(phoneNumber), jsString(pin), jsString(password), jsString(certId))
                executeReturnScript(QooJsReturnBridge.VALIDATE_SMS_CODE, script)
            }
        }
    }

    @JvmStatic
    fun addWishListCatalogue(catalogueNo: String?, listener: ResultListener?) {
        runOrQueue {
            if (webObject != null) {
                // The four wish-list calls share wishListListener and
                // GET_RESULT_FOR_WISH_FUNCTION, so their replies can't be told apart by code. A
                // later call replaces the listener of an earlier one still waiting.
                wishListListener = listener
                val script = String.format("window.addWishListCatalogueContents ? addWishListCatalogueContents('%s') : null", jsString(catalogueNo))
                executeReturnScript(QooJsReturnBridge.GET_RESULT_FOR_WISH_FUNCTION, script)
            }
        }
    }

    @JvmStatic
    fun addWishListContents(goodsCode: String?, goodsType: String?, listener: ResultListener?) {
        runOrQueue {
            if (webObject != null) {
                wishListListener = listener
                val script = String.format("window.addWishListContents ? addWishListContents('%s', '%s') : null", jsString(goodsCode), jsString(goodsType))
                executeReturnScript(QooJsReturnBridge.GET_RESULT_FOR_WISH_FUNCTION, script)
            }
        }
    }

    fun deleteWishListCatalogue(catalogueNo: String?, listener: ResultListener?) {
        runOrQueue {
            if (webObject != null) {
                wishListListener = listener
                val script = String.format("window.deleteWishListCatalogueContents ? deleteWishListCatalogueContents('%s') : null", jsString(catalogueNo))
                executeReturnScript(QooJsReturnBridge.GET_RESULT_FOR_WISH_FUNCTION, script)
            }
        }
    }

    fun deleteWishListContents(goodsCode: String?, goodsType: String?, listener: ResultListener?) {
        runOrQueue {
            if (webObject != null) {
                wishListListener = listener
                val script = String.format("window.deleteWishListContents? deleteWishListContents('%s', '%s') : null", jsString(goodsCode), jsString(goodsType))
                executeReturnScript(QooJsReturnBridge.GET_RESULT_FOR_WISH_FUNCTION, script)
            }
        }
    }

    @JvmStatic
    fun confirmCodeSms(countryCode: String?, phoneNumber: String?, pin: String?, certId: String?, listener: ResultListener?) {
        runOrQueue {
            if (webObject != null) {
                wishListener = listener
                val script = String.format("window.confirmCodeSMS ? confirmCodeSMS('%s','%s','%s','%s') : null", jsString(countryCode), jsString(phoneNumber), jsString(pin), jsString(certId))
                executeReturnScript(QooJsReturnBridge.CONFIRM_CODE_SMS, script)
            }
        }
    }

    @JvmStatic
    fun applyFollow(memberNo: String?, listener: ResultListener?) {
        runOrQueue {
            if (webObject != null) {
                wishListener = listener
                val script = String.format("window.ApplyFollowAndFollowEvent ? ApplyFollowAndFollowEvent('%s') : null", jsString(memberNo))
                executeReturnScript(QooJsReturnBridge.APPLY_FOLLOW_AND_FOLLOW_EVENT, script)
            }
        }
    }

    @JvmStatic
    fun downloadCoupon(goodsNo: String?, goodsCode: String?, couponNo: String?, sellerCode: String? = null, listener: ResultListener?) {
        runOrQueue {
            if (webObject != null) {
                wishListener = listener
                // A non-blank sellerCode adds a fourth argument. Null, empty or whitespace-only
                // values send the three-argument call.
                val script = if (!sellerCode.isNullOrBlank()) {
                    String.format("window.DownloadCoupon ? DownloadCoupon('%s', '%s', '%s', '%s') : null", jsString(goodsNo), jsString(goodsCode), jsString(couponNo), jsString(sellerCode))
                } else {
                    String.format("window.DownloadCoupon ? DownloadCoupon('%s', '%s', '%s') : null", jsString(goodsNo), jsString(goodsCode), jsString(couponNo))
                }
                executeReturnScript(QooJsReturnBridge.APP_DOWNLOAD_COUPON, script)
            }
        }
    }

    @JvmStatic
    fun getSpotLightBrandViewHistory2(listener: ResultListener) {
        runOrQueue {
            // returnResult drops empty replies, so this listener may never be called.
            spotLightListener = listener
            executeReturnScript(
                QooJsReturnBridge.GET_SPOTLIGHT_BRAND_VIEW_HISTORY,
                "window.getSpotLightBrandViewHistory ? getSpotLightBrandViewHistory() : null",
            )
        }
    }

    @JvmStatic
    fun getCampaignViewHistory2(listener: ResultListener) {
        runOrQueue {
            // The campaign reply is routed to productListener, and empty replies are dropped.
            productListener = listener
            executeReturnScript(
                QooJsReturnBridge.GET_CAMPAIGN_VIEW_HISTORY,
                "window.getCampaignViewHistory ? getCampaignViewHistory() : null",
            )
        }
    }

    @JvmStatic
    fun requestAffiliateCode(con: Context, listener: ResultListener?) {
        runOrQueue {
            affiliateListener = listener
            // When the page isn't usable, the request is parked: affiliateRequested makes
            // onPageFinished call this again with the stored listener. A null webObject also
            // triggers loadWeb, unless a load is running; that call can still be throttled.
            if (webObject == null || !loggedIn) {
                pageReady = false
                affiliateRequested = true
                if (webObject == null && !suspended) loadWeb(con, true)
            } else {
                affiliateRequested = false
                executeReturnScript(QooJsReturnBridge.GET_AFFILIATE_CODE, "window.getAffiliateCode ? getAffiliateCode() : null")
            }
        }
    }

    @JvmStatic
    fun requestTodayPick(con: Context, listener: ResultListener?) {
        runOrQueue {
            todayPickListener = listener
            // Same parking as requestAffiliateCode, except that a missing webObject leaves
            // pageReady unchanged.
            if (webObject == null) {
                todayPickEnabled = true
                if (!suspended) loadWeb(con, true)
            } else if (!loggedIn) {
                pageReady = false
                todayPickEnabled = true
                if (!suspended) loadWeb(con, true)
            } else {
                todayPickEnabled = false
                executeReturnScript(QooJsReturnBridge.GET_PICK_TODAY_INFO, "window.getTodayPickInfo ? getTodayPickInfo() : null")
            }
        }
    }

    @JvmStatic
    fun setVcLppCookieFromApp(clickId: String?) {
        runOrQueue {
            // A null clickId is stored as empty and later sent as an empty string. vcLppPending
            // makes onPageFinished resend it.
            if (webObject == null || !loggedIn) {
                vcLppCookie = clickId ?: ""
                pageReady = false
                vcLppPending = true
            } else {
                val script = String.format("window.setValueCommerceVcLppCookieFromApp ? setValueCommerceVcLppCookieFromApp('%s') : null", jsString(clickId))
                webObject?.executeJavascriptFunction("javascript:$script")
                vcLppPending = false
            }
        }
    }

    @JvmStatic
    fun setAffiliateCookie(affiliateId: String?) {
        runOrQueue {
            // Same park-or-send rule as setVcLppCookieFromApp, with affiliateCookiePending driving
            // the replay.
            if (webObject == null || !loggedIn) {
                affiliateCookieValue = affiliateId ?: ""
                pageReady = false
                affiliateCookiePending = true
            } else {
                val script = String.format("window.setAffiliateCookieFromApp ? setAffiliateCookieFromApp('%s') : null", jsString(affiliateId))
                webObject?.executeJavascriptFunction("javascript:$script")
                affiliateCookiePending = false
            }
        }
    }

    @JvmStatic
    fun removeWishStorage() {
        runOrQueue {
            // Fire and forget: no result is read back.
            val script = "window.removeWishDataLocalStorage ? removeWishDataLocalStorage() : null"
            webObject?.executeJavascriptFunction("javascript:$script")
        }
    }

    @JvmStatic
    fun saveSpotLightBrandViewHistory2(json: String) {
        runOrQueue {
            val script = String.format("window.saveSpotLightBrandViewHistory ? saveSpotLightBrandViewHistory('%s') : null", jsString(json))
            webObject?.executeJavascriptFunction("javascript:$script")
        }
    }

    @JvmStatic
    fun saveCampaignViewHistory2(json: String) {
        runOrQueue {
            val script = String.format("window.saveCampaignViewHistory ? saveCampaignViewHistory('%s') : null", jsString(json))
            webObject?.executeJavascriptFunction("javascript:$script")
        }
    }

    /**
     * Connects page events of the shared web view to the manager's object state. It reads and
     * writes the outer fields directly, and is created only in loadWebInternal, which stores it in
     * webObject. withLoginCheck receives that call's withResourceInject value.
     */
    class CommWebObject(
        private val context: Context,
        loadInfo: QooWebLoadInfoData,
        private val withLoginCheck: Boolean,
        resourceInfo: AppResourceInfoData,
    ) : QooWebBaseObject(context, loadInfo, resourceInfo) {

        override fun startJavascripInterface(url: String?) {
        }

        /**
         * Called with the application context, which is why logout adds NEW_TASK.
         */
        override fun callLogoutProcess() {
            logout(CommApplication.appContext)
        }

        /**
         * Any navigation marks the login redirect as done and holds back script execution until
         * onPageFinished.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?) {
            memberLoginDone = true
            suspended = true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            memberLoginDone = true
            suspended = true
        }

        /**
         * The replay runs only while pageReady is false. After onReceivedError sets it true, a
         * finish clears loggedIn instead, and calls stay parked until a parking branch resets
         * pageReady.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            memberLoginDone = true
            suspended = false
            lastUrl = url ?: ""
            if (!pageReady) {
                loggedIn = true
                // Startup scripts run first, then queued actions, then parked requests. Each
                // replayed call goes through runOrQueue again, and with lastUrl just set, it runs
                // at once only if the finished URL matches the main URL.
                executeStartupScripts(withLoginCheck)
                pendingActions.flushPending()
                if (affiliateRequested) {
                    requestAffiliateCode(context, affiliateListener)
                }
                if (todayPickEnabled) {
                    requestTodayPick(context, todayPickListener)
                }
                if (langCode.isNotEmpty()) changeLang(langCode)
                if (currencyCode.isNotEmpty()) changeCurrency2(currencyCode)
                if (affiliateCookiePending) setAffiliateCookie(affiliateCookieValue)
                if (vcLppPending) setVcLppCookieFromApp(vcLppCookie)
            } else {
                loggedIn = false
            }
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            // Sets pageReady, which makes the next onPageFinished clear loggedIn instead of
            // replaying. Errors while building or sending the report are caught, so this callback
            // doesn't throw.
            pageReady = true
            runCatching {
                val errorMsg = "WebErrorReporter : $description"
                val detailMsg = WebErrorReporter.buildErrorReport(context, errorCode, description, failingUrl)
                LoggerKt.getInstance().report(false, "WebErrorReporter", 6, errorMsg, detailMsg, false)
            }.onFailure { e ->
                Log2.catchError(e)
            }
        }

        override fun returnResult(resultCode: Int, result: String?) {
            // Dispatches by result code. Most branches drop null or empty replies, while
            // GET_AFFILIATE_CODE forwards anything, null included.
            when (resultCode) {
                QooJsReturnBridge.GET_AFFILIATE_CODE -> affiliateListener?.onResult(result)

                QooJsReturnBridge.GET_SPOTLIGHT_BRAND_VIEW_HISTORY -> {
                    if (!result.isNullOrEmpty()) spotLightListener?.onResult(result)
                }

                QooJsReturnBridge.GET_PICK_TODAY_INFO -> {
                    if (!result.isNullOrEmpty()) {
                        // The literal text undefined is not stored in preferences but is still
                        // passed to the listener.
                        if (!"undefined".equals(result, true)) AppPreferences.getInstance(context).setNorviRelTodayInfo(result)
                        todayPickListener?.onResult(result)
                    }
                }

                QooJsReturnBridge.GET_CAMPAIGN_VIEW_HISTORY -> {
                    if (!result.isNullOrEmpty()) productListener?.onResult(result)
                }

                QooJsReturnBridge.GET_COOKIE_FURUSATO -> {
                    if (!result.isNullOrEmpty()) eventListener?.onResult(result)
                }

                QooJsReturnBridge.GET_RESULT_FOR_WISH_FUNCTION -> {
                    if (!result.isNullOrEmpty()) wishListListener?.onResult(result)
                }

                QooJsReturnBridge.APP_DOWNLOAD_COUPON,
                QooJsReturnBridge.APPLY_FOLLOW_AND_FOLLOW_EVENT,
                QooJsReturnBridge.CONFIRM_CODE_SMS,
                QooJsReturnBridge.VALIDATE_SMS_CODE,
                -> {
                    if (!result.isNullOrEmpty()) wishListener?.onResult(result)
                }

                QooJsReturnBridge.GET_LOGIN_INFO -> {
                    // cookieSynced is set first, so even an ignored reply stops startup scripts
                    // from asking again. Without a stored login key, the reply is ignored.
                    cookieSynced = true
                    if (LoginPreferences.getInstance(context).loginKeyValue.isNullOrEmpty()) return
                    // An empty object means the page has no login while the app holds a key.
                    // Cookie presence for both hosts and the stored account e-mail are logged to
                    // Crashlytics. With the shopping screen alive, the app logs out now; otherwise
                    // only loginErrorPending is set.
                    if ("{}".equals(result, true)) {
                        var cookie = CookieUtils.getCookieString("https://m.shop.example")
                        FirebaseCrashlytics.getInstance().log("backWebview cookie - m.shop.example: ${if (cookie.isNullOrEmpty()) "empty" else "present"}")
                        cookie = CookieUtils.getCookieString("https://order.shop.example")
                        FirebaseCrashlytics.getInstance().log("backWebview cookie - order.shop.example: ${if (cookie.isNullOrEmpty()) "empty" else "present"}")

                        val loginData = LoginPreferences.getInstance(context).loginInfo
                        FirebaseCrashlytics.getInstance().recordException(Exception("LoginError - getLoginInfo: ${loginData?.userEmail.orEmpty()}"))

                        if (ShoppingMainActivity.activityRef != null) {
                            FirebaseCrashlytics.getInstance().recordException(Exception("LoginError - getLoginInfo_webview"))
                            logout(CommApplication.appContext)
                        } else {
                            loginErrorPending = true
                        }
                    } else {
                        // Any other reply is stored Base64-encoded as UTF-8 text, and a cookie is
                        // saved to preferences.
                        val encoded = Base64.encode(result?.toByteArray(Charsets.UTF_8), Base64.DEFAULT)!!
                        LoginPreferences.getInstance(context).saveLoginInfo(String(encoded, Charsets.UTF_8), true)
                        saveCookieToPrefs(context, "GMKT.FRONT.JP")
                    }
                }
            }
        }
    }

    // --- Internal helpers ---

    private fun buildMainUrl(): String {
        // Built fresh on every call from the device language, resource currency and developer
        // flag. A change in any of them makes isCurrentUrl false until the new URL has loaded.
        val lang = QUtils.getLangCodeByDeviceSetting()
        val currency = AppInitializer.resourceInfo.currencyCode
        val url = AppInitializer.resourceInfo.mappSiteUrl + "/gmkt.inc/Mobile/My/AppViewToday.aspx"
        val uriBuilder = UriHelper(url)
        uriBuilder.addParameter("__langcd", lang, true)
        uriBuilder.addParameter("__currency", currency, true)
        val appContext = CommApplication.appContext
        // The developer parameter is added only when the flag value is non-null.
        if (YnFlagHelper.flagValue(appContext) != null) {
            uriBuilder.addParameter("__developer", YnFlagHelper.flagValue(appContext), true)
        }
        return uriBuilder.uri.toString()
    }

    private fun buildLoadInfo(context: Context): QooWebLoadInfoData {
        // Headers sent with page loads: network state, last login gender and the stored referrer,
        // which must be non-null here.
        val headers = HashMap<String, String>()
        headers["Sytador-Network-State"] = ContextUtil.networkState(context)
        val gender = LoginPreferences.getInstance(context).lastLoginGender
        headers["Sytador-Gender"] = gender
        val referrer = ReferrerDataManager.getInstance(context).getData2()
        headers["Referer"] = referrer!!

        val affiliateCode = AppInitializer.resourceInfo.affiliateCd
        val lang = QUtils.getLangCodeByDeviceSetting()
        val currency = AppInitializer.resourceInfo.currencyCode
        return QooWebLoadInfoData(lang, currency, affiliateCode, headers)
    }

    // Encodes a value for use inside a single-quoted JavaScript string literal.
    private fun jsString(value: String?): String {
        val text = value ?: ""
        val sb = StringBuilder(text.length)
        for (c in text) {
            if (c < ' ' || c in "\\'\"<>%\u2028\u2029") {
                sb.append(String.format("\\u%04x", c.code))
            } else {
                sb.append(c)
            }
        }
        return sb.toString()
    }

    private fun executeReturnScript(resultCode: Int, script: String) {
        // The bridge object name and method name here match those in the hand-built getLoginInfo
        // scripts.
        webObject?.executeJavascriptForReturnValue(resultCode, script, "sytador_return", "returnResult")
    }

    /**
     * False whenever loggedIn is false, whatever the age.
     */
    fun isLoginInfoStale(): Boolean = loggedIn && System.currentTimeMillis() - lastLoginCheckTime > 60000

    /**
     * Always asks the page for today-pick info. The login-info call is appended only before
     * cookieSynced is set, and only when the web object was built with resource injection. Both
     * run as one javascript: URL, each in its own try block, so a missing page function fails
     * silently.
     */
    fun executeStartupScripts(needLoginCheck: Boolean) {
        val todayPickScript = String.format(
            " try { var returnForApp = %s; %s.returnResult(%s,returnForApp); } catch(ex) {};",
            "getTodayPickInfo()",
            "sytador_return",
            QooJsReturnBridge.GET_PICK_TODAY_INFO,
        )
        var fullScript = "javascript:$todayPickScript"

        if (!cookieSynced && needLoginCheck) {
            val loginScript = String.format(
                "try {  var resultForApp = %s; %s.returnResult(%s,resultForApp); } catch(ex) {};",
                "getLoginInfo()",
                "sytador_return",
                QooJsReturnBridge.GET_LOGIN_INFO,
            )
            fullScript += loginScript
            lastLoginCheckTime = System.currentTimeMillis()
        }
        webObject?.executeJavascriptFunction(fullScript)
    }

    private fun MutableList<() -> Unit>.flushPending() {
        runCatching {
            // Copies and clears the list before running, so actions that queue new work append to
            // the now-empty list instead of the one being iterated. runCatching catches an
            // exception from any action, and the rest of that copy is then not run.
            if (isNotEmpty() && isCurrentUrl()) {
                val toExecute = toList()
                clear()
                toExecute.forEach { it() }
            }
        }
    }

    /**
     * Example: with the flag "Y" and the last load 200000 ms ago, this is false; at 300001 ms it
     * is true.
     */
    private fun isRefreshNeeded(lastTime: Long): Boolean =
        AppInitializer.getPromotionFlag() != "Y" || System.currentTimeMillis() - lastTime > 300000
}
