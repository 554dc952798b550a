/*
 * Shows the launch intro screen, decides when to leave it and builds the intent that opens the
 * main screen. onCreate either forwards straight to the main screen (a shortcut tab while the app
 * is already initialized), shows an exit dialog, or runs init. init resets preferences, refreshes
 * shortcuts, starts AppInitializer and loads a dated local banner image. Three flags meet in
 * tryStartMain: isInitializationDone from the AppInitializer callback, and isImageReady and
 * isDelayDone from the image load and the 2500 ms timer. isReleaseImageNull lets the main screen
 * open as soon as initialization ends, and isAlreadyStartMain lets startMainActivity run at most
 * once, whichever of the callback, timer, skip button or banner tap comes first.
 */
package net.sytador.common.activitys

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import app.di.SchedulerHolder
import app.util2.AccessLogger
import app.util2.AppUtils
import app.util2.ConditionUtils
import app.util2.GifRequestData
import app.util2.ImageLoader
import app.util2.LocaleContextWrapper
import app.util2.PerfTracer
import app.session.AppSessionManager
import logging.Logger
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import constants.FilterConstants
import com.facebook.appevents.AppEventsLogger
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.module.CommIntroVewModel
import net.sytador.common.newweb.LogoutHelper
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.move.MoveMainActivity
import net.sytador.qlibrary.contents.ContentsManager2
import net.sytador.qlibrary.utils.CookieUtils
import net.sytador.qlibrary.utils.UriChecker
import java.io.File
import java.util.Locale

/**
 * 아이콘 클릭시 시작 되는 인트로 화면(Application))
 */
@AndroidEntryPoint
class CommIntroActivity : Hilt_CommIntroActivity() {

    /**
     * Main-looper handler that owns the 2500 ms intro timer; its pending posts are cleared on the
     * skip button, a banner tap and onDestroy so a late timer does not call tryStartMain again.
     */
    private var delayHandler: Handler? = null
    /**
     * Set once the banner image has loaded, failed or been ruled out; together with
     * isInitializationDone it makes the skip button visible.
     */
    private var isImageReady = false
    /**
     * When true, tryStartMain opens the main screen as soon as initialization finishes without
     * waiting for the timer; set when no valid banner exists, when the banner is tapped, and when
     * the splash is skipped.
     */
    private var isReleaseImageNull = false
    /**
     * Re-read from the intent in every onResume and forwarded to the main screen only when
     * non-null.
     */
    private var schemeInfoParam: String? = null

    @Volatile
    private var isInitializationDone = false

    /**
     * Becomes true only when the posted 2500 ms delay runs; the normal path to the main screen
     * needs it together with isInitializationDone.
     */
    private var isDelayDone = false
    /**
     * Created by initAppInitializer; initFacebookSdk dereferences it with !!, so it must be set
     * before the startup callback runs initFacebookSdk.
     */
    private var appInitializer: AppInitializer? = null

    private var isIntroImageShown = false

    @Inject
    lateinit var writeAccessLogger: AccessLogger

    @Inject
    lateinit var contentsManager2: ContentsManager2

    @Inject
    lateinit var imageLoader: SchedulerHolder

    /**
     * Holds the LogoutErrorHandler while the logout page loads, keeping a reference to it for the
     * life of this activity.
     */
    private var logoutCookie: LogoutHelper? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Single-start guard, set before every startMainActivity call so the initializer callback, the
     * timer, the skip button and the banner tap can race without opening the main screen twice.
     */
    private var isAlreadyStartMain = false
    private var introPreferences: AppPreferences? = null
    private var loginPreferences: LoginPreferences? = null

    private var introIntroManager: MoveIntroManager? = null

    private var viewModel: CommIntroVewModel? = null
    /**
     * From the "hide_splash_screen" extra; when true no banner is loaded and the flow continues
     * only through skipIntroAndProceed after the logout check.
     */
    private var isHideSplashScreen = false
    /**
     * Name of the activity that relaunched this screen; "ShoppingMainActivity" or
     * "MoveMainActivity" restore the previous tab, and "MoveMainActivity" also picks the target
     * class in createMainIntent.
     */
    private var departureActivity: String? = null
    /**
     * Tab requested by an app shortcut ("wish", "cart" or "order" from addVersionedShortcuts);
     * overwritten in onCreate from the intent, where null or empty means no tab.
     */
    private var targetTab: String? = ""

    private var deeplinkParam: String = ""

