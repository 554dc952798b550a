/*
 * Hosts a paginated promotion grid whose content and events come from an activity-scoped
 * MoveAldeVexViewModel, while a fragment-scoped coupon view model drives coupon dialogs and
 * navigation. onViewCreated creates the coupon model and then, unless the promotion flag is "Y"
 * and forceLoad is false, runs init and then setObserve. setObserve must come after init, because
 * its collectors use the lateinit endlessScrollListener that only setupRecyclerView assigns. State
 * updates replace the adapter's items and sync the page counters of the endless scroll listener.
 * Subclasses supply the sort popup, loading indicator and top-button hooks.
 */
package net.sytador.common.shopping.move.aldevex

import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsLogger
import app.coupon.ui.EndlessScrollListener
import app.coupon.ui.GridItemDecoration
import app.coupon.ui.AldeVexAdapter
import app.coupon.ui.showCouponMobileConfirmDialog
import app.coupon.ui.showCouponPasswordDialog as showPasswordDialog
import app.coupon.ui.showCouponDialog as showWishDialog
import app.databinding.AldeVexBinding
import app.event.NavigationDTOWithAnim
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.base.BaseFragment2
import net.sytador.common.move.domain.models.MoveCategoryData
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexBottomItems
import net.sytador.common.move.domain.models.MoveSortData
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexTabValue
import net.sytador.common.shopping.move.ScrollStateListener
import net.sytador.common.shopping.move.common.MoveCommonSortPopupFragment
import net.sytador.common.shopping.move.aldevex.dialog.MoveAldeVexCategoryBottomSheetDialog
import net.sytador.common.shopping.move.aldevex.viewmodel.CategorySelectedEvent
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveCouponViewModel
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveAldeVexViewModel
import net.sytador.common.views.SnackbarToast
import app.util2.AppUtils
import app.util2.EventHolder

/**
 * Base for promotion screens: subclasses implement the abstract UI hooks and may override
 * isCacheEnabled, screenName, onEmptyState and forceLoad.
 */
@ExperimentalComposeUiApi
abstract class MoveAldeVexBaseFragment : BaseFragment2<AldeVexBinding, MoveAldeVexViewModel>(R.layout.seller_promotion) {

    /**
     * Must be assigned before setupRecyclerView and setObserve run, since the adapter and the
     * click observer both read it.
     */
    lateinit var clickViewModel: ClickViewModel
    private lateinit var couponViewModel: MoveCouponViewModel

    lateinit var analyticsManager: AnalyticsLogger

    protected lateinit var topScrollListener: ScrollStateListener
    private lateinit var endlessScrollListener: EndlessScrollListener

    /**
     * Login state seen at init; onResume compares against it to detect a login change while the
     * screen was away.
     */
    private var wasLoggedIn = false

    /**
     * When true, onViewCreated calls init and setObserve even if the promotion flag is "Y".
     */
    protected var forceLoad = false

    override val viewModel: MoveAldeVexViewModel by activityViewModels()

    /**
     * Holds the open category sheet so a second ShowCategoryListDialog effect cannot stack another
     * one; cleared in onDismiss.
     */
    private var categoryDialog: MoveAldeVexCategoryBottomSheetDialog? = null

