/*
 * Shows keyword search results in a grid list, and keeps a filter row, a floating filter bar, the
 * scroll position and the host activity's view model in step with the search view model.
 * onActivityCreated builds a SearchInfo from the fragment arguments, creates the adapter and
 * starts the first search. Later results come back through listener callbacks such as
 * onSearchInfoUpdated and onFilterSelected, while LiveData observers react to commands, filter
 * index changes and dialog state. A result with request code 999 starts a fresh keyword search
 * that clears filters and scroll. Methods that touch the filter row look up its position each time
 * as the adapter item of view type 5.
 */
package net.sytador.common.searchresult

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import java.lang.ref.WeakReference
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import app.util2.AppUtils
import input.KeyboardUtils
import net.sytador.common.R
import net.sytador.common.data.models.module.FilterOrderData
import net.sytador.common.data.models.module.FilterToggle
import net.sytador.common.data.models.module.LensFilterRequest
import net.sytador.common.data.models.module.SectionInfoItem
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.data.models.searchresult.FilterId
import net.sytador.common.searchresult.holder.FilterHolder
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.views.SnackbarToast

class SearchFragment : Hilt_SearchFragment(), SearchResultListener {

    /**
     * Set in onAttach only when the context is an AppCompatActivity; several methods cast it to
     * ModuleBaseActivity, so the host is expected to be one.
     */
    private var hostActivity: AppCompatActivity? = null
    /**
     * Created in onActivityCreated; the methods that use it with !! assume that has already run.
     */
    private var resultAdapter: SearchResultAdapter3? = null
    /**
     * The fragment's own search info, replaced by each new search; onSearchInfoUpdated sets its
     * page number back to 1.
     */
    private var searchInfo: SearchInfo? = null
    /**
     * Filter order JSON carried from startKeywordSearch to the next onSearchInfoUpdated, which
     * restores it once and then clears it.
     */
    private var pendingFilterData: String? = null
    /**
     * While true and more items remain, a result update only stops the fling instead of jumping to
     * the top; startKeywordSearch sets it false so the first result of a new keyword goes to the
     * top, after which it is true again.
     */
    private var skipScrollReset = true

    /**
     * Re-runs the search with the info held in the view model's searchInfoField, with this
     * fragment as listener; used for the "call" command.
     */
    fun searchWithInfo(searchInfo: SearchInfo?) {
        searchViewModel.setSearchInfo(searchViewModel.searchInfoField.get(), this, false)
    }

    /**
     * Same source of info as searchWithInfo but through refreshSearchInfo; used for the
     * "callColorLens" command.
     */
    private fun requestSearch() {
        searchViewModel.refreshSearchInfo(searchViewModel.searchInfoField.get(), this, false, true)
    }

    /**
     * Builds a fresh keyword SearchInfo with filter type "SRP", resets the view model's filter and
     * pending state, starts the search and empties the filter list. The pending filter JSON and
     * skipScrollReset set afterwards are read in onSearchInfoUpdated.
     */
    private fun startKeywordSearch(keyword: String?, relatedBgColor: String?, gartaVelType: String?, filterData: String) {
        val newInfo = SearchInfo("KW", keyword, "", "", "", "", "Y", arrayOf("", "", "", ""),
            arrayOf("", "", "", ""), "", "", "", java.util.ArrayList(), "0", "N", relatedBgColor, "", "",
            LensFilterRequest()).apply {
            // Copied from the previous search info, so the new keyword keeps the current category
            // codes; null when there was no previous info.
            categoryCodeStr = searchViewModel.searchInfo?.categoryCodeStr
            this.gartaVelType = gartaVelType
            filterType = "SRP"
        }
        searchInfo = newInfo
        searchViewModel.apply {
            resetLastKeyword()
            mute = true
            resetFilterIndex()
            clearPendingFlags()
            resetFilterState()
            // First setup sets this from promotionYn, but a keyword search always passes false.
            setAdultFilter(false)
            initSearch(hostActivity, newInfo, this@SearchFragment)

            // The label is needed because inside the view model's apply block an unqualified call
            // could resolve to a view model member.
            this@SearchFragment.resetScrollPosition()
            // An empty list is submitted so filters of the old keyword are not shown for the new
            // one.
            if (filterAdapter != null) {
                filterList = java.util.ArrayList()
                filterAdapter.summitList(filterList)
            }
        }
        notifyFilterChanged()
        pendingFilterData = filterData
        skipScrollReset = false
        searchViewModel.apply {
            flagFour = false
            // Qualified so the fragment's field is cleared rather than any same-named view model
            // member.
            this@SearchFragment.isLastPage = false
            loadPromotionInfo()
        }
    }

