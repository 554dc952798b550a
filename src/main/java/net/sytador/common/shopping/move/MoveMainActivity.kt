/*
 * Hosts the main "move" shopping screen: an intro or loading layer, a collapsing header with a
 * sticky copy, a looping tab pager built from a server menu list, a footer, and bottom-sheet style
 * popups. onCreateSafe binds the layout, reads the launch extras and registers LiveData observers
 * and flow collectors on MoveMainViewModel and CouponViewModel. When the top menu list arrives,
 * setupTabs rebuilds the TabLayout and the FragmentTabAdapter, and handleIntent or
 * handleLaunchIntent then pick a tab or route push, scheme and app URLs. Most tab-dependent code
 * needs mainAdapter to exist, so it checks ::mainAdapter.isInitialized or runs only after the menu
 * list has been delivered.
 */
package net.sytador.common.shopping.move

import analytics.BottomMenuAnalyticsManager
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import composedialog.ComposeDialogHelper
import constants.IntentKeys
import couponui.CouponDialogFactory
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MainFragmentBinding4
import app.databinding.ItemMainTabBinding
import delegate.ActivityDelegate
import app.context.setDebouncedClick as setOnSingleClickListener
import androidx.lifecycle.asFlow
import kotlinx.coroutines.launch
import app.analytics2.buildIconEvent
import app.analytics2.buildSearchClickEvent
import norvirel.NorviRelPopupManager
import share.ShareDialog
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.activitys.MainBaseActivity
import net.sytador.common.data.models.menu.MenuData
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.coupon.CouponDownloadViewObject
import net.sytador.common.library.utils.QUtils
import net.sytador.common.main.MainTab
import net.sytador.common.main.viewmodel.BottomViewModel
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.move.domain.models.filterpopup.MoveFilterOrderData
import net.sytador.common.move.domain.models.MoveSortData
import net.sytador.common.newweb.CommWebManager
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel
import net.sytador.common.shopping.move.bestseller.MoveBestSellerFragment
import net.sytador.common.shopping.move.common.MoveCommonSortPopupFragment
import net.sytador.common.shopping.move.filterpopup.MoveFilterInterface
import net.sytador.common.shopping.move.home.MoveHomeBannerFragment
import net.sytador.common.shopping.move.home.MoveHomeFragment
import net.sytador.common.shopping.move.module.MoveModuleActivity
import net.sytador.common.shopping.move.pick.NorviRelFragment
import net.sytador.common.shopping.move.aldevex.MoveAldeVexFragment
import net.sytador.common.shopping.move.sellershop.MoveSellerShopActivity
import net.sytador.common.shopping.move.shop.PelraDorFragment
import net.sytador.common.shopping.move.video.MoveVideoFragment
import net.sytador.common.shopping.setting.SettingViewModel
import net.sytador.common.views.AppBarStateChangeListener
import net.sytador.common.views.AppBarStateListener
import net.sytador.common.views.option.OtherPopup
import net.sytador.qlibrary.utils.UriHelper
import app.session.AppSessionManager
import input.DelayedRunner as DelayHelper
import app.util2.AppCloser as AppExitHelper
import app.util2.AppUtils
import app.util2.ConfigManager
import app.util2.UnhandledEventObserver as EventObserver
import app.util2.TabMenuImageCache as MenuImageLoader
import utils.SchemeParser
import wishpopup.WishAddedDialog
import java.util.Locale

/**
 * Hilt entry point for the move screen; it also implements ActivityDelegate, so fragments can ask
 * it for share popups, footer state and the move running flag, and it forwards share calls to the
 * current page fragment.
 */
@AndroidEntryPoint
class MoveMainActivity : Hilt_MoveMainActivity(), ActivityDelegate {

    lateinit var context: Context

    /**
     * Raw pager item to jump to once, taken from the "current_tab" extra; moveTab uses it on its
     * next call and then resets it to 0, so later calls go by action.
     */
    private var currentTab = 0

    /**
     * Built lazily by setupTabs on the first menu list and reused across rebuilds; tab-dependent
     * code checks isInitialized before use.
     */
    private lateinit var mainAdapter: FragmentTabAdapter<MenuData>
    private lateinit var tabSelectedListener: MoveTabSelectionListener

    private lateinit var norviRelPopupManager: NorviRelPopupManager

    /**
     * Login state seen at the last onCreate or resume; refreshWishIfNeeded reads it to decide
     * whether to reload the wish list.
     */
    private var loginState = false
    /**
     * Height of the last popup that was opened or closed; hideListPopup, the dim view click and
     * back press reuse it as the start of the closing animation.
     */
    private var popupHeight = 0

    /**
     * Selects which view animatePopup moves: true for viewOtherPopup, false for moveListPopup. The
     * open and close methods set it before each animation.
     */
    private var useOtherPopup = false
    /**
     * Comes from the "memory_destroyed" extra and is only read by refreshWishIfNeeded.
     */
    private var memoryDestroyed = false

    /**
     * Dialog and its extra value from ComposeDialogHelper while a coupon dialog is up; the dismiss
     * callback clears it to null, which lets the next coupon be shown.
     */
    private var couponPopup: Pair<Dialog?, Any?>? = null

    private lateinit var mainPageChangeCallback: TabPageSyncListener
    /**
     * True only while a push bundle carrying "nationCode" is being handled; it is sent along as
     * "startFromPush".
     */
    private var fromPush = false
    private var mainContentShown = false
    /**
     * Guards handleLaunchIntent so the launch intent is handled on the first menu list delivery
     * only, not again on each later emission.
     */
    private var launchIntentHandled = false

    private lateinit var binding: MainFragmentBinding4

    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms of it
     * closes the app.
     */
    private var lastBackPressTime: Long = 0

    private val settingViewModel by viewModels<SettingViewModel>()
    private val moveMainViewModel by viewModels<MoveMainViewModel>()
    private val couponViewModel by viewModels<CouponViewModel>()

    /**
     * Animation length in milliseconds for opening and closing the popups.
     */
    private val popupAnimDuration = 300
    var currentTabKey = ""

    /**
     * Message from the dialog message extra; if it is not empty, onCreateSafe shows it in an alert
     * and clears it when the alert is confirmed or dismissed.
     */
    private var dialogMessage = ""

    companion object {
        // Accessors for the listeners and collectors of this screen (ReloadCallback,
        // RetryCallback, WishDialogListener, CouponActionRunnable, CouponEventCollector,
        // CouponSendCollector, PagingEnabledCollector).
        fun getBinding(activity: MoveMainActivity): MainFragmentBinding4 = activity.binding

        fun getWishModelOf(activity: MoveMainActivity) = activity.mWishModel

        fun showCouponDownloadOf(activity: MoveMainActivity, coupon: CouponDownloadViewObject?) = activity.showCouponDialog(coupon)

        /**
         * Asks the view model to emit resumeEvent; the collector in launchFlowCollectors then runs
         * onResume on this activity.
         */
        fun resumeActivity(activity: MoveMainActivity) {
            activity.moveMainViewModel.requestResume()
        }
    }

    override fun getOtherPopup(): OtherPopup? {
        return binding.viewOtherPopup
    }

    /**
     * True only while no pending raw tab index is waiting for moveTab.
     */
    val isDefaultTab: Boolean
        get() = currentTab == 0