    /**
     * Retry from the error header; only when the refresh callback passes true does paging restart
     * from the listener's initial state.
     */
    private fun onRetryClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        viewModel.refresh {
            if (it) {
                endlessScrollListener.resetState()
            }
        }
    }

    private fun setupRecyclerView() {
        // Returns early if an adapter is already attached, so repeated init calls do not add
        // duplicate decorations or scroll listeners.
        if (binding.rvModule.adapter != null) return

        // The same grid layout manager goes to the adapter and to the endless scroll listener, so
        // both work from one span setup.
        val gridLayoutManager = GridLayoutManager(context, 12, RecyclerView.VERTICAL, false)

        val wishViewModel = getWishViewModel()
        val mainModel = viewModel
        val adapter = AldeVexAdapter(wishViewModel, mainModel, clickViewModel, couponViewModel, "move_shoppromotion")
        adapter.setHasStableIds(true)
        binding.rvModule.adapter = adapter
        binding.rvModule.layoutManager = gridLayoutManager
        adapter.attachLayoutManager(requireContext(), gridLayoutManager)
        binding.rvModule.addItemDecoration(GridItemDecoration())
        binding.rvModule.setHasFixedSize(true)

        // With no item animator, replaceItems changes are applied without item animations.
        binding.rvModule.itemAnimator = null

        topScrollListener = ScrollStateListener(binding.rvModule) { isShow ->
            setTopButtonVisible(isShow)
        }

        // Handed to the endless scroll listener; it writes categoryView visibility only when the
        // value differs from the current one.
        val setTabMenuVisible: (Int) -> Unit = { visibility: Int ->
            if (binding.categoryView.visibility != visibility) {
                binding.categoryView.visibility = visibility
            }
        }

        endlessScrollListener = object : EndlessScrollListener(gridLayoutManager, adapter, setTabMenuVisible) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Each load-more request becomes a LoadNextItemPageEvent; the page counters it
                // checks are set from the data state in setObserve.
                viewModel.emitEvent(MoveAldeVexViewModel.Event.LoadNextItemPageEvent)
            }
        }

        binding.rvModule.addOnScrollListener(topScrollListener)
        binding.rvModule.addOnScrollListener(endlessScrollListener)
    }

    private fun requestReload() {
        // Requests the initial promotion data; its result arrives through the state flow collected
        // in setObserve.
        viewModel.emitEvent(MoveAldeVexViewModel.Event.LoadPromotionInitData())
    }

    private fun showCategoryDialog(supportFragmentManager: FragmentManager, categoryList: List<MoveAldeVexBottomItems>, callback: (MoveCategoryData) -> Unit) {
        // An empty category list shows nothing, and while categoryDialog is non-null further
        // requests are ignored until the sheet reports onDismiss.
        if (categoryDialog == null && categoryList.isNotEmpty()) {
            val dialog = MoveAldeVexCategoryBottomSheetDialog().apply {
                setListener(object : MoveAldeVexCategoryBottomSheetDialog.CategorySelectionListener {
                    override fun onCategorySelected(item: MoveCategoryData) {
                        callback.invoke(item)
                    }

                    override fun onCancel() {
                        // On cancel, the original list is pushed back into the still-open sheet.
                        categoryDialog?.setCategories(categoryList)
                    }

                    override fun onDismiss() {
                        categoryDialog = null
                    }
                })
            }
            dialog.show(supportFragmentManager, "MoveAldeVexCategoryBottomSheetDialog")
            categoryDialog = dialog
        }
    }

    private fun onClickEventWithHeader(eventWithHeader: EventHolder<NavigationDTOWithAnim>) {
        // The event is marked handled only when it has a URL, so an event with a null or empty URL
        // stays unhandled and does no routing.
        if (!eventWithHeader.isHandled) {
            if (!eventWithHeader.event.url.isNullOrEmpty()) {
                eventWithHeader.isHandled = true
                // A shared-element transition is used only when both the source view and image URL
                // are present; otherwise plain routing with the header map.
                if (eventWithHeader.event.view != null && eventWithHeader.event.imageUrl != null) {
                    AppUtils.routeUrlWithTransition(requireActivity(), eventWithHeader.event.headerMap, eventWithHeader.event)
                } else {
                    AppUtils.routeUrlWithExtras(requireContext(), eventWithHeader.event.url, eventWithHeader.event.headerMap)
                }
            }
        }
    }

    private fun onSwipeRefresh() {
        // If the callback passes true, paging resets and the screen is tracked again; if it passes
        // false, the refresh spinner is stopped here.
        viewModel.refresh(isRefresh = true) {
            if (it) {
                endlessScrollListener.resetState()
                viewModel.trackScreen(activity as AppCompatActivity, screenName)
            } else {
                binding.refreshLayout.isRefreshing = false
            }
        }
    }

    protected fun setupTopButtonObserver() {
        // Does nothing when setupRecyclerView never ran, for example when the promotion flag
        // skipped init.
        if (!::topScrollListener.isInitialized) {
            return
        }
        binding.rvModule.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // One-shot: after the first global layout the listener removes itself, so
                    // displayCurrentPage is applied once per call.
                    topScrollListener.setEnabledDeferred(displayCurrentPage)
                    binding.rvModule.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        )
    }

    protected open fun onEmptyState() {}

    protected fun isBenefitsTab(): Boolean {
        return viewModel.getCurrentTabValue() == MoveAldeVexTabValue.BENEFITS
    }

    protected fun init() {
        // Must run before setObserve and before any retry or swipe, since those use
        // endlessScrollListener.
        setupRecyclerView()

        binding.refreshLayout.setOnRefreshListener { onSwipeRefresh() }

        requestReload()

        binding.header.retryButton.setOnClickListener { onRetryClick(it) }

        binding.setViewModel(viewModel)

        // Example: logged out here, logged in on another screen, then resumed: onResume sees false
        // versus true, refreshes once and stores true.
        wasLoggedIn = LoginPreferences.getInstance(activity).isLoggedIn
    }

    override fun onResume() {
        super.onResume()
        val isLoggedIn = LoginPreferences.getInstance(activity).isLoggedIn
        if (wasLoggedIn != isLoggedIn) {
            wasLoggedIn = isLoggedIn
            viewModel.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, unlike the activity-shared viewModel; assigned before the flag
        // check because setupRecyclerView passes it to the adapter.
        couponViewModel = ViewModelProvider(this).get(MoveCouponViewModel::class.java)

        viewModel.updateCache(isCacheEnabled)

        // A null or "n" flag makes the equals false, so init runs; only a "Y" in any case skips it
        // unless forceLoad is set.
        if (!"Y".equals(AppInitializer.getPromotionFlag(), ignoreCase = true) || forceLoad) {
            init()
            setObserve()
        }
    }

    protected fun setObserve() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Null states are skipped; on a tab change paging is reset and the new tab's threshold
            // applied before the items are replaced.
            viewModel.getStateFlow().filterNotNull().collect { uiState ->
                val itemList = viewModel.getItemList(viewModel.getCurrentTabValue())
                if (uiState.isChangedTab) {
                    endlessScrollListener.resetState()
                    endlessScrollListener.setVisibleThreshold(viewModel.getCurrentTab().visibleThreshold)
                }

                val adapter = binding.rvModule.adapter
                if (adapter is AldeVexAdapter) {
                    adapter.replaceItems(itemList)

                    // Current and last page come from the current tab's data state, so load-more
                    // follows the tab now shown.
                    val dataState = viewModel.getDataState(viewModel.getCurrentTabValue())
                    val itemLastPage = dataState.itemLastPage
                    val itemCurrentPage = dataState.itemCurrentPage
                    endlessScrollListener.setCurrentPage(itemCurrentPage)
                    endlessScrollListener.setLastPage(itemLastPage)
                }
                binding.header.errorLayout.visibility = if (uiState.isErrorPage) View.VISIBLE else View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            couponViewModel.getEffects().collect { effect ->
                when (effect) {
                    is MoveCouponViewModel.Effect.ShowToast -> {
                        SnackbarToast(activity, context).showMessageSnackbar(
                            (activity)?.findViewById(android.R.id.content),
                            effect.message,
                            0,
                            false
                        )
                    }

                    is MoveCouponViewModel.Effect.ShowRequestWishDialog -> {
                        val rootView = binding.root.rootView
                        showWishDialog(context, rootView, {
                            // The wish request is sent only when the encoded seller number is
                            // non-empty, but effect.onCallback runs in both cases.
                            if (!TextUtils.isEmpty(effect.sellCustNoEnc)) {
                                getWishViewModel().setWishUpdated(false)
                                getWishViewModel().requestShopWish(context, false, effect.sellCustNoEnc, true)
                            }
                            effect.onCallback.invoke()
                        })
                    }

                    is MoveCouponViewModel.Effect.ShowRequestPasswordDialog -> {
                        showPasswordDialog(context, binding.root.rootView, effect.onCallback)
                    }

                    is MoveCouponViewModel.Effect.ShowRequestMobileConfirmDialog -> {
                        showCouponMobileConfirmDialog(context, binding.root.rootView, effect.onSMSConfirm, effect.onCallback)
                    }

                    is MoveCouponViewModel.Effect.StartActivityWithUrl -> {
                        AppUtils.routeUrlSimple(context, effect.url)
                    }

                    is MoveCouponViewModel.Effect.CouponDownloadComplete -> {
                        // A finished coupon download is forwarded to the main view model so the
                        // matching grid item can be replaced.
                        viewModel.emitEvent(
                            MoveAldeVexViewModel.Event.ReplaceCouponData(
                                effect.data,
                                effect.isDownloaded,
                                effect.isExpired
                            )
                        )
                    }

                    else -> {}
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getEffects().collect { viewState ->
                if (viewState is MoveAldeVexViewModel.ViewState.OnLoading) {
                    showLoading(viewState.isLoading)
                } else if (viewState is MoveAldeVexViewModel.ViewState.OnRefresh) {
                    binding.refreshLayout.isRefreshing = viewState.isRefreshing
                } else if (viewState is MoveAldeVexViewModel.ViewState.ShowCategoryListDialog) {
                    // The selected category returns to the view model as a CategorySelectedEvent.
                    showCategoryDialog((activity as FragmentActivity).supportFragmentManager, viewState.categoryList) {
                        viewModel.emitEvent(CategorySelectedEvent(it))
                    }
                } else if (viewState is MoveAldeVexViewModel.ViewState.IdleState) {
                    val adapter = binding.rvModule.adapter
                    if (adapter is AldeVexAdapter) {
                        // scroll to the first item of view type 224
                        val position = adapter.findPositionByViewType(224)
                        binding.rvModule.scrollToPosition(position)
                    }
                } else if (viewState is MoveAldeVexViewModel.ViewState.ShowSortList) {
                    showSortPopup(viewState.itemList, object : MoveCommonSortPopupFragment.MoveSortPopupInterface {
                        override fun onSortItemSelected(item: MoveSortData) {
                            // The subclass clears its sort selection before SelectSort is emitted.
                            clearSortSelection()
                            viewModel.emitEvent(MoveAldeVexViewModel.Event.SelectSort(item))
                        }

                        override fun describeContents(): Int {
                            return 0
                        }

                        override fun writeToParcel(dest: Parcel, flags: Int) {
                        }
                    })
                } else if (viewState is MoveAldeVexViewModel.ViewState.EmptyState) {
                    // The subclass hook runs first, then the current tab's visible threshold is
                    // reapplied to the scroll listener.
                    onEmptyState()
                    endlessScrollListener.setVisibleThreshold(viewModel.getCurrentTab().visibleThreshold)
                }
            }
        }

        clickViewModel.clickEventDataWithHeader.observe(viewLifecycleOwner) {
            onClickEventWithHeader(it)
        }

        getWishViewModel().urlLiveData.observe(viewLifecycleOwner) { url ->
            if (url.isNotEmpty() && displayCurrentPage) {
                AppUtils.routeUrlSimple(requireContext(), url)
                getWishViewModel().clearUrl()
            }
        }
    }

    /**
     * Passed to viewModel.updateCache in onViewCreated; defaults to enabled.
     */
    protected open val isCacheEnabled: Boolean
        get() = true

    /**
     * Name tracked after a successful swipe refresh.
     */
    protected open val screenName: String
        get() = "move_shoppromotion"

    /**
     * Called from the sort popup callback before the chosen sort is emitted.
     */
    abstract fun clearSortSelection()

    /**
     * Receives visibility changes reported by topScrollListener.
     */
    abstract fun setTopButtonVisible(isShow: Boolean)

    /**
     * Shows the sort options for a ShowSortList effect and reports the choice through
     * popupInterface.
     */
    abstract fun showSortPopup(
        itemList: List<MoveSortData>,
        popupInterface: MoveCommonSortPopupFragment.MoveSortPopupInterface
    )

    /**
     * Driven by OnLoading effects from the view model.
     */
    abstract fun showLoading(isLoading: Boolean)
}