    /**
     * Both traces are lateinit and created in startTraces, which onCreate runs before any path
     * that can start or stop them.
     */
    private lateinit var imageTrace: Trace
    private lateinit var skipTrace: Trace
    /**
     * Makes imageTrace start at most once and be stopped only after it was started.
     */
    private var isTraceStarted = false

    /**
     * Launch count from AppPreferences; below 2 the AppInitializer starts immediately in init,
     * otherwise only after the application startup callback.
     */
    private var executeCount = 0
    private var layoutView: RelativeLayout? = null
    private var splashImageView: ImageView? = null
    private var skipButton: FrameLayout? = null
    /**
     * Click target read from the banner's connect_url.txt; stored only when the banner is tapped,
     * then passed to the main screen as "introBannerUrl".
     */
    private var introBannerUrl: String = ""

    /**
     * Runs onComplete from CommApplication.runStartup's callback; init relies on it to order
     * AppInitializer creation and the Facebook setup after application startup.
     */
    private fun runAfterAppInit(onComplete: () -> Unit) {
        (application as CommApplication).runStartup { onComplete() }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with LocaleContextWrapper so resources on this screen resolve
        // through the wrapped locale.
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Starts the "CommIntro" span and the "TOTAL" span; "TOTAL" ends in startMainActivity just
        // before finish.
        PerfTracer.beginSpan("CommIntro")
        PerfTracer.startSpan("TOTAL")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comm_intro)

        loginPreferences = LoginPreferences.getInstance(applicationContext)
        introPreferences = AppPreferences.getInstance(applicationContext)

        // Also starts the app trace and skipTrace, which tryStartMain stops when it shows the skip
        // button.
        startTraces()

