/*
 * Shows a paged, sectioned grid in a RecyclerView fed by MoveInnerWearViewModel, and handles
 * filter, sort, column-size and page-selection callbacks from its host and adapter. Setup runs in
 * onViewCreated, or waits for the first onSelectedPage that shows the page when the promotion flag
 * is "Y". In setup, init builds the adapter and scroll listeners, and setObserve and observeFlows
 * then route LiveData, flows and navigation events into the view. onPause saves the outer list
 * position and the states of nested layout managers to the view model, and onViewStateRestored
 * reads them back; getHolderState hands each nested state out once per matching view type.
 * onResume reloads the data when the login state or the adult flag differs from the snapshot taken
 * in init.
 */
package net.sytador.common.shopping.move.innerwear

import net.sytador.common.shopping.move.home.EndlessScrollListener
import adapter.MoveInnerWearAdapter
import analytics2.AnalyticsLogger
import android.annotation.SuppressLint
import android.graphics.Point
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import constants.FilterConstants
import app.databinding.SellerShopBinding
import app.event.NavigationDTO
import app.event.NavigationDTOWithAnim
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import move.home.ChangeColumnSizeListener
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.move.domain.models.MoveSortData
import net.sytador.common.move.domain.models.srp.MoveSearchInfo
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel
import net.sytador.common.shopping.move.MoveMainActivity
import net.sytador.common.shopping.move.MoveMainViewModel
import net.sytador.common.shopping.move.PageSelectionListener
import net.sytador.common.shopping.move.ScrollStateListener
import net.sytador.common.shopping.move.common.MoveCommonSortPopupFragment
import net.sytador.common.shopping.move.common.SpanCountPreference
import net.sytador.common.shopping.move.filterpopup.MoveFilterInterface
import net.sytador.common.shopping.move.home.MoveHomeAdapter
import net.sytador.common.shopping.move.home.MoveHomeItemDecoration
import net.sytador.common.shopping.move.home.model.MoveRecyclerViewStateObject
import net.sytador.common.shopping.move.home.model.MoveSectionStateObject
import net.sytador.common.shopping.move.module.MoveModuleActivity
import net.sytador.common.shopping.move.srp.MoveSearchFilterViewModel
import input.DelayedRunner
import app.util2.AppUtils
import app.util2.EventHolder
import app.util2.UnhandledEventObserver
import app.util2.delayScrollToPosition as scrollToPositionDelayed

/**
 * The adapter, the filter popup, the column-size control and the page host all call back into this
 * fragment through the interfaces below; the adapter gets `this` twice, as two of these listeners.
 */
