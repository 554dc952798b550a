/*
 * Shows a seller shop exhibition list as a 12-column grid inside a tab. It loads more pages as the
 * user scrolls, and reloads on pull-to-refresh or on retry. onViewCreated builds the list and its
 * two scroll listeners and wires the refresh and retry controls. It then starts collecting this
 * fragment's view model state and side effects, along with flows from the activity-scoped shop
 * view model, and requests the first load only if no data is held yet. Each state update replaces
 * the adapter's items and syncs the paging listener's page counters. Side effects drive the
 * refresh spinner, the shared loading flag and removing the tab when the result is empty.
 */
package net.sytador.common.shopping.move.sellershop.fragment

import app.seller.adapter.SellerShopAdapter
import analytics2.AnalyticsLogger
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RefreshListBinding3
import app.weltenor.list.ItemSpacingDecoration
import app.event.NavigationDTOWithAnim
import kotlinx.coroutines.launch
import net.sytador.common.R
import net.sytador.common.main.MainScrollCallback
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.move.domain.models.sellershop.TabMenuViewObject
import net.sytador.common.shopping.move.ScrollStateListener
import net.sytador.common.shopping.move.sellershop.EndlessScrollListener
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopExhibitionViewModel
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopViewModel
import net.sytador.common.views.AppBarStateListener
import net.sytador.common.views.SnackbarToast
import app.util2.AppUtils
import app.util2.EventHolder
import app.util2.delayScrollToPosition as scrollToPositionDelayed

/**
 * clickViewModel must be set before onViewCreated, because setupRecyclerView and
 * observeClickEvents read it.
 */
@AndroidEntryPoint
class MoveSellerShopExhibitionFragment : Hilt_MoveSellerShopExhibitionFragment<RefreshListBinding3, MoveSellerShopExhibitionViewModel>(R.layout.refresh_list_binding3), MainScrollCallback {
    lateinit var clickViewModel: ClickViewModel
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Assigned only in setupRecyclerView, then read by the refresh and retry callbacks and by the
     * state collector.
     */
    private lateinit var endlessScrollListener: EndlessScrollListener
    private lateinit var topScrollListener: ScrollStateListener
    /**
     * Scoped to the hosting activity, so this instance is shared with everything else in that
     * activity that requests it.
     */
    private val sellerShopViewModel: MoveSellerShopViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated through ViewModelProvider(this), so it is scoped to this fragment
     * and keeps its state while the view is recreated.
     */
    override lateinit var viewModel: MoveSellerShopExhibitionViewModel

    /**
     * Each click event is acted on at most once. Events that are already handled, or whose url is
     * null or empty, return before anything is marked.
     */
    private fun onClickEventWithHeader(eventWithHeader: EventHolder<NavigationDTOWithAnim>) {
        if (eventWithHeader.isHandled) {
            return
        }

        val navigationDTOWithAnim = eventWithHeader.event

        if (navigationDTOWithAnim.url.isNullOrEmpty()) {
            return
        }

        // Marked before routing so that a redelivered LiveData value, for example to the observer
        // of a recreated view, does not navigate a second time.
        eventWithHeader.isHandled = true

        // Shared Element Transition은 null이면 안 되므로 분기 체크
        val isShareElement = navigationDTOWithAnim.view != null && navigationDTOWithAnim.imageUrl != null
        // The transition route is used only when both the shared view and the image url exist.
        // Otherwise the url and headers are routed through the plain context.
        if (isShareElement) {
            AppUtils.routeUrlWithTransition(requireActivity(), navigationDTOWithAnim.headerMap, navigationDTOWithAnim)
        } else {
            AppUtils.routeUrlWithExtras(requireContext(), navigationDTOWithAnim.url, navigationDTOWithAnim.headerMap)
        }
    }