    /**
     * Stops any fling first, so the list does not keep moving after jumping to item 0, and zeroes
     * both tracked offsets so offset-based logic matches the top position.
     */
    private fun resetScrollPosition() {
        binding.recyclerView.stopScroll()
        binding.recyclerView.scrollToPosition(0)
        scrollHelper.setScrollOffset(0)
        scrollOffset = 0
    }

    private fun observeViewModel() {
        // Commands are compared ignoring case and unknown commands are ignored. "finish" pushes
        // the view model to the host activity only while refreshEnabled is set, then clears it, so
        // repeated "finish" commands push once.
        searchViewModel.getCommandLiveData().observe(viewLifecycleOwner) { command ->
            when {
                "call".equals(command as String?, ignoreCase = true) -> searchWithInfo(searchInfo)
                "callColorLens".equals(command, ignoreCase = true) -> requestSearch()
                "finish".equals(command, ignoreCase = true) -> {
                    if (refreshEnabled) {
                        hostActivity.run {
                            (this as ModuleBaseActivity).updateSearchViewModel(searchViewModel)
                            (this as ModuleBaseActivity).applyFilterViewModel(searchViewModel)
                        }
                        refreshEnabled = false
                    }
                }
            }
        }

        // The indexed value pairs a filter position with its FilterData; null means nothing to
        // apply. A null FilterData id becomes an empty string.
        searchViewModel.indexedValueLiveData.observe(viewLifecycleOwner) { value ->
            val idx = value as IndexedValue<*>?
            if (idx != null) {
                val filterId = (idx.value as FilterData).id ?: ""
                val position = idx.index
                // When the floating filter bar is showing, the selection goes to it; otherwise it
                // goes to the filter row in the list, and nothing happens if that row is not bound
                // on screen.
                if (filterView.visibility == View.VISIBLE && filterView.binding.filterBar.visibility == View.VISIBLE) {
                    filterView?.applyFilterSelection(filterId, position, false)
                } else {
                    val adapter = resultAdapter
                    if (adapter != null) {
                        val filterIndex = adapter.indexOfViewType(5)
                        val holder = binding.recyclerView.findViewHolderForAdapterPosition(filterIndex) as? FilterHolder
                        holder?.selectFilter(filterId, position, false)
                    }
                }
            }
        }

        // The pair is (isShowing, isAppend). While a dialog shows, listeners are off; when it
        // closes and the fragment is resumed, listeners resume and visible items are refreshed. A
        // null first value changes nothing.
        searchViewModel.isShowAnyDialog().observe(viewLifecycleOwner) { value ->
            val pair = value as Pair<*, *>?
            val isShowing = pair?.first
            if (isShowing == true) {
                setListenersEnabled(false)
            } else if (isShowing == false && isResumed) {
                val isAppend = pair!!.second
                // Example: Pair(false, true) calls resumeListeners(false); Pair(false, false) or a
                // null second value calls resumeListeners(true).
                resumeListeners(isAppend != true)
                // The cast throws if the list's layout manager is not a GridLayoutManager.
                val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
                updateVisibleItemState(layoutManager, null)
            }
        }

    }

    /**
     * Missing section info counts as 0 results.
     */
    override fun onFilterToggleChanged(toggleState: FilterToggle?) {
        val count = (searchViewModel.fieldInfo.get() as SectionInfoItem?)?.getCount() ?: 0
        // Hides the menu when the toggle, its text or its background color is missing, or when
        // promotion_yn is not "Y" (a null search info counts as not "Y") and there are 10 or fewer
        // results; for example 10 results without promotion hide it and 11 show it.
        if (toggleState == null || !AppUtils.isNotEmpty(toggleState.filter_text)
            || !AppUtils.isNotEmpty(toggleState.filter_background_color)
            || (!searchViewModel.searchInfo?.promotion_yn.equals("Y", true) && count <= 10)) {
            setMenuVisibility(View.GONE)
            return
        }
        applyFilter(toggleState)
    }

