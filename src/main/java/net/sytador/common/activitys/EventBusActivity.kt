/*
 * Base activity that wires a bottom search and wish bar to shared view models, routes their click
 * and wish events, and reacts to login changes and returns from the background. A subclass calls
 * initViewModel with its bottom view after clickModel is assigned and before onResumeSafe runs,
 * because both read lateinit properties. onWindowFocusChanged raises the
 * AppNoticeManager.isDialogShown flag when another app is on top, and the next onResumeSafe
 * consumes it. onCreateSafe creates compositeDisposable, itemIconHelper receives it, and onDestroy
 * disposes it.
 */
package net.sytador.common.activitys

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import analytics2.AnalyticsLogger
import app.appinfo.AppInfoRepository
import app.appinfo.AppNoticeManager
import app.di.SchedulerHolder
import app.notice.MyItemCountHandler
import app.util2.AccessLogger
import app.util2.AppUtils
import app.util2.LocaleContextWrapper
import app.util2.StateDrawableLoader
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import javax.inject.Inject
import net.sytador.common.AppInitializer
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.main.MainTab
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.main.viewmodel.RecentHistoryViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.mymain.MyMainActivity
import net.sytador.common.newweb.CommWebManager
import net.sytador.common.shopping.wish.presentation.WishListActivity
import net.sytador.common.views.BorderMode
import net.sytador.common.views.MainBottomView
import net.sytador.qlibrary.contents.ContentsManager2

/**
 * Activity 검색, 위시, 로그인 후처리
 */
abstract class EventBusActivity : BaseAppCompatActivity() {

    /**
     * Set to the current time in onCreateSafe and again at the start of each onPause.
     */
    protected var mActivityPauseTime: Long = 0

    protected var mBottomView: MainBottomView? = null //하단 검색, 위시, 뷰

    protected var mWishModel: WishViewModel? = null //위시 뷰모델

    lateinit var mRecentHistoryViewModel: RecentHistoryViewModel

    lateinit var clickModel: ClickViewModel

    private var headerMap: Map<String, String>? = null

    /**
     * Login state seen at the last check, compared with LoginPreferences on every resume to detect
     * a change.
     */
    private var isLogin: Boolean = false

    /**
     * Chosen once in initViewModel and passed again on every rebind in onResumeSafe.
     */
    private var bottomTabType: MainTab? = null

    /**
     * Main-looper handler that is given to loadLiveShoppingList on resume and to
     * removeAlarmHandler on pause.
     */
    private var handler = Handler(Looper.getMainLooper())

    @Inject
    lateinit var contentsManager2: ContentsManager2

    @Inject
    lateinit var schedulerProvider: SchedulerHolder

    @Inject
    lateinit var providerFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appInfoUseCase: AppInfoRepository

    @Inject
    lateinit var analyticsManager: AnalyticsLogger

    @Inject
    lateinit var writeAccessLogger: AccessLogger

    @Inject
    lateinit var myItemCount4: MyItemCountHandler

    var compositeDisposable: CompositeDisposable? = null
        protected set

    var itemIconHelper: StateDrawableLoader? = null
        private set

    /**
     * Only a login calls onLoggedIn, and a logout does nothing here. Overrides should call super
     * to keep this behaviour.
     */
    protected open fun changedLoginState(isLogin: Boolean) {
        if (isLogin) {
            mWishModel?.onLoggedIn()
        }
    }

    fun clearModels() {
        mWishModel = null
    }

    /**
     * Needs clickModel and providerFactory assigned first, otherwise the lateinit access throws.
     */
    protected fun initViewModel(activity: AppCompatActivity, bottomView: MainBottomView) {
        mBottomView = bottomView

        mWishModel = ViewModelProvider(this, providerFactory)[WishViewModel::class.java]
        mRecentHistoryViewModel = ViewModelProvider(this, providerFactory)[RecentHistoryViewModel::class.java]

        // For example, a MyMainActivity gets MainTab.MY, a WishListActivity gets MainTab.WISH, and
        // any other activity gets null.
        when {
            activity is MyMainActivity -> {
                bottomTabType = MainTab.MY
            }

            activity is WishListActivity -> {
                bottomTabType = MainTab.WISH
            }

            else -> {
                bottomTabType = null
            }
        }

        mBottomView?.bind(
            clickModel, mRecentHistoryViewModel, mWishModel, bottomTabType,
            analyticsManager, writeAccessLogger, this
        )
        clickModel.clickEventData.observe(this) { navigationDTOWithIndexObserverEvent ->
            if (navigationDTOWithIndexObserverEvent == null) return@observe
            // The handled flag stops the same event from routing twice if the LiveData delivers it
            // again to a new observer.
            if (!navigationDTOWithIndexObserverEvent.isHandled) {
                navigationDTOWithIndexObserverEvent.setHandled(true)

                // 하단 검색 위시바를 통해 입력된 검색어로 검색하기
                if (navigationDTOWithIndexObserverEvent.event.url != null) {
                    AppUtils.routeUrlSimple(this, navigationDTOWithIndexObserverEvent.event.url)
                }

                // 하단  검색,위시 선택 시 바텀 시트 닫기
                mBottomView?.dismissBottomSheet()
            }
        }
        headerMap = ArrayMap<String, String>().apply {
            put("ProductList", "todaysview")
        }

        // The !! fails if clearModels ran before this call.
        mWishModel!!.wishStateLiveData.observe(this, Observer { data ->
            if (data != null) {
                // A wish action is posted only when the pair's second value is false.
                if (!data.second) {
                    AppUtils.postWishActionSilent(
                        window.decorView,
                        data.first,
                        mWishModel,
                        false
                    )
                }
            }
        })

        appInfoUseCase.appInfoLiveData.observe(this) {
            it?.updateAppInfo(this, contentsManager2)
        }

        // Unlike clickEventData, this stream has no handled check, so every emission routes and
        // closes the sheet.
        clickModel.moveClickEventData.observe(this) { s ->
            AppUtils.routeUrlSimple(this, s)
            mBottomView?.dismissBottomSheet()
        }

        mWishModel!!.moveLiveData.observe(this) {
            it?.let {
                AppUtils.postWishAction(
                    window.decorView,
                    it,
                    mWishModel,
                    false
                )
            }
        }
        // INIT images are skipped so the bottom view keeps its current image until a real one
        // arrives.
        mRecentHistoryViewModel.firstItemImage.observe(this, { firstImage ->
            if (firstImage.foregroundType != BorderMode.INIT)
                mBottomView?.setFirstImageTodaysView(firstImage)
        })
    }

