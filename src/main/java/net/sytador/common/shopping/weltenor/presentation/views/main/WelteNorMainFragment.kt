/*
 * Shows a shopping main list in a 12-span grid RecyclerView and keeps it in step with
 * WelteNorMainViewModel's state flow. It also routes that view model's effects and the shared
 * coupon view model's effects into spinners, dialogs, snackbars, URL navigation and banner lists.
 * Setup runs once per view through init(): either from onViewCreated, or from onBarStateChanged on
 * first display when hosted by ShoppingMainActivity with the promotion flag "Y". Display state
 * from onBarStateChanged decides which page reacts to coupon effects and starts banner auto
 * scroll, which onPause stops. onResume refreshes the data when the login state has changed.
 */
package net.sytador.common.shopping.weltenor.presentation.views.main

import analytics2.AnalyticsLogger
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.NavigationDTOWithAnim
import app.context.ContextUtils
import app.coupon.ui.showCouponDialog
import app.coupon.ui.showCouponMobileConfirmDialog
import app.coupon.ui.showCouponPasswordDialog
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.OtherPopupListBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.weltenor.list.ItemSpacingDecoration
import app.weltenor.list.WelteNorListAdapter
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.main.BackToTopScrollListener
import net.sytador.common.main.MainScrollCallback
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.move.ScrollStateListener
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveCouponViewModel
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorActivityViewModel
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel
import app.util2.AppUtils
import app.util2.EventHolder
import app.util2.delayScrollToPosition as scrollToPositionDelayed
import net.sytador.common.views.SnackbarToast
import app.weltenor.holder.BannerViewHolder2
import app.weltenor.holder.MainBannerViewHolder

@AndroidEntryPoint
class WelteNorMainFragment : Hilt_WelteNorMainFragment<OtherPopupListBinding, WelteNorMainViewModel>(R.layout.other_popup_list), MainScrollCallback {

    companion object {
        fun newInstance() = WelteNorMainFragment()
    }

    /**
     * Obtained with activityViewModels, so the instance is scoped to the activity and outlives
     * this fragment's view; any fragment of the same activity asking for it gets the same one.
     */
    override val viewModel: WelteNorMainViewModel by activityViewModels()

    private val activityViewModel: WelteNorActivityViewModel by activityViewModels()
    private val moveCouponViewModel by activityViewModels<MoveCouponViewModel>()

    /**
     * Login state seen at view creation or at the last resume; onResume compares against it to
     * decide whether to refresh.
     */
    private var lastPreferenceState: Boolean = false

    /**
     * Set in onViewCreated; the casts to ShoppingMainActivity elsewhere run only while this is
     * true.
     */
    private var inShoppingActivity: Boolean = false
    /**
     * Lets the deferred init run at most once per view; onDestroyView resets it.
     */
    private var hasShownPage: Boolean = false

    @Inject
    lateinit var clickViewModel: ClickViewModel

    /**
     * Survives view recreation because initAdapter creates it only when null; each new view
     * reattaches the same instance to its RecyclerView.
     */
    private var adapter: WelteNorListAdapter? = null

    @Inject
    lateinit var analyticsManager: AnalyticsLogger