@SuppressLint("ParcelCreator")
class MoveInnerWearFragment : Hilt_MoveInnerWearFragment<SellerShopBinding, MoveInnerWearViewModel>(R.layout.seller_shop),
    ChangeColumnSizeListener,
    PageSelectionListener,
    MoveHomeAdapter.HolderStateListener,
    MoveFilterInterface {
    /**
     * Assigned in setupViewModels, so any access before onViewCreated throws.
     */
    override lateinit var viewModel: MoveInnerWearViewModel

    @Inject
    lateinit var analyticsManager: AnalyticsLogger

    @Inject
    lateinit var clickViewModel: ClickViewModel
    /**
     * Scoped to the host activity, so it is the same instance that other pages of that activity
     * use.
     */
    private lateinit var activityViewModel: MoveMainViewModel

    /**
     * Holds the value from computeTopOffset and is returned by indexOfType; stays 0 if that
     * computation throws.
     */
    private var topScrollOffset: Int = 0
    /**
     * Created only inside initAdapter, so callers that can run before deferred setup check
     * isInitialized first.
     */
    private lateinit var topScrollListener: ScrollStateListener
    private lateinit var innerWearScrollListener: EndlessScrollListener
    private lateinit var couponViewModel: CouponViewModel
    /**
     * Nested-list states from the last saved view state, consumed entry by entry in getHolderState
     * and reset to null once empty.
     */
    private var holderStates: MutableList<MoveSectionStateObject>? = null
    /**
     * Kept after restoreState so the loadingState observer can apply it once more and then clear
     * it.
     */
    private var savedRecyclerState: Parcelable? = null
    /**
     * Becomes true at the first onSelectedPage that shows the page, so the deferred setup runs
     * only once, and a later onViewCreated then sets up right away.
     */
    private var initialized = false
    /**
     * Login snapshot taken in init; onResume compares against this and the next field to decide
     * whether to reload.
     */
    private var lastPreferenceFlag = false
    private var lastPreferenceCode = false
    /**
     * One layout manager per view type; when a holder of the same type registers again, the new
     * manager replaces the old one, so only the latest one is saved.
     */
    private val layoutManagersByViewType = HashMap<Int, RecyclerView.LayoutManager>()

    /**
     * Called after each sections update. The adapter's span falls back to 3 when the adapter is
     * not a MoveHomeAdapter; for example, a preference of 2 against 3 calls refreshColumns(2), and
     * equal values do nothing.
     */
    private fun updateColumnCount() {
        val targetSpan: Int = SpanCountPreference.getSpanCount(requireContext())
        val currentSpan: Int = (binding.rvModule.adapter as? MoveHomeAdapter)?.getSpanCount() ?: 3

        if (currentSpan != targetSpan) {
            refreshColumns(targetSpan)
        }
    }

    /**
     * Same comparison as updateColumnCount, but the target comes from the caller; onResume passes
     * the stored preference.
     */
    private fun restoreColumnCount(savedColumn: Int) {
        val currentSpan: Int = (binding.rvModule.adapter as? MoveHomeAdapter)?.getSpanCount() ?: 3

        if (currentSpan != savedColumn) {
            refreshColumns(savedColumn)
        }
    }

    /**
     * Returns a fresh empty list when there is no MoveHomeAdapter or it has no items.
     */
    private fun getCurrentItems(): List<RecyclerItems<*>> {
        return (binding.rvModule.adapter as? MoveHomeAdapter)?.getItems() ?: ArrayList()
    }

    /**
     * Returns null until a layout manager is set. Nested managers whose saved state is not a
     * LinearLayoutManager.SavedState are left out. The outer grid's state fits that type because
     * GridLayoutManager extends LinearLayoutManager.
     */
    private fun captureRecyclerState(): MoveRecyclerViewStateObject? {
        val activeLayout: RecyclerView.LayoutManager = binding.rvModule.layoutManager ?: return null

        val consumedSections: MutableList<MoveSectionStateObject> = ArrayList()
        for ((viewType, layoutManager) in layoutManagersByViewType) {
            (layoutManager.onSaveInstanceState() as? LinearLayoutManager.SavedState)
                ?.let { state -> consumedSections.add(MoveSectionStateObject(viewType, state)) }
        }

        return MoveRecyclerViewStateObject(
            activeLayout.onSaveInstanceState() as LinearLayoutManager.SavedState?,
            consumedSections
        )
    }

    /**
     * Pull-to-refresh. On success the scroll state is reset and the screen tracked again, and the
     * sectionItems observer turns off the spinner. On failure only the spinner is stopped here.
     */
    private fun onRefreshRequested() {
        viewModel.reloadHomeData { isSuccess ->
            if (isSuccess) {
                resetScroll()
                trackScreen()
            } else {
                binding.refreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * Retry button handler: reloads and resets scrolling on success. Nothing is tracked, and a
     * failure leaves the error layout as it is.
     */
    private fun onRetryClicked(view: View?) {
        viewModel.reloadHomeData { isSuccess ->
            if (isSuccess) {
                resetScroll()
            }
        }
    }

    /**
     * The null-adapter check limits this to one run per binding, so listeners and decorations are
     * not added twice.
     */
    private fun initAdapter() {
        if (binding.rvModule.adapter == null) {
            // Vertical, non-reversed grid with 12 spans.
            val layoutManager = object :
                GridLayoutManager(context, 12, LinearLayoutManager.VERTICAL, false) {
                override fun onLayoutChildren(
                    recycler: RecyclerView.Recycler?,
                    state: RecyclerView.State?,
                ) {
                    // Any exception thrown during the layout pass is caught and dropped, so that
                    // pass lays nothing out instead of crashing.
                    runCatching {
                        super.onLayoutChildren(recycler, state)
                    }
                }
            }

            val adapter = MoveInnerWearAdapter(
                activityViewModel,
                wishViewModel,
                viewModel,
                couponViewModel,
                clickViewModel,
                this,
                this,
                "move_innerwearhub"
            )
            // Stable ids require the adapter to return a unique, unchanging id for each item.
            adapter.setHasStableIds(true)
            binding.rvModule.adapter = adapter
            binding.rvModule.setLayoutManager(layoutManager)

            // Runs after both the adapter and the layout manager are set on the list.
            adapter.attachLayoutManager(requireContext(), layoutManager)

            binding.rvModule.addItemDecoration(MoveHomeItemDecoration())
            binding.rvModule.setHasFixedSize(true)
            // With no item animator, the notifyItemChanged calls in refreshColumns rebind items in
            // place without change animations.
            binding.rvModule.itemAnimator = null
            binding.rvModule.setItemViewCacheSize(FilterConstants.ITEM_VIEW_CACHE_SIZE)

            // Reports top-button visibility to the activity view model.
            topScrollListener = ScrollStateListener(binding.rvModule, activityViewModel::setTopButtonVisible)

            // Requests the next page only while this page is displayed and returns whether a load
            // was started, so hidden pages never page in data.
            innerWearScrollListener = object : EndlessScrollListener(layoutManager) {
                override fun loadNextPage(pPage: Int, pTtotalItemCount: Int, pView: RecyclerView): Boolean {
                    if (displayCurrentPage) {
                        viewModel.loadMorePage(pPage)
                    }
                    return displayCurrentPage
                }

                override fun onScrolled(pView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(pView, dx, dy)
                    // After the base paging logic, the first visible position drives filter-bar
                    // visibility.
                    onVisiblePositionChanged(layoutManager.findFirstVisibleItemPosition())
                }

                fun onVisiblePositionChanged(firstVisibleItem: Int) {
                    val cateIndex = (binding.rvModule.adapter as? MoveHomeAdapter)

                    // position of the first item with view type 254, or -1
                    val startIndex = cateIndex?.getItems()?.indexOfFirst { item ->
                        item.itemViewType == 254
                    } ?: -1

                    // The filter bar shows only once the list has scrolled to or past the type-254
                    // item and there are filters. A missing item gives -1 and fails the range.
                    // INVISIBLE keeps its layout space.
                    if (startIndex in 0..firstVisibleItem && viewModel.isFilterAvailable()) {
                        binding.filterView.visibility = View.VISIBLE
                    } else {
                        binding.filterView.visibility = View.INVISIBLE
                    }
                }
            }

            binding.rvModule.addOnScrollListener(topScrollListener)
            binding.rvModule.addOnScrollListener(innerWearScrollListener)
        }

    }

    /**
     * Hands the view model to the filter bar.
     */
    private fun bindViewModel() {
        binding.filterView.setViewModel(viewModel)
    }

    /**
     * viewModel and couponViewModel are scoped to this fragment and activityViewModel to the
     * activity. This must run before init, setObserve or observeFlows, since all of them read
     * these fields.
     */
    private fun setupViewModels() {
        viewModel = ViewModelProvider(this)[MoveInnerWearViewModel::class.java]
        activityViewModel = ViewModelProvider(requireActivity())[MoveMainViewModel::class.java]
        couponViewModel = ViewModelProvider(this)[CouponViewModel::class.java]
        binding.setShopFilter(viewModel)
    }

    private fun loadFirstPage() {
        viewModel.loadHomeData()
    }

    /**
     * Sets the page name, tracks the screen only while attached to an activity, and sets the
     * screen name on wishViewModel.
     */
    private fun trackScreen() {
        analyticsManager.setPageName("move_innerwearhub")
        activity?.let { activity ->
            analyticsManager.trackScreenLowercase(activity as AppCompatActivity, "move_innerwearhub")
        }

        wishViewModel.setScreenName("move_innerwearhub")
    }

    /**
     * The type argument is ignored; every type gets the same offset from computeTopOffset.
     */
    override fun indexOfType(type: String): Int {
        return topScrollOffset
    }

    /**
     * Stores the visibility flag and, after the next layout, updates the top-scroll listener. For
     * example, with flag "y", onViewCreated skipped setup, so the first call with
     * displayCurrentPage true runs init and the observers, and later calls skip them because
     * initialized is set.
     */
    override fun onSelectedPage(displayCurrentPage: Boolean, delayTime: Int, skipLogEvent: Boolean) {
        this.displayCurrentPage = displayCurrentPage
        addLayoutListener()
        if (displayCurrentPage) {
            if ("Y".equals(AppInitializer.getPromotionFlag(), ignoreCase = true) && !initialized) {
                init()
                setObserve()
                observeFlows()
            }
            initialized = true

            // Screen tracking waits delayTime ms. It is skipped when skipLogEvent is set, or when
            // the fragment is no longer added or shown once the delay ends.
            if (skipLogEvent.not()) {
                DelayedRunner.runDelayed(
                    timeMillis = delayTime,
                    block = {
                        if (isAdded && this.displayCurrentPage) trackScreen()
                    }
                )
            }
        }
    }

    /**
     * An event is marked handled only when it has a non-empty url; empty ones stay unhandled. A
     * transition is used only when both the view and the imageUrl are present; otherwise the url
     * opens with its header map.
     */
    private fun handleEventWithHeader(viewEventDataWithHeader: EventHolder<NavigationDTOWithAnim>) {
        if (!viewEventDataWithHeader.isHandled) {
            if (viewEventDataWithHeader.event.url.isNullOrEmpty().not()) {
                viewEventDataWithHeader.isHandled = true
                if (viewEventDataWithHeader.event.view != null && viewEventDataWithHeader.event.imageUrl != null) {
                    AppUtils.routeUrlWithTransition(requireActivity(), viewEventDataWithHeader.event.headerMap, viewEventDataWithHeader.event)
                } else {
                    AppUtils.routeUrlWithExtras(requireContext(), viewEventDataWithHeader.event.url, viewEventDataWithHeader.event.headerMap)
                }
            }
        }
    }

    /**
     * One-shot listener that removes itself after the first layout. It reads displayCurrentPage at
     * callback time, not when registered, and does nothing until initAdapter has created
     * topScrollListener.
     */
    private fun addLayoutListener() {
        if (::topScrollListener.isInitialized) {
            binding.rvModule.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    topScrollListener.setEnabledDeferred(displayCurrentPage)
                    binding.rvModule.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    /**
     * Stops auto-scroll, resets the paging state of the endless listener and releases videos. It
     * needs initAdapter to have run, because innerWearScrollListener is used without a check.
     */
    private fun resetScroll() {
        resetAdapterState()
        innerWearScrollListener.resetState()
        (binding.rvModule.adapter as? MoveHomeAdapter)?.allVideoRelease(true)
    }

    /**
     * The jump to position 0 happens at once, before the reload finishes. The callback resets
     * scrolling whatever its success value.
     */
    private fun reloadOnReset(reload: Boolean) {
        if (reload) {
            viewModel.reloadHomeData {
                resetScroll()
            }
            binding.rvModule.scrollToPosition(0)
        }
    }

    /**
     * Turns auto-scroll off on the adapter and resets the activity's timer visibility.
     */
    private fun resetAdapterState() {
        (binding.rvModule.adapter as? MoveHomeAdapter)?.apply {
            setAutoScrollEnabled(false)
            stopAutoScrollFor(100)
        }
        activityViewModel.resetTimerVisible()
    }

    /**
     * The id is ignored; the call only closes the host activity's list popup with 0.
     */
    override fun setSelectedId(id: String) {
        (requireActivity() as? MoveMainActivity)?.closeListPopup(0)
    }

    /**
     * Resets paging to page 1 and clears lastSection before the search info reaches the view
     * model, so results start from the top.
     */
    override fun applySearchResult(selectPopupItemData: List<*>, searchInfo: MoveSearchInfo) {
        searchInfo.pageNo = 1
        searchInfo.lastSection = ""
        viewModel.applySearchInfo(searchInfo)
        viewModel.refreshFilters()
    }

    override fun getSearchInfoData(): MoveSearchInfo = viewModel.searchInfoData

    override fun getSearchViewModel(): MoveSearchFilterViewModel = viewModel

    /**
     * Closes the popup before applying the sort.
     */
    override fun onSortSelected(selectPos: Int, selectTitle: String) {
        setSelectedId("")
        viewModel.setSort(selectPos, selectTitle)
    }

    override fun onChangeColumnSize(size: Int) = refreshColumns(size)

    /**
     * Hands the current items and the new span count to the view model, then rebinds every item of
     * view type 102 or 103. For example, types [254, 102, 103, 121] cause notifyItemChanged at
     * indices 1 and 2. The grid's own span count is not changed here.
     */
    fun refreshColumns(spanCount: Int) {
        val itemList: List<RecyclerItems<*>> = getCurrentItems()
        viewModel.applyColumnSize(itemList, spanCount)

        (binding.rvModule.adapter as? MoveHomeAdapter)?.let { adapter ->
            adapter.getItems()?.forEachIndexed { index, items ->
                if (items.itemViewType == 102 || items.itemViewType == 103) {
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Must run after initAdapter. The bound reference innerWearScrollListener::setLastPage reads
     * that lateinit field when it is created, and other observers use topScrollListener.
     */
    private fun setObserve() {
        viewModel.liveData.observe(viewLifecycleOwner) {
            binding.filterView.scrollToPosition(it.second, it.third)
        }

        // Collected on the view lifecycle; a true value reloads the data and scrolls to the top.
        viewLifecycleOwner.lifecycleScope.launch {
            activityViewModel.getRefreshFlow().collect { reload ->
                reloadOnReset(reload)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.thresholdMutable.collect {
                innerWearScrollListener.setVisibleThreshold(it)
            }
        }

        // On each new section list: stops the refresh spinner, hides the error layout, updates the
        // adapter together with the view types the view model reports as changed, refreshes the
        // filter data and syncs the column count.
        viewModel.sectionItems.observe(viewLifecycleOwner) { sections ->
            lifecycleScope.launch {
                if (binding.refreshLayout.isRefreshing) {
                    binding.refreshLayout.isRefreshing = false
                }
                binding.header.errorLayout.visibility = View.GONE

                (binding.rvModule.adapter as? MoveHomeAdapter)?.apply {
                    updateItems(sections, viewModel.takeLastChangedViewTypes())
                }

                binding.filterView.setFilterData(viewModel)
                updateColumnCount()
            }
        }

        viewModel.lastPage.observe(viewLifecycleOwner, innerWearScrollListener::setLastPage)

        // Resets paging on the view model's search info and sets the category on it, then searches
        // that category; a null or empty code does nothing.
        viewModel.categoryCodeData.observe(viewLifecycleOwner) { categoryCode ->
            if (!categoryCode.isNullOrEmpty()) {
                val data = viewModel.searchInfoData
                data.apply {
                    category = categoryCode
                    pageNo = 1
                    lastSection = ""
                }
                viewModel.loadCategorySearch(category = categoryCode, searchInfo = data)
            }
        }

        // Runs only while resumed: after the delayed scroll, the supplied runnable runs and the
        // top-scroll listener refreshes.
        activityViewModel.getFinishListener().observe(viewLifecycleOwner) { runnable ->
            if (isResumed) {
                binding.rvModule.scrollToPositionDelayed {
                    runnable?.run()
                    topScrollListener.refresh()
                }
            }
        }

        // Shows the error layout when there is no more data; the sectionItems observer hides it
        // again.
        viewModel.hasNoMoreDataLiveData.observe(viewLifecycleOwner) {
            binding.header.errorLayout.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.navigateUrl.observe(viewLifecycleOwner) {
            AppUtils.routeUrlSimple(context, it)
        }

        viewModel.analyticsParams.observe(viewLifecycleOwner) {
            AppUtils.startActivityWithExtras(context, MoveModuleActivity::class.java, it)
        }

        viewModel.connectUrlLiveData.observe(viewLifecycleOwner) {
            AppUtils.routeUrlSimple(context, it)
        }

        viewModel.openUrlLiveData.observe(viewLifecycleOwner) {
            onClickEventWithHeader(it)
        }

        clickViewModel.clickEventDataWithHeader.observe(viewLifecycleOwner) { handleEventWithHeader(it) }

        // A url is routed only while this page is displayed, and is cleared after routing so the
        // same url does not open twice.
        wishViewModel.urlLiveData.observe(viewLifecycleOwner) { url ->
            if (url.isNotEmpty() && displayCurrentPage) {
                AppUtils.routeUrlSimple(requireContext(), url)
                wishViewModel.clearUrlEvent()
            }
        }

        // Every new event reloads page 1 with isLoadingMore set.
        activityViewModel.getProgressState().observe(
            viewLifecycleOwner,
            UnhandledEventObserver {
                viewModel.loadHomeData(pageNo = 1, isLoadingMore = true)
            }
        )

        // The scroll state saved by restoreState is applied again at the next loading-state
        // change, then dropped so later changes do not move the list.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            savedRecyclerState?.let { state ->
                binding.rvModule.layoutManager?.onRestoreInstanceState(state)
                savedRecyclerState = null
            }
        }

        // Negative totals are ignored; other values set the listener's current page.
        viewModel.totalPageLiveData.observe(viewLifecycleOwner) { total ->
            if (total >= 0) {
                innerWearScrollListener.setCurrentPage(total)
            }
        }

        // Only a true value acts, and only while resumed; it starts auto-scroll with 100. Stopping
        // happens in resetAdapterState and onStop.
        activityViewModel.getTimerVisible().observe(viewLifecycleOwner) { isVisible ->
            if (isResumed) {
                if (isVisible) {
                    (binding.rvModule.adapter as? MoveHomeAdapter)?.apply {
                        setAutoScrollEnabled(isVisible)
                        startAutoScrollFor(100)
                    }
                }
            }
        }
    }

    /**
     * Like handleEventWithHeader but with no transition branch: a non-empty url is marked handled
     * and opened with its header map.
     */
    private fun onClickEventWithHeader(viewEventDataWithHeader: EventHolder<NavigationDTO>) {
        if (!viewEventDataWithHeader.isHandled) {
            if (viewEventDataWithHeader.event.url.isNullOrEmpty().not()) {
                viewEventDataWithHeader.isHandled = true
                AppUtils.routeUrlWithExtras(requireContext(), viewEventDataWithHeader.event.url, viewEventDataWithHeader.event.headerMap)
            }
        }
    }

    /**
     * The adapter and listeners are built first because the later steps and the observers rely on
     * them. The login snapshot taken last is what onResume compares against.
     */
    private fun init() {
        initAdapter()
        bindViewModel()
        computeTopOffset()

        binding.refreshLayout.setOnRefreshListener { onRefreshRequested() }
        loadFirstPage()
        binding.header.retryButton.setOnClickListener { view -> onRetryClicked(view) }

        lastPreferenceFlag = LoginPreferences.getInstance(activity).isLoggedIn
        lastPreferenceCode = "Y" == LoginPreferences.getInstance(activity).lastLoginAdultFlag
    }

    /**
     * Example: display height 2400, dp conversions of 180 and 495 give a header of 675; a status
     * bar over 150 would also subtract the navigation bar height. Then 2400 - 675 = 1725, and a
     * status bar of 72 gives 1653. Any exception leaves the previous offset in place.
     */
    private fun computeTopOffset() {
        runCatching {
            val display = requireActivity().windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)

            var moveHeader: Int = AppUtils.dpToPxContext(requireContext(), 60f) + AppUtils.dpToPxContext(requireContext(), 165f)

            if (AppUtils.getStatusBarHeight(resources) > 150) {
                moveHeader -= AppUtils.getNavigationBarHeight(resources)
            }

            val spaceHeight = size.y - moveHeader
            topScrollOffset = spaceHeight - AppUtils.getStatusBarHeight(resources)
        }
    }

    /**
     * Releases videos, stores the scroll state, and saves the current items on the IO dispatcher
     * when there are any; a missing total or last page is saved as 0.
     */
    override fun onPause() {
        super.onPause()
        (binding.rvModule.adapter as? MoveHomeAdapter)?.allVideoRelease()

        captureRecyclerState()?.let { state ->
            viewModel.saveViewState(state)
        }

        val items: List<RecyclerItems<*>> = (binding.rvModule.adapter as? MoveHomeAdapter)?.getItems() ?: emptyList()
        if (items.isNotEmpty()) {
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.saveHomeData(
                    items = items,
                    totalPageData = viewModel.totalPageLiveData.value ?: 0,
                    lastPage = viewModel.lastPage.value ?: 0
                )
            }
        }
    }

    /**
     * Re-syncs the column count. It reloads only when init has run and the login flag or the adult
     * flag has changed. For example, logged out at init and logged in now triggers a reload, and
     * the snapshot is updated so the next resume does not reload again.
     */
    override fun onResume() {
        super.onResume()

        restoreColumnCount(SpanCountPreference.getSpanCount(context = requireContext()))

        val isLoggedIn = LoginPreferences.getInstance(activity).isLoggedIn
        val lastPromotionCode = "Y" == LoginPreferences.getInstance(activity).lastLoginAdultFlag

        var requiresRefresh = false

        if (::innerWearScrollListener.isInitialized && (lastPreferenceFlag != isLoggedIn || lastPreferenceCode != lastPromotionCode)) {
            lastPreferenceFlag = isLoggedIn
            lastPreferenceCode = lastPromotionCode

            viewModel.reloadHomeData { isSuccess ->
                if (isSuccess) {
                    binding.rvModule.scrollToPosition(0)
                    resetScroll()
                    requiresRefresh = true
                }
            }
        }

        // Unless requiresRefresh is set, auto-scroll resumes with the timer's current visibility,
        // treating null as false.
        if (!requiresRefresh) {
            (binding.rvModule.adapter as? MoveHomeAdapter)?.apply {
                val isAutoScrollEnabled = activityViewModel.getTimerVisible().value ?: false
                setAutoScrollEnabled(isAutoScrollEnabled)
                startAutoScrollFor()
            }
        }

        (binding.rvModule.adapter as? MoveHomeAdapter)?.muteAllVideos()
    }

    /**
     * Stops auto-scroll while the fragment is not visible.
     */
    override fun onStop() {
        super.onStop()
        (binding.rvModule.adapter as? MoveHomeAdapter)?.stopAutoScrollFor()
    }

    /**
     * View models come first. Setup runs now unless the promotion flag is "Y" and the page has
     * never been shown, in which case onSelectedPage runs it later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModels()
        if (!"Y".equals(AppInitializer.getPromotionFlag(), ignoreCase = true) || initialized) {
            init()
            setObserve()
            observeFlows()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        restoreState()
    }

    /**
     * A null manager is ignored; otherwise it is stored under its view type for
     * captureRecyclerState.
     */
    override fun saveLayoutManager(viewType: Int, layoutManager: RecyclerView.LayoutManager?) {
        layoutManager?.let { manager ->
            layoutManagersByViewType[viewType] = manager
        }
    }

    /**
     * Removes and returns the first state with a matching view type, or null if none. For example,
     * with types [110, 120, 110], two calls for 110 return the two 110 states in order, and the
     * list becomes null once empty.
     */
    override fun getHolderState(viewType: Int): Parcelable? {
        val targetState = holderStates?.withIndex()?.firstOrNull { viewType == it.value.viewType }
        if (targetState != null) {
            holderStates?.removeAt(targetState.index)
            if (holderStates?.size == 0) {
                holderStates = null
            }
        }
        return targetState?.value?.state
    }

    /**
     * Applies the saved outer state at once and keeps it for the loadingState observer; the nested
     * states are copied into a mutable list for getHolderState.
     */
    private fun restoreState() {
        val targetState = viewModel.loadViewState()
        if (targetState != null) {
            savedRecyclerState = targetState.recyclerviewState
            savedRecyclerState?.let { state ->
                binding.rvModule.layoutManager?.onRestoreInstanceState(state)
            }
            holderStates = targetState.holderState?.toMutableList()
        }
    }

    /**
     * Of the coupon actions, only StartActivityWithUrl is acted on. Each view-model action opens
     * the sort or filter popup, changes the column size or jumps to the category section.
     */
    private fun observeFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            couponViewModel.actionFlow.collect { action ->
                if (action is CouponViewModel.SideEffect.StartActivityWithUrl) {
                    AppUtils.routeUrlSimple(activity, action.url)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actionFlow.collect { action ->
                when (action) {
                    is MoveInnerWearViewModel.Action.OpenSortFilter -> showSortPopup(action.sortSelectedPos)
                    is MoveInnerWearViewModel.Action.OpenPopupFilter -> {
                        (requireActivity() as? MoveMainActivity)?.showFilterPopup(action.filterData, this@MoveInnerWearFragment, action.filterId)
                    }

                    is MoveInnerWearViewModel.Action.ChangeColumnSize -> refreshColumns(action.columnSize)
                    is MoveInnerWearViewModel.Action.ScrollToCategory -> {
                        // Jumps to the first item of type 121, placing it at the top with offset 0
                        // after stopping any fling. Nothing happens if no such item exists.
                        if (action.shouldScroll) {
                            (binding.rvModule.adapter as? MoveHomeAdapter)?.getItems()?.let { items ->
                                val categoryIndex = items.indexOfFirst { it.itemViewType == 121 }
                                if (categoryIndex >= 0) {
                                    binding.rvModule.stopScroll()
                                    (binding.rvModule.layoutManager as? LinearLayoutManager)?.let { it.scrollToPositionWithOffset(categoryIndex, 0) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the sort options from the view model and passes them to the host activity's popup.
     * Selecting an item hides the popup and applies the sort.
     */
    private fun showSortPopup(selectedPos: Int) {
        val context = requireContext()
        val sort = viewModel.buildSortOptions(context)

        val listener = object : MoveCommonSortPopupFragment.MoveSortPopupInterface {
            override fun onSortItemSelected(item: MoveSortData) {
                // A non-numeric value such as "abc" becomes 0, while "3" becomes 3.
                val sortValue = item.value.toIntOrNull() ?: 0
                (requireActivity() as? MoveMainActivity)?.let { it.hideListPopup() }
                viewModel.setSort(sortValue, item.title)
            }

            // The listener is Parcelable only in form: writeToParcel writes nothing, so a parcel
            // carries none of its state.
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {}
        }

        (requireActivity() as? MoveMainActivity)?.showSortPopup(sort, listener)
    }
}
