/*
 * Acts as the abstract base for main-screen activities. On creation it records timestamps, keeps
 * the launch extras, treats a launch as push-started when the extras hold "nationCode", subscribes
 * to app-info updates and logs the page view. Subclasses call handleStartLink to route the launch:
 * a push bundle, an intro banner URL, a launcher badge URL, a scheme string and an app-intent deep
 * link are each sent to a web, move, search or payment screen. Many routes also schedule a step
 * 2000 ms later that copies the "jaehuid" and "vc_lpp" query values into cookies. The companion
 * holds the process-wide pushFlag and the app-info handler, which fills banner data and reports
 * lineUid.
 */
package net.sytador.common.activitys

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import analytics2.AnalyticsLogger
import app.appinfo.AppInfoRepository
import app.appinfo.AppInfoState
import app.appinfo.AppNoticeManager
import app.session.AppSessionManager
import app.util2.AccessLogger
import app.util2.AppCloser
import app.util2.AppUtils
import app.util2.ConditionUtils
import app.util2.ConfigManager
import app.util2.LocaleContextWrapper
import apputil.SchemeCallback
import androidx.databinding.ObservableField
import com.google.firebase.crashlytics.FirebaseCrashlytics
import constants.FilterConstants
import net.sytador.common.AppInitializer
import net.sytador.common.data.models.SytadorShoppingAppInformation
import net.sytador.common.data.models.floatingevent.EventInfo
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.ResponseData
import net.sytador.common.library.utils.QUtils
import net.sytador.common.main.viewmodel.MainViewModel
import net.sytador.common.main.viewmodel.RecentHistoryViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.newweb.CommWebManager
import net.sytador.common.newweb.RelatedLoginActivity
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.searchresult.ModuleBaseActivity
import net.sytador.common.shopping.move.MoveMainActivity
import net.sytador.qlibrary.contents.ContentsManager2
import net.sytador.qlibrary.utils.CookieUtils
import net.sytador.qlibrary.utils.UriChecker
import net.sytador.qlibrary.utils.UriHelper
import java.util.Locale

abstract class MainBaseActivity : BaseAppCompatActivity() {
    @JvmField
    protected var mRecentHistoryViewModel: RecentHistoryViewModel? = null

    @JvmField
    protected var mainViewModel: MainViewModel? = null
    @JvmField
    protected var mWishModel: WishViewModel? = null

    private var lastActiveTime: Long = 0
    /**
     * Set just before the page-view log in onCreateSafe, so the elapsed value logged there covers
     * only the work between those two points.
     */
    private var createdAtMillis: Long = 0
    protected var startFromPush = false
    private var enabledFlag = true
    /**
     * Starts as "579" and is set to an empty string when handleStartLink handles a push bundle.
     */
    private var appServiceCode = "579"

    protected val searchTextBanner = ObservableField<EventInfo?>()

    protected var launchBundle: Bundle? = null
    /**
     * Makes sure a lineUid is sent to analytics at most once for each activity instance, even when
     * app info arrives several times.
     */
    private var lineUidReported = false
    private var schemeInfoParam: String? = null
    /**
     * Becomes true only when a scheme string passes both checks in handleSchemeData.
     */
    private var schemeHandled = false

