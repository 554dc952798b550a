/*
 * Shows a seller-shop item grid with paged loading, pull-to-refresh, a filter bar that appears on
 * scroll, and filter and sort popups. onViewCreated reads the menu object and params from the
 * arguments and builds the list. It then registers observers and coroutine collectors and asks the
 * activity-scoped view model to load the first data. That view model's state flow feeds items and
 * the last-page flag to the adapter. Its action flow drives the refresh spinner, loading state,
 * popups, page resets and jumps to a view type. A second shared view model carries app bar state,
 * the scroll button and popup requests between this page and its host.
 */
package net.sytador.common.shopping.move.sellershop.fragment

import net.sytador.common.domain.models.RecyclerItems
import app.sellershop.promo.SellerShopAdapter
import analytics2.AnalyticsLogger
import android.annotation.SuppressLint
import android.graphics.Point
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SellerShopBinding2
import app.weltenor.list.ItemSpacingDecoration
import app.event.NavigationDTOWithAnim
import filter.FilterToggleFragment
import input.KeyboardUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.sytador.common.R
import net.sytador.common.domain.models.module.FilterToggleVO
import net.sytador.common.main.MainScrollCallback
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.move.domain.models.sellershop.TabMenuViewObject
import net.sytador.common.move.domain.models.srp.MoveSearchInfo
import net.sytador.common.shopping.move.ScrollStateListener
import net.sytador.common.shopping.move.filterpopup.MoveFilterInterface
import net.sytador.common.shopping.move.sellershop.EndlessScrollListener
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopItemsCommonViewModel
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopAldeVexViewModel
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopViewModel
import net.sytador.common.shopping.move.srp.MoveSearchFilterViewModel
import net.sytador.common.views.AppBarStateListener
import app.util2.AppUtils
import app.util2.EventHolder
import app.util2.delayScrollToPosition as scrollToPositionDelayed

@SuppressLint("ParcelCreator")
@AndroidEntryPoint
class MoveSellerShopAldeVexFragment() : Hilt_MoveSellerShopAldeVexFragment<SellerShopBinding2, MoveSellerShopAldeVexViewModel>(R.layout.seller_shop_2), MainScrollCallback, MoveFilterInterface, FilterToggleFragment {