    /**
     * While the running flag is set, the app bar listener in onCreateSafe ignores state changes,
     * so the header views keep their current state.
     */
    override fun setMoveState(value: Boolean) {
        moveMainViewModel.setRunning(value)
    }

    /**
     * Order matters here: binding must exist before the observers and the header and footer binds,
     * and the observers in setObserve are registered before the top menu observer below, which
     * calls handleIntent and relies on norviRelPopupManager created further down.
     */
    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_move_main) as MainFragmentBinding4
        binding.lifecycleOwner = this

        context = this
        // Reads the raw tab index, the memory flag and the optional dialog message; an absent
        // extra leaves the defaults 0, false and an empty string.
        if (null != intent) {
            currentTab = intent.getIntExtra("current_tab", 0)
            memoryDestroyed = intent.getBooleanExtra("memory_destroyed", false)
            dialogMessage = getIntent().getStringExtra(IntentKeys.EXTRA_DIALOG_MESSAGE) ?: ""
        }

        setupViews()

        MoveStatusBarHelper.setup(this, true)
        initViewModel(this, binding.footerLayout)

        setObserve()
        launchFlowCollectors()
        setupEmptyHook()

        binding.headerView.bind(clickModel, ConfigManager.getInstance())
        binding.stickyHeaderView.bind(clickModel, ConfigManager.getInstance())

        binding.footerLayout.bind(clickModel, mRecentHistoryViewModel, mWishModel, MainTab.HOME, analyticsManager, writeAccessLogger, this)
        setupFabClick()
        initHeaderViews()

        // Starts the loads whose results drive setupTabs and the launch intent handling through
        // the top menu observers.
        moveMainViewModel.loadTopMenuList()
        moveMainViewModel.loadColorLensList()

        // The manager drives the pick tooltip and badge views and keeps its subscriptions in the
        // activity's CompositeDisposable, or a new one if that is null.
        norviRelPopupManager = NorviRelPopupManager(
            this,
            binding.tvPickTooltip,
            binding.tvPickBadge,
            binding.layoutPickTooltip,
            compositeDisposable ?: io.reactivex.disposables.CompositeDisposable()
        )

        if (intent == null) {
            showLoadingState()
        } else {
            // The extra defaults to true, so the intro is shown unless the caller passes false. If
            // reading the extras throws, the Throwable is kept as the value and the intro is shown
            // too.
            val fromIntro = try {
                intent.getBooleanExtra(IntentKeys.EXTRA_SHOW_INTRO, true)
            } catch (e: Throwable) {
                e
            }

            if (fromIntro is Boolean) {
                if (fromIntro) {
                    showLoadingState()
                } else {
                    showMainContent()
                }
            }

            if (fromIntro is Throwable) {
                showLoadingState()
            }
        }

        // Lets the user leave the intro at once; showMainContent then runs the same steps as when
        // loading finishes.
        binding.btnSkipIntro.setOnClickListener {
            showMainContent()
        }

        // Registered after the top menu observer in setObserve, so on each menu list emission the
        // tabs are built first and handleIntent can then select a tab by the intent's extras.
        moveMainViewModel.getTopMenuList().observe(this) {
            handleIntent(intent)
        }

        // The main and sticky headers share the same search dialog and analytics event; each
        // passes its own header view to the dialog.
        binding.headerView.binding.btnSearch.setOnSingleClickListener {
            AppUtils.showSimpleDialog(this, binding.headerView, binding.appBarLayout, "main", "", providerFactory)
            val label = buildSearchClickEvent("home", "move")
            analyticsManager.sendGaEvent(label, "")
        }

        binding.stickyHeaderView.binding.btnSearch.setOnSingleClickListener {
            AppUtils.showSimpleDialog(this, binding.stickyHeaderView, binding.appBarLayout, "main", "", providerFactory)
            val label = buildSearchClickEvent("home", "move")
            analyticsManager.sendGaEvent(label, "")
        }

        binding.layoutPickTooltip.setOnClickListener { onPickButtonClicked(it) }

        binding.btnCategory.setOnClickListener { onCategoryButtonClicked(it) }

        // Remembered so onResumeSafe can tell whether the login state changed while the screen was
        // away.
        loginState = LoginPreferences.getInstance(this).isLoggedIn()

        // last non-idle app bar state
        var prevState: AppBarStateChangeListener.State? = null
        // Switches between the expanded header and the sticky header as the app bar moves.
        // prevState keeps the last non-idle state, so IDLE right after COLLAPSED means the bar has
        // started to expand from the top position.
        binding.appBarLayout.addOnOffsetChangedListener(
            object : AppBarStateChangeListener() {
                override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarStateChangeListener.State?) {
                    // Skips all header changes while the move flag set through setMoveState is on.
                    if (moveMainViewModel.isRunning()) {
                        return
                    }

                    val prev = prevState
                    if (state == AppBarStateChangeListener.State.EXPANDED) {
                        // The first EXPANDED seen hides the sticky header with no delay (0 ms);
                        // later ones animate over 150 ms before showing the main header's search
                        // layout.
                        binding.stickyHeaderView.hideHeaderAnimated(if (prev == null) 0L else 150L) {
                            binding.headerView.setSearchLayoutVisibility(true)
                        }
                        binding.headerShadow.visibility = View.GONE
                    } else if (state == AppBarStateChangeListener.State.IDLE && prev == AppBarStateChangeListener.State.COLLAPSED) {
                        // Shows the sticky header and hides the main header's search layout when
                        // the bar leaves the fully collapsed position.
                        binding.stickyHeaderView.showHeader {
                            binding.headerView.setSearchLayoutVisibility(false)
                        }
                        binding.headerShadow.visibility = View.VISIBLE
                    } else {
                        binding.headerShadow.visibility = View.VISIBLE
                    }

                    // Converts the state by its enum name, so both state enums must share the same
                    // constant names or valueOf throws.
                    moveMainViewModel.updateHeaderHeight(state?.let { AppBarStateListener.AppBarState.valueOf(it.name) })

                    // IDLE is not stored, so prevState always holds EXPANDED, COLLAPSED or null.
                    if (state != AppBarStateChangeListener.State.IDLE) {
                        prevState = state
                    }
                }
            }
        )

        // Runs after loginState is set, since it reads it.
        refreshWishIfNeeded(savedInstanceState)

        // Handles a launcher shortcut name such as "order", "wish" or "cart"; other names do
        // nothing.
        if (!TextUtils.isEmpty(intent.getStringExtra(IntentKeys.EXTRA_SHORTCUT))) {
            handleShortcut(
                intent.getStringExtra(IntentKeys.EXTRA_SHORTCUT) ?: ""
            )
        }

        if (dialogMessage.isNotEmpty()) {
            val alertDialog = AlertDialog.Builder(context)
                .setMessage(dialogMessage)
                .setPositiveButton(
                    android.R.string.ok
                ) { dialog, _ ->
                    dialogMessage = ""
                    dialog.dismiss()
                }
                .setCancelable(true)
                .create()
            // Clears the message also when the alert is cancelled by back or outside touch, not
            // only through the OK button.
            alertDialog.setOnDismissListener { dialogMessage = "" }
            alertDialog.show()
        }
    }

    /**
     * The pager loops, so its raw item index is reduced modulo the tab count; for example with 5
     * tabs raw item 2502 maps to tab 2. An empty tab list makes the modulo throw.
     */
    private fun getCurrentFragment(): Fragment {
        val position = binding.vpMainTabs.currentItem % mainAdapter.getTabs().size
        return mainAdapter.getItem(position)
    }

    /**
     * Each collector runs in lifecycleScope, so all of them stop when the activity is destroyed.
     */
    private fun launchFlowCollectors() {
        lifecycleScope.launch {
            // Calls onResume directly when the view model asks for a resume, which reruns the
            // resume-time refresh steps without a lifecycle change.
            moveMainViewModel.resumeEvent.collect {
                onResume()
            }
        }
        lifecycleScope.launch {
            // Coupon events are handled by the collector classes, which reach the binding, wish
            // model and coupon dialog through the companion accessors.
            moveMainViewModel.getCouponFlow().collect(CouponSendCollector(this@MoveMainActivity))
        }
        lifecycleScope.launch {
            couponViewModel.actionFlow.collect(CouponEventCollector(this@MoveMainActivity))
        }
        lifecycleScope.launch {
            // Each refresh trigger value reloads the wish list, when a wish model exists.
            moveMainViewModel.getRefreshTrigger().asFlow().collect {
                mWishModel?.refreshWishList()
            }
        }
    }

    private fun setObserve() {
        // The intro layer closes as soon as loading reports false; null and true leave it as it
        // is.
        moveMainViewModel.getLoading().observe(this) { isIntroVisible ->
            if (isIntroVisible == false) showMainContent()
        }

        moveMainViewModel.topButtonVisible.observe(this) { isVisible ->
            if (isVisible == true) {
                binding.btnTop.show()
            } else {
                // The hide callback leaves the button INVISIBLE once hidden, so it keeps its
                // layout space.
                binding.btnTop.hide(object : FloatingActionButton.OnVisibilityChangedListener() {
                    override fun onHidden(fab: FloatingActionButton) {
                        super.onHidden(fab)
                        fab.visibility = View.INVISIBLE
                    }
                })
            }
            // The "top" caption follows the button but uses GONE, and is skipped when the view is
            // not in the layout.
            findViewById<View>(R.id.move_main_top_word)?.visibility = if (isVisible == true) View.VISIBLE else View.GONE
        }

        moveMainViewModel.getTabAction().observe(this, ::moveTab)

        clickModel.clickCategoryEvent.observe(this) {
            binding.footerLayout.selectTab(MainTab.MENU)
        }

        // Only false acts here: it shows the footer menu tab again; true changes nothing in this
        // observer.
        moveMainViewModel.getVisibility().observe(this) { show ->
            if (show == false) binding.footerLayout.showMenuTab()
        }

        // A placeholder image means there is no banner to skip, so the skip button is hidden
        // before the image is set.
        moveMainViewModel.getPlaceholderImage().observe(this) { resId ->
            binding.btnSkipIntro.visibility = View.GONE
            binding.introImage.setImageResource(resId)
        }
        // The pair holds the banner drawable and an optional link; an animated GIF is started, and
        // a tap routes to the link only if it is not null or empty.
        moveMainViewModel.getThumbnailInfo().observe(this) { banner ->
            val connectUrl = banner.second
            binding.introImage.setImageDrawable(banner.first)
            if (banner.first is GifDrawable) (banner.first as GifDrawable).start()

            binding.introImage.setOnClickListener {
                if (!connectUrl.isNullOrEmpty()) AppUtils.routeUrlSimple(this, connectUrl)
            }
        }

        moveMainViewModel.getMyPickUrl().observe(this) {
            ShareDialog(this, it, moveMainViewModel).show()
        }

        // Hands the pending pick flag over to the view model and clears it in the manager, so a
        // later sync does not reopen the pick popup.
        moveMainViewModel.pickSyncEvent.observe(this) {
            moveMainViewModel.setPickPending(norviRelPopupManager.isPendingOpen())
            norviRelPopupManager.setPendingOpen(false)
        }

        // Wrapped in EventObserver, so one emitted event opens the pick popup once.
        moveMainViewModel.showPickPopupEvent.observe(this, EventObserver {
            norviRelPopupManager.showPopup()
        })

        // Each emission rebuilds the tabs from the active menus; the launch intent is handled only
        // on the first one, after the adapter exists.
        moveMainViewModel.getTopMenuList().observe(this) { topMenuList ->
            setupTabs(moveMainViewModel.filterActiveMenus(topMenuList))

            if (intent != null && !launchIntentHandled) {
                launchIntentHandled = true
                handleLaunchIntent(intent)
            }
        }

        // Every value from moveLiveData shows a new wish added dialog that closes on its button.
        mWishModel?.moveLiveData?.observe(this) { _ ->
            val dialog = WishAddedDialog(
                this,
                getString(R.string.wish_added_dialog_message)
            )
            dialog.setOnButtonClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    private fun setupEmptyHook() {
    }

    /**
     * Tapping the dim area closes the open popup from its last height.
     */
    private fun setupViews() {
        binding.popupDimView.setOnClickListener { _ ->
            animatePopup(false, popupAnimDuration, popupHeight, 0)
        }

        binding.moveListPopup.setActivity(this)

        // Puts the list popup 100 px below the bottom of the screen, the same resting place
        // animatePopup closes to; for a 2000 px tall display the top margin is 2100.
        val size = Point()
        windowManager.defaultDisplay.getSize(size)

        val params = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.topMargin = size.y + 100
        binding.moveListPopup.layoutParams = params
    }

    private fun initHeaderViews() {
        binding.headerView.initView()
        binding.stickyHeaderView.initView()
    }

    private fun setupFabClick() {
        binding.btnTop.setOnClickListener {
            onFabClicked(it)
        }
    }

    /**
     * Scrolls the current page to the top, then hides the button and expands the app bar once the
     * view model calls back.
     */
    private fun onFabClicked(view: View) {
        moveMainViewModel.scrollToTop {
            onFabActionDone()
        }
    }

    private fun onFabActionDone() {
        moveMainViewModel.setTopButtonVisible(false)
        binding.appBarLayout.setExpanded(true)
    }

    /**
     * Covers the screen with the intro: the status bar is hidden through the insets controller on
     * API 30 and above, or the fullscreen flag below it, and the footer is hidden.
     */
    private fun showLoadingState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        binding.introLayout.visibility = View.VISIBLE
        binding.footerLayout.visibility = View.GONE

        // Records that the intro was shown, then loads the thumbnail that the banner and
        // placeholder observers put into the intro image.
        AppPreferences.getInstance(this)
            .setMoveIsIntroShow(false)

        moveMainViewModel.loadThumbnail(application)
    }

    /**
     * Reverses showLoadingState and starts the main content. It can run from the skip button, from
     * the loading observer or straight from onCreateSafe, and each call repeats the URL handling
     * and loadContents.
     */
    private fun showMainContent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.show(WindowInsets.Type.statusBars())
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        binding.introLayout.visibility = View.GONE
        binding.footerLayout.visibility = View.VISIBLE

        // Calls can arrive before onCreateSafe creates the manager, so it is started only once it
        // exists.
        if (::norviRelPopupManager.isInitialized) {
            norviRelPopupManager.start()
        }

        // The intent URL is routed on a later main loop turn, and a "url" extra also opens the web
        // activity.
        if (intent?.getStringExtra(IntentKeys.EXTRA_INTENT_URL) != null) {
            handleIntentUrlLater()
        }
        openWebFromIntent(intent)

        moveMainViewModel.onIntroClosed()

        binding.contentsView.setAnalyticsManager(analyticsManager)
        // Records that the main content has been shown at least once.
        mainContentShown = true

        loadContents()
    }

    /**
     * Returns early until onCreateSafe has bound the layout. It then syncs the login state,
     * refreshes the pick count if a pick open is pending, rebuilds the tabs if the menu list
     * changed and turns the banner back on for selectable tabs.
     */
    public override fun onResumeSafe() {
        super.onResumeSafe()

        if (!::binding.isInitialized) return

        if (loginState != LoginPreferences.getInstance(this).isLoggedIn()) {
            loginState = LoginPreferences.getInstance(this).isLoggedIn()
        }

        if (norviRelPopupManager.isPendingOpen()) {
            moveMainViewModel.loadPickCount()
        }

        refreshMenuIfChanged()

        // The raw pager item is passed as is; the adapter decides whether that item counts as
        // selectable.
        if (::mainAdapter.isInitialized) {
            if (mainAdapter.isTabSelectable(binding.vpMainTabs.currentItem)) {
                binding.contentsView.setBannerVisible(true)
            }
        }
    }

    /**
     * Frees the Glide memory cache, which holds the tab and banner images.
     */
    public override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    /**
     * Handles a push payload. A payload without "msgNo" either opens its "liveCommerceUrl" or is
     * dropped; otherwise the push page URL is built from the site URL, the message and sequence
     * numbers and, when seqNo is empty, the login key, and opened in ShoppingWebActivity.
     */
    private fun handlePushBundle(bundle: Bundle?) {
        if (null == bundle) return

        // Only bundles carrying "nationCode" count as pushes.
        fromPush = bundle.containsKey("nationCode")
        val msgNo = bundle.getString("msgNo")
        val seqNo = bundle.getString("seqNo")

        if (TextUtils.isEmpty(msgNo) || TextUtils.isEmpty(msgNo) || TextUtils.isEmpty(msgNo)) {
            if (bundle.containsKey("liveCommerceUrl")) {
                AppUtils.playOrOpenUrl(
                    this,
                    bundle.getString("liveCommerceUrl"),
                    0,
                    false,
                    null
                )
                return
            } else {
                fromPush = false
                return
            }
        }

        if (fromPush) {
            MainBaseActivity.pushFlag = true

            // With a sequence number the user key is sent as an empty string; without one the
            // stored login key is used.
            val usn = if (TextUtils.isEmpty(seqNo))
                LoginPreferences.getInstance(applicationContext)
                    .loginKeyValue
            else
                ""
            val tempUrl =
                QUtils.getPushUrl(AppInitializer.resourceInfo.webSiteUrl, msgNo, seqNo, usn)

            val intent = Intent(this, ShoppingWebActivity::class.java)
            intent.putExtra("url", tempUrl)
            intent.putExtra("startFromPush", fromPush)
            startActivity(intent)
        }
    }

    /**
     * Maps a launcher shortcut to an action: "order" routes to the shopping URL, "wish" selects
     * the wish footer tab and "cart" sends a logged click for the cart URL.
     */
    private fun handleShortcut(shortcut: String) {
        when (shortcut) {
            "order" -> AppUtils.routeUrlSimple(this, ConfigManager.getInstance().getShoppingUrl())
            "wish" -> BottomViewModel(clickModel, MainTab.HOME, analyticsManager)
                .onTabClick(this, MainTab.WISH)
            "cart" -> {
                // 2131886144: label string resource of the cart click log
                val event = ClickVMEvent(
                    ConfigManager.getInstance().getCartUrl(),
                    "common_action",
                    applicationContext.getString(2131886144),
                    "",
                    buildIconEvent("cart")
                )
                clickModel.onClickWithLogInfo(event)
            }
        }
    }

    /**
     * Handles a new intent for the running screen. Push, scheme and app URL extras win and end the
     * method; otherwise the tab extra is applied, and when there is none the menu is reloaded and
     * the first tab selected.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return

        intent.getStringExtra("scheme_info_param")
        intent.getStringExtra("appIntentUrl")

        // A true result means a scheme or app URL was handled, so the tab and URL steps below are
        // skipped.
        if (handleLaunchIntent(intent)) {
            return
        }

        val moveType = intent.getStringExtra(IntentKeys.EXTRA_MOVE_TAB)
        val hasMenuKey = !TextUtils.isEmpty(moveType)

        // Defaults to true, which expands the app bar and is passed to handleIntent and
        // sendRefreshFlag.
        val showBanner = intent.getBooleanExtra(IntentKeys.EXTRA_RESET_TAB, true)

        handleIntent(intent, showBanner)

        MoveStatusBarHelper.setup(this, true)

        // With no move tab in the extras the screen resets to the first tab.
        if (!hasMenuKey || moveType == null || moveType.isEmpty()) {
            moveMainViewModel.loadTopMenuList()

            // If the tabs were never built, the activity restarts itself with CLEAR_TOP,
            // SINGLE_TOP and NEW_TASK and finishes, instead of selecting a tab.
            if (!::mainAdapter.isInitialized) {
                val refreshIntent = Intent(this, MoveMainActivity::class.java)
                refreshIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                )
                startActivity(refreshIntent)
                finish()
                return
            }

            // Uses the first tab's action, or an empty string if it has none, which moveTab does
            // not match.
            val action = mainAdapter.getTabs().first().action
            moveTab(action ?: "")
            if (showBanner) binding.appBarLayout.setExpanded(true)

            moveMainViewModel.sendRefreshFlag(showBanner)
        }

        if (intent.getStringExtra(IntentKeys.EXTRA_INTENT_URL) != null) {
            handleIntentUrlLater()
        }

        // Shows the footer menu tab when asked; a missing extra means false.
        if (intent.getBooleanExtra(IntentKeys.EXTRA_SHOW_FOOTER, false)) {
            binding.footerLayout.showMenuTab()
        }

        openWebFromIntent(intent)
    }

    /**
     * Opens a non-empty "url" extra in ShoppingWebActivity; any exception while doing so is
     * ignored.
     */
    private fun openWebFromIntent(intent: Intent?) {
        try {
            val url = intent?.getStringExtra("url")
            if (!url.isNullOrEmpty()) {
                val webIntent = Intent(this, ShoppingWebActivity::class.java)
                webIntent.putExtra("url", url)
                startActivity(webIntent)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the contents view from contentsManager2 with the two flags true and false.
     */
    fun loadContents() {
        AppInitializer.resourceInfo.moveTerminationTime

        binding.contentsView.showContents(contentsManager2, true, false)
    }

    /**
     * Dispatches the launch extras: a push bundle is handled when "nationCode" is present, and
     * then a scheme string or an app URL is handled and reported as true. A scheme string takes
     * precedence over an app URL.
     */
    private fun handleLaunchIntent(intent: Intent?): Boolean {
        val extras = intent?.extras
        when {
            // Bundles with "introBannerUrl" but no "nationCode" are matched here and left
            // unhandled.
            extras != null && extras.containsKey("nationCode") -> {
                handlePushBundle(extras)
            }
            extras != null && extras.containsKey("introBannerUrl") -> {
            }
        }

        val schemeData = intent?.getStringExtra("scheme_info_param")
        val queryUrl = intent?.getStringExtra("appIntentUrl")
        when {
            !schemeData.isNullOrEmpty() -> {
                handleSchemeData(schemeData)
                return true
            }
            !queryUrl.isNullOrEmpty() -> {
                openAppUrl(queryUrl)
                return true
            }
            else -> return false
        }
    }

    /**
     * Parses the scheme string only when AppUtils.isLinePayScheme accepts it. Only the open-URL
     * and move-page callbacks act; all other callbacks do nothing.
     */
    private fun handleSchemeData(schemeData: String) {
        if (!AppUtils.isLinePayScheme(schemeData)) return

        if (!TextUtils.isEmpty(schemeData)) {
            val schemeManager = object : SchemeParser() {
                override fun onFail(url: String?) {}

                override fun onOpenUrl(branch: String?, url: String?) {
                    if (!url.isNullOrEmpty()) {
                        AppUtils.routeUrlSimple(context, url)
                    }
                }

                // Branch "MyMain" routes to the user's main page URL, and a non-empty URL is
                // routed as well, so both can fire for one scheme; each sets the same scheme
                // referrer.
                override fun onMovePage(branch: String?, url: String?) {
                    if (!TextUtils.isEmpty(branch) && branch == "MyMain") {
                        AppUtils.routeUrlSimple(context, ConfigManager.getInstance().myMainUrl(context))
                        analyticsManager.setReferrerName("utm_source=appscheme&utm_medium=android&utm_campaign=scheme")
                    }

                    if (!url.isNullOrEmpty()) {
                        AppUtils.routeUrlSimple(context, url)
                        analyticsManager.setReferrerName("utm_source=appscheme&utm_medium=android&utm_campaign=scheme")
                    }
                }

                override fun onFinish() {}

                override fun onUri(uri: Uri?) {}

                override fun onShare(string: String?, value: String?) {}

                override fun onGoodsDetail(
                    shopUrl: String?,
                    gdlc: String?,
                    gdnNo: String?,
                    itemType: String?,
                    groupCate: String?,
                    smallCate: String?,
                    shopUrlAll: String?,
                    cpnNos: String?,
                    encNo: String?
                ) {
                }

                override fun onCategory(
                    shopUrl: String?,
                    gdlc: String?,
                    gdnNo: String?,
                    itemType: String?,
                    groupCate: String?,
                    productCate: String?
                ) {
                }

                override fun onSearch(searchInfo: String?) {}
            }
            schemeManager.parse(schemeData)
        }
    }

    /**
     * Matches the lowercased URL against three move page paths and routes each to its in-app page,
     * copying a "jaehuid" parameter into the affiliate cookie. Any other URL is routed as is and
     * its tracking parameters are applied 2000 ms later.
     */
    private fun openAppUrl(url: String) {
        val urlHelper = UriHelper(url)

        // The path check is case-insensitive because the URL is lowercased first; "default.aspx"
        // is accepted with or without the "/mobile" part.
        if (url.lowercase(Locale.getDefault()).contains("/gmkt.inc/mobile/move/default.aspx") ||
            url.lowercase(Locale.getDefault()).contains("/gmkt.inc/move/default.aspx")) {
            AppUtils.routeUrlSimple(this, "qoo10://moveHome")

            if (null != urlHelper.getParametersMap()["jaehuid"]) {
                CommWebManager.setAffiliateCookie(urlHelper.getParametersMap()["jaehuid"] as String)
            }
        } else if (url.lowercase(Locale.getDefault()).contains("/gmkt.inc/mobile/move/best.aspx")) {
            AppUtils.routeUrlSimple(this, "qoo10://moveBest")

            if (null != urlHelper.getParametersMap()["jaehuid"]) {
                CommWebManager.setAffiliateCookie(urlHelper.getParametersMap()["jaehuid"] as String)
            }
        } else if (url.lowercase(Locale.getDefault()).contains("/gmkt.inc/mobile/move/shop.aspx")) {
            AppUtils.routeUrlSimple(this, "qoo10://pelraDor")

            if (null != urlHelper.getParametersMap()["jaehuid"]) {
                CommWebManager.setAffiliateCookie(urlHelper.getParametersMap()["jaehuid"] as String)
            }
        } else {
            // Handler() without a looper uses the calling thread's looper, here the main thread.
            AppUtils.routeUrlSimple(this, url)

            Handler().postDelayed({ applyTrackingParams(urlHelper) }, 2000)
        }
    }

    /**
     * Posting to the main looper runs the routing after the current work on that thread, such as
     * the rest of showMainContent or onNewIntent. A missing extra routes an empty string.
     */
    private fun handleIntentUrlLater() {
        val targetUrl = intent?.getStringExtra(IntentKeys.EXTRA_INTENT_URL) ?: ""

        Handler(Looper.getMainLooper())
            .post { AppUtils.routeUrlSimple(this, targetUrl) }
    }

    /**
     * Copies "jaehuid" to the affiliate cookie and "vc_lpp" to its own cookie; a failure, such as
     * a value that is not a String, is ignored.
     */
    private fun applyTrackingParams(helper: UriHelper) {
        try {
            if (helper.getParametersMap()["jaehuid"] != null) {
                CommWebManager.setAffiliateCookie(helper.getParametersMap()["jaehuid"] as String)
            }
            if (helper.getParametersMap()["vc_lpp"] != null) {
                CommWebManager.setVcLppCookieFromApp(helper.getParametersMap()["vc_lpp"] as String)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Any error from refreshing the current page is dropped, since the page may not be ready 50 ms
     * after a tab move.
     */
    private fun showCurrentPageSafe() {
        runCatching {
            refreshCurrentPage(false)
        }
    }

    /**
     * Tells the current page fragment it was selected at position 0, passing skipLogEvent through,
     * and returns that fragment.
     */
    private fun refreshCurrentPage(skipLogEvent: Boolean): PageSelectionListener? {
        return try {
            // A missing page, or a fragment that is not a PageSelectionListener, returns null instead of
            // throwing.
            val fragment = mainAdapter.getItem(binding.vpMainTabs.currentItem % mainAdapter.getTabs().size)
            (fragment as PageSelectionListener).apply {
                onSelectedPage(true, 0, skipLogEvent)
            }
        } catch (e: Exception) {
            null
        }
    }

    // 환경변수 memoryDestroyed 값이 true 일경우 refreshWish 호출
    private fun refreshWishIfNeeded(savedInstanceState: Bundle?) {
        // Runs only on a fresh start, not on restore, for a logged-out user whose earlier process
        // was flagged as destroyed.
        if (savedInstanceState == null && !loginState && memoryDestroyed) {
            mWishModel?.refreshWishList()
        }
    }

    /**
     * Records the current tab name for the bottom menu analytics; an unknown name is stored as an
     * empty string.
     */
    override fun onPause() {
        super.onPause()

        if (::mainAdapter.isInitialized) {
            val bottomMenuAnalyticsManager =
                BottomMenuAnalyticsManager.getInstance(application)
            val currentMoveMenu = mainAdapter.getTabName(binding.vpMainTabs.currentItem)
            bottomMenuAnalyticsManager.setCurrentMoveMenu(currentMoveMenu ?: "")
        }
    }

    /**
     * Rebuilds the tabs only when the number of active menus differs, for example 5 built tabs
     * against 6 active menus; a list with the same count but other entries is left as it is.
     */
    private fun refreshMenuIfChanged() {
        if (!::mainAdapter.isInitialized) return
        val latestList = moveMainViewModel
            .filterActiveMenus(moveMainViewModel.getTopMenuList().value ?: emptyList())

        if (latestList.size != mainAdapter.getTabs().size) setupTabs(latestList)
    }

    /**
     * Rebuilds the TabLayout and the pager from the menu list. The order matters: old tabs and the
     * old adapter are removed first, the page listener is replaced so only one syncs the pager and
     * tabs, then tabs are added, sized and given to the adapter, and finally the current page is
     * refreshed and selected.
     */
    private fun setupTabs(menuData: List<MenuData>) {
        if (binding.tlHomeMain.tabCount > 0) {
            binding.tlHomeMain.removeAllTabs()
        }

        // The adapter is created once and then only given new tabs, so its state survives
        // rebuilds.
        if (!::mainAdapter.isInitialized) {
            mainAdapter = FragmentTabAdapter(supportFragmentManager, InfiniteMenuPagerAdapter())
        }

        // Detaching the adapter first makes the pager reload its pages from the rebuilt adapter.
        if (binding.vpMainTabs.adapter != null) {
            binding.vpMainTabs.adapter = null
        }

        binding.vpMainTabs.adapter = mainAdapter

        binding.tlHomeMain.setInnerIndicator(true)
        mainPageChangeCallback = TabPageSyncListener(this, binding.tlHomeMain, binding.vpMainTabs, helper = mainAdapter)
        binding.vpMainTabs.clearOnPageChangeListeners()
        binding.vpMainTabs.addOnPageChangeListener(mainPageChangeCallback)

        // Drops expired tab images from the cache before any tab loads its image.
        MenuImageLoader().clearExpiredCache(this)

        // Each menu entry gets a tab with the item_main_tab custom view. Entries outside their app
        // version range are skipped, and HTTPS actions are added only within their display period.
        for ((index, data) in menuData.withIndex()) {
            val tab: TabLayout.Tab =
                binding.tlHomeMain.newTab().setText(data.titleJA ?: "")

            tab.setCustomView(R.layout.item_main_tab)
            val tabBinding = ItemMainTabBinding.bind(requireNotNull(tab.customView))

            // The tab is created before this check, but a skipped entry is never added to the
            // layout.
            if (!AppUtils.isVersionInRange(data.itemStartVersion, data.itemEndVersion)) continue

            var isTabAdd: Boolean

            // display_begin ~ display_end 기간에 형식에 맞을경우
            if (URLUtil.isHttpsUrl(data.action)) {
                // If the period check throws, isTabAdd stays true, so the tab is added with its
                // view left unbound.
                isTabAdd = true
                try {
                    if (AppUtils.isWithinPeriod(
                            data.displayBegin,
                            data.displayEnd, true
                        )) {
                        bindTabView(data, tabBinding)
                        isTabAdd = true
                    } else {
                        isTabAdd = false
                    }
                } catch (e: Throwable) {
                }
            } else {
                // Non-HTTPS actions have no display period and are always bound and added.
                bindTabView(data, tabBinding)
                isTabAdd = true
            }

            // new_mark_begin ~ end 기간에 형식에 맞을경우
            if (null != data.newMarkBegin && null != data.newMarkEnd) {
                // Shows the orange new mark only within the new mark period; a failed period check
                // leaves it hidden.
                try {
                    if (AppUtils.isWithinPeriod(
                            data.newMarkBegin,
                            data.newMarkEnd,
                            false
                        )) {
                        tabBinding.tabNewMark.setBackgroundResource(R.drawable.laybel_orange_circle)
                        tabBinding.tabNewMark.visibility = View.VISIBLE
                    }
                } catch (e: Throwable) {
                }
            }

            // Colors are keyed by the entry's index in menuData; the text color needs a string
            // that Color.parseColor accepts, such as "#RRGGBB".
            binding.tlHomeMain.setTabColor(index, data.menuColor)

            if (!data.menuColor.isNullOrEmpty()) {
                data.menuColor?.let { tabBinding.tabTitle.setTextColor(Color.parseColor(it)) }
            }

            if (isTabAdd) binding.tlHomeMain.addTab(tab)
        }

        // Margins and tab mode are set after all tabs are added, as both depend on the final tab
        // count and widths.
        applyTabEdgeMargins()
        updateTabMode(binding.tlHomeMain)

        mainAdapter.setTabs(menuData)
        mainAdapter.notifyDataSetChanged()

        // The page refresh runs after the adapter gets the new tabs; the screen view is sent only
        // when the intro extra is true or absent.
        val currentPage = refreshCurrentPage(false)
        if (intent.getBooleanExtra(IntentKeys.EXTRA_SHOW_INTRO, true)) {
            trackFragmentScreen(currentPage)
        }

        // Selection starts from the adapter's selected index, and the tab listener is attached
        // after it, so setting the pager item here does not come from a tab click.
        tabSelectedListener = MoveTabSelectionListener(binding.vpMainTabs, mainAdapter, this)
        binding.vpMainTabs.currentItem = mainAdapter.getSelectedTabIndex()
        binding.tlHomeMain.setTabSelectedListener(tabSelectedListener)
    }

    /**
     * Adds 9 dp of left margin to the first tab view and right margin to the last, found in the
     * TabLayout's first child, the tab strip.
     */
    private fun applyTabEdgeMargins() {
        if (binding.tlHomeMain.tabCount <= 0) return

        val margin = AppUtils.dpToPx(this, 9f)

        val firstTab = (binding.tlHomeMain.getChildAt(0) as ViewGroup).getChildAt(0)
        (firstTab.layoutParams as ViewGroup.MarginLayoutParams).setMargins(margin, 0, 0, 0)
        firstTab.requestLayout()

        val tabStrip = binding.tlHomeMain.getChildAt(0) as ViewGroup
        val lastTab = tabStrip.getChildAt(binding.tlHomeMain.tabCount - 1)
        (lastTab.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, margin, 0)
        lastTab.requestLayout()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun trackFragmentScreen(fragment: PageSelectionListener?) {
        // Maps the page fragment type to its screen name; any other type or null sends nothing.
        val trackerName = when (fragment) {
            is MoveHomeFragment -> "move_default"
            is MoveBestSellerFragment -> "move_best"
            is MoveAldeVexFragment -> "move_shoppromotion"
            is NorviRelFragment -> "move_pick"
            is PelraDorFragment -> "move_shop"
            is MoveVideoFragment -> "move_video"
            else -> ""
        }

        if (trackerName.isNotEmpty()) {
            analyticsManager.setPageName(trackerName)
            analyticsManager.sendScreenView(this, trackerName)
        }
    }

    /**
     * Uses fixed tabs when all tabs fit in the screen width and scrolling tabs when they don't;
     * for example 1200 px of tabs on a 1080 px screen scrolls.
     */
    private fun updateTabMode(tabLayout: TabLayout) {
        val tabW = measureTabsWidth(tabLayout)
        val dm = applicationContext.resources.displayMetrics

        if (tabW <= dm.widthPixels) {
            tabLayout.tabMode = TabLayout.MODE_FIXED
        } else {
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        }
    }

    /**
     * Sums the unconstrained widths of the TabLayout's direct children, measured with (0, 0),
     * meaning UNSPECIFIED.
     */
    private fun measureTabsWidth(tabLayout: TabLayout): Int {
        var total = 0
        val childCount = tabLayout.childCount

        for (i in 0 until childCount) {
            val child = tabLayout.getChildAt(i)
            child.measure(0, 0)
            total += child.measuredWidth
        }

        return total
    }

    /**
     * Image tabs hide the title and show the image; text tabs show the title in the stored
     * language, uppercased with the root locale.
     */
    private fun bindTabView(
        data: MenuData,
        tabBinding: ItemMainTabBinding
    ) {
        tabBinding.tabIndicator.setVisibility(View.INVISIBLE)
        if (data.defaultImageUrl != null && data.defaultImageUrl!!.isNotEmpty()) {
            tabBinding.tabTitle.setVisibility(View.INVISIBLE)
            tabBinding.pstsTabImage.setVisibility(View.VISIBLE)
            loadTabImage(data, tabBinding.pstsTabImage)
        } else {
            val languageCode = AppPreferences.getInstance(this).getLanguageType()
            tabBinding.tabTitle.setText(data.getTitle(languageCode)?.uppercase(Locale.ROOT))
        }
    }

    /**
     * Only called with a non-empty defaultImageUrl, which the non-null assertion relies on.
     */
    private fun loadTabImage(data: MenuData, tabImg: ImageView) {
        applyTabImageSize(data.titleJA ?: "", tabImg)
        MenuImageLoader().loadTabImage(applicationContext, data.defaultImageUrl!!, tabImg, data.displayEnd)
    }

    private fun applyTabImageSize(title: String, tabImg: ImageView) {
        // Only the "Weltenor" tab gets a minimum width of 56 dp.
        if (title == "Weltenor") {
            tabImg.setMinimumWidth(AppUtils.dpToPxContext(applicationContext, 56f))
        }
    }

    /**
     * Applies the tab and popup extras of an intent. The pick open flag is set first, so
     * onResumeSafe and the pick sync see it. Video tag and seller shop sections open their own
     * activities; any other tab value selects that tab. Without one, the saved tab string from the
     * view model is used.
     */
    private fun handleIntent(intent: Intent?, isReset: Boolean = true) {

        norviRelPopupManager.setPendingOpen(
            intent != null &&
                    !intent.getStringExtra(IntentKeys.EXTRA_PICK_OPEN).isNullOrEmpty()
        )

        val moveType = if (intent == null)
            null
        else
            intent.getStringExtra(IntentKeys.EXTRA_MOVE_TAB)

        if (!TextUtils.isEmpty(moveType) && moveType != null) {
            // The video tag section opens MoveModuleActivity on the video tab with the tag code
            // and title, empty when absent.
            if (moveType == "qoo10://GetMoveSectionVideoTagItemList") {
                val tagCode = intent!!.getStringExtra(IntentKeys.EXTRA_TAG_CODE) ?: ""
                val tagTitle = intent.getStringExtra(IntentKeys.EXTRA_VIDEO_TAG_TITLE) ?: ""
                AppUtils.startActivityWithExtras(
                    this,
                    MoveModuleActivity::class.java,
                    mapOf(
                        "tab" to "qoo10://moveVideo",
                        "tag_code" to tagCode,
                        "video_tag_title" to tagTitle
                    )
                )
            } else if (moveType == "qoo10://GetMoveSectionSellerShop") {
                // The seller shop activity starts after 50 ms with the "sellershop_url" extra.
                DelayHelper.postDelayed(50) {
                    val sellerShopUrl = intent!!.getStringExtra("sellershop_url") ?: ""
                    AppUtils.startActivityWithExtras(
                        this,
                        MoveSellerShopActivity::class.java,
                        mapOf("sellershop_url" to sellerShopUrl)
                    )
                }
            } else {
                // Selects the tab by action, then refreshes the current page after 50 ms so the
                // pager has settled.
                moveTab(moveType)
                DelayHelper.postDelayed(50) { showCurrentPageSafe() }
            }
        } else if (::mainAdapter.isInitialized) {
            // Runs only once the tabs exist, since it works on pager indexes.
            val targetUrl = moveMainViewModel.getSavedString()
            if (!TextUtils.isEmpty(targetUrl) && targetUrl != null) {
                // The page index before the move is kept to tell whether the page changed.
                val currentPageIndex = binding.vpMainTabs.currentItem % mainAdapter.getTabs().size
                moveTab(targetUrl)

                DelayHelper.postDelayed(50) {
                    runCatching {
                        val currentPosition = binding.vpMainTabs.currentItem % mainAdapter.getTabs().size
                        val tab = binding.tlHomeMain.getTabAt(currentPosition)

                        tab?.select()

                        // Passes true when the page changed or when both indexes are 0 with
                        // isReset false. For example 0 to 2 passes true, 0 to 0 with isReset false
                        // passes true, and 0 to 0 with isReset true passes false.
                        refreshCurrentPage(
                            currentPageIndex != currentPosition ||
                                    !isReset && currentPageIndex == 0 && currentPosition == 0
                        )
                    }
                }
            }
        }
    }

    /**
     * Selects a tab by action on the looping pager. A pending raw index from the intent or saved
     * state is used first, once, instead of the action.
     */
    private fun moveTab(action: String) {
        if (currentTab != 0) {
            val targetIndex = currentTab
            binding.vpMainTabs.currentItem = targetIndex
            currentTab = 0
            return
        }

        val index = mainAdapter.indexOfTab(action)

        // An unknown action gives a negative index, and then the pager stays where it is.
        val realIndex = if (index.toInt() <= -1) null else index
        if (realIndex != null) {
            // 1000 times the tab count is even, so the offset is always a multiple of the tab
            // count plus the position. For 5 tabs and position 2 this is 2500 + 2 = 2502, and 2502
            // % 5 = 2 maps back to that tab.
            val position = realIndex.toInt()
            // start from the middle of the looping pager
            val offset = 1000 * mainAdapter.getTabs().size / 2 + position

            binding.vpMainTabs.setCurrentItem(offset, false)
        }
    }

    /**
     * Lets the pick popup manager handle the click, with the footer as its anchor.
     */
    private fun onPickButtonClicked(view: View) {
        norviRelPopupManager.onPickClick(binding.footerLayout)
    }

    /**
     * The category event observer in setObserve then selects the footer menu tab.
     */
    private fun onCategoryButtonClicked(view: View) {
        clickModel.setClickCategoryEvent()
    }

    /**
     * Shows one coupon download dialog at a time. It returns if a tracked dialog is missing or
     * still showing, or if the coupon is null; errors inside are dropped by runCatching.
     */
    private fun showCouponDialog(coupon: CouponDownloadViewObject?) {
        runCatching {
            couponPopup?.let {
                val dialog = it.first
                if (dialog == null || dialog.isShowing) return
            }
            coupon ?: return

            // The view model is told which coupon is showing before the dialog appears and is told
            // null when it closes.
            couponViewModel.emitEvent(CouponViewModel.Event.UpdateShowingDownloadCoupon(coupon))

            val root = binding.root.rootView
            val content = CouponDialogFactory.create(coupon, couponViewModel) { eventId: String, index: Int, value: String? ->
                couponViewModel.requestMoveCouponDownload(eventId, index, value, coupon)
            }
            // The dismiss callback clears couponPopup, so the next coupon can be shown.
            couponPopup = ComposeDialogHelper.showDialog(
                this,
                {
                    couponPopup = null
                    couponViewModel.emitEvent(CouponViewModel.Event.UpdateShowingDownloadCoupon(null))
                },
                root,
                keyListener = dialog_default_key_listener,
                cancelable = true,
                content = content
            )
        }
    }

    /**
     * Consumes every key event, so back does not close the coupon dialog by itself; a released,
     * not cancelled back key is sent to the view model as OnBackPress.
     */
    private val dialog_default_key_listener =
        DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                    couponViewModel.emitEvent(CouponViewModel.Event.OnBackPress)
                }
            }
            return@OnKeyListener true
        }

    /**
     * 인스턴스 저장 상태를 저장합니다.
     * 현재 탭 정보를 임시 저장합니다.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the raw pager item, which a later onCreateSafe reads as the "current_tab" extra
        // and moveTab jumps to directly.
        outState.putInt("current_tab", binding.vpMainTabs.currentItem)
        super.onSaveInstanceState(outState)
    }

    /**
     * 인스턴스 저장 상태를 복원합니다.
     * 임시 저장된 현재의 탭 정보를 복원합니다.
     */
    override fun restoreInstanceState(savedInstanceState: Bundle): Boolean {
        // The saved raw pager item is passed to the session manager under the "current_tab" key
        // for this activity.
        return AppSessionManager.run {
            checkSessionAndRestartIfNeeded(
                AppSessionManager.AppSessionRestartIntent("current_tab", savedInstanceState.getInt("current_tab"), true, "MoveMainActivity"),
                true
            )
        }
    }

    /**
     * Forwards sharing to the current page fragment if it implements ActivityDelegate; otherwise
     * nothing happens.
     */
    override fun shareSns(snsCode: String) {
        val fragment = this.getCurrentFragment()
        val fragmentDelegate = fragment as? ActivityDelegate
        fragmentDelegate?.shareSns(snsCode)
    }

    /**
     * Reports the footer as visible only when it is VISIBLE, so GONE and INVISIBLE both count as
     * hidden.
     */
    override fun isFooterVisible(): Boolean {
        return binding.footerLayout.visibility == View.VISIBLE
    }

    override fun recodeReferer(setTrackingData: Boolean) {
    }

    override fun showShareLayer() {
        val fragment = getCurrentFragment()
        val fragmentDelegate = fragment as? ActivityDelegate
        fragmentDelegate?.showShareLayer()
    }

    /**
     * An open popup is closed first. Otherwise the first back press shows a toast and records the
     * time, and a second press within 2000 ms closes the app; for example presses at 0 ms and 1500
     * ms close it, while presses at 0 ms and 2500 ms show the toast again.
     */
    override fun onBackPressed() {
        val popupVisible = binding.popupDimView.visibility == View.VISIBLE
        if (popupVisible) {
            animatePopup(false, popupAnimDuration, popupHeight, 0)
            return
        }

        if (isTaskRoot) {
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                AppExitHelper.finishApp(this)
            } else {
                lastBackPressTime = System.currentTimeMillis()
                Toast.makeText(
                    this,
                    getString(R.string.qoo_app_backbutton_noti),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                AppExitHelper.finishApp(this)
            } else {
                lastBackPressTime = System.currentTimeMillis()
                Toast.makeText(
                    this,
                    getString(R.string.qoo_app_backbutton_noti),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun showShareDialog(shareData: String, snsCode: String, type: String) {
        // The popup is initialized with this activity before the share page is set.
        binding.viewOtherPopup.setInit(this)
        // An empty second argument makes the popup create its share page from shareData.
        binding.viewOtherPopup.setShareFragment(shareData, "", type)
    }

    /**
     * The view model's visibility LiveData shows the footer menu tab again when the value is
     * false.
     */
    override fun setBottomButtonVisible(isShowBtn: Boolean) {
        moveMainViewModel.setVisibility(isShowBtn)
    }

    /**
     * These methods record the height and which popup moves, then animate; the other popup closes
     * and opens viewOtherPopup, the list popup methods move moveListPopup.
     */
    fun closeOtherPopup(height: Int) {
        popupHeight = height
        useOtherPopup = true
        animatePopup(false, popupAnimDuration, height, 0)
    }

    fun openOtherPopup(height: Int, pastHeight: Int) {
        popupHeight = height
        useOtherPopup = true
        animatePopup(true, popupAnimDuration, height, pastHeight)
    }

    fun showFilterPopup(filterData: MoveFilterOrderData, filterInterface: MoveFilterInterface, filterId: String) {
        binding.moveListPopup.showFilterPopup(filterData, filterInterface, filterId, "")
    }

    fun showBannerPopup(data: List<*>, popupInterface: MoveHomeBannerFragment.MoveHomeBannerPopupInterface) {
        binding.moveListPopup.showHomeBannerPopup(data, popupInterface)
    }

    fun showSortPopup(data: List<*>, popupInterface: MoveCommonSortPopupFragment.MoveSortPopupInterface) {
        // Entries that are not MoveSortData are dropped before the sort popup gets the list.
        binding.moveListPopup.showSortPopup(data.filterIsInstance<MoveSortData>(), popupInterface)
    }

    /**
     * Closes the list popup from the last recorded height.
     */
    fun hideListPopup() {
        closeListPopup(popupHeight)
    }

    fun closeListPopup(height: Int) {
        popupHeight = height
        useOtherPopup = false
        animatePopup(false, popupAnimDuration, height, 0)
    }

    fun openListPopup(height: Int, pastHeight: Int) {
        popupHeight = height
        useOtherPopup = false
        animatePopup(true, popupAnimDuration, height, pastHeight)
    }

    /**
     * Animates the chosen popup's top margin over speed milliseconds. Opening shows the dim view
     * and moves from startPosition, or from the screen height when it is 0, to yPos. Closing hides
     * the dim view and moves from yPos to 100 px below the screen. For a 2000 px screen and yPos
     * 800, opening goes 2000 to 800 and closing 800 to 2100.
     */
    private fun animatePopup(isShowing: Boolean, speed: Int, yPos: Int, startPosition: Int) {
        val targetView: View = if (useOtherPopup) binding.viewOtherPopup else binding.moveListPopup
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        // A single MATCH_PARENT params object is reused for every frame and set again on each
        // update so the new margin takes effect.
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        if (isShowing) {
            binding.popupDimView.visibility = View.VISIBLE
            val va = if (startPosition != 0) ValueAnimator.ofInt(startPosition, yPos) else ValueAnimator.ofInt(size.y, yPos)
            va.addUpdateListener { animation ->
                layoutParams.topMargin = (animation.animatedValue as Int)
                targetView.layoutParams = layoutParams
            }
            va.duration = speed.toLong()
            va.start()
        } else {
            binding.popupDimView.visibility = View.GONE
            val va = ValueAnimator.ofInt(yPos, size.y + 100)
            va.addUpdateListener { animation ->
                layoutParams.topMargin = (animation.animatedValue as Int)
                targetView.layoutParams = layoutParams
            }
            va.duration = speed.toLong()
            va.start()
        }
    }
}