    /**
     * These lateinit properties must be assigned before onCreateSafe runs, because it uses
     * writeAccessLogger and appInfoUseCase. Reading one while unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var writeAccessLogger: AccessLogger

    lateinit var appInfoUseCase: AppInfoRepository

    lateinit var contentsManager2: ContentsManager2
    lateinit var analyticsManager: AnalyticsLogger

    /**
     * Wraps the context before the activity uses it, so every resource lookup in this activity
     * resolves against the wrapped locale.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(newBase))
    }

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)

        lastActiveTime = System.currentTimeMillis()
        createdAtMillis = System.currentTimeMillis()

        // Null when the launching intent has no extras. handleStartLink then falls back to the
        // badge URL.
        launchBundle = intent.extras
        schemeInfoParam = intent.getStringExtra("scheme_info_param")

        // A push launch is detected only by the "nationCode" key. Its value is never read.
        startFromPush = launchBundle != null && launchBundle!!.containsKey("nationCode")

        // The observer is bound to this activity's lifecycle. It passes the activity to the
        // companion handler, which can then reach private fields such as lineUidReported.
        appInfoUseCase.appInfoLiveData.observe(this) {
            handleAppInfo(this, it)
        }
        // Must run after startFromPush is computed, so the repository is turned off for push
        // launches.
        appInfoUseCase.enabled = !startFromPush

        schedulePushReset()

        writeAccessLogger.logPageLoadTime(this)
        val elapsed = (System.currentTimeMillis() - createdAtMillis).toString()
        writeAccessLogger.logPageView(this, "579", "", "", "", elapsed)

        // Runs after the page-view log, so the logged elapsed time does not include these calls.
        CommWebManager.reloadIfNeeded()
        AppCloser.closeAll()

        sendCurrencyCode()
    }

    override fun onPause() {
        lastActiveTime = System.currentTimeMillis()
        super.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // After process death the activity can restore state while AppInitializer has no data. In
        // that case it is set up again here with this activity's injected dependencies.
        if (AppInitializer.isUninitialized()) {
            AppInitializer.init(
                applicationContext,
                writeAccessLogger,
                contentsManager2,
                this,
                null
            )
        }
    }

    override fun onResumeSafe() {
        super.onResumeSafe()
        // isDialogShown also records that another app came to the top (see onWindowFocusChanged).
        // On return, cookies are synced if needed, any badge URL is opened, the flag is cleared,
        // and forced logout is checked last.
        if (AppNoticeManager.isDialogShown) {
            if (ConditionUtils.needsCookieSync()) CookieUtils.syncCookie()
            doBadgeUrlAction()
            AppNoticeManager.isDialogShown = false
            CommWebManager.checkForcedLogout()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Marks the return for onResumeSafe and syncs cookies right away while another app is on
        // top.
        if (AppUtils.isOtherAppOnTop(applicationContext)) {
            AppNoticeManager.isDialogShown = true
            CookieUtils.syncCookie()
        }
    }

    private fun schedulePushReset() {
        // Handler() with no argument uses the current thread's Looper. The lambda keeps a
        // reference to this activity until the 2000 ms delay ends.
        Handler().postDelayed({ resetPushPreference(this) }, 2000)
    }

    private fun sendCurrencyCode() {
        // Runs once: the first-language flag is cleared before the currency is sent, so later
        // creations skip it.
        if (AppPreferences.getInstance(applicationContext).isFirstSetLanguage) {
            AppPreferences.getInstance(applicationContext).clearFirstSetLanguage()
            val currency = AppInitializer.resourceInfo.currencyCode
            CommWebManager.changeCurrency2(currency)
        }
    }

    protected fun doBadgeUrlAction() {
        val badgeUrl = AppPreferences.getInstance(applicationContext).launcherBadgeUrl
        // TextUtils.isEmpty treats both null and "" as empty. A stored URL opens the shopping web
        // and resets the launcher badge count to 0.
        if (!TextUtils.isEmpty(badgeUrl)) {
            AppSessionManager.clearDeepLinkCheck(this)
            AppUtils.openShoppingWeb(this, badgeUrl)
            AppUtils.updateBadgeCount(application, 0)
        }
    }

    /**
     * Routes a push bundle by its contents. A non-empty "msgNo" opens the push URL, but only while
     * startFromPush is still true. A "liveCommerceUrl" key opens that URL. Any other bundle just
     * clears startFromPush.
     */
    private fun handlePushBundle(bundle: Bundle?) {
        if (bundle == null) return

        val msgNo = bundle.getString("msgNo")
        val submsgNo = bundle.getString("seqNo")
        AppSessionManager.clearDeepLinkCheck(this)

        if (!TextUtils.isEmpty(msgNo)) {
            if (startFromPush) {
                pushFlag = true
                var loginKey: String? = ""
                // The login key is attached only when "seqNo" is empty. For example, msgNo "12"
                // with no seqNo sends the stored login key, and msgNo "12" with seqNo "3" sends
                // "".
                if (TextUtils.isEmpty(submsgNo)) {
                    loginKey = LoginPreferences.getInstance(applicationContext).loginKeyValue
                }
                val url = QUtils.getPushUrl(
                    AppInitializer.resourceInfo.webSiteUrl,
                    msgNo, submsgNo, loginKey
                )
                val intent = Intent(this, ShoppingWebActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("startFromPush", startFromPush)
                startActivity(intent)
                // Cleared after the activity starts, so a second call with the same bundle does
                // not open the push page again.
                startFromPush = false
            }
        } else if (bundle.containsKey("liveCommerceUrl")) {
            val liveCommerceUrl = bundle.getString("liveCommerceUrl")
            // Scheduled before the URL opens, so the cookies are written about 2000 ms after the
            // target screen starts.
            applyDeepLinkParamsDelayed(liveCommerceUrl)
            AppUtils.playOrOpenUrl(this, liveCommerceUrl, 0, false, null)
            startFromPush = false
        } else {
            startFromPush = false
        }
    }

    /**
     * Does nothing for a null or empty appIntentUrl. A non-empty login-next URL sends both URLs to
     * the related-login screen. Otherwise the URL's "deep_link_value" is checked first,
     * case-insensitively, for goods, sid and search. Then path substrings are checked on the
     * lower-cased URL, and anything else falls back to generic routing. Any exception is logged to
     * Crashlytics and not rethrown.
     */
    protected fun handleDeepLink(appIntentUrl: String?, appIntentLoginNextUrl: String?) {
        if (TextUtils.isEmpty(appIntentUrl)) return

        AppSessionManager.clearDeepLinkCheck(this)

        if (!TextUtils.isEmpty(appIntentLoginNextUrl)) {
            val intent = Intent(this, RelatedLoginActivity::class.java)
            intent.putExtra("url", appIntentUrl)
            intent.putExtra("nextUrl", appIntentLoginNextUrl)
            startActivity(intent)
        } else {
            try {
                val helper = UriHelper(appIntentUrl)
                // The first matching branch wins. For example, deep_link_value "GOODS" with
                // goodscode "100" opens the goods URL built from "100", and later checks are
                // skipped.
                if ("goods".equals(helper.parametersMap["deep_link_value"] as String?, ignoreCase = true)) {
                    val webUrl = ConfigManager.getInstance().goodsUrl(helper.parametersMap["goodscode"] as String?)
                    startWebViewActivity(webUrl)
                } else if ("sid".equals(helper.parametersMap["deep_link_value"] as String?, ignoreCase = true)) {
                    val webUrl = ConfigManager.getInstance().shopUrl(helper.parametersMap["sid"] as String?)
                    startWebViewActivity(webUrl)
                } else if ("search".equals(helper.parametersMap["deep_link_value"] as String?, ignoreCase = true)) {
                    val keyword = helper.parametersMap["keyword"] as String?
                    AppUtils.routeUrlSimple(this, "qoo10://GetSectionSearchPage?keyword=${Uri.encode(keyword)}")
                    CommWebManager.setAffiliateCookie(helper.parametersMap["jaehuid"] as String?)
                } else if (appIntentUrl!!.lowercase(Locale.getDefault()).contains("/gmkt.inc/mobile/move/default.aspx")) {
                    AppUtils.routeUrlSimple(this, "qoo10://moveHome")
                    if (helper.parametersMap["jaehuid"] != null) {
                        // In these path branches the affiliate cookie is set right away, not after
                        // the 2000 ms delay used by the fallback branch.
                        CommWebManager.setAffiliateCookie(helper.parametersMap["jaehuid"] as String)
                    }
                } else if (appIntentUrl.lowercase(Locale.getDefault()).contains("/gmkt.inc/mobile/move/best.aspx")) {
                    AppUtils.routeUrlSimple(this, "qoo10://moveBest")
                    if (helper.parametersMap["jaehuid"] != null) {
                        CommWebManager.setAffiliateCookie(helper.parametersMap["jaehuid"] as String)
                    }
                } else if (appIntentUrl.lowercase(Locale.getDefault()).contains("/gmkt.inc/mobile/move/shop.aspx")) {
                    AppUtils.routeUrlSimple(this, "qoo10://pelraDor")
                    if (helper.parametersMap["jaehuid"] != null) {
                        CommWebManager.setAffiliateCookie(helper.parametersMap["jaehuid"] as String)
                    }
                } else {
                    routeAppIntentUrl(appIntentUrl)
                    applyDeepLinkParamsDelayed(appIntentUrl)
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] doAppIntentAction error url : " + appIntentUrl + " , loginNextUrl : " + appIntentLoginNextUrl + " , exception : " + e.message)
            }
        }
    }

    /**
     * URLs that AppUtils.containsMoveKeyword accepts open MoveMainActivity. CLEAR_TOP with
     * SINGLE_TOP reuses an existing instance in place of stacking a new one. The stored move-intro
     * flag is passed under the START_FROM_PUSH key. Other URLs go through startWebViewActivity.
     */
    private fun routeAppIntentUrl(url: String?) {
        if (AppUtils.containsMoveKeyword(url)) {
            val shownFlagValue = AppPreferences.getInstance(applicationContext).isMoveIntroShow
            val intent = Intent(this, MoveMainActivity::class.java)
            intent.putExtra("appIntentUrl", url)
            intent.putExtra(FilterConstants.START_FROM_PUSH, shownFlagValue)
            intent.addFlags(Intent.FLAG_FROM_BACKGROUND)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else {
            startWebViewActivity(url)
        }
    }

    protected fun startWebViewActivity(url: String?) {
        // Player URLs are handed to the player and return early, so they skip the Crashlytics log
        // and the generic router.
        if (UriChecker(url).isPlayerURL) {
            AppUtils.playOrOpenUrl(this, url, 0, false, null)
            return
        }
        FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] startWebViewActivity url : $url")
        AppUtils.routeUrlSimple(this, url)
    }

    /**
     * The URL is parsed now, but the cookies are written 2000 ms later. The two keys are
     * independent, so either one alone still sets its cookie. Exceptions inside the delayed step
     * are swallowed.
     */
    private fun applyDeepLinkParamsDelayed(url: String?) {
        val uriHelper = UriHelper(url)
        Handler().postDelayed({
            try {
                if (uriHelper.parametersMap["jaehuid"] != null) {
                    CommWebManager.setAffiliateCookie(uriHelper.parametersMap["jaehuid"] as String?)
                }
                if (uriHelper.parametersMap["vc_lpp"] != null) {
                    CommWebManager.setVcLppCookieFromApp(uriHelper.parametersMap["vc_lpp"] as String?)
                }
            } catch (e: Exception) {
            }
        }, 2000)
    }

    /**
     * Checks run in a fixed order: launch bundle, scheme extra, app-intent extras, then a leftover
     * pending deep-link check. In the bundle, "nationCode" takes precedence over "introBannerUrl",
     * and with neither key, or no bundle, the badge URL is used. Each route clears the deep-link
     * check, so a check still pending at the end is recorded as a non-fatal exception and then
     * cleared.
     */
    protected fun handleStartLink() {
        FirebaseCrashlytics.getInstance().log(
            "[PushAppDeeplink] startLink called in MainBaseActivity , bundle : " + launchBundle +
                    " , schemeData : " + schemeInfoParam + " , startFromPush : " + startFromPush
        )

        if (launchBundle != null) {
            if (launchBundle!!.containsKey("nationCode")) {
                appServiceCode = ""
                handlePushBundle(launchBundle)
            } else if (launchBundle!!.containsKey("introBannerUrl")) {
                AppSessionManager.clearDeepLinkCheck(this)
                startWebViewActivity(launchBundle!!.getString("introBannerUrl"))
            } else {
                doBadgeUrlAction()
            }
        } else {
            doBadgeUrlAction()
        }

        // Read from the current intent at call time, not from schemeInfoParam captured in
        // onCreateSafe.
        val schemeParam = intent.getStringExtra("scheme_info_param")
        if (!TextUtils.isEmpty(schemeParam)) {
            handleSchemeData(schemeParam)
        }

        val appIntentUrl = intent.getStringExtra("appIntentUrl")
        val appIntentLoginNextUrl = intent.getStringExtra("appIntentNextUrl")
        FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] startLink appIntentUrl : " + appIntentUrl + " , appIntentLoginNextUrl : " + appIntentLoginNextUrl)
        handleDeepLink(appIntentUrl, appIntentLoginNextUrl)

        if (AppSessionManager.hasPendingDeepLink(this)) {
            FirebaseCrashlytics.getInstance().recordException(Exception("startLink: pushAppDeeplink found in MainBaseActivity , " + AppSessionManager.getDeepLinkCheckState(this)))
            AppSessionManager.clearDeepLinkCheck(this)
        }
    }

