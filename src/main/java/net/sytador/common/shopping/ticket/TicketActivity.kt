/*
 * Hosts a tabbed ticket screen: a view pager whose pages come from the view model's tab menu, plus
 * full-screen dialogs for downloading a ticket and for confirming ticket use. On the first resume
 * with a logged-in user, init builds the tabs and starts collecting view model effects; later
 * resumes only ask for a refresh of the downloaded-ticket list. A logged-out user goes through
 * checkLogin, and if that returned false, the next logged-out resume finishes the activity.
 * Effects from the view model drive tab switching, both dialogs, the scroll-up button and
 * snackbars, and the current page is always found as the pager position modulo the tab count.
 */
package net.sytador.common.shopping.ticket

import net.sytador.common.R
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import delegate.ActivityDelegate
import app.databinding.IconTextBinding
import app.databinding.MainLayoutBinding3
import logging.Logger as Log2
import app.point.showFullScreenDialog
import ticket.ui.createDialog
import ticket.ui.createTicketDialogContent
import net.sytador.common.CommApplication
import net.sytador.common.data.models.menu.MenuData
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.ticket.SubTicketViewObject
import net.sytador.common.domain.models.ticket.TicketViewObject
import net.sytador.common.main.fragments.MainWebFragment
import net.sytador.common.shopping.move.FragmentTabAdapter
import net.sytador.common.shopping.move.MoveTabSelectionListener
import net.sytador.common.shopping.move.PageSelectionListener
import net.sytador.common.shopping.move.TabPageSyncListener
import net.sytador.common.shopping.ticket.view.TicketActionListener
import net.sytador.common.shopping.ticket.viewmodel.TicketViewModel
import net.sytador.common.shopping.ticket.viewmodel.TicketViewModel.Event as TicketEvent
import net.sytador.common.views.SnackbarToast
import net.sytador.common.views.option.OtherPopup

/**
 * Most ActivityDelegate members forward to the interface's default implementations, while the fab,
 * swipe and bottom-visibility members act directly on this layout's views.
 */
@AndroidEntryPoint
class TicketActivity : Hilt_TicketActivity(), ActivityDelegate {

    private lateinit var binding: MainLayoutBinding3
    private val viewModel: TicketViewModel by viewModels()

    /**
     * Whether this lateinit is initialized serves as the flag that the tabs, and the effect
     * collector, have been set up.
     */
    private lateinit var tabAdapter: FragmentTabAdapter<MenuData>
    private var tabSelectedListener: MoveTabSelectionListener? = null
    private var pageListener: TabPageSyncListener? = null
    private var snackbar: Snackbar? = null
    /**
     * Holds the dialog and its view as returned by showFullScreenDialog, and is null when no
     * download dialog exists; the view is used as the snackbar parent so messages show over the
     * dialog.
     */
    private var ticketDialog: Pair<Dialog?, View?>? = null
    private var useTicketDialog: Pair<Dialog?, View?>? = null
    /**
     * Set when checkLogin returns false while logged out, so the next logged-out resume finishes
     * the activity instead of asking again.
     */
    private var exitPending = false

