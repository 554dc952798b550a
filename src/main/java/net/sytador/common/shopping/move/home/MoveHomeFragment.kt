/*
 * Shows the home tab of a shopping screen as a paged grid of sections, refreshes it, and routes
 * the clicks it produces. Setup in onViewCreated builds the adapter, layout manager and scroll
 * listeners, then subscribes to flows and LiveData from the fragment-scoped MoveHomeViewModel, the
 * activity-scoped MoveMainViewModel and CouponViewModel. onPause stores the outer list state plus
 * per-section layout states in the view model, and onViewStateRestored reads them back. The
 * adapter takes those section states one at a time through getHolderState. Login and adult-flag
 * changes are caught in onResume by comparing them with snapshots taken at setup.
 */
package net.sytador.common.shopping.move.home

import analytics2.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import constants.FilterConstants
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RefreshListBinding2
import app.event.NavigationDTO
import app.event.NavigationDTOWithAnim
import javax.inject.Inject
import kotlinx.coroutines.launch
import move.home.ChangeColumnSizeListener
import net.sytador.common.R
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel
import net.sytador.common.shopping.move.MoveMainActivity
import net.sytador.common.shopping.move.MoveMainViewModel
import net.sytador.common.shopping.move.PageSelectionListener
import net.sytador.common.shopping.move.ScrollStateListener
import net.sytador.common.shopping.move.common.SpanCountPreference
import net.sytador.common.shopping.move.home.model.MoveRecyclerViewStateObject
import net.sytador.common.shopping.move.home.model.MoveSectionStateObject
import net.sytador.common.shopping.move.module.MoveModuleActivity
import input.DelayedRunner
import app.util2.AppUtils
import app.util2.EventHolder
import app.util2.UnhandledEventObserver
import app.util2.scrollToTop as scrollAndRun

/**
 * Fragment for one page of a pager; it receives page-selection callbacks, column-size changes and
 * per-section layout-state requests from its adapter.
 */