    /**
     * Only strings accepted by AppUtils.isLinePayScheme go further. The callback object parses the
     * string and acts in onScheme, onUrl, onPayment and onSearch. The other callbacks are empty.
     */
    protected fun handleSchemeData(schemeData: String?) {
        if (!AppUtils.isLinePayScheme(schemeData)) return
        if (TextUtils.isEmpty(schemeData)) return

        AppSessionManager.clearDeepLinkCheck(this)
        schemeHandled = true

        object : SchemeCallback() {
            override fun onInit(appPkg: String?, appKey: String?) {}
            /**
             * The key and urlData are handled separately, so one call can open a category or
             * my-main page and also route urlData.
             */
            override fun onScheme(key: String?, urlData: String?) {
                if (!TextUtils.isEmpty(key)) {
                    if (key.equals("category", ignoreCase = true)) {
                        AppUtils.routeUrlSimple(this@MainBaseActivity, ConfigManager.getInstance().categoryUrl())
                        analyticsManager.setReferrerName("utm_source=appscheme&utm_medium=android&utm_campaign=scheme")
                    } else if (key.equals("Qbox", ignoreCase = true) || key.equals("MyMain", ignoreCase = true)) {
                        AppUtils.routeUrlSimple(this@MainBaseActivity, ConfigManager.getInstance().myMainUrl(this@MainBaseActivity))
                        analyticsManager.setReferrerName("utm_source=appscheme&utm_medium=android&utm_campaign=scheme")
                    }
                }
                if (!TextUtils.isEmpty(urlData)) {
                    routeAppIntentUrl(urlData)
                    analyticsManager.setReferrerName("utm_source=appscheme&utm_medium=android&utm_campaign=scheme")
                    applyDeepLinkParamsDelayed(urlData)
                }
            }

            override fun onUri(uri: Uri?) {}
            override fun onUrl(tid: String?, urlData: String?) {
                if (!TextUtils.isEmpty(urlData)) {
                    startWebViewActivity(urlData)
                    applyDeepLinkParamsDelayed(urlData)
                }
            }

            override fun onPayment(appPkg: String?, appKey: String?, appCode: String?, sdkVersion: String?, appSignature: String?, callbackUri: String?, orderNo: String?, paymentData: String?, sign: String?) {
                // For example, paymentData "a=1&b=2" and sign "s" give
                // ".../MobilePayment.aspx?a=1&b=2&sign=s&from_where=APP". paymentData is inserted
                // without encoding, so it must already be a query string.
                val linepayUrl = AppInitializer.resourceInfo.webSiteUrl + "/gmkt.inc/Mobile/AppPayment/MobilePayment.aspx"
                val url = "$linepayUrl?$paymentData&sign=$sign&from_where=APP"
                val intent = Intent(applicationContext, ShoppingWebActivity::class.java)
                intent.putExtra("appPkg", appPkg)
                intent.putExtra("appKey", appKey)
                intent.putExtra("appCode", appCode)
                intent.putExtra("sdkVersion", sdkVersion)
                intent.putExtra("callbackUri", callbackUri)
                intent.putExtra("appSignature", appSignature)
                intent.putExtra("orderNo", orderNo)
                intent.putExtra("url", url)
                intent.putExtra("appPayFromScheme", true)
                startActivity(intent)
                analyticsManager.setReferrerName("utm_source=appscheme&utm_medium=android&utm_campaign=scheme")
            }

            override fun onCheck(tid: String?) {}
            override fun onOrder(appPkg: String?, appKey: String?, tid: String?, tstamp: String?, ver: String?, sign: String?) {}
            /**
             * The keyword is encoded with Uri.encode before it goes into the search URL, so spaces
             * and '&' cannot break the query.
             */
            override fun onSearch(keyword: String?) {
                if (!TextUtils.isEmpty(keyword)) {
                    val intent = Intent(applicationContext, ModuleBaseActivity::class.java)
                    intent.putExtra("url", "qoo10://GetSectionTotalSearchItems?keyword=${Uri.encode(keyword)}")
                    startActivity(intent)
                    analyticsManager.setReferrerName("utm_source=appscheme&utm_medium=android&utm_campaign=scheme")
                }
            }

            override fun onReset() {}
        }.parse(schemeData)
    }

