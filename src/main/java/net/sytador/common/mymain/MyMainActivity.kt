/*
 * Runs the MY tab screen. onCreateSafe inflates the layout, creates the view models, tracking
 * observer, session restarter and logout helper, adds MyMainFragment on a fresh start, binds the
 * bottom bar and wires LiveData observers for clicks, wish actions and a group-count confirmation
 * dialog. changeLoginState is read from the launching intent in onCreateSafe and is consumed once
 * by onResumeSafe, which also reloads recent-history and wish counts. onPause, onStartSafe and
 * onResumeSafe use lateinit fields that onCreateSafe assigns.
 */
package net.sytador.common.mymain

import net.sytador.common.R

import analytics2.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.appinfo.AppInfoRepository
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TicketMainBinding
import app.ui.dialog.MessageDialog
import app.event.NavigationDTOWithIndex
import constants.FilterConstants
import javax.inject.Inject
import net.sytador.common.activitys.VideoWebViewCache
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.main.MainTab
import net.sytador.common.main.home.LoadState
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.main.viewmodel.RecentHistoryViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.views.BorderMode
import net.sytador.qlibrary.contents.ContentsManager2
import app.session.ReferrerDataManager
import analytics.tracking.ResumeObserver
import analytics.tracking.TrackingAware
import analytics.tracking.TrackingResumeObserver
import app.util2.AccessLogger
import app.util2.AppUtils
import app.util2.BooleanCallback
import app.util2.EventHolder
import app.util2.LocaleContextWrapper
import app.util2.LogoutHelperImpl
import app.util2.PageType
import app.util2.SessionLifecycleObserver
import app.util2.ThirtyMinRestarter

@AndroidEntryPoint
class MyMainActivity : Hilt_MyMainActivity(), ContextProvider, TrackingAware {

    @Inject
    lateinit var analyticsManager: AnalyticsLogger

    @Inject
    lateinit var appSettings: AppInfoRepository

    @Inject
    lateinit var writeAccessLogger: AccessLogger

    lateinit var logoutHelper: BooleanCallback

    lateinit var thirtyMinRestarter: ThirtyMinRestarter

    lateinit var trackingProvider: ResumeObserver

    @Inject
    lateinit var contentsManager: ContentsManager2

    @Inject
    lateinit var providerFactory: ViewModelProvider.Factory

    @Inject
    lateinit var clickVm: ClickViewModel
    lateinit var wishVm: WishViewModel
    lateinit var recentHistoryVm: RecentHistoryViewModel

    private lateinit var binding: TicketMainBinding
    private var tagMap: MutableMap<String?, String?> = ArrayMap()

    private var changeLoginState = false