@AndroidEntryPoint
class MoveHomeFragment : Hilt_MoveHomeFragment<RefreshListBinding2, MoveHomeViewModel>(R.layout.move_no_result_list),
        ChangeColumnSizeListener, PageSelectionListener,MoveHomeAdapter.HolderStateListener {
    /**
     * Outer list state waiting to be applied; the loadingState observer applies it once more after
     * data arrives and then clears it.
     */
    private var recyclerState: Parcelable? = null
    /**
     * Saved section states not yet claimed by the adapter; getHolderState removes each entry as it
     * hands it out and nulls the list once it is empty.
     */
    private var holderStates: MutableList<MoveSectionStateObject>? = null

    public override lateinit var viewModel: MoveHomeViewModel
    private lateinit var activityViewModel: MoveMainViewModel
    private var savedLoginState = false
    private var savedOptionState = false

    private lateinit var couponViewModel: CouponViewModel
    /**
     * Created in initAdapter; setObserve uses it, so setup must run before any observer is
     * registered, or the lateinit access throws.
     */
    private lateinit var endlessScrollListener: EndlessScrollListener
    private lateinit var topScrollListener: ScrollStateListener

    @Inject
    lateinit var analyticsManager: AnalyticsLogger

    @Inject
    lateinit var clickModel: ClickViewModel

    // RecyclerView LayoutManager
    private val layoutManagers = HashMap<Int, RecyclerView.LayoutManager>()

    /**
     * init must run before setObserve because the observers read endlessScrollListener and
     * topScrollListener, which only init creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
        setObserve()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        restoreStateFromViewModel()
    }

    private fun restoreStateFromViewModel() {
        // Without a saved snapshot nothing is restored, and holderStates stays as it is.
        val savedViewState = viewModel.loadViewState() ?: return

        recyclerState = savedViewState.recyclerviewState
        recyclerState?.let {
            binding.list.layoutManager?.onRestoreInstanceState(it)
        }
        holderStates = savedViewState.holderState?.toMutableList()

        // Scroll-listener state is re-synced only on the page currently shown; hidden pages wait
        // for onSelectedPage.
        if (this.displayCurrentPage) {
            restoreScrollPosition()
        }
    }

    private fun init() {
        // This view model is scoped to the fragment, while the one on the next lines but one comes
        // from the activity so sibling pages share it.
        viewModel = ViewModelProvider(this).get(MoveHomeViewModel::class.java)
        couponViewModel = ViewModelProvider(this).get(CouponViewModel::class.java)
        activityViewModel = ViewModelProvider(requireActivity()).get(MoveMainViewModel::class.java)

        initAdapter()

        binding.refreshLayout.setOnRefreshListener { onRefreshRequested() }
        loadFirstPage()

        binding.progress.retryButton.setOnClickListener { view: View -> onEmptyViewClick(view) }

        // These are snapshots; onResume compares them to refresh after a login or adult-flag change.
        // Only "Y" counts as on; null or any other value is off.
        savedLoginState = LoginPreferences.getInstance(activity).isLoggedIn
        // Comparing the literal with == keeps a null flag from throwing and counts it as off.
        savedOptionState = "Y" == LoginPreferences.getInstance(activity).lastLoginAdultFlag
    }

    private fun initAdapter() {
        // The list is configured only once; a view that already has an adapter keeps its listeners
        // and decoration.
        if (binding.list.adapter == null) {
            val layoutManager = ColumnGridLayoutManager(context)
            val adapter = MoveHomeAdapter(activityViewModel, wishViewModel, viewModel, couponViewModel, clickModel, this, this, "move_default")
            adapter.setHasStableIds(true)
            binding.list.adapter = adapter
            binding.list.layoutManager = layoutManager
            // Gives the adapter the grid manager so it can set span sizes; the grid is built with
            // a fixed span count of 12.
            adapter.attachLayoutManager(requireContext(), layoutManager)
            binding.list.addItemDecoration(MoveHomeItemDecoration())
            binding.list.setHasFixedSize(true)
            // Item animations are turned off and cached views increased, so items are updated in
            // place without animation.
            binding.list.itemAnimator = null
            binding.list.setItemViewCacheSize(FilterConstants.ITEM_VIEW_CACHE_SIZE)

            // Reports scroll position changes to the activity so it can show or hide its top
            // button.
            topScrollListener = ScrollStateListener(binding.list, activityViewModel::setTopButtonVisible)
            endlessScrollListener = MoveHomeScrollListener(layoutManager,this@MoveHomeFragment)
            binding.list.addOnScrollListener(topScrollListener)
            binding.list.addOnScrollListener(endlessScrollListener)
        }
    }

    /**
     * The boolean from requestRefresh decides the outcome: true resets paging and logs a screen
     * view, false just stops the refresh spinner.
     */
    private fun onRefreshRequested() {
        viewModel.requestRefresh { isOnWaiting ->
            if(isOnWaiting){
                resetEndlessScroll()
                trackScreenView()
            }
            else{
                binding.refreshLayout.isRefreshing = false
            }
        }

        (requireActivity() as? MoveMainActivity)?.loadContents()
    }

    /**
     * Retry from the error view refreshes the same way, without logging a screen view or touching
     * the spinner.
     */
    private fun onEmptyViewClick(view: View) {
        viewModel.requestRefresh { isOnWaiting ->
            if(isOnWaiting){
                resetEndlessScroll()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        saveRecyclerState()?.let {
            viewModel.saveViewState(it)
        }
    }

    /**
     * Returns null when the list has no layout manager, so onPause saves nothing. Only states of
     * type LinearLayoutManager.SavedState are kept, and each is tagged with the view type it was
     * registered under.
     */
    private fun saveRecyclerState() : MoveRecyclerViewStateObject? {
        val linearLayoutManager = binding.list.layoutManager ?: return null
        val savedLM = ArrayList<MoveSectionStateObject>()
        for ((key, value) in layoutManagers) {
            val stateObj = when (val state = value.onSaveInstanceState()) {
                is LinearLayoutManager.SavedState -> MoveSectionStateObject(key, state)
                else -> null
            }
            if (stateObj != null) {
                savedLM.add(stateObj)
            }
        }
        // The outer manager is the grid built in initAdapter, and its state is cast to
        // LinearLayoutManager.SavedState.
        return MoveRecyclerViewStateObject(linearLayoutManager.onSaveInstanceState() as LinearLayoutManager.SavedState?,savedLM)
    }

    private fun getAdapterItems() : List<Any?> {
        val adapter = binding.list.adapter as? MoveHomeAdapter
        // Falls back to an empty list when the adapter is missing or not a MoveHomeAdapter.
        return adapter?.getItems() ?: ArrayList()
    }

    private fun resetEndlessScroll(){
        resetAdapterState()
        endlessScrollListener.resetState()
    }

    private fun resetAdapterState(){
        val adapter = binding.list.adapter as? MoveHomeAdapter
        if(adapter != null){
            adapter.setAutoScrollEnabled(false)
            // Auto-scroll is switched off and paused before paging state is cleared; the timer
            // flag in the activity is reset as well.
            adapter.stopAutoScrollFor(100)
        }

        activityViewModel.resetTimerVisible()
    }

    override fun onChangeColumnSize(size: Int) {
        val list = getAdapterItems()
        viewModel.changeColumnSize(list, size)
    }

    /**
     * A missing adapter counts as 3 columns. Example: saved 2 and adapter reports 3 gives
     * onChangeColumnSize(2); saved 3 with no adapter does nothing.
     */
    private fun restoreSpanCount(savedColumn: Int){
        val adapter = binding.list.adapter as? MoveHomeAdapter
        if((adapter?.getSpanCount() ?: 3) != savedColumn){
            onChangeColumnSize(savedColumn)
        }
    }

    private fun loadFirstPage() {
        viewModel.loadInitItems()
    }

    private fun trackScreenView(){
        analyticsManager.setPageName("move_default")
        activity?.let { analyticsManager.trackScreenLowercase(it as AppCompatActivity, "move_default") }
        wishViewModel.refreshWish("move_default")
    }

    /**
     * The event is marked handled only after its URL passes the check, so an event with a null or
     * empty URL stays unhandled.
     */
    private fun handleClickEvent(eventWithHeader: EventHolder<NavigationDTOWithAnim>) {
        if (eventWithHeader.isHandled) {
            return
        }

        val urlMain = eventWithHeader.event.url
        if (urlMain.isNullOrEmpty()) {
            return
        }
        eventWithHeader.isHandled = true

        val sharedElement = eventWithHeader.event.view
        val bundle = eventWithHeader.event.imageUrl
        // The transition route is used only when both a source view and an image URL are present;
        // otherwise the URL is opened with its header extras.
        if(sharedElement != null && bundle != null){
            AppUtils.routeUrlWithTransition(requireActivity(), eventWithHeader.event.headerMap, eventWithHeader.event)
        }
        else {
            AppUtils.routeUrlWithExtras(requireContext(), eventWithHeader.event.url, eventWithHeader.event.headerMap)
        }
    }

    private fun restoreScrollPosition() {
        // Guards calls from onSelectedPage that may arrive before initAdapter has created the
        // listener.
        if (this::topScrollListener.isInitialized) {
            binding.list.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Runs on the next global layout, after restored positions are laid out, and
                    // removes itself so it fires only once.
                    topScrollListener.setEnabledDeferred(displayCurrentPage)
                    binding.list.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    private fun onResetRequested(isReset: Boolean) {
        if (isReset) {
            // The callback resets paging whatever boolean it receives, while the jump to the top
            // happens at once, without waiting for the callback.
            viewModel.requestRefresh { _ ->
                resetEndlessScroll()
            }

            binding.list.scrollToPosition(0)
        }
    }

    private fun setObserve() {
        // Collectors run in the view lifecycle scope, so they stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.run {
            launch {
                activityViewModel.getRefreshFlow().collect() {
                    onResetRequested(it)
                }
            }

            launch{
                viewModel.visibleThresholdFlow.collect(){
                    // The threshold from the view model sets how close to the end the listener
                    // starts loading the next page.
                    endlessScrollListener.setVisibleThreshold(it)
                }
            }

            launch {
                couponViewModel.actionFlow.collect(){
                    if(it is CouponViewModel.SideEffect.StartActivityWithUrl){
                        AppUtils.routeUrlSimple(activity, it.url)
                    }
                }
            }
        }

        viewModel.sectionItems.observe(viewLifecycleOwner
        ) { result: List<RecyclerItems<*>> ->
            lifecycleScope.launch {
                // New items end any pull-to-refresh in progress and hide the no-more-data error
                // view before they are handed over.
                when{
                    binding.refreshLayout.isRefreshing  -> {
                        binding.refreshLayout.isRefreshing = false
                    }
                }

                binding.progress.errorLayout.visibility = View.GONE
                val adapter = binding.list.adapter as? MoveHomeAdapter
                // The adapter also gets the view types that changed since the previous take, so it
                // can limit what it rebinds.
                adapter?.updateItems(result, viewModel.takeLastChangedViewTypes())
            }
        }

        viewModel.lastPage.observe(viewLifecycleOwner, endlessScrollListener::setLastPage)

        activityViewModel.getFinishListener().observe(viewLifecycleOwner) { finishListener ->
            if (isResumed) {
                // Only a resumed page reacts: it scrolls to the top, then runs the listener and
                // updates the top-button state.
                binding.list.scrollAndRun {
                    finishListener?.run()
                    topScrollListener.refresh()
                }
            }
        }
        viewModel.hasNoMoreDataLiveData.observe(viewLifecycleOwner) { hasNoMoreData: Boolean ->
            binding.progress.errorLayout.visibility = if (hasNoMoreData) View.VISIBLE else View.GONE
        }

        viewModel.navigateUrl.observe(viewLifecycleOwner) {
            AppUtils.routeUrlSimple(context, it)
        }

        viewModel.analyticsParams.observe(viewLifecycleOwner) { params ->
            AppUtils.startActivityWithExtras(
                context,
                MoveModuleActivity::class.java,
                params
            )
        }

        viewModel.connectUrlLiveData.observe(viewLifecycleOwner) {
            AppUtils.routeUrlSimple(context, it)
        }

        viewModel.openUrlLiveData.observe(viewLifecycleOwner) {
            onClickEventWithHeader(it)
        }

        clickModel.clickEventDataWithHeader.observe(viewLifecycleOwner) { eventWithHeader ->
            handleClickEvent(eventWithHeader)
        }

        wishViewModel.urlLiveData.observe(viewLifecycleOwner) { url ->
            if (url.isNotEmpty() && this.displayCurrentPage) {
                AppUtils.routeUrlSimple(requireContext(), url)
                wishViewModel.clearUrl()
            }
        }

        activityViewModel.getProgressState().observe(viewLifecycleOwner, UnhandledEventObserver {
            viewModel.reLoadItems()
        })

        viewModel.loadingState.observe(viewLifecycleOwner) {
            // Applies the pending outer state again once loading reports, then drops it so later
            // loads leave the scroll position alone.
            recyclerState?.let { savedState ->
                binding.list.layoutManager?.onRestoreInstanceState(savedState)
                recyclerState = null
            }
        }

        viewModel.totalPageLiveData.observe(viewLifecycleOwner) {
            // Negative page counts are ignored.
            if(it >= 0){
                endlessScrollListener.setCurrentPage(it)
            }
        }
        activityViewModel.getTimerVisible().observe(viewLifecycleOwner) { isEnabled ->
            if (isResumed) {
                // Only enabling is handled here; turning auto-scroll off goes through
                // resetAdapterState.
                if (isEnabled) {
                    (binding.list.adapter as? MoveHomeAdapter)?.let {
                        it.setAutoScrollEnabled(isEnabled)
                        it.startAutoScrollFor(100)
                    }
                }
            }
        }
    }

    /**
     * Same single-use rule as handleClickEvent, but it always opens the URL with its header extras
     * and no transition.
     */
    private fun onClickEventWithHeader(eventWithHeader: EventHolder<NavigationDTO>) {
        if (eventWithHeader.isHandled) {
            return
        }
        if (eventWithHeader.event.url.isNullOrEmpty()) {
            return
        }
        eventWithHeader.isHandled = true

        AppUtils.routeUrlWithExtras(
            requireContext(),
            eventWithHeader.event.url,
            eventWithHeader.event.headerMap
        )
    }

    private fun onDisplayDelayed() {
        trackScreenView()
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the column count stored in preferences, which may have changed while this
        // page was in the background.
        restoreSpanCount(SpanCountPreference.getSpanCount(requireContext()))
        val currentLoginState: Boolean = LoginPreferences.getInstance(activity).isLoggedIn
        val currentOptionState = "Y" == LoginPreferences.getInstance(activity).lastLoginAdultFlag
        var waitingRefresh = false
        // A change in either login state or adult flag updates both snapshots and asks for a
        // refresh.
        if ((savedLoginState != currentLoginState) || (savedOptionState != currentOptionState)) {
            savedLoginState = currentLoginState
            savedOptionState = currentOptionState

            // waitingRefresh is read right after requestRefresh returns, so it skips the
            // auto-scroll restart only when the callback has already run by then.
            viewModel.requestRefresh {
                if(it){
                    binding.list.scrollToPosition(0)
                    resetEndlessScroll()
                    waitingRefresh = true
                }
            }
        }

        if(waitingRefresh.not()) {
            (binding.list.adapter as? MoveHomeAdapter)?.let {
                // A timer value not yet set counts as disabled.
                it.setAutoScrollEnabled(activityViewModel.getTimerVisible().value ?: false)
                it.startAutoScrollFor()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        (binding.list.adapter as? MoveHomeAdapter)?.stopAutoScrollFor()
    }

    override fun onSelectedPage(displayCurrentPage: Boolean, delayTime: Int, skipLogEvent: Boolean) {
        // Stored before anything else because restoreScrollPosition and the paging listener read
        // it.
        this.displayCurrentPage = displayCurrentPage

        restoreScrollPosition()

        if (isAdded) {
            // A screen view is logged only for a page that becomes visible, and only after
            // delayTime; skipLogEvent suppresses it.
            if (this.displayCurrentPage && !skipLogEvent) {
                DelayedRunner.runAfter(delayTime) { onDisplayDelayed() }
            }
        }
    }

    /**
     * Hands out the first saved state whose view type matches and removes it, so each state is
     * used once. Example: [A(5), B(7)]; asking for 5 returns A and leaves [B]; asking for 7
     * returns B and nulls the list; a further request returns null.
     */
    override fun getHolderState(viewType: Int): Parcelable? {
        val indexedState = holderStates?.withIndex()?.firstOrNull {
            viewType == it.value.viewType
        }

        indexedState?.let {
            holderStates?.removeAt(it.index)
            if(holderStates?.size == 0) {
                holderStates = null
            }
        }

        return indexedState?.value?.state
    }

    override fun saveLayoutManager(viewType: Int, manager: RecyclerView.LayoutManager?) {
        // A null manager is ignored; a second manager for the same view type replaces the first.
        manager?.run{
            layoutManagers[viewType] = this
        }
    }

    /**
     * Grid manager whose layout pass catches any exception from the standard layout instead of
     * letting it propagate.
     */
    private class ColumnGridLayoutManager(context: Context?) : GridLayoutManager(context, 12, RecyclerView.VERTICAL, false){
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
            // Layout failures are swallowed so the list keeps working
            runCatching {
                super.onLayoutChildren(recycler, state)
            }
        }
    }

    private class MoveHomeScrollListener(layoutManager: ColumnGridLayoutManager, private val fragment: MoveHomeFragment) :
        EndlessScrollListener(layoutManager) {
        /**
         * Asks for the next page only while this page is shown, and returns whether it made that
         * request.
         */
        override fun loadNextPage(
            page: Int,
            totalItemsCount: Int,
            view: RecyclerView
        ): Boolean {
            if(fragment.displayCurrentPage){
                fragment.viewModel.fetchNextPage(page)
            }
            return fragment.displayCurrentPage
        }
    }
}