    companion object {
        /**
         * Shared by every instance in the process. The shown code only ever sets it to true, when
         * a push message page is opened.
         */
        var pushFlag = false

        private fun resetPushPreference(activity: MainBaseActivity) {
            // Runs 2000 ms after onCreateSafe and sets the stored execute count back to 0.
            AppPreferences.getInstance(activity.applicationContext).setExecuteCount(activity.applicationContext, 0)
        }

        /**
         * A null state is ignored. Otherwise app info is updated first, then the event data is
         * unwrapped. The nullable casts stop quietly at a null, but throw ClassCastException if
         * the event or data has another type.
         */
        private fun handleAppInfo(activity: MainBaseActivity, state: AppInfoState?) {
            if (state == null) return
            state.updateAppInfo(activity, activity.contentsManager2)

            val eventHolder = state.state
            if (eventHolder != null) {
                val data = eventHolder.event as ResponseData<*>?
                if (data != null) {
                    val info = data.data as SytadorShoppingAppInformation?
                    if (info != null) {
                        AppInitializer.eventInfo = info.searchKeywordInputBanner
                        activity.searchTextBanner.set(info.searchTextBanner)
                        val line: String? = info.lineUid
                        if (line != null) {
                            // For example, lineUid "" is never reported. "U1" is reported the
                            // first time and sets the flag, so a later update with "U1" is
                            // skipped.
                            val isConnect = line.isNotEmpty() && !activity.lineUidReported
                            val lineValue = if (isConnect) line else null
                            if (lineValue != null) {
                                activity.analyticsManager.setAiquaUserAttribute(activity, FilterConstants.LINE_UID, lineValue)
                                activity.lineUidReported = true
                            }
                        }
                    }
                }
            }
        }
    }
}