    protected fun backFromBackground() {
        doBadgeUrlAction()
    }

    /**
     * The launcher badge count is reset to 0 only when a badge URL is stored and opened. An empty
     * URL leaves the count unchanged.
     */
    private fun doBadgeUrlAction() {
        val badgeUrl = AppPreferences.getInstance(applicationContext).launcherBadgeUrl
        if (!TextUtils.isEmpty(badgeUrl)) {
            AppUtils.openShoppingWeb(this, badgeUrl)
            AppUtils.updateBadgeCount(application, 0)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context here applies the locale before any resources are loaded.
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(newBase))
    }

    abstract fun recodeReferer(isInAppPageViewRecode: Boolean)

    override fun onBackPressed() {
        // Back presses are ignored while the activity is already finishing.
        if (!isFinishing) super.onBackPressed()
    }

    @CallSuper
    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)

        mActivityPauseTime = System.currentTimeMillis()

        compositeDisposable = CompositeDisposable()
        // The helper gets the same container that onDestroy disposes.
        itemIconHelper = StateDrawableLoader(schedulerProvider, this, compositeDisposable!!)

        isLogin = LoginPreferences.getInstance(this).isLoggedIn
    }

    @CallSuper
    override fun onResumeSafe() {
        super.onResumeSafe()

        // The flag is set in onWindowFocusChanged when another app covered this one. It is cleared
        // after handling so it fires once per return.
        if (AppNoticeManager.isDialogShown) {
            backFromBackground()
            AppNoticeManager.isDialogShown = false
            CommWebManager.checkForcedLogout()
        }
        val isLoggedIn = LoginPreferences.getInstance(this).isLoggedIn
        // Passes true only when login state changed since the last check. For example, a stored
        // false followed by a logged-in preference reloads with true.
        mRecentHistoryViewModel.loadFirstItemImage(isLogin != isLoggedIn)
        if (isLogin != isLoggedIn) {
            isLogin = isLoggedIn
            // On any change the web login flag is reset before subclasses react through
            // changedLoginState.
            AppPreferences.getInstance(this).isWebLoginState = false
            changedLoginState(isLogin)
        }

        recodeReferer(true)

        mWishModel?.refreshGdNoCount()
        mWishModel?.refreshCatalogueCount()

        // The bar is rebound on each resume so it reflects the refreshed counts and the tab chosen
        // in initViewModel.
        mBottomView?.bind(
            clickModel, mRecentHistoryViewModel, mWishModel, bottomTabType,
            analyticsManager, writeAccessLogger, this
        )

        mRecentHistoryViewModel.loadLiveShoppingList(this, handler)

        VideoWebViewCache.resumeFullScreenPlayer(this)
    }

    @CallSuper
    override fun onPause() {
        // The time is recorded before super.onPause so it is set even if the superclass pause work
        // throws.
        mActivityPauseTime = System.currentTimeMillis()
        super.onPause()

        recodeReferer(false)
        mRecentHistoryViewModel?.removeAlarmHandler(handler)
    }

    override fun onDestroy() {
        // Each cleanup has its own try so that one failure does not skip the rest or
        // super.onDestroy.
        try {
            compositeDisposable?.dispose()
        } catch (e: Exception) {
            Logger.d(e)
        }

        try {
            clearModels()
        } catch (e: Exception) {
            Logger.d(e)
        }

        try {
            itemIconHelper?.clearCache()
        } catch (e: Exception) {
            Logger.d(e)
        }

        super.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Runs the app-wide initializer again only when it reports being uninitialized at restore
        // time.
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

    @CallSuper
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only sets the flag here. The reaction happens in the next onResumeSafe.
        if (AppUtils.isOtherAppOnTop(applicationContext)) {
            AppNoticeManager.isDialogShown = true
        }
    }

    /**
     * Binds with MainTab.MENU, but the next onResumeSafe rebinds with bottomTabType.
     */
    fun setBottomMenu() {
        mBottomView?.bind(
            clickModel, mRecentHistoryViewModel, mWishModel, MainTab.MENU,
            analyticsManager, writeAccessLogger, this
        )
    }
}
