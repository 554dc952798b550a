/*
 * Shows a seller shop's full item list as a paged grid and keeps it in step with the shop state
 * shared across the activity. onViewCreated builds the list once, attaches the refresh and retry
 * listeners, and subscribes to the view model streams before it asks for the first tab data.
 * Scrolling drives two listeners. One sets the shared scroll-to-top button state, and the other
 * requests further pages and shows the pinned filter bar. Filter and sort popups are opened
 * through the shop view model with this fragment passed in, and the filter interface methods below
 * reset paging and reload.
 */
package net.sytador.common.shopping.move.sellershop.fragment

import net.sytador.common.domain.models.RecyclerItems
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
import app.move.filter3.SellerShopAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SellerShopBinding
import app.weltenor.list.ItemSpacingDecoration
import input.KeyboardUtils.runSafely as safeRun
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.event.NavigationDTOWithAnim
import net.sytador.common.domain.models.module.FilterToggleVO
import net.sytador.common.main.MainScrollCallback
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.move.domain.models.sellershop.TabMenuViewObject
import net.sytador.common.move.domain.models.srp.MoveSearchInfo
import net.sytador.common.shopping.move.ScrollStateListener
import net.sytador.common.shopping.move.filterpopup.MoveFilterInterface
import net.sytador.common.shopping.move.sellershop.EndlessScrollListener
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopAllItemsViewModel
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopItemsCommonViewModel.ViewAction
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopViewModel
import net.sytador.common.shopping.move.srp.MoveSearchFilterViewModel
import net.sytador.common.views.AppBarStateListener
import filter.FilterToggleFragment
import app.util2.AppUtils
import app.util2.EventHolder
import app.util2.delayScrollToPosition as scrollToPositionDelayed