    private fun setupRecyclerView() {
        // While an adapter is attached, this guard keeps the scroll listeners and the item
        // decoration from being added twice.
        if (binding.recyclerView.adapter == null) {
            // The grid has 12 spans, and setupSpanSize lets the adapter choose how many each item
            // takes. For example, a span size of 4 puts three items in a row.
            val gridLayoutManager = GridLayoutManager(context, 12, GridLayoutManager.VERTICAL, false)
            val adapter = SellerShopAdapter(getWishViewModel(), clickViewModel, viewModel, sellerShopViewModel, "move_minishop_minishop").apply {
                // Stable ids let RecyclerView keep view holders matched to the same items when
                // replaceItems swaps the whole list.
                setHasStableIds(true)
            }

            // set RecyclerView
            binding.recyclerView.also {
                it.adapter = adapter
                it.layoutManager = gridLayoutManager
                adapter.setupSpanSize(requireContext(), gridLayoutManager)
                it.addItemDecoration(ItemSpacingDecoration())
                it.setHasFixedSize(true)  // 목록이 변경되도 RecyclerView의 크기는 고정되도록 해준다.
                // With no animator, replacing the items on each state update redraws without
                // animation.
                it.itemAnimator = null
            }

            // Reports each activation change to the shared view model, which controls whether the
            // scroll button is visible.
            topScrollListener = binding.recyclerView.let { rvModule ->
                ScrollStateListener(rvModule) { activation ->
                    sellerShopViewModel.setScrollButtonVisible(activation)
                }
            }

            // onLoadMore turns each page request from the listener into a LoadData event carrying
            // that page number.
            endlessScrollListener = object : EndlessScrollListener(gridLayoutManager, visibleThreshold = 15) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    viewModel.emitEvent(MoveSellerShopExhibitionViewModel.Event.LoadData(page))
                }

                override fun onFirstVisibleItemChanged(firstVisibleItem: Int) {}
            }