    /**
     * Runs the pending call and color lens actions, redraws the filter row, pushes the view model
     * to the host and clears pendingLoad before deciding whether the toggle menu is shown.
     */
    override fun onFilterOrderChanged(filterData: FilterOrderData) {
        if (hostActivity != null) {
            if (searchViewModel != null && resultAdapter != null) {
                searchViewModel.runPendingCallAction()
                searchViewModel.runPendingColorLensAction()
                val filterIndex = resultAdapter!!.indexOfViewType(5)
                resultAdapter!!.notifyItemChanged(filterIndex)
                (hostActivity as ModuleBaseActivity).updateSearchViewModel(searchViewModel)
                (hostActivity as ModuleBaseActivity).applyFilterViewModel(searchViewModel)
                pendingLoad = false

                // The toggle menu is shown only when isToggleActive accepts the current toggle;
                // the second lambda passed to launchWithErrorHandler also hides the menu.
                KeyboardUtils.launchWithErrorHandler({
                    val toggleData = searchViewModel.filterToggleLiveDataPackage.value as FilterToggle?
                    if (isToggleActive(toggleData)) {
                        onFilterToggleChanged(toggleData)
                    } else {
                        setMenuVisibility(View.GONE)
                    }
                }) {
                    setMenuVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Steps in order: give the adapter the new info, decide the scroll, clear any pending filter
     * selection, handle the one-shot flagFour scroll, restore pending filter JSON, mark the first
     * load done, push the view model to the host, show the count snackbar, and reset the page
     * number.
     */
    override fun onSearchInfoUpdated(searchInfo: SearchInfo) {
        resultAdapter!!.refreshSearchInfo(searchInfo)

        // Example: a paging update with more items left only stops the fling; any other update
        // jumps to the top unless the color lens matched, and re-arms skipScrollReset.
        if (skipScrollReset && searchViewModel.hasMoreItems()) {
            binding.recyclerView.stopScroll()
        } else {
            if (!searchViewModel.isColorLensMatched) {
                resetScrollPosition()
            }
            skipScrollReset = true
        }

        // A pending filter selection is cleared with flagFour, then the list jumps to item 0 with
        // offset 0 after 500 ms. Because flagFour is cleared here, the category scroll below is
        // skipped in this same update.
        if (searchViewModel.indexedValueLiveData.value != null) {
            searchViewModel.apply {
                flagFour = false
                postIndexedValue(null)
            }
            binding.root.postDelayed({
                binding.recyclerView.stopScroll()
                (binding.recyclerView.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(0, 0)
            }, 500)
        }
        if (searchViewModel.hasMoreItems()) {
            // flagFour is a one-shot request. It is cleared once the delayed scroll to the filter
            // row is scheduled, so later updates don't repeat it. When the filter request has
            // already answered, the scroll also runs at once.
            if (searchViewModel.flagFour) {
                if (searchViewModel.isFilterDataLoaded) {
                    scrollToCategoryTop()
                }
                binding.recyclerView.postDelayed({ scrollToCategoryTop() }, 500)
                searchViewModel.flagFour = false
            }
        } else if (searchViewModel.isColorLensMatched && searchViewModel.flagFour) {
            binding.recyclerView.postDelayed({ scrollToCategoryTop() }, 500)
            searchViewModel.flagFour = false
        }

        if (pendingFilterData != null) {
            searchViewModel.restoreFilterOrderJson(searchInfo, this, pendingFilterData!!)
            pendingFilterData = null
        }

        isFirstLoad = false
        (hostActivity as ModuleBaseActivity).updateSearchViewModel(searchViewModel)

        // Shows the result count once, then clears the flag; the cast throws if fieldInfo does not
        // hold a SectionInfoItem.
        if (searchViewModel.isShowingDialog) {
            SnackbarToast(this.activity, this.context).showMessageSnackbar(binding.swipeLayout, String.format(
                requireActivity().getString(R.string.activity_category_list_result_count_label),
                (searchViewModel.fieldInfo.get() as SectionInfoItem).getCount()), Snackbar.LENGTH_LONG, true)
            searchViewModel.setShowingDialog(false)
        }
        // this.searchInfo is the fragment's field, not the parameter of the same name.
        this.searchInfo!!.pageNo = 1
    }

    override fun getScreenName(): String {
        return "qoo10://search"
    }

    override fun onLoadFinished() {
        super.onLoadFinished()
        (hostActivity as ModuleBaseActivity).resetSavedPositions()

        // After a load with the toggle layout visible, the off button is shown and the on button
        // hidden.
        if (binding.filterToggleLayout.getVisibility() == View.VISIBLE) {
            binding.toggleOnButton.visibility = View.GONE
            binding.toggleOffButton.visibility = View.VISIBLE
        }
    }

    /**
     * Redraws the promotion item. When the filter closes while that item is below the first
     * visible row, the floating bar and its divider are hidden if there are fewer than 3 results
     * and no extra filter tag; for example 2 results with tag "" hide them.
     */
    fun onFilterExpandChanged(isOpen: Boolean) {
        resultAdapter!!.notifyItemChanged(promotionPosition)

        if (!isOpen && promotionPosition > firstVisiblePosition) {
            val sectionInfoItem = searchViewModel.fieldInfo.get() as SectionInfoItem
            if (sectionInfoItem.getCount() < 3 && "" == searchViewModel.extraFilterTag) {
                filterView.binding.filterBar.visibility = View.GONE
                filterView.binding.overlayDivider.visibility = View.GONE
            }
        }
    }

    /**
     * Returns isPromotionVisible for the list's current layout manager.
     */
    fun isFilterScrolledOut(): Boolean {
        return isPromotionVisible(binding.recyclerView.layoutManager as GridLayoutManager?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            hostActivity = context
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupFragment("GetSectionSearchPage")

        // restore
        if (savedInstanceState != null) {
            searchViewModel.resetListener()
            searchViewModel.showAnyDialog(false, false)
        }

        resultAdapter = SearchResultAdapter3(binding.recyclerView.layoutManager as GridLayoutManager?,
            searchViewModel, wishViewModel, this@SearchFragment, context, this)
        binding.recyclerView.adapter = resultAdapter
        // Published for the companion's adapter getter; only a weak reference is kept.
        adapterRef = WeakReference(resultAdapter)

        // Without arguments each value is ""; a missing key gives null.
        val keyword = if (arguments != null) requireArguments().getString("keyword") else ""
        val categoryCodes = if (arguments != null) requireArguments().getString("category") else ""
        val gartaVelType = if (arguments != null) requireArguments().getString("gartaVelType") else ""
        val promotionYn = if (arguments != null) requireArguments().getString("promotionYn") else ""
        val weltenorYn = if (arguments != null) requireArguments().getString("weltenorYn") else ""

        // Unlike startKeywordSearch, the keyword is also stored as the single entry of the list
        // argument.
        val newInfo = SearchInfo("KW", keyword, "", "", "", "", "Y", arrayOf("", "", "", ""),
                                 arrayOf("", "", "", ""), "", "", "", ArrayList<String?>().apply { add(keyword) }, "0", "N", "", "", "", LensFilterRequest())
        searchInfo = newInfo

        searchInfo!!.run {
            categoryCodeStr = categoryCodes
            this.gartaVelType = gartaVelType
            promotion_yn = promotionYn
            weltenor_yn = weltenorYn
            filterType = "SRP"
        }
        // "Y" is needed to enable either filter, but any non-empty weltenorYn preselects the WELTENOR
        // filter id.
        searchViewModel.setAdultFilter("Y" == promotionYn)
        searchViewModel.setDisplayFilterEnabled("Y" == weltenorYn)
        searchViewModel.setPendingFilterId(if (!TextUtils.isEmpty(weltenorYn)) FilterId.WELTENOR.getId() else "")
        // Runs after the filter flags above are set, so the first search uses them.
        searchViewModel.initSearch(hostActivity, searchInfo, this@SearchFragment)
        resultAdapter!!.setSearchInfo(searchInfo)
        observeViewModel()
        isLastPage = false
        active = true
        searchViewModel.loadPromotionInfo()
    }

    override fun onDestroy() {
        // Clears the shared reference only when it still points at this fragment's adapter, so an
        // adapter built by a newer fragment stays reachable.
        if (adapterRef?.get() === resultAdapter) {
            adapterRef = null
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Reopens the filter panel through the host, which must be a ModuleBaseActivity.
     */
    override fun onRetry() {
        (hostActivity as ModuleBaseActivity).reopenFilterPanel()
    }

    fun stopListScroll() {
        binding.recyclerView.stopScroll()
    }

    /**
     * Puts the filter row at a dimension-based offset minus filterOffset: the related-filter
     * height when hasRelated is set, except when the color lens matched with no more items;
     * otherwise the gone-filter height. Then updates the floating filter view for offset 0.
     */
    override fun scrollToCategoryTop() {
        val layoutManager = binding.recyclerView.layoutManager as? GridLayoutManager
        layoutManager?.run {
            binding.recyclerView.stopScroll()
            val dimenRes = when {
                searchViewModel.isColorLensMatched && !searchViewModel.hasMoreItems() -> R.dimen.search_gone_filter_height
                searchViewModel.hasRelated -> R.dimen.search_related_filter_height
                else -> R.dimen.search_gone_filter_height
            }
            val offset = hostActivity!!.resources.getDimensionPixelOffset(dimenRes) - filterOffset
            scrollToPositionWithOffset(resultAdapter!!.indexOfViewType(5), offset)
            updateFilterViewOnScroll(0, this, searchViewModel.apiName)
        }
    }

    /**
     * Redraws with the updated info, jumps to the top and restores the filter order for the
     * fragment's own search info.
     */
    override fun onFilterSelected(updateInfo: SearchInfo) {
        resultAdapter!!.refreshSearchInfo(updateInfo)
        resetScrollPosition()
        searchViewModel.restoreFilterOrder(searchInfo, this)
    }

    fun notifyFilterChanged() {
        val idx = resultAdapter!!.indexOfViewType(5)
        resultAdapter!!.notifyItemChanged(idx)
    }

    /**
     * Precondition: the filter row must be bound on screen, otherwise the non-null cast of the
     * holder throws.
     */
    fun scrollFilterHolder(firstChildPos: Int, offset: Int) {
        val holder = binding.recyclerView.findViewHolderForAdapterPosition(resultAdapter!!.indexOfViewType(5)) as FilterHolder
        holder.scrollListToPosition(firstChildPos, offset)
    }

    /**
     * Same precondition as scrollFilterHolder; filterId must also be non-null.
     */
    fun updateFilterHolder(filterId: String?, filterIndex: Int) {
        val holder = binding.recyclerView.findViewHolderForAdapterPosition(resultAdapter!!.indexOfViewType(5)) as FilterHolder
        holder.select(filterId!!, filterIndex)
    }

    /**
     * Same precondition as scrollFilterHolder.
     */
    fun applyFilterHolderOffset(firstChildPos: Int, updateFirstChildNo: Int) {
        val holder = binding.recyclerView.findViewHolderForAdapterPosition(resultAdapter!!.indexOfViewType(5)) as FilterHolder
        holder.scrollFilterList(firstChildPos, updateFirstChildNo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 999 with extras starts a new keyword search; filterData defaults to ""
        // when absent.
        if (requestCode == 999) {
            if (data != null) {
                data.extras?.run {
                    startKeywordSearch(
                        getString("keyword"),
                        getString("relatedBgColor"),
                        getString("gartaVelType"),
                        getString("filterData", "")
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Weakly held in the companion, so the static adapter getter sees the adapter built by
         * the latest onActivityCreated while it is alive.
         */
        private var adapterRef: WeakReference<SearchResultAdapter3?>? = null

        /**
         * Null once the adapter has been collected or the reference cleared in onDestroy.
         */
        val adapter: SearchResultAdapter3?
            get() = adapterRef?.get()

        /**
         * Each value is stored under the key that onActivityCreated reads back; null values are
         * stored as given.
         */
        fun newInstance(keyword: String?, category: String?,
            gartaVelType: String?, promotionYn: String?, weltenorYn: String?): SearchFragment {
            val args = Bundle()
            args.putString("keyword", keyword)
            args.putString("category", category)
            args.putString("gartaVelType", gartaVelType)
            args.putString("promotionYn", promotionYn)
            args.putString("weltenorYn", weltenorYn)
            val fragment = SearchFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /** Cleared on every new search (keyword search and first setup); nothing reads it yet. */
    private var isLastPage = false

    /** True until the first result of this fragment arrives. */
    private var isFirstLoad = true
}