    companion object {
        /**
         * Params are stored only when menuVO is non-null, so a null menu gives an empty bundle.
         * onViewCreated reads both values back under the same "value" and "params" keys.
         */
        fun newInstance(menuVO: TabMenuViewObject?, params: PersistableBundle?): MoveSellerShopAldeVexFragment {
            val bundle = Bundle().apply {
                menuVO?.let {
                    putParcelable("value", it)
                    params?.let { params ->
                        putParcelable("params", params)
                    }
                }
            }

            return MoveSellerShopAldeVexFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Created in setupRecyclerView. The state collector, the InitPage action and the refresh
     * callback all use it, so they must not run before the list is set up.
     */
    private lateinit var endlessScrollListener: EndlessScrollListener

    @Inject
    lateinit var clickViewModel: ClickViewModel

    @Inject
    lateinit var pageLoader: AnalyticsLogger

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance; the
     * getter exposes it as the base class's viewModel.
     */
    private val viewModelLazy = activityViewModels<MoveSellerShopAldeVexViewModel>()
    override val viewModel: MoveSellerShopAldeVexViewModel get() = viewModelLazy.value
    private val sellerShopViewModel by activityViewModels<MoveSellerShopViewModel>()

    private fun launchFlowCollectors() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect {
                binding.header.errorLayout.visibility = if(it.isErrorPage) View.VISIBLE else View.GONE
                (binding.recycler.adapter as? SellerShopAdapter)?.apply {
                    // Items change only when itemData is non-null; the filter bar data is
                    // refreshed with them. The last-page flag below is applied on every emission.
                    it.itemData?.let { items ->
                        updateItems(items.filterIsInstance<RecyclerItems<*>>(), it.changedViewType)
                        binding.filterView.setFilterData(viewModel)
                    }
                }
                endlessScrollListener.setLastPage(it.lastPage)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            sellerShopViewModel.eventFlow2.collect {
                // Scroll events come from the shared view model, so only the resumed page acts on
                // one. After the delayed scroll, the app bar is expanded.
                if (isResumed) {
                    binding.recycler.scrollToPositionDelayed {
                        sellerShopViewModel.setAppBarExpanded()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            sellerShopViewModel.appBarState.collect {
                // Pull-to-refresh works only while the app bar is fully expanded.
                binding.refresh.isEnabled = it == AppBarStateListener.AppBarState.EXPANDED
            }
        }
    }

    // Height left for the list: screen height minus tab bar, app bar and status bar.
    private fun calculateListHeight() {
        KeyboardUtils.runSafely {
            val currentDisplay = requireActivity().windowManager.defaultDisplay
            val point = Point()
            currentDisplay.getSize(point)
            contentHeight = point.y
            val moveTabHeight = AppUtils.dpToPx(requireContext(), 60f)
            val appBarSize = AppUtils.dpToPx(requireContext(), 165f)

            var navigatioBarHeight = 0
            // The navigation bar height is counted only when the status bar height is above 150
            // px.
            if (AppUtils.getStatusBarHeight(resources) > 150) {
                navigatioBarHeight = AppUtils.getNavigationBarHeight(resources)
            }
            // The navigation bar height is added back, not removed. With a 2000 px screen, 180 px
            // tab, 495 px app bar, no navigation bar and a 72 px status bar, the result is 2000 -
            // 675 - 72 = 1253.
            contentHeight -= moveTabHeight + appBarSize - navigatioBarHeight
            contentHeight -= AppUtils.getStatusBarHeight(resources)
        }
    }

    /**
     * Stays 0 until calculateListHeight runs at the end of onViewCreated; indexOfType returns it.
     */
    private var contentHeight: Int = 0
    /**
     * Turns each one-shot view action into a UI change on this page or a request to the shared
     * seller-shop view model.
     */
    private fun collectPagingEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actionFlow.collect { viewAction ->
                when (viewAction) {
                    is MoveSellerShopItemsCommonViewModel.ViewAction.OnRefresh -> {
                        binding.refresh.isRefreshing = viewAction.isRefreshing
                    }

                    is MoveSellerShopItemsCommonViewModel.ViewAction.OnLoading -> {
                        sellerShopViewModel.setLoading(viewAction.isLoading)
                    }

                    is MoveSellerShopItemsCommonViewModel.ViewAction.OpenPopupFilter -> {
                        // Passes this fragment, which implements MoveFilterInterface, together
                        // with the filter data and id.
                        sellerShopViewModel.openFilterPopup(true, viewAction.filterData, this@MoveSellerShopAldeVexFragment, viewAction.filterId)
                    }

                    is MoveSellerShopItemsCommonViewModel.ViewAction.OpenSortFilter -> {
                        sellerShopViewModel.openSortPopup(true, viewAction.sortSelectedPos, this@MoveSellerShopAldeVexFragment)
                    }

                    is MoveSellerShopItemsCommonViewModel.ViewAction.InitPage -> {
                        // Sets the scroll listener's page counter to the page given, then jumps to
                        // the first row.
                        endlessScrollListener.setCurrentPage(viewAction.pageNum)

                        scrollToTop()
                    }

                    is MoveSellerShopItemsCommonViewModel.ViewAction.ScrollToPosition -> {
                        (binding.recycler.adapter as? SellerShopAdapter)?.run {
                            val position = indexOfViewType(viewAction.viewType)
                            // A view type not in the adapter gives a negative index, and then
                            // nothing scrolls.
                            if (position >= 0) {
                                scrollToPosition(position)
                            }
                        }
                    }
                }
            }
        }
    }
        /**
         * The click events, the filter bar position and the result LiveData are tied to the view
         * lifecycle, so observers end with the view.
         */
        private fun observeViewModels() {

        clickViewModel.clickEventDataWithHeader.observe(viewLifecycleOwner) {
            @Suppress("UNCHECKED_CAST")
            onClickEventWithHeader(it!! as EventHolder<NavigationDTOWithAnim>)
        }

        viewModel.getLiveData().observe(viewLifecycleOwner) {
            // If the triple's first flag is true the update is skipped; otherwise its second and
            // third values position the filter bar.
            if (it.first) return@observe

            binding.filterView.scrollToPosition(it.second, it.third)
        }

        viewModel.getResultLiveData().observe(viewLifecycleOwner) {
            // Effects are reset only while this page is the one shown, as last set by
            // onBarStateChanged.
            if (displayCurrentPage) {
                sellerShopViewModel.resetEffect()
            }
        }
    }

    /**
     * Stopping the fling first keeps it from moving the list after the jump. The app bar is
     * collapsed and the item is placed at the very top. The adapter also gets this method as a
     * callback.
     */
    private fun scrollToPosition(position: Int) {
        binding.recycler.stopScroll()
        sellerShopViewModel.setAppBarExpanded(false)

        (binding.recycler.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(position, 0)
    }

    private fun onClickEventWithHeader(eventWithHeader: EventHolder<NavigationDTOWithAnim>) {
        // Already-handled events and events with no URL are skipped. The event is marked handled
        // before routing, so a value delivered again does not navigate twice.
        if (eventWithHeader.isHandled()) return

        val url = eventWithHeader.getEvent().url
        if (url.isNullOrEmpty()) return

        eventWithHeader.setHandled(true)

        // A shared view plus an image URL selects routing with a transition; otherwise the URL is
        // routed with its header map as extras.
        if (eventWithHeader.getEvent().view != null
            && eventWithHeader.getEvent().imageUrl != null) {
            AppUtils.routeUrlWithTransition(requireActivity(), eventWithHeader.getEvent().headerMap, eventWithHeader.getEvent())
        } else {
            AppUtils.routeUrlWithExtras(
                    requireContext(),
                    eventWithHeader.getEvent().url,
                    eventWithHeader.getEvent().headerMap
            )
        }
    }

    private lateinit var topScrollListener: ScrollStateListener

    private fun setupRecyclerView() {
        // Runs only once per adapter, so listeners and decorations are not added twice.
        if (binding.recycler.adapter != null) return

        // Grid of 12 spans per row; the adapter gets the manager through attachLayoutManager.
        val manager = GridLayoutManager(context, 12, GridLayoutManager.VERTICAL, false)
        val adapter = SellerShopAdapter(getWishViewModel(), clickViewModel, viewModel, sellerShopViewModel, this::scrollToPosition, "move_minishop_minishop")
        adapter.setHasStableIds(true)

        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = manager
        adapter.attachLayoutManager(requireContext(), manager)
        binding.recycler.addItemDecoration(ItemSpacingDecoration())
        binding.recycler.setHasFixedSize(true)
        // Stable ids and no item animator mean items updated in place are redrawn without change
        // animations.
        binding.recycler.itemAnimator = null

        topScrollListener = ScrollStateListener(binding.recycler) {
            sellerShopViewModel.setScrollButtonVisible(it)
        }

        endlessScrollListener = object : EndlessScrollListener(manager, visibleThreshold = 15) {
            override fun onFirstVisibleItemChanged(firstPosition: Int) {
                // If no item of view type 254 exists, the index is -1 and the bar stays hidden.
                val filterPosition = adapter.indexOfViewType(254)

                // The bar shows once the filter item is at or above the first visible row, more
                // pages exist and filters are present. For example, filter at 3 and first visible
                // 10 shows it; first visible 2 hides it. INVISIBLE keeps its space in the layout.
                binding.filterView.visibility = if (filterPosition in 0..firstPosition && viewModel.hasNextPage() && viewModel.filterItems.size > 0) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }

            override fun onLoadMore(currentPage: Int, totalItemCount: Int, view: RecyclerView?) {
                // Forwards the listener's page number to the view model to fetch that page.
                viewModel.requestPage(currentPage)
            }
        }

        binding.recycler.addOnScrollListener(topScrollListener)
        binding.recycler.addOnScrollListener(endlessScrollListener)

        // A default sort title is set only when none is stored yet.
        if (TextUtils.isEmpty(viewModel.getTitle())) {
            viewModel.setTitle(resources.getString(R.string.common_recommend_sort_title))
        }
    }

    private fun bindTabMenu(menuVO: TabMenuViewObject?, params: PersistableBundle?) {
        binding.apply {
            refresh.setOnRefreshListener {
                // On success, the endless-scroll state is reset so paging starts over. On failure,
                // only the spinner is stopped.
                viewModel.refreshAllItems(true) {
                    if (it) {
                        endlessScrollListener.resetState()
                    } else {
                        binding.refresh.isRefreshing = false
                    }
                }
            }

            header.retryButton.setOnClickListener {
                // Retry reloads with the same arguments and the third flag set to true.
                viewModel.loadInitData(menuVO, params, true)
            }
        }
    }

    private fun reloadItems(menuVO: TabMenuViewObject?, params: PersistableBundle?) {
        viewModel.loadInitData(menuVO, params)
    }

    fun scrollToTop() = binding.recycler.scrollToPosition(0)
    /**
     * The id is ignored; this only closes the filter popup.
     */
    override fun setSelectedId(selectedId: String) {
        sellerShopViewModel.openFilterPopup(false)
    }

    fun refreshPromotions() {
        viewModel.requestPage(1)
    }
    /**
     * Returns the computed list height for any type.
     */
    override fun indexOfType(type: String): Int = contentHeight

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val menuVO = arguments?.getParcelable<TabMenuViewObject>("value")
        val params = arguments?.getParcelable<PersistableBundle>("params")

        // The binding gets the view model before the list is built. Setup runs before the
        // collectors because they use endlessScrollListener. Loading starts only after every
        // observer is in place.
        binding.setFilterState(viewModel)

        setupRecyclerView()
        bindTabMenu(menuVO, params)

        observeViewModels()
        launchFlowCollectors()
        collectPagingEvents()

        reloadItems(menuVO, params)

        calculateListHeight()
    }

    override fun onBarStateChanged(visibility: Boolean, delayTime: Int) {
        // Visibility is recorded even when the fragment is not attached, so the result observer
        // sees the latest value.
        displayCurrentPage = visibility

        if (!isAdded) return

        // Effects reset and the view type is refreshed only when the page becomes visible with a
        // positive delay.
        if (displayCurrentPage && delayTime > 0) {
            sellerShopViewModel.resetEffect()
            viewModel.onViewTypeChanged()
        }
    }

    override fun setFilterSelected(isSelected: Boolean) {
        viewModel.isMegaSelect = isSelected
    }

    override fun isFilterSelected(): Boolean = viewModel.isMegaSelect

    override fun clearItems() = viewModel.resetPage()

    override fun loadItems() = viewModel.requestPage(1)

    override fun onSortSelected(selectPos: Int, selectTitle: String) {
        // Closes the filter popup before applying the chosen sort.
        setSelectedId("")
        viewModel.updateSelectedSort(selectPos, selectTitle)
    }

    override fun getFilterToggle(): FilterToggleVO? = viewModel.filterToggle

    override fun applySearchResult(selectPopupItemData: List<*>, searchInfo: MoveSearchInfo) {
        // Page number and last section are reset before the info is stored, so refreshed filters
        // load from the first page.
        searchInfo.pageNo = 1
        searchInfo.lastSection = ""
        viewModel.setSearchInfoData(searchInfo)
        viewModel.refreshFilters()
    }

    override fun getSearchViewModel(): MoveSearchFilterViewModel = viewModel
    override fun getSearchInfoData(): MoveSearchInfo = viewModel.searchInfoData
    fun hasMoreItems(): Boolean = viewModel.hasNextPage()
}