@SuppressLint("ParcelCreator")
@AndroidEntryPoint
class MoveSellerShopAllItemsFragment : Hilt_MoveSellerShopAllItemsFragment<SellerShopBinding, MoveSellerShopAllItemsViewModel>(2131558889),
    MainScrollCallback, FilterToggleFragment, MoveFilterInterface {

    /**
     * Both view models are activity scoped, so other fragments in the same activity can see this
     * item list state and the shop header state.
     */
    private val allItemsViewModel: MoveSellerShopAllItemsViewModel by activityViewModels()
    private val shopViewModel: MoveSellerShopViewModel by activityViewModels()
    @Inject
    lateinit var clickViewModel: ClickViewModel
    @kotlin.jvm.JvmField
    var toolbarController: AnalyticsLogger? = null

    /**
     * Holds the screen height minus the filter area, the status bar and, in some cases, the
     * navigation bar; calculateListHeight sets it.
     */
    private var screenHeight = 0
    private lateinit var topScrollListener: ScrollStateListener
    private lateinit var endlessScrollListener: EndlessScrollListener

    /**
     * Exposes the activity-scoped instance to the base class, so base code and this fragment act
     * on the same object.
     */
    override val viewModel: MoveSellerShopAllItemsViewModel get() = allItemsViewModel

    private fun setupRecyclerView() {
        // Setup runs only while the list has no adapter, so a repeated call keeps the existing
        // adapter and scroll listeners.
        if (binding.rvModule.adapter == null) {
            val layoutManager = GridLayoutManager(context, 12, GridLayoutManager.VERTICAL, false)
            // The adapter's scroll callback goes through scrollToPosition, so adapter-driven jumps
            // also stop any fling and collapse the app bar.
            val sellerShopAdapter = SellerShopAdapter(
                wishViewModel,
                clickViewModel,
                allItemsViewModel,
                shopViewModel,
                { position -> scrollToPosition(position) },
                "move_minishop_minishop"
            )
            // Stable ids let RecyclerView match item views across updateItems calls; the adapter
            // must return a unique id per item for this to hold.
            sellerShopAdapter.setHasStableIds(true)

            binding.rvModule.adapter = sellerShopAdapter
            binding.rvModule.layoutManager = layoutManager
            sellerShopAdapter.attachLayoutManager(requireContext(), layoutManager)

            binding.rvModule.addItemDecoration(ItemSpacingDecoration())
            binding.rvModule.setHasFixedSize(true)
            // With no item animator, each new state's changes are applied without change
            // animations.
            binding.rvModule.itemAnimator = null

            topScrollListener = ScrollStateListener(binding.rvModule) { btnVisible ->
                shopViewModel.setScrollButtonVisible(btnVisible)
            }
            // The visibleThreshold of 15 is passed to the listener, which decides when onLoadMore
            // asks the view model for another page.
            endlessScrollListener = object : EndlessScrollListener(layoutManager, visibleThreshold = 15) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    viewModel.requestPage(page)
                }

                override fun onFirstVisibleItemChanged(firstVisibleItem: Int) {
                    // The pinned filter bar is shown only when four conditions hold: a row of view
                    // type 254 exists, it sits at or above the first visible item, another page
                    // remains and filter items exist. For example, if that row is at position 3
                    // and position 5 is first visible, then 3 <= 5 and the bar shows. A result of
                    // -1 keeps the bar INVISIBLE, which still reserves its layout space.
                    if (sellerShopAdapter.findFirstPositionOfType(254).let { it >= 0 && it <= firstVisibleItem } && viewModel.hasNextPage() && viewModel.filterItems.size > 0) binding.filterView.setVisibility(View.VISIBLE)
                    else binding.filterView.setVisibility(View.INVISIBLE)
                }
            }
            binding.rvModule.addOnScrollListener(topScrollListener)
            binding.rvModule.addOnScrollListener(endlessScrollListener)

            // The default title from resources is set only when the view model has none, so an
            // earlier title is kept.
            if (TextUtils.isEmpty(viewModel.getTitle())) {
                val title = resources.getString(2131886887)
                viewModel.setTitle(title)
            }
        }
    }

    private fun collectFlows() {
        // Collectors run in the view lifecycle scope, so they stop when the view is destroyed and
        // do not touch a binding that no longer exists.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { viewState ->
                binding.header.errorLayout.visibility = if (viewState.isErrorPage) View.VISIBLE else View.GONE

                (binding.rvModule.adapter as? SellerShopAdapter)?.let {
                    // A state with null itemData leaves the list and the filter bar untouched. The
                    // error layout and the last page are still updated.
                    viewState.itemData?.let { data ->
                        it.updateItems(data.filterIsInstance<RecyclerItems<*>>(), viewState.changedViewType.filterIsInstance<Int>())
                        binding.filterView.setFilterData(viewModel)
                    }
                }

                // Runs for every state, including those without items, so the endless listener
                // always holds the newest last-page value.
                endlessScrollListener.setLastPage(viewState.lastPage)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            shopViewModel.eventFlow2.collect {
                // Events that arrive while the fragment is not resumed are dropped. Otherwise the
                // list is scrolled with a delay and the app bar is expanded afterwards.
                if (isResumed) binding.rvModule.scrollToPositionDelayed {
                    shopViewModel.setAppBarExpanded()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            shopViewModel.appBarState.collect {
                // Pull-to-refresh is enabled only in the EXPANDED state; any other app bar state
                // disables it.
                binding.refreshLayout.isEnabled = it == AppBarStateListener.AppBarState.EXPANDED
            }
        }
    }

    private fun collectEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the listed actions are handled; any other action type falls to the empty else
            // branch.
            viewModel.actionFlow.collect { event ->
                when (event) {
                    is ViewAction.OnRefresh -> {
                        binding.refreshLayout.isRefreshing = event.isRefreshing
                    }

                    is ViewAction.OnLoading -> {
                        shopViewModel.setLoading(event.isLoading)
                    }

                    is ViewAction.OpenPopupFilter -> {
                        shopViewModel.openFilterPopup(true, event.filterData, this@MoveSellerShopAllItemsFragment, event.filterId)
                    }

                    is ViewAction.OpenSortFilter -> {
                        shopViewModel.openSortPopup(true, event.sortSelectedPos, this@MoveSellerShopAllItemsFragment)
                    }

                    is ViewAction.InitPage -> {
                        // Keeps the endless listener's page counter matched to the page number the
                        // view model reports.
                        endlessScrollListener.setCurrentPage(event.pageNum)
                    }

                    is ViewAction.ScrollToPosition -> {
                        (binding.rvModule.adapter as? SellerShopAdapter)?.let {
                            // findFirstPositionOfType returns a negative value when no row of that
                            // type exists, and in that case no scroll happens.
                            val position = it.findFirstPositionOfType(event.viewType)
                            if (position >= 0) scrollToPosition(position)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    private fun calculateListHeight() {
        safeRun {
            val display = requireActivity().windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            screenHeight = size.y

            val filterSize = AppUtils.dpToPxContext(requireContext(), 60f) + AppUtils.dpToPxContext(requireContext(), 165f)
            // When the status bar height exceeds 150, the navigation bar height is taken off the
            // filter area. For example, with a 675 filter area, a 160 status bar and a 100
            // navigation bar, height is 575 and a 2000 screen becomes 2000 - (575 + 160) = 1265.
            val height = if (AppUtils.getStatusBarHeight(resources) > 150) filterSize - AppUtils.getNavigationBarHeight(resources) else filterSize
            screenHeight -= height + AppUtils.getStatusBarHeight(resources)
        }
    }

    private fun observeLiveData() {
        // Click events from the injected click view model go to onClickEventWithHeader, which acts
        // on each holder at most once.
        clickViewModel.clickEventDataWithHeader.observe(viewLifecycleOwner) { stringEventVoEventHolder ->
            @Suppress("UNCHECKED_CAST")
            onClickEventWithHeader(
                stringEventVoEventHolder as EventHolder<NavigationDTOWithAnim>
            )
        }

        // The filter bar scrolls to the second and third values only when the first value is
        // false.
        viewModel.getLiveData().observe(viewLifecycleOwner) { pair: Triple<Boolean, Int, Int> ->
            if (!pair.first) binding.filterView.scrollToPosition(pair.second, pair.third)
        }

        viewModel.getResultLiveData().observe(viewLifecycleOwner) {
            // The shop effect is reset only while displayCurrentPage, last set in
            // onBarStateChanged, is true.
            if (displayCurrentPage) shopViewModel.resetEffect()
        }
    }

    /**
     * Stores the flag for later results first. The immediate reset and view type refresh need
     * three things: the fragment attached, the page shown and a positive delay. A zero delay only
     * records the flag.
     */
    override fun onBarStateChanged(displayCurrentPage: Boolean, delayTime: Int) {
        this.displayCurrentPage = displayCurrentPage
        if (isAdded && displayCurrentPage && delayTime > 0) {
            shopViewModel.resetEffect()
            viewModel.onViewTypeChanged()
        }
    }

    override fun setSelectedId(id: String) {
        // The id is ignored, and every call just passes false to openFilterPopup.
        shopViewModel.openFilterPopup(false)
    }

    private fun onClickEventWithHeader(eventWithHeader: EventHolder<NavigationDTOWithAnim>) {
        // Already handled holders and null or empty urls are skipped. Marking the holder handled
        // before routing keeps a redelivered LiveData value, such as after view recreation, from
        // routing twice.
        if (!eventWithHeader.isHandled && !eventWithHeader.event.url.isNullOrEmpty()) {
            eventWithHeader.setHandled(true)

            // Only when both a source view and an image url are present does routing use the
            // activity transition; otherwise it routes with the header map as extras.
            if (eventWithHeader.event.view != null && eventWithHeader.event.imageUrl != null) {
                AppUtils.routeUrlWithTransition(
                    requireActivity(),
                    eventWithHeader.event.headerMap,
                    eventWithHeader.event
                )
            } else {
                AppUtils.routeUrlWithExtras(
                    requireContext(),
                    eventWithHeader.event.url,
                    eventWithHeader.event.headerMap
                )
            }
        }
    }

    fun scrollToListTop() {
        binding.rvModule.scrollToPosition(0)
    }

    private fun scrollToPosition(position: Int) {
        // Stopping the current fling first keeps it from moving the list after the jump. The app
        // bar is collapsed before the target row is placed at offset 0.
        binding.rvModule.stopScroll()
        shopViewModel.setAppBarExpanded(false)
        (binding.rvModule.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(position, 0)
    }

    override fun indexOfType(type: String): Int = screenHeight

    fun resetData() {
        viewModel.requestRetry()
    }

    private fun setupListeners(data: TabMenuViewObject?, params: PersistableBundle?) {
        binding.refreshLayout.setOnRefreshListener {
            // When the refresh result is true, the endless listener is reset so paging starts
            // over; when it is false, the refresh spinner is turned off.
            viewModel.refreshAllItems(true) {
                if (it) endlessScrollListener.resetState()
                else binding.refreshLayout.isRefreshing = false
            }
        }
        // Retry reloads with the same arguments as reloadTab, plus true as the third argument.
        binding.header.retryButton.setOnClickListener { viewModel.loadInitData(data, params, true) }
    }

    private fun reloadTab(data: TabMenuViewObject?, params: PersistableBundle?) {
        viewModel.loadInitData(data, params)
    }

    override fun getSearchViewModel(): MoveSearchFilterViewModel = viewModel
    override fun setFilterSelected(isSelected: Boolean) {
        viewModel.isMegaSelect = isSelected
    }

    override fun clearItems() = viewModel.resetPage()

    /**
     * Requests page 1, the same first page that applySearchResult writes into the search info.
     */
    override fun loadItems() = viewModel.requestPage(1)

    override fun onSortSelected(selectPos: Int, selectTitle: String) {
        setSelectedId("")
        viewModel.updateSelectedSort(selectPos, selectTitle)
    }

    override fun getFilterToggle(): FilterToggleVO? = viewModel.filterToggle

    override fun isFilterSelected(): Boolean = viewModel.isMegaSelect

    override fun getSearchInfoData(): MoveSearchInfo = viewModel.searchInfoData

    override fun applySearchResult(selectPopupItemData: List<*>, searchInfo: MoveSearchInfo) {
        // Paging on the incoming search info is reset to page 1 with an empty last section before
        // it is stored, so refreshFilters starts from the top. The selected popup items are not
        // used.
        searchInfo.pageNo = 1
        searchInfo.lastSection = ""
        viewModel.setSearchInfoData(searchInfo)
        viewModel.refreshFilters()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both keys match what newInstance writes, and either value may be null.
        val data: TabMenuViewObject? = arguments?.getParcelable("value")
        val params: PersistableBundle? = arguments?.getParcelable("params")

        binding.setShopFilter(viewModel)
        setupRecyclerView()
        setupListeners(data, params)
        observeLiveData()
        collectFlows()
        collectEvents()
        // Loading starts only after every listener, observer and collector is registered, so the
        // first results have a receiver.
        reloadTab(data, params)
        calculateListHeight()
    }

    companion object {
        fun newInstance(tabMenu: TabMenuViewObject?, savedData: PersistableBundle?): MoveSellerShopAllItemsFragment {
            val args = Bundle()
            // params is stored only when a tab menu is given, so without a tab menu both arguments
            // read back as null.
            if (tabMenu != null) {
                args.putParcelable("value", tabMenu)
                if (savedData != null) args.putParcelable("params", savedData)
            }
            return MoveSellerShopAllItemsFragment().apply {
                arguments = args
            }
        }
    }
}