        // A launcher start (CATEGORY_LAUNCHER with ACTION_MAIN) that is not the task root only
        // finishes this instance; a root launch clears the deep-link check first.
        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            val action = intent?.action
            if (action == Intent.ACTION_MAIN) {
                if (!isTaskRoot) {
                    finish()
                    return
                }
                AppSessionManager.clearDeepLinkCheck(this)
            }
        }

        // Read once here; these extras decide whether a banner loads and what the main screen
        // receives.
        intent?.let {
            isHideSplashScreen = it.getBooleanExtra("hide_splash_screen", false)
            departureActivity = it.getStringExtra("departure_activity")
            deeplinkParam = it.getStringExtra(FilterConstants.PARAM_DEEPLINK) ?: ""
        }

        // Reset on every creation of this screen, before any branch below can return.
        CommApplication.contentsInstalled = false

        targetTab = intent.getStringExtra(FilterConstants.TAB_TARGET)

        // 이미 초기화된 상태에서 탭 지정 시 바로 메인으로 이동
        if (!TextUtils.isEmpty(targetTab) && CommApplication.initialized) {
            // Example: a shortcut with TAB_TARGET "cart" while CommApplication.initialized is true
            // skips init, the banner and the timer entirely.
            startMainWithTarget()
            return
        }

        // Without ConditionUtils.isReady the intro stops at the dialog and init never runs.
        if (ConditionUtils.isReady())
            init()
        else
            showExitDialog()
    }

    private fun startTraces() {
        imageTrace = FirebasePerformance.getInstance().newTrace("INTRO_IMAGE_BANNER")
        skipTrace = FirebasePerformance.getInstance().newTrace("INTRO_SKIP_BTN")
        CommApplication.startAppTrace()
        skipTrace.start()
    }

    private fun showExitDialog() {
        val builder = AlertDialog.Builder(this, R.style.DialogPopupStyle)
        builder.setMessage(resources.getString(R.string.install_notice))
        // Closing, cancelling or tapping outside the dialog all finish the activity; the positive
        // button opens the fixed shop page through ACTION_VIEW and finishes 3 seconds later.
        builder.setNegativeButton(resources.getString(R.string.popup_close)) { _: DialogInterface?, _: Int -> finish() }
        builder.setPositiveButton(resources.getString(R.string.continue_move)) { _: DialogInterface?, _: Int ->
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://m.shop.example"))
            )
            // 잠시 후 종료
            Handler().postDelayed({ finish() }, 3000)
        }
        builder.setCancelable(true)
        builder.setOnCancelListener { _: DialogInterface? -> finish() }
        builder.show()
    }

    private fun init() {
        // This launch count decides below when initAppInitializer runs.
        executeCount = introPreferences!!.getExecuteCount(this)

        viewModel = ViewModelProvider(this, viewModelFactory)[CommIntroVewModel::class.java]
        introIntroManager = MoveIntroManager.getInstance(contentsManager2, application)

        // Views must be bound before loadLocalIntroContents uses splashImageView and before the
        // skip button or delayHandler are touched.
        setupViews()

        // 스플래시 스크린을 숨기지 않는 경우 로컬 인트로 이미지 배너를 로드한다.
        if (!isHideSplashScreen) {
            // Loading may call tryStartMain at once (no banner), which starts the main screen only
            // if initialization has also finished.
            loadLocalIntroContents()
        }

        // Example: executeCount 0 or 1 creates the initializer now; 2 or more waits for
        // runAfterAppInit's callback. In both cases appInitializer exists before initFacebookSdk
        // reads it.
        if (executeCount < 2) {
            initAppInitializer()
        }

        runAfterAppInit {
            PerfTracer.mark("countExcuteApplication callback")
            if (executeCount >= 2) {
                PerfTracer.mark("initAppInitializer")
                initAppInitializer()
            }
            initFacebookSdk()
        }

        // Runs before checkKeepLogin, so the logged names reflect the cookies present at launch.
        logCookieToCrashlytics()

        // May start an asynchronous logout; when the splash is hidden, this call is what lets the
        // flow reach the main screen.
        checkKeepLogin()

        (application as CommApplication).clearContents()


        // 자동로그인 설정에 따른 로그인 정보 null 체크
        if (loginPreferences!!.getLoginInfo() == null) {
            loginPreferences!!.setLastLoginAdult("N")
        }

        // 테스트 로그 출력 Idx 최기화
        introPreferences!!.clearLogPrinter()

        // 과거 라이브 리스트 최기화
        introPreferences!!.clearPastLiveList()

        // 로그인 상태 정보 최기화
        introPreferences!!.setMoveLoginBestState(false)
        introPreferences!!.setMoveLoginPickState(false)
        introPreferences!!.setMoveLoginVideoState(false)
        introPreferences!!.setWebLoginState(false)
        introPreferences!!.setIsPipOpen(false)

        // 비회원 메인 이벤트 정보 저장값 clear
        introPreferences!!.setMainEventContentsDataGuest("")

        // 동영상 셀렉션 페이지 최초 접속 시 인트로 표시
        if (!isHideSplashScreen) {
            introPreferences!!.setMoveIsIntroShow(true)
        }

        AppPreferences.getInstance(this).setAppStartupTime()

        // 버전 업데이트 시 쇼트컷 갱신
        updateShortcutsIfOutdated()
    }

    private fun updateShortcutsIfOutdated() {
        // Shortcut work runs only when ConditionUtils.isShortcutSupported allows it.
        if (ConditionUtils.isShortcutSupported()) {
            val shortcutManager = getSystemService(ShortcutManager::class.java)!!
            val shortcutList = shortcutManager.dynamicShortcuts

            // 값이 있을 경우에만 이전 버전의 쇼트컷인지 체크
            val isOutdated = if (shortcutList.isEmpty()) {
                true
            } else {
                try {
                    val shortcutId = shortcutList[0].id
                    shortcutId.split(FilterConstants.SHORTCUT_VERSION.toRegex()).dropLastWhile(String::isEmpty)
                        .toTypedArray()[1]
                } catch (e: Exception) {
                    Logger.d(e)
                    ""
                } != "5.5.3"
            }

            // 값이 없거나 버전이 다를 경우 쇼트컷 재등록
            if (isOutdated) {
                // All dynamic shortcuts are removed before the three new ones are added, so
                // old-version ids do not remain alongside them.
                removeDynamicShortcuts()
                addVersionedShortcuts("5.5.3", shortcutManager)
            }
        }
    }

    /**
     * Builds the wish, cart and order shortcuts, which relaunch this activity with ACTION_MAIN,
     * CLEAR_TOP and a TAB_TARGET extra. Each id is prefix + SHORTCUT_VERSION + version, the form
     * updateShortcutsIfOutdated parses back.
     */
    private fun addVersionedShortcuts(version: String, shortcutManager: ShortcutManager) {
        if (ConditionUtils.isShortcutSupported()) {
            val newShortcutList = ArrayList<ShortcutInfo>()

            val favoriteIntent = Intent(applicationContext, CommIntroActivity::class.java)
            favoriteIntent.putExtra(FilterConstants.TAB_TARGET, "wish")
            favoriteIntent.action = Intent.ACTION_MAIN
            favoriteIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            val favoriteShortcut = ShortcutInfo.Builder(
                this, FilterConstants.SHORTCUT_WISH +
                        FilterConstants.SHORTCUT_VERSION + version
            )
                .setShortLabel(application.getString(R.string.help_shortcuts_3))
                .setLongLabel(application.getString(R.string.help_shortcuts_3))
                .setIcon(Icon.createWithResource(this, R.drawable.ic_heart))
                .setIntent(favoriteIntent)
                .build()
            newShortcutList.add(favoriteShortcut)

            val cartIntent = Intent(applicationContext, CommIntroActivity::class.java)
            cartIntent.putExtra(FilterConstants.TAB_TARGET, "cart")
            cartIntent.action = Intent.ACTION_MAIN
            cartIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            val cartShortcut = ShortcutInfo.Builder(
                this, FilterConstants.SHORTCUT_CART +
                        FilterConstants.SHORTCUT_VERSION + version
            )
                .setShortLabel(application.getString(R.string.help_shortcuts_1))
                .setLongLabel(application.getString(R.string.help_shortcuts_1))
                .setIcon(Icon.createWithResource(this, R.drawable.ic_cart))
                .setIntent(cartIntent)
                .build()
            newShortcutList.add(cartShortcut)

            val orderIntent = Intent(applicationContext, CommIntroActivity::class.java)
            orderIntent.putExtra(FilterConstants.TAB_TARGET, "order")
            orderIntent.action = Intent.ACTION_MAIN
            orderIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            val orderShortcut = ShortcutInfo.Builder(
                this, FilterConstants.SHORTCUT_ORDER +
                        FilterConstants.SHORTCUT_VERSION + version
            )
                .setShortLabel(application.getString(R.string.help_shortcuts_2))
                .setLongLabel(application.getString(R.string.help_shortcuts_2))
                .setIcon(Icon.createWithResource(this, R.drawable.ic_receipt_mark))
                .setIntent(orderIntent)
                .build()
            newShortcutList.add(orderShortcut)

            shortcutManager.addDynamicShortcuts(newShortcutList)
        }
    }

    private fun removeDynamicShortcuts() {
        if (ConditionUtils.isShortcutSupported()) {
            val shortcutManager = getSystemService(ShortcutManager::class.java)!!
            shortcutManager.removeAllDynamicShortcuts()
        }
    }

    /**
     * facebook app id가 있을 경우 초기화합니다.
     */
    private fun initFacebookSdk() {
        // Reads facebookAppID from appInitializer's resourceInfo; a null resourceInfo or an empty
        // id leaves the SDK unactivated.
        val facebookId = appInitializer!!.resourceInfo?.facebookAppID
        if (!TextUtils.isEmpty(facebookId)) {
            AppEventsLogger.activateApp(applicationContext as Application, facebookId)
        }
    }

    private fun setupViews() {
        splashImageView = findViewById(R.id.commintro_splash_image_view)
        layoutView = findViewById(R.id.commintro_layout_main)

        // version 노출 하기.
        val version = findViewById<TextView>(R.id.commintro_tv_version)
        // A missing package only logs and leaves the version label unchanged.
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            version?.text = "V " + pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.d(e)
        }

        skipButton = findViewById(R.id.commintro_skip_button)
        delayHandler = Handler(Looper.getMainLooper())

        // Cancels the pending timer and starts the main screen directly, bypassing tryStartMain's
        // conditions; the button becomes visible only once tryStartMain sees both initialization
        // and the image ready.
        skipButton?.setOnClickListener {
            PerfTracer.mark("skipBtn onClick")
            if (isAlreadyStartMain) return@setOnClickListener
            isAlreadyStartMain = true
            delayHandler?.removeCallbacksAndMessages(null)
            startMainActivity()
        }
    }

    private fun initAppInitializer() {
        PerfTracer.startSpan("AppInitializer.getInstance")
        // The completion lambda is the only place that sets isInitializationDone, so every path to
        // the main screen through tryStartMain waits for it.
        appInitializer = AppInitializer.init(CommApplication.appContext, writeAccessLogger,
            contentsManager2, this) { isInitializationDone = true; tryStartMain() }
    }

    /**
     * 메인 화면으로 이동한다.
     */
    private fun startMainActivity() {

        if (!isHideSplashScreen) {
            CommApplication.startMainTrace()
        }

        val intent = createMainIntent()

        val bundle = getIntent().extras
        // Push messages carry nationCode, msgNo and seqNo; they are copied and logged to
        // Crashlytics only when nationCode is present.
        if (bundle != null && bundle.containsKey("nationCode")) {
            val nationCode = bundle.getString("nationCode")
            val msgNo = bundle.getString("msgNo")
            val seqNo = bundle.getString("seqNo")

            intent.putExtra("seqNo", seqNo)
            intent.putExtra("msgNo", msgNo)
            intent.putExtra("nationCode", nationCode)

            FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] CommIntroActivity startMainActivity Push Nation : $nationCode, MsgNo : $msgNo, SeqNo : $seqNo")
        }

        if (getIntent() != null) {
            // Relaunches from either main activity restore "current_tab" from the original extras
            // and set "memory_destroyed".
            if ("ShoppingMainActivity" == departureActivity) {
                intent.putExtra("current_tab", bundle!!.getInt("current_tab"))
                intent.putExtra("memory_destroyed", true)
            } else if ("MoveMainActivity" == departureActivity) {
                intent.putExtra("current_tab", bundle!!.getInt("current_tab"))
                intent.putExtra("memory_destroyed", true)
            }
        }

        // 라이브 url 전달
        if(bundle!=null && bundle.containsKey("liveCommerceUrl"))
            intent.putExtra("liveCommerceUrl", bundle.getString("liveCommerceUrl"))

        // Deep Link 전달
        val appIntentUrl = getIntent().getStringExtra("appIntentUrl")
        FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] CommIntroActivity startMainActivity AppIntentUrl : $appIntentUrl")

        if(!TextUtils.isEmpty(appIntentUrl)) {
            val uriChecker = UriChecker(appIntentUrl)
            val host = uriChecker.host

            if (!TextUtils.isEmpty(host)) {
                if (isHostOf(host!!, getString(R.string.app_host)) || isHostOf(host, getString(R.string.company_host)))
                    intent.putExtra("appIntentUrl", appIntentUrl)
                else {
                    AppSessionManager.clearDeepLinkCheck(this)
                    finish()
                }
            } else {
                AppSessionManager.clearDeepLinkCheck(this)
                finish()
            }
        }

        if (schemeInfoParam != null) {
            intent.putExtra("scheme_info_param", schemeInfoParam)
        }

        if (!TextUtils.isEmpty(targetTab))
            intent.putExtra(FilterConstants.TAB_TARGET, targetTab)

        if (!TextUtils.isEmpty(deeplinkParam))
            intent.putExtra(FilterConstants.PARAM_DEEPLINK, deeplinkParam)

        if(!TextUtils.isEmpty(introBannerUrl))
            intent.putExtra("introBannerUrl", introBannerUrl)

        PerfTracer.mark("start ShoppingMainActivity")
        this.startActivity(intent)


        // Both branches disable the transition animation.
        if (AppUtils.getPrefBoolean(this, "firstIntro", true)) {
            overridePendingTransition(0, 0)
            AppUtils.setPrefBoolean(this, "intro", false)
        } else {
            overridePendingTransition(0, 0)
        }

        PerfTracer.endSpan("TOTAL")
        // Finishing here keeps the intro out of the back stack beneath the main screen.
        finish()
    }


    /**
     * Case-insensitive host match that ignores trailing dots. Example: host "Shop.Host.Tld."
     * against domain "host.tld" becomes "shop.host.tld", which ends with ".host.tld" and matches.
     * "otherhost.tld" does not match, because a dot must precede the base, and an empty domain
     * never matches.
     */
    private fun isHostOf(host: String, domain: String): Boolean {
        val name = host.lowercase(Locale.ROOT).trimEnd('.')
        val base = domain.trim().lowercase(Locale.ROOT).trim('.')
        if (base.isEmpty()) return false
        return name == base || name.endsWith(".$base")
    }

    /**
     * 로그인 유지 설정이 아닌데 로그인 정보가 있을 경우 저장 되어있는 쿠키들을 삭제한다.
     * (로그아웃)
     */
    private fun checkKeepLogin() {
        // Logs out only when login keep is off and stored login info exists.
        if (!loginPreferences!!.isLoginKeep && loginPreferences!!.getLoginInfo() != null) {
            PerfTracer.startSpan("LOGOUT")

            // Session cookies are cleared, then the thread waits 500 ms before the logout page
            // loads.
            CookieSyncManager.createInstance(this)
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeSessionCookie()
            try {
                Thread.sleep(500)
            } catch (e: Exception) {
                Logger.d(e)
            }

            // LogoutHelper 실행 (application context 사용)
            logoutCookie = LogoutErrorHandler(applicationContext)
            // The logout finishes in LogoutErrorHandler.onDestroyed, which is where a hidden
            // splash continues.
            logoutCookie!!.loadLogoutPage(this)
        } else
            if (isHideSplashScreen) skipIntroAndProceed()
    }

    // LogoutHelper 처리 완료 시 호출
    inner class LogoutErrorHandler(context: Context?) : LogoutHelper(context!!, null) {
        /**
         * Records a non-fatal exception, clears user data and ends the LOGOUT span; as an inner
         * class it reads isHideSplashScreen and continues the intro only when the splash is
         * hidden.
         */
        override fun onDestroyed() {
            FirebaseCrashlytics.getInstance().recordException(Exception("LoginError - checkKeepLoginState intro"))
            AppUtils.clearUserData(application)
            PerfTracer.endSpan("LOGOUT")

            if(isHideSplashScreen) skipIntroAndProceed()
        }
    }

    /**
     * Each host's cookie string is reduced to names by cookieNames before logging: "a=1; b=2"
     * splits into "a=1" and " b=2", keeps "a" and "b", and logs "a;b", while a null string logs
     * null. Any failure logs only the exception message.
     */
    private fun logCookieToCrashlytics() {
        // Add cookie info to Crashlytics (cookie names only)
        try {
            FirebaseCrashlytics.getInstance().log("intro cookie - m.shop.example: " + cookieNames(CookieUtils.getCookieString("https://m.shop.example")))
            FirebaseCrashlytics.getInstance().log("intro cookie - order.shop.example: " + cookieNames(CookieUtils.getCookieString("https://order.shop.example")))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Failed to get cookie: ${e.message}")
        }
    }

    // 쿠키 값은 제외하고 이름만 남긴다
    private fun cookieNames(cookie: String?): String? =
        cookie?.split(";")?.joinToString(";") { it.substringBefore("=").trim() }

    /**
     * 로컬 스토리지에 저장된 인트로 이미지 배너를 로드
     * 성공 시 UI 업데이트(이미지, 클릭 리스너, 타이머)를 수행
     */
    private fun loadLocalIntroContents() {
        // Each exit either calls tryStartMain itself or hands off to loadIntroImage, whose
        // outcomes reach tryStartMain through scheduleIntroDelay.
        PerfTracer.mark("checkLocalIntroContents")
        try {
            val introDir = File(applicationContext.filesDir, "intro_images")
            // No intro folder means no banner, so the image is marked ready and released and the
            // main screen opens as soon as initialization finishes.
            if (!introDir.exists()) {
                isImageReady = true
                isReleaseImageNull = true
                tryStartMain()
                return
            }

            val currentTime = System.currentTimeMillis()
            val subDirs = introDir.listFiles { file -> file.isDirectory }

            if (subDirs == null) {
                isImageReady = true
                isReleaseImageNull = true
                tryStartMain()
                return
            }

            // Subfolders are named "start_end" in epoch milliseconds. Example: "1000_2000" is
            // shown when now is 1500 (bounds inclusive) and deleted when now is 2500. Unparsable
            // parts become 0, so a non-numeric end counts as expired. The first in-range folder
            // with an image wins, and listFiles gives no guaranteed order.
            for (dir in subDirs) {
                val dirName = dir.name
                // filename format: start_end
                if (dirName.contains("_")) {
                    val times = dirName.split("_")
                    if (times.size == 2) {
                        val startTime = times[0].toLongOrNull() ?: 0L
                        val endTime = times[1].toLongOrNull() ?: 0L

                        if (currentTime in startTime..endTime) {
                            val images = dir.listFiles()
                            if (!images.isNullOrEmpty()) {
                                // 첫번째 이미지 파일 찾기
                                val imageFile = images.firstOrNull {
                                    !it.name.endsWith("connect_url.txt")
                                }

                                if (imageFile != null) {
                                    val imagePath = imageFile.absolutePath
                                    // 여기서 바로 이미지로드 시작
                                    if (!isTraceStarted) {
                                        imageTrace.start()
                                        isTraceStarted = true
                                    }
                                    // For GIFs loading is asynchronous, so isImageReady and the
                                    // timer follow from its callbacks rather than from this call.
                                    loadIntroImage(imagePath)
                                    setIntroDisplayed()

                                    // URL 로드
                                    val clickUrl =
                                        readConnectUrl(dir)

                                    // Tapping the banner stores its URL, cancels the timer and
                                    // sets isReleaseImageNull, so the main screen opens now if
                                    // initialization is done, or else when the initializer
                                    // callback arrives.
                                    if (!clickUrl.isNullOrEmpty()) {
                                        splashImageView?.setOnClickListener {
                                            this@CommIntroActivity.introBannerUrl = clickUrl
                                            isReleaseImageNull = true
                                            delayHandler?.removeCallbacksAndMessages(null)
                                            tryStartMain()
                                            PerfTracer.mark("splashImageView click")
                                        }
                                    }
                                    Logger.log("Local Intro Found: $imagePath, URL: $clickUrl")
                                    // Returning here skips the fallback below and leaves
                                    // isReleaseImageNull false, so the full timer applies.
                                    return
                                }
                            }
                        } else if (endTime < currentTime) {
                            // 만료된 폴더 삭제 (파일 삭제 -> 폴더 삭제 순서)
                            try {
                                // Files are deleted before the folder because File.delete removes
                                // only empty directories.
                                dir.listFiles()?.forEach { it.delete() }
                                dir.delete()
                            } catch (e: Exception) {
                                Logger.e(e, "Error deleting expired intro folder")
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(e, "Error checking local intro contents")
        }
        // For 문 다돌았는데도 유효한 contents가 없을 경우 초기 로드 완료 처리
        isImageReady = true
        isReleaseImageNull = true
        tryStartMain()
    }

    /**
     * connect_url.txt에 저장된 URL을 읽어오는 함수
     */
    private fun readConnectUrl(folder: File): String? {
        // Returns the trimmed file text, or null when the file is missing or unreadable.
        val connectFile = File(folder, "connect_url.txt")
        if (connectFile.exists()) {
            try {
                return connectFile.readText().trim()
            } catch (e: Exception) {
                Logger.e(e, "Error reading connect URL")
            }
        }
        return null
    }

    private fun loadIntroImage(imgUrl: String) {
        PerfTracer.startSpan("DirectIntroImage")

        // Any path containing ".gif" (case-insensitive) goes to Glide; other files are decoded
        // directly with BitmapFactory.
        if (imgUrl.lowercase(Locale.getDefault()).contains(".gif")) {
            loadGifIntroImage(imgUrl)
        } else {
            try {
                // 파일 경로로 로드
                val file = File(imgUrl)
                if (file.exists()) {
                    // decodeFile returns null for an undecodable file; that case, a missing file
                    // and any exception all still mark the image ready and start the timer, so the
                    // intro still moves on.
                    val bitmap = BitmapFactory.decodeFile(imgUrl)
                    if (bitmap != null) {
                        splashImageView?.setImageBitmap(bitmap)
                        // The posted block runs on a later pass of the main loop, after the view
                        // has the bitmap; only then are the trace stopped and the timer started.
                        splashImageView?.post {
                            if (isTraceStarted) {
                                imageTrace.stop()
                            }
                            setIntroDisplayed()
                            isImageReady = true
                            scheduleIntroDelay()
                            PerfTracer.endSpan("DirectIntroImage")
                        }
                    } else {
                        // 로드 실패 시 다음 단계로 넘어갈 수 있게 처리
                        isImageReady = true
                        scheduleIntroDelay()
                        PerfTracer.endSpan("DirectIntroImage")
                    }
                } else {
                    isImageReady = true
                    scheduleIntroDelay()
                    PerfTracer.endSpan("DirectIntroImage")
                }
            } catch (e: Exception) {
                Logger.e(e, "Error loading intro image directly")
                isImageReady = true
                scheduleIntroDelay()
                PerfTracer.endSpan("DirectIntroImage")
            }
        }
    }

    private fun loadGifIntroImage(imgUrl: String) {
        // Uses automatic disk caching, no memory cache, no transformation and RGB_565 decoding for
        // the GIF.
        val requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC).dontTransform()
            .skipMemoryCache(true).format(DecodeFormat.PREFER_RGB_565)

        val introRequestListener = object : RequestListener<com.bumptech.glide.load.resource.gif.GifDrawable> {
            override fun onLoadFailed(
                e: GlideException?, model: Any?,
                target: Target<com.bumptech.glide.load.resource.gif.GifDrawable>,
                isFirstResource: Boolean
            ): Boolean {
                // A failure still marks the image ready and starts the timer; returning false lets
                // Glide handle the failure on the target as usual.
                isImageReady = true
                scheduleIntroDelay()
                return false
            }

            override fun onResourceReady(
                resource: com.bumptech.glide.load.resource.gif.GifDrawable,
                model: Any,
                target: Target<com.bumptech.glide.load.resource.gif.GifDrawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                if (isTraceStarted) {
                    imageTrace.stop()
                }
                setIntroDisplayed()
                isImageReady = true
                scheduleIntroDelay()
                // Returning false lets Glide set the drawable on the target itself.
                return false
            }
        }

        ImageLoader.loadUrlOrId(
            GifRequestData(
                splashImageView, imgUrl, this, requestOptions,
                introRequestListener
            )
        )
    }

    private fun setIntroDisplayed() {
        isIntroImageShown = true
    }

    /**
     * Marks the image ready and released so tryStartMain opens the main screen as soon as
     * initialization is done, then asks MoveIntroManager to fetch intro contents.
     */
    private fun skipIntroAndProceed() {
        isImageReady = true
        isReleaseImageNull = true
        tryStartMain()
        releaseBanner()
    }

    /**
     * 이미지 로드 완료 알림
     * 딜레이 타이머가 종료되기 전까지는 계속 보여주고 있다가
     * 딜레이가 끝나면 tryStartMain 을 호출한다.
     */
    private fun scheduleIntroDelay() {
        // Once the main screen is starting, no new timer is posted.
        if (isAlreadyStartMain) {
            return
        }
        // Example: image ready at 300 ms and initialization done at 800 ms shows the skip button
        // at 800 ms and opens the main screen at 2800 ms. If initialization ends at 4000 ms
        // instead, the timer sets isDelayDone at 2800 ms and the initializer callback opens the
        // main screen at 4000 ms.
        val delay = 2500L
        PerfTracer.startSpan("IntroDelay($delay)")
        // The immediate call lets the skip button appear right away when initialization has
        // already finished.
        tryStartMain()
        delayHandler?.postDelayed({
            PerfTracer.endSpan("IntroDelay($delay)")
            isDelayDone = true
            tryStartMain()
        }, delay)
    }

    /**
     * 초기화, 이미지, 딜레이 상태에 따라 메인 화면으로 이동
     */
    private fun tryStartMain() {
        // Checks run in order: released image, then skip-button visibility, then timer; the first
        // and last both set the guard before starting.
        if (isAlreadyStartMain)
            return

        if (isReleaseImageNull && isInitializationDone) {
            isAlreadyStartMain = true
            PerfTracer.mark("startMainActivity 호출 (no image, contents loaded)")
            startMainActivity()
            return
        }

        if (isInitializationDone && isImageReady) {
            // The skip button stays hidden until both initialization and the image are ready.
            skipButton?.visibility = View.VISIBLE
            PerfTracer.mark("skipBtn set Visible (both loaded)")
            skipTrace.stop()
        }

        if (isInitializationDone && isDelayDone) {
            isAlreadyStartMain = true
            PerfTracer.mark("startMainActivity 호출")
            startMainActivity()
        }
    }

    /**
     * 데이터 갱신
     */
    private fun releaseBanner() {
        introIntroManager?.fetchMoveIntroContents()
    }

    /**
     * departureActivity "MoveMainActivity" yields MoveMainActivity with PARAM_TOP_NAVIGATION
     * false, and any other value yields ShoppingMainActivity; CLEAR_TOP and NEW_TASK are added to
     * whichever is chosen.
     */
    private fun createMainIntent(): Intent =
        if ("Q".equals("Q", ignoreCase = true)) {
            if ("MoveMainActivity" == departureActivity) {
                Intent().setClass(this, MoveMainActivity::class.java).apply {
                    putExtra(FilterConstants.PARAM_TOP_NAVIGATION, false)
                }
            } else {
                Intent().setClass(this, ShoppingMainActivity::class.java)
            }
        } else {
            Intent().setClass(this, MoveMainActivity::class.java).apply {
                putExtra(FilterConstants.PARAM_TOP_NAVIGATION, false)
            }
        }.apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

    override fun onDestroy() {
        // Clearing the handler keeps a posted timer from calling tryStartMain after destruction;
        // the "ContentsIntroBanner2" callback is also unregistered from contentsManager2.
        delayHandler?.removeCallbacksAndMessages(null)
        if (contentsManager2 != null)
            contentsManager2.unRegisterCallbackObj("ContentsIntroBanner2")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        schemeInfoParam = intent.getStringExtra("scheme_info_param")
    }

    /**
     * Shortcut fast path: only TAB_TARGET is forwarded, with no push, deep-link or banner extras.
     */
    private fun startMainWithTarget() {
        val intent = createMainIntent()
        intent.putExtra(FilterConstants.TAB_TARGET, targetTab)
        this@CommIntroActivity.startActivity(intent)
        finish()
    }

    // 인트로 화면에서는 뒤로가기를 무시한다
    override fun onBackPressed() {
    }

    companion object
}