            // Both listeners are attached only after both have been created.
            binding.recyclerView.let { rvModule ->
                rvModule.addOnScrollListener(topScrollListener)
                rvModule.addOnScrollListener(endlessScrollListener)
            }
        }
    }

    private fun setupListeners(data: TabMenuViewObject?) {
        // Pull to refresh 추가
        binding.refreshLayout.setOnRefreshListener {
            // Passes true to reload from the start. On success the paging listener is reset so
            // paging restarts. On failure the spinner is turned off here.
            viewModel.loadData(true) { isSuccess ->
                if (isSuccess) {
                    // 무한 스크롤 변수 초기화
                    endlessScrollListener.resetState()
                } else {
                    binding.refreshLayout.isRefreshing = false
                }
            }
        }

        // Error Retry
        binding.header.retryButton.setOnClickListener {
            // On success the paging counters are reset. A failure is left for the state collector,
            // which shows the error layout.
            viewModel.loadData { isSuccess ->
                if (isSuccess) {
                    // 무한 스크롤 변수 초기화
                    endlessScrollListener.resetState()
                }
            }
        }
    }

    /**
     * Skipping the load when a viewObject already exists keeps the data the view model held across
     * view recreation, instead of fetching the first page again.
     */
    private fun emitInitialLoad(data: TabMenuViewObject?) {
        // 아직 불러온 데이터가 없을 때만 최초 로딩
        if (viewModel.getState()?.viewObject == null) {
            viewModel.emitEvent(MoveSellerShopExhibitionViewModel.Event.LoadInitData(data))
        }
    }

    private fun observeFlows() {
        // Collecting in the view lifecycle scope stops when the view is destroyed, so the binding
        // is never touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getStateFlow().collect { state ->
                state ?: return@collect
                // 최초 NullPage 표시는 하지 않음
                if (state.isNullPage) return@collect

                // 오류 표시
                binding.header.errorLayout.visibility = if (state.isErrorPage) View.VISIBLE else View.GONE

                // display data
                state.viewObject?.let { savedObject ->
                    (binding.recyclerView.adapter as? SellerShopAdapter)?.run {
                        // The whole list is replaced on every emission. The two setters that
                        // follow keep the paging listener's page numbers in step with the loaded
                        // data, so the next onLoadMore continues from the view model's current
                        // page.
                        replaceItems(savedObject.items)
                    }

                    // reset scroller
                    endlessScrollListener.run {
                        setLastPage(savedObject.lastPage)
                        setCurrentPage(savedObject.currentPage)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // refresh item list
            sellerShopViewModel.eventFlow2.collect {
                // Only a resumed fragment scrolls to the top; after the delayed scroll, the app
                // bar is expanded.
                if (isResumed) {
                    binding.recyclerView.scrollToPositionDelayed {
                        sellerShopViewModel.setAppBarExpanded()
                    }
                }
            }
        }

        // Collapsing Toolbar 최대 expand 되어있는 경우에만 SwipeRefresh 허용.
        viewLifecycleOwner.lifecycleScope.launch {
            // Pull-to-refresh is enabled only while the app bar is fully expanded, so the pull
            // gesture does not compete with collapsing the bar.
            sellerShopViewModel.appBarState.collect { currentAppBarState ->
                binding.refreshLayout.isEnabled = currentAppBarState == AppBarStateListener.AppBarState.EXPANDED
            }
        }
    }

    private fun observeEffects(data: TabMenuViewObject?) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getEffects().collect { effect ->
                when (effect) {
                    is MoveSellerShopExhibitionViewModel.SideEffect.OnRefresh -> {
                        binding.refreshLayout.isRefreshing = effect.isRefreshing
                    }
                    is MoveSellerShopExhibitionViewModel.SideEffect.OnLoading -> {
                        sellerShopViewModel.setLoading(effect.isLoading)
                    }
                    is MoveSellerShopExhibitionViewModel.SideEffect.OnNullPage -> {
                        // Only the fragment whose page is currently displayed shows the empty
                        // message and removes its own tab by cid.
                        if (displayCurrentPage) {
                            // 빈 결과 안내 후 탭 제거
                            SnackbarToast(activity, activity).showMessageSnackbar(activity?.findViewById<View>(android.R.id.content), getString(R.string.empty_seller_shop_message), Snackbar.LENGTH_SHORT, false)
                            sellerShopViewModel.removeTab(effect.cid)
                        }
                    }
                }
            }
        }
    }

    private fun observeClickEvents() {
        clickViewModel.clickEventDataWithHeader.observe(viewLifecycleOwner) { clickEvent ->
            onClickEventWithHeader(clickEvent)
        }
    }

    /**
     * Stores whether this page is displayed. A positive delay on an attached, displayed page
     * clears the shared effect and asks the view model to retry.
     */
    override fun onBarStateChanged(displayCurrentPage: Boolean, delayTime: Int) {
        this.displayCurrentPage = displayCurrentPage
        if (isAdded && displayCurrentPage && delayTime > 0) {
            sellerShopViewModel.resetEffect()
            viewModel.emitEvent(MoveSellerShopExhibitionViewModel.Event.RetryEvent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when newInstance received null, because in that case nothing is stored under the
        // key.
        val data = arguments?.getParcelable<TabMenuViewObject>(KEY_VALUE)
        // Created before the setup calls, since all of them read viewModel.
        viewModel = ViewModelProvider(this)[MoveSellerShopExhibitionViewModel::class.java]

        // setup recyclerview
        setupRecyclerView()

        // set listeners
        setupListeners(data)

        // observe flow/event bus
        observeClickEvents()
        // Collectors are started before the initial load is emitted, so they are already running
        // when that load's state and effects arrive.
        observeFlows()
        observeEffects(data)

        // emit initial load event
        emitInitialLoad(data)
    }

    companion object {
        private const val KEY_VALUE = "value"
        /**
         * With null data the arguments bundle is left empty, and onViewCreated then reads null.
         */
        fun newInstance(data: TabMenuViewObject?) = MoveSellerShopExhibitionFragment().apply {
            arguments = Bundle().apply {
                data?.let { putParcelable(KEY_VALUE, it) }
            }
        }
    }
}