    /**
     * Assigned only outside ShoppingMainActivity; inside it, topButtonScrollListener is used
     * instead.
     */
    private lateinit var topScrollListener: ScrollStateListener
    private var topButtonScrollListener: BackToTopScrollListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lastPreferenceState = LoginPreferences.getInstance(activity).isLoggedIn
        inShoppingActivity = ContextUtils.getActivity(this) is ShoppingMainActivity
        if (!inShoppingActivity) {
            init()
        } else {
            // With the promotion flag set, init is deferred until the page is displayed
            if (!"Y".equals(AppInitializer.getPromotionFlag(), true)) {
                init()
            }
        }
    }

    /**
     * The adapter is attached before the observers start, because the state collector reaches it
     * through a safe cast on rvModule.adapter and skips replaceItems if it is missing. ReloadData
     * is emitted last, once every collector has been launched.
     */
    private fun init() {
        initAdapter()
        initView()
        observeWishAndClickEvents()
        observeFlows()
        observeMainEvents()
        dispatchInitialAction()
    }


    private fun initView() {
        // Pull-to-refresh passes isRefresh = true plus a completion callback; the retry button in
        // the error layout uses the plain refresh.
        binding.refreshLayout.setOnRefreshListener { refreshProducts() }
        binding.includedToolbar.retryButton.setOnClickListener(this::reloadOnClick)
    }

    private fun reloadOnClick(view: View) {
        viewModel.refresh()
    }

    /**
     * The callback only clears the spinner once loading ends. The OnRefresh effect in
     * observeMainEvents can also set it.
     */
    private fun refreshProducts() = viewModel.refresh(isRefresh = true) { isLoading ->
        if (!isLoading) {
            binding.refreshLayout.isRefreshing = false
        }
    }

    private fun dispatchInitialAction() {
        viewModel.emitEvent(WelteNorMainViewModel.MainEvent.ReloadData)
    }

    private fun observeWishAndClickEvents() {
        // A non-empty URL is routed and then cleared, so an observer attached later to the same
        // LiveData does not route it a second time.
        wishViewModel.urlLiveData.observe(viewLifecycleOwner) { url ->
            if (url.isNotEmpty()) {
                AppUtils.routeUrlSimple(requireContext(), url)
                wishViewModel.clearUrl()
            }
        }
        clickViewModel.clickEventDataWithHeader.observe(viewLifecycleOwner) { eventHolder -> onClickEventWithHeader(eventHolder) }
    }

    private fun observeFlows() {
        // Local to this call and starting at 0. Example: a state with modified 1700 replaces the
        // items; a later state with the same 1700 but isErrorPage flipped only toggles the error
        // layout.
        var oldTimestamp = 0L
        // Resolved once here and passed to every coupon dialog below.
        val accentColor = ContextCompat.getColor(requireContext(), R.color.cp_common_text)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getStateFlow().filterNotNull().collect { state ->

                binding.includedToolbar.errorLayout.visibility = if (state.isErrorPage) View.VISIBLE else View.GONE

                if (oldTimestamp != state.modified) {
                    (binding.rvModule.adapter as? WelteNorListAdapter)?.replaceItems(state.recyclerItems)
                    oldTimestamp = state.modified
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            activityViewModel.showEvents.collect {
                // Events that arrive while the fragment is not resumed are consumed and dropped,
                // not queued.
                if (isResumed) {
                    binding.rvModule.scrollToPositionDelayed {}
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Reloads the data and jumps to the first item, which inside ShoppingMainActivity also
            // collapses the header.
            activityViewModel.refreshEvents.collect {
                viewModel.refresh()
                scrollToItem(0)
            }
        }

        //쿠폰 정보 업데이트 이벤트 수신
        viewLifecycleOwner.lifecycleScope.launch {
            moveCouponViewModel.getEffects().collect { effect ->
                if (displayCurrentPage == false)
                    return@collect

                when (effect) {
                    is MoveCouponViewModel.Effect.ShowToast -> {
                        val toastInstance = SnackbarToast(activity, context)
                        toastInstance.showMessageSnackbar(activity?.findViewById(android.R.id.content), effect.message, 0, false)
                    }
                    is MoveCouponViewModel.Effect.ShowRequestWishDialog -> {
                        showCouponDialog(context, binding.root.rootView, {
                            // The wish toggle runs only with a non-empty sellCustNoEnc; onCallback
                            // runs either way.
                            if (!TextUtils.isEmpty(effect.sellCustNoEnc)) {
                                wishViewModel.toggleGoodsWish(context, false, effect.sellCustNoEnc, null, null, false, isGoods = false)
                            }
                            effect.onCallback()
                        }, accentColor)
                    }
                    is MoveCouponViewModel.Effect.ShowRequestPasswordDialog -> {
                        showCouponPasswordDialog(context, binding.root.rootView, effect.onCallback, accentColor)
                    }
                    is MoveCouponViewModel.Effect.ShowRequestMobileConfirmDialog -> {
                        showCouponMobileConfirmDialog(context, binding.root.rootView, effect.onSMSConfirm, effect.onCallback, accentColor)
                    }
                    is MoveCouponViewModel.Effect.StartActivityWithUrl -> {
                        AppUtils.routeUrlSimple(requireActivity(), effect.url)
                    }
                    is MoveCouponViewModel.Effect.CouponDownloadComplete -> {
                        // The download result goes back to the main view model as an event rather
                        // than being applied to the list here.
                        viewModel.emitEvent(WelteNorMainViewModel.MainEvent.ReplaceCouponData(effect.data, effect.isDownloaded, effect.isExpired))
                    }
                    else -> {}
                }
            }
        }
    }


    private fun observeMainEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getEffects().collect { effect ->
                when (effect) {
                    is WelteNorMainViewModel.MainAction.OnRefresh -> {
                        binding.refreshLayout.isRefreshing = effect.isRefreshing
                    }
                    is WelteNorMainViewModel.MainAction.OnLoading -> {
                        activityViewModel.setLoading(effect.isLoading)
                    }
                    is WelteNorMainViewModel.MainAction.OnStartActivityWithUrl -> {
                        AppUtils.routeUrlSimple(requireActivity(), effect.url)
                    }
                    is WelteNorMainViewModel.MainAction.OnShowBannerList -> {
                        // Inside ShoppingMainActivity the banner list goes to that activity's
                        // clickModel; otherwise it goes through the activity view model.
                        if (inShoppingActivity){
                            val activityClick = (ContextUtils.getActivity(this@WelteNorMainFragment) as ShoppingMainActivity).clickModel
                            activityClick.showBannerList(effect.bannerHeight, effect.bannerDataList)
                        } else {
                            activityViewModel.showBannerList(effect.bannerHeight, effect.bannerDataList)
                        }
                    }
                }
            }
        }
    }

    /**
     * stopScroll comes first so an ongoing fling cannot carry the list away from the jump. Offset
     * 0 puts the item at the top edge. If the layout manager is not a GridLayoutManager, the safe
     * cast turns the scroll into a no-op.
     */
    private fun scrollToItem(position: Int) {
        binding.rvModule.stopScroll()
        (binding.rvModule.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(position, 0)
        if (inShoppingActivity) (ContextUtils.getActivity(this) as ShoppingMainActivity).setHeaderExpanded(false)
    }

    /**
     * The event is marked handled before routing, so the same EventHolder delivered again is
     * ignored. The transition route is taken only when both view and imageUrl are present;
     * otherwise the URL is routed with the header map as extras.
     */
    private fun onClickEventWithHeader(eventWithHeader: EventHolder<NavigationDTOWithAnim>) {
        if (eventWithHeader.isHandled) return
        if (eventWithHeader.event.url.isNullOrEmpty()) return
        eventWithHeader.isHandled = true

        if (eventWithHeader.event.view != null && eventWithHeader.event.imageUrl != null) {
            AppUtils.routeUrlWithTransition(requireActivity(), eventWithHeader.event.headerMap, eventWithHeader.event)
        } else {
            AppUtils.routeUrlWithExtras(requireContext(), eventWithHeader.event.url, eventWithHeader.event.headerMap)
        }
    }

    /**
     * Inside ShoppingMainActivity the list drives the fragment's own close button; elsewhere
     * scroll state is reported to the activity view model.
     */
    private fun setupTopScrollListener() {
        if (inShoppingActivity) {
            topButtonScrollListener = BackToTopScrollListener(context, this, binding.rvModule, binding.closeButton)
            binding.rvModule.addOnScrollListener(topButtonScrollListener!!)
        } else {
            topScrollListener = ScrollStateListener(binding.rvModule) {
                activityViewModel.showTopScrollButton(it)
            }
            binding.rvModule.addOnScrollListener(topScrollListener)
        }
    }

    /**
     * Every scroll callback reports the last visible position to the view model. The cast to
     * LinearLayoutManager holds because the GridLayoutManager set in initAdapter extends it.
     */
    private fun setupPagingScrollListener() = binding.rvModule.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = binding.rvModule.layoutManager as LinearLayoutManager
            viewModel.loadNextApiCallStack(layoutManager.findLastVisibleItemPosition())
        }
    })

    private fun initAdapter() {
        if (adapter == null) {
            // Stable ids are turned on only at creation, before the adapter is attached to any
            // RecyclerView.
            adapter = WelteNorListAdapter(activityViewModel, wishViewModel, viewModel, moveCouponViewModel, clickViewModel, { scrollToItem(it) }, isShoppingMain = inShoppingActivity).apply {
                setHasStableIds(true)
            }
        }

        // 12 spans across. Any Throwable thrown during layout is caught and ignored, so that
        // layout pass simply ends without propagating it.
        val mLayoutManager = object : GridLayoutManager(context, 12, RecyclerView.VERTICAL, false) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (_: Throwable) {
                }
            }
        }

        binding.rvModule.let {
            it.adapter = adapter
            it.layoutManager = mLayoutManager
            adapter?.attachLayoutManager(requireContext(), mLayoutManager)
            it.setHasFixedSize(true)
            it.addItemDecoration(ItemSpacingDecoration())
        }
        setupTopScrollListener()
        setupPagingScrollListener()
    }

    /**
     * A missing adapter or an unmatched view type gives -1 and is skipped. A holder is only
     * reached when it is currently bound and has the expected class; anything else is left alone.
     */
    private fun setHoldersActive(isStart: Boolean) {
        val promotionPosition = adapter?.findPositionByViewType(0xce) ?: -1
        val brandPosition = adapter?.findPositionByViewType(0xd4) ?: -1
        if (promotionPosition >= 0) {
            binding.rvModule.findViewHolderForAdapterPosition(promotionPosition)?.let {
                val forPromotion = (it as? MainBannerViewHolder) ?: return@let
                if (isStart) {
                    forPromotion.startAutoScroll()
                } else {
                    forPromotion.stopAutoScroll()
                }
            }
        }
        if (brandPosition >= 0) {
            binding.rvModule.findViewHolderForAdapterPosition(brandPosition)?.let {
                val forBrand = (it as? BannerViewHolder2) ?: return@let
                if (isStart) {
                    forBrand.startAutoScroll()
                } else {
                    forBrand.stopAutoScroll()
                }
            }
        }
    }

    /**
     * Hiding the page only records the flag and informs the adapter; banner auto scroll is stopped
     * in onPause, not here. hasShownPage becomes true after any display, so the deferred init
     * cannot run twice for the same view.
     */
    override fun onBarStateChanged(displayCurrentPage: Boolean, delayTime: Int) {
        this.displayCurrentPage = displayCurrentPage
        adapter?.setAttached(displayCurrentPage)
        if (displayCurrentPage) {
            setHoldersActive(true)
            if (inShoppingActivity) {
                (ContextUtils.getActivity(this) as ShoppingMainActivity).currentFragment = this
                // This is the counterpart of the deferral in onViewCreated: with the flag set to
                // "Y", setup runs here once the page is first displayed for the current view.
                if (!hasShownPage && "Y".equals(AppInitializer.getPromotionFlag(), true)) {
                    init()
                }
            }
            hasShownPage = true
            topButtonScrollListener?.updateTopButton()
        }
    }

    /**
     * Stops banner auto scrolling that onBarStateChanged started.
     */
    override fun onPause() {
        super.onPause()
        setHoldersActive(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting here lets the deferred init run again on first display once a new view has
        // been created.
        hasShownPage = false
    }

    /**
     * The back-to-top listener's offset is reset to 0 to match the jump. Outside
     * ShoppingMainActivity the tab and header calls are skipped, and the list still scrolls and
     * the action is logged with the current screen category appended.
     */
    fun goToTop() {
        binding.rvModule.stopScroll()
        binding.rvModule.scrollToPosition(0)
        topButtonScrollListener?.setScrollOffset(0)
        val shoppingActivity = ContextUtils.getActivity(this) as? ShoppingMainActivity
        shoppingActivity?.setBottomTabVisibility(View.GONE)
        activity?.let {
            shoppingActivity?.setHeaderExpanded(true)
            analyticsManager.logCustomEvent(it, "common_action", "top_up_" + analyticsManager.screenCategory)
        }
    }

    /**
     * A refresh happens only when the login state has flipped. Example: logged out at view
     * creation, logged in elsewhere, then resumed gives one refresh, and further resumes with no
     * change give none.
     */
    override fun onResume() {
        super.onResume()
        analyticsManager.pageName = "weltenor_default"
        analyticsManager.trackScreenLowercase(ContextUtils.getActivity(this) as AppCompatActivity, "weltenor_default")
        val isLoggedIn = LoginPreferences.getInstance(activity).isLoggedIn
        if (lastPreferenceState != isLoggedIn) {
            lastPreferenceState = isLoggedIn
            viewModel.refresh()
        }
    }
}