    /**
     * Registers the activity with CommApplication and hands the bottom view to initViewModel; the
     * tabs are not built here but on the first logged-in resume.
     */
    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.main_layout3)
        CommApplication.addActivity(this)
        initViewModel(this, binding.bottomView)
    }

    override fun onResumeSafe() {
        super.onResumeSafe()
        if (LoginPreferences.getInstance(this).isLoggedIn) {
            trackPageView()
            // Only the first logged-in resume builds views and starts the collector; later ones
            // only refresh, so no second collector is started.
            if (!::tabAdapter.isInitialized) {
                init()
            } else {
                requestTicketRefresh()
            }
        } else {
            if (exitPending) {
                finish()
                return
            }
            exitPending = !viewModel.checkLogin(this)
        }
    }

    override fun onDestroy() {
        // A failure while unregistering is logged and swallowed so super.onDestroy still runs.
        runCatching {
            CommApplication.removeActivity(this)
        }.onFailure {
            logging.Logger.d(it)
        }
        super.onDestroy()
    }

    /**
     * getActionFromIntent never returns null, so for a logged-in user with a non-null intent
     * onStartAction always runs; an empty action keeps the adapter's selected tab.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (LoginPreferences.getInstance(this).isLoggedIn && intent != null) {
            val startAction = getActionFromIntent(intent)
            startAction?.let {
                // initViews applies the action of the activity's current intent, which
                // super.onNewIntent does not replace, and then the new intent's action is applied
                // on top.
                if (!::tabAdapter.isInitialized) {
                    initViews()
                    observeUiEvents()
                }
                onStartAction(it)
            }
        }
        // Removes and then re-adds this activity in CommApplication on every new intent, whether
        // or not the user is logged in.
        CommApplication.removeActivity(this)
        CommApplication.addActivity(this)
    }

    /**
     * Can be called again, because the adapter and both listeners are created only once while the
     * tab list itself is rebuilt on each call.
     */
    private fun setupTabs(tabMenu: List<MenuData>) {
        if (!::tabAdapter.isInitialized) {
            tabAdapter = FragmentTabAdapter(supportFragmentManager, TicketPagerAdapter())
        }
        with(binding) {
            viewPager.adapter = tabAdapter
            tabLayout.removeAllTabs()

            val lang = AppPreferences.getInstance(this@TicketActivity).languageType

            tabMenu.forEach {
                val title = it.getTitle(lang)
                val newTab = tabLayout.newTab().setText(title)
                newTab.setCustomView(R.layout.icon_text)
                // Each tab uses the icon_text custom view, and its label gets the title in the
                // saved language; requireNotNull throws if the custom view was not inflated.
                IconTextBinding.bind(requireNotNull(newTab.customView)).label.text = title
                tabLayout.addTab(newTab)
            }

            tabAdapter.setTabs(tabMenu)
            tabAdapter.notifyDataSetChanged()

            // The null checks keep repeated setupTabs calls from stacking more page-change and
            // tab-selected listeners on the same views.
            if (pageListener == null) {
                pageListener = TabPageSyncListener(this@TicketActivity, tabLayout, viewPager, helper = tabAdapter).also {
                    viewPager.addOnPageChangeListener(it)
                }
            }

            if (tabSelectedListener == null) {
                tabSelectedListener = MoveTabSelectionListener(viewPager, tabAdapter, this@TicketActivity).also {
                    tabLayout.addOnTabSelectedListener(it)
                }
            }
        }
    }

    override fun setBottomVisible(state: Boolean) = super<ActivityDelegate>.setBottomVisible(state)

    /**
     * When hiding, the visibility-changed callback sets the button to GONE once the hide has
     * finished.
     */
    override fun setFabVisible(isShowBtn: Boolean) {
        if (isShowBtn) binding.floatingButton.show()
        else binding.floatingButton.hide(object : FloatingActionButton.OnVisibilityChangedListener() {
            override fun onHidden(fab: FloatingActionButton) {
                super.onHidden(fab)
                fab.visibility = View.GONE
            }
        })
    }

    override fun isBottomLayoutVisible(): Boolean = binding.bottomView.visibility == View.VISIBLE

    override fun setSwipeEnabled(state: Boolean) = binding.viewPager.setPagingEnabled(state)

    override fun setTitleText(title: String) = super<ActivityDelegate>.setTitleText(title)

    override fun resetState() = super<ActivityDelegate>.resetState()

    override fun clearWebState() = super<ActivityDelegate>.clearWebState()

    override fun recodeReferer(setTrackingData: Boolean) {
        // ignore
    }

    override fun onCurrentUrl(url: String) = super<ActivityDelegate>.onCurrentUrl(url)

    override fun showShareLayer() = super<ActivityDelegate>.showShareLayer()

    override fun showShareDialog(title: String?, message: String?, url: String?) = super<ActivityDelegate>.showShareDialog(title, message, url)

    override fun createOtherPopup(): OtherPopup = super<ActivityDelegate>.createOtherPopup()

    /**
     * The fab's click handler maps the pager position onto a tab, for example position 5 with 3
     * tabs gives tab 2. A web page gets simulateTouch, and any other page makes the view model
     * scroll up.
     */
    private fun initViews() {
        with(binding) {
            header.setTitle(getString(R.string.ticket_text_title))
            header.initTracking(analyticsManager, providerFactory)
            header.setViewType("")
            floatingButton.setOnClickListener { fab ->
                val position = viewPager.currentItem % tabAdapter.tabs.size
                val page = tabAdapter.getItem(position)
                if (page is MainWebFragment) page.simulateTouch()
                else viewModel.requestScrollUp()
            }
            // Tabs must exist before onStartAction, which does nothing while tabAdapter is
            // uninitialized.
            setupTabs(viewModel.getTabMenuList())
            onStartAction(getActionFromIntent(intent))
        }
    }

    /**
     * Gives an empty string when there is no intent, no extras or no "action" extra.
     */
    private fun getActionFromIntent(intent: Intent?): String = intent?.extras?.getString("action").orEmpty()

    /**
     * Runs views first, then the effect collector, then the ticket refresh.
     */
    private fun init() {
        initViews()
        observeUiEvents()
        requestTicketRefresh()
    }

    /**
     * The collector lives in lifecycleScope, and both call sites guard it with the tabAdapter
     * check, so only one is started.
     */
    private fun observeUiEvents() {
        lifecycleScope.launch {
            viewModel.getEffects().collect {
                when (it) {
                    is TicketViewModel.Effect.ChangeTab -> onStartAction(it.action)
                    is TicketViewModel.Effect.ShowTicket -> showTicketDialog(it.ticket, it.ticketEventListener)
                    is TicketViewModel.Effect.ShowScrollUp -> setFabVisible(it.visibility)
                    is TicketViewModel.Effect.ShowUseTicketDialog -> showUseTicketDialog(it.ticket, it.requestUseTickets, it.ticketEventListener)
                    is TicketViewModel.Effect.ShowMessage -> {
                        // A missing string id becomes an empty title or message.
                        val message = if (it.msgId != null) getString(it.msgId) else ""
                        val title = if (it.titleId != null) getString(it.titleId) else ""
                        // While the download dialog is open the snackbar attaches to its view,
                        // otherwise to the pager.
                        val parent = ticketDialog?.second ?: binding.viewPager
                        showSnackbar(parent, title, message, it.isProgress)
                    }
                    is TicketViewModel.Effect.Idle -> snackbar?.dismiss()
                    // The floating button shows the downloaded-ticket state.
                    is TicketViewModel.Effect.OnDownloadedTicketState -> Unit
                }
            }
        }
    }

    /**
     * A non-empty action selects the tab found by indexOfTab, and an empty one falls back to
     * selectedTabIndex.
     */
    private fun onStartAction(startAction: String) {
        with(binding) {
            if (::tabAdapter.isInitialized) {
                val position = if (!TextUtils.isEmpty(startAction)) {
                    tabAdapter.indexOfTab(startAction)
                } else {
                    tabAdapter.selectedTabIndex
                }
                viewPager.currentItem = position
                // Posted so the tab layout is updated after the pager change. Only positions above
                // 0 scroll the strip, and the page now shown is told it was selected if it
                // implements PageSelectionListener.
                tabLayout.post {
                    if (position > 0) tabLayout.setScrollPosition(position, 0f, true)
                    val currentTabItem = tabAdapter.getItem(viewPager.currentItem % tabAdapter.tabs.size)
                    if (currentTabItem is PageSelectionListener) currentTabItem.onSelectedPage(true, 0, false)
                }
            }
        }
    }

    /**
     * The reference is kept so an Idle effect can dismiss the snackbar.
     */
    private fun showSnackbar(view: View, title: String, message: String, progress: Boolean) {
        snackbar = SnackbarToast(this, this).showProgressSnackbar(view, title, message, progress, "B")
    }

    private fun trackPageView(pageName: String = "ticket_main") {
        analyticsManager.sendScreenView(this, pageName)
    }

    // --------------------------- Ticket Download Dialog ----------------------------

    private fun showTicketDialog(ticket: TicketViewObject, actionListener: TicketActionListener) {
        // An existing dialog entry blocks a new one unless its dialog is present and hidden
        if (ticketDialog != null && (ticketDialog?.first == null || ticketDialog?.first?.isShowing == true)) return
        // Offline tickets are tracked as "ticket_download", and dismissing the dialog tracks the
        // default "ticket_main" page again.
        if (ticket.isOfflineTicket) trackPageView("ticket_download")
        val parent = binding.viewPager

        // The first callback dismisses the dialog and emits ChangeTab("download"); the second
        // forwards the chosen tickets as a ShowUseTicketDialog event with the same listener.
        val content = createTicketDialogContent(
            ticket,
            viewModel,
            actionListener,
            { ticketDialog?.first?.dismiss(); viewModel.emitEvent(TicketEvent.ChangeTab("download")) },
            { requestTickets, requestUseTickets -> viewModel.emitEvent(TicketEvent.ShowUseTicketDialog(requestTickets, requestUseTickets, actionListener)) })

        // Returns true for every key, so the dialog consumes back presses; a released, uncancelled
        // back key asks the view model to reload instead.
        val keyListener = DialogInterface.OnKeyListener { dif, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                viewModel.requestReload()
            }
            true
        }
        // On dismiss the field is cleared, so a later ShowTicket effect can open a new dialog, and
        // requestDownloadTicket(null) is called.
        ticketDialog = showFullScreenDialog(this,
            onDismiss = {
                trackPageView()
                ticketDialog = null
                viewModel.requestDownloadTicket(null)
            },
            rootView = parent,
            onKeyListener = keyListener,
            onContent = content)
    }

    private fun showUseTicketDialog(ticket: TicketViewObject, usedTicketList: List<SubTicketViewObject>, actionListener: TicketActionListener) {
        // Follows the same guard as the download dialog: an existing entry blocks a new one unless
        // its dialog is present and not showing.
        if (useTicketDialog != null && (useTicketDialog?.first == null || useTicketDialog?.first?.isShowing == true)) return
        val parent = binding.viewPager
        val content = createDialog(usedTicketList.size) { confirm ->
            if (confirm) {
                // The result callback is launched in lifecycleScope before it touches views and
                // the listener.
                viewModel.emitEvent(TicketEvent.RequestUseTickets(ticket, usedTicketList, { isSuccess, ticketObject, resultOK ->
                    lifecycleScope.launch {
                        if (isSuccess && ticketObject != null) {
                            actionListener.onTicketRemoved(ticketObject)
                            viewModel.requestDownloadTicket(ticketObject)
                            // After a successful use the ticket is removed from the listener and
                            // downloaded again, and this dialog closes 100 ms later.
                            binding.root.postDelayed({ useTicketDialog?.first?.dismiss() }, 100L)
                        } else {
                            ticketObject?.run { viewModel.requestDownloadTicket(this) }
                            useTicketDialog?.first?.dismiss()
                            // A resultOK above 1 picks ticket_defective_message2, for example 2; 1
                            // or less picks the offline-ticket message.
                            val msg = getString(if (resultOK > 1) R.string.ticket_defective_message2 else R.string.suggestion_bidding_toast_offlineticket_msg)
                            showSnackbar(ticketDialog?.second ?: binding.viewPager, "", msg, false)
                        }
                    }
                }))
            } else {
                useTicketDialog?.first?.dismiss()
            }
        }

        // Clearing the field on dismiss lets the guard above allow the next use dialog.
        useTicketDialog = showFullScreenDialog(this,
            { useTicketDialog = null },
            parent,
            onContent = content)
    }

    override fun onBackPressed() {
        // The web page on screen gets the press first (its own history, or a reload after a save).
        if (::tabAdapter.isInitialized && tabAdapter.tabs.isNotEmpty()) {
            // The modulo maps the pager position onto the tab list, as in the fab handler.
            val currentPage = tabAdapter.getItem(binding.viewPager.currentItem % tabAdapter.tabs.size)
            if (currentPage is MainWebFragment && currentPage.handleBackNavigation()) return
        }
        super.onBackPressed()
    }

        /**
         * Does nothing for a null or empty script, and runs the script only when the current page
         * is a web page.
         */
        fun executeJavascriptFunction(js: String?) {
        if (TextUtils.isEmpty(js)) return
        val currentPage = tabAdapter.getItem(binding.viewPager.currentItem % tabAdapter.tabs.size)
        if (currentPage is MainWebFragment) {
            currentPage.executeJs(js!!)
        }
    }

    /**
     * Passes false to InitDownloadedTicketList on every logged-in resume after the first, and once
     * from init.
     */
    private fun requestTicketRefresh() {
        viewModel.emitEvent(TicketEvent.InitDownloadedTicketList(false))
    }
}