    /**
     * Bound to the main looper. The same instance is passed to loadLiveShoppingList in
     * onResumeSafe and to removeAlarmHandler in onPause.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getRefererCode(): PageType = PageType.QBOX

    override fun getScreenName(): String = "my_mymain"

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped before super receives it, so later context lookups through
        // this activity go through the locale wrapper.
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(newBase))
    }

    override fun getContext(): Context = this

    override fun getTrackingCode(): String = "2269"

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.ticket_main)
        // Setting a lifecycle owner lets LiveData used in the layout's binding expressions update
        // while this activity is active.
        binding.lifecycleOwner = this

        // These view models come from the provider, so they are scoped to this activity and
        // survive configuration changes. clickVm is injected directly instead.
        recentHistoryVm = ViewModelProvider(this, providerFactory)[RecentHistoryViewModel::class.java]

        wishVm = ViewModelProvider(this, providerFactory)[WishViewModel::class.java]

        trackingProvider = TrackingResumeObserver(AppPreferences.getInstance(this), ReferrerDataManager.getInstance(this), this, this,
            analyticsManager)

        // A pause time is recorded at creation as well as in onPause, so the first onResume call
        // in onResumeSafe already has a recorded time.
        thirtyMinRestarter = SessionLifecycleObserver(this).also { it.recordPauseTime() }

        logoutHelper = LogoutHelperImpl(this)

        // On recreation the fragment manager restores the existing fragment, and adding another
        // here would stack a duplicate. commitAllowingStateLoss does not throw if state has
        // already been saved.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, MyMainFragment())
                .commitAllowingStateLoss()
        }

        binding.mainBottomView.bind(
            clickVm, recentHistoryVm, wishVm,
            MainTab.MY, analyticsManager, writeAccessLogger, this
        )
        // Images whose foreground type is still INIT are skipped, so the bottom bar only shows an
        // image once one has loaded.
        recentHistoryVm.firstItemImage.observe(this) { firstImage ->
            if (firstImage.foregroundType != BorderMode.INIT) {
                binding.mainBottomView.setFirstImageTodaysView(firstImage)
            }
        }

        tagMap["ProductList"] = "todaysview"

        clickVm.clickEventData.observe(this, ::onClickEvent)
        clickVm.moveClickEventData.observe(this, ::onMoveClickEvent)

        // Only pairs whose second value is false trigger the silent wish action, which uses the
        // pair's first value.
        wishVm.wishStateLiveData.observe(this) { pair ->
            if (pair != null && !pair.second) {
                AppUtils.postWishActionSilent(window.decorView, pair.first, wishVm, false)
            }
        }
        wishVm.moveLiveData.observe(this, ::onDecorFlagChanged)

        // This is read once from the launching intent. onNewIntent does not update it, and
        // onResumeSafe clears it once the login-change work has run.
        changeLoginState = intent.getBooleanExtra("changeLoginState", false)

        // Each emission shows a new dialog. Confirming applies the emitted value, while cancelling
        // discards the change and reopens the wish popup. Both paths dismiss the dialog.
        wishVm.groupCountState.observe(this) {
            val message: String = getString(R.string.wish_filter_dialog_message)
            val dialog = MessageDialog(this, message)
            dialog.setListener(object : MessageDialog.ConfirmListener {
                override fun onPositiveClick() {
                    wishVm.applyWishList(it)
                    dialog.dismiss()
                }

                override fun onNegativeClick() {
                    wishVm.cancelWishList()
                    wishVm.showWishPopup()
                    dialog.dismiss()
                }
            })
            dialog.show()
        }

        binding.floatingButton.refreshIfAttached()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        // The badge count refreshes only when the extra is present and true. Intents without it
        // are ignored.
        if (intent.getBooleanExtra(FilterConstants.EXTRA_REFRESH_BOTTOM, false)) {
            binding.mainBottomView.refreshBadgeCount()
        }
    }

    override fun onPause() {
        super.onPause()

        thirtyMinRestarter.recordPauseTime()

        recentHistoryVm.removeAlarmHandler(handler)
    }


    override fun onResumeSafe() {
        super.onResumeSafe()

        thirtyMinRestarter.onResume()

        // This gets the flag before the reset below, so a login change is visible to this load
        // once.
        recentHistoryVm.loadFirstItemImage(changeLoginState)
        recentHistoryVm.loadLiveShoppingList(this, handler)
        trackingProvider.onResume()

        wishVm.refreshGdNoCount()
        wishVm.refreshCatalogueCount()

        // On a login change, interest loading is reset to READY and the stored web login state is
        // cleared. The wish list is reloaded only if the user is now logged in.
        if (changeLoginState) {
            recentHistoryVm.setIsInitInterest(LoadState.READY)
            AppPreferences.getInstance(this).setWebLoginState(false)
        }
        if (changeLoginState && LoginPreferences.getInstance(this).isLoggedIn) wishVm.refreshWishList()
        // The flag is cleared so later resumes skip the login-change work.
        changeLoginState = false

        VideoWebViewCache.resumeFullScreenPlayer(this)
    }

    private fun onDecorFlagChanged(aBoolean: Boolean?) {
        if (aBoolean == null) return
        AppUtils.postWishAction(window.decorView, aBoolean, wishVm, false)
    }

    /**
     * The handled flag makes each event route once, even when LiveData redelivers the same holder
     * to a new observer. The event must be a NavigationDTOWithIndex, because the cast throws
     * otherwise.
     */
    private fun onClickEvent(c: EventHolder<*>?) {
        if (c == null) return
        if (!c.isHandled) {
            c.isHandled = true
            val dto = c.event as NavigationDTOWithIndex
            AppUtils.routeUrlSimple(this, dto.url)
            binding.mainBottomView.refreshBadgeCount()
        }
    }

    /**
     * Unlike onClickEvent, this has no handled check, so every delivered value is routed,
     * including a redelivered one.
     */
    private fun onMoveClickEvent(s: String?) {
        AppUtils.routeUrlSimple(this, s)
        binding.mainBottomView.refreshBadgeCount()
    }

    override fun onStartSafe() {
        super.onStartSafe()
        // Runs on every start, not only the first one.
        logoutHelper.onResult(false)
    }

}
