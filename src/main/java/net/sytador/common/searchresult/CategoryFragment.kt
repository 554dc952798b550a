/*
 * Shows category search results in a grid, using a view model scoped to the activity, and passes
 * filter, toggle and load events between that view model, a result adapter and the host activity.
 * onActivityCreated reads the arguments that newInstance stored. It then sets up the view model,
 * builds or reuses the adapter, starts the search and subscribes to the view model's live data.
 * Results come back through callbacks such as onSearchInfoUpdated, which refresh or rebuild the
 * adapter and decide whether the filter view is hidden. Many paths cast the host to
 * ModuleBaseActivity and expect the filter holder of view type 5 to be bound.
 */
package net.sytador.common.searchresult

import net.sytador.common.data.models.module.SectionInfoItem
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import input.KeyboardUtils
import net.sytador.common.R
import net.sytador.common.data.models.module.FilterOrderData
import net.sytador.common.data.models.module.FilterToggle
import net.sytador.common.searchresult.holder.FilterHolder
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.views.SnackbarToast
import app.util2.AppUtils

@AndroidEntryPoint
class CategoryFragment : Hilt_CategoryFragment(), SearchResultListener {
    companion object {

        /**
         * Stores the three values under the keys that onActivityCreated reads back, where a null
         * value turns into an empty string through the elvis defaults.
         */
        fun newInstance(url: String?, apiName: String?, groupCode: String?): CategoryFragment {
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("groupCode", groupCode)
            bundle.putString("apiName", apiName)
            val fragment = CategoryFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Assigned in onAttach only when the context is an AppCompatActivity; onFilterOrderChanged
     * checks it for null, while other paths cast it directly.
     */
    private var hostActivity: AppCompatActivity? = null
    private var adapter: SearchResultAdapter? = null

    /**
     * Set only by an applied toggle in onFilterToggleChanged; the scroll listener shows the top
     * button only while it is true.
     */
    private var filterToggleShown = false

    private fun reloadSearchInfo() {
        // Resubmits the search info already held in searchInfoField; the "callColorLens" command
        // triggers it.
        searchViewModel.refreshSearchInfo(searchViewModel.searchInfoField.get(), this, false, true)
    }

    private fun findCategoryViewModel(): CategoryViewModel? {
        // Yields null when the shared view model is not a CategoryViewModel, so callers use ?. and
        // fall back to defaults.
        return searchViewModel as? CategoryViewModel
    }

    private fun observeViewModel(searchInfo: SearchInfo?) {
        // Routes a clicked filter url only while the fragment still has an activity.
        searchViewModel.filterClickUrl.observe(viewLifecycleOwner) { clickUrl ->
            if (activity != null) AppUtils.routeUrlSimple(activity, clickUrl as String?)
        }
        // Logs the resolved title when the view model is a CategoryViewModel, otherwise the raw
        // title.
        searchViewModel.categoryTitleLiveData.observe(viewLifecycleOwner) { title ->
            analyticsHelper.logCategoryViewed(
                requireContext(),
                findCategoryViewModel()?.categoryTitle,
                findCategoryViewModel()?.resolveTitle(title as String) ?: title as String
            )
        }

        // Commands match case-insensitively: "call" reruns the search with the info created at
        // setup, "callColorLens" reloads the current info, and "finish" hands this view model to
        // the host only while refreshEnabled is set; any other string does nothing.
        searchViewModel.getCommandLiveData().observe(viewLifecycleOwner) { value ->
            val command = value as String?
            when {
                "call".equals(command, ignoreCase = true) -> requestSearch(searchInfo)
                "callColorLens".equals(command, ignoreCase = true) -> reloadSearchInfo()
                "finish".equals(command, ignoreCase = true) -> if (refreshEnabled) {
                    (hostActivity as ModuleBaseActivity).setFilterVisible(false)
                    (hostActivity as ModuleBaseActivity).updateSearchViewModel(searchViewModel)
                    (hostActivity as ModuleBaseActivity).applyFilterViewModel(searchViewModel)
                    // Clearing the flag makes a repeated "finish" do nothing until refreshEnabled
                    // is set again.
                    refreshEnabled = false
                }
            }
        }

        // The pair's first value says whether a dialog is showing, and listeners pause while it
        // is. When it closes on a resumed fragment, listeners resume with the inverse of the
        // second value and visible item state is recomputed. A null pair changes nothing.
        searchViewModel.isShowAnyDialog.observe(viewLifecycleOwner) { value ->
            val showDlg = value as Pair<*, *>?
            if (showDlg?.first == true) {
                setListenersEnabled(false)
            } else if (showDlg?.first == false && isResumed) {
                resumeListeners(showDlg.second != true)
                updateVisibleItemState(binding.recyclerView.layoutManager as GridLayoutManager, null)
            }
        }
    }

    override fun trackScreen(firebasePageName: String?) {
        val viewModel = findCategoryViewModel()
        // Group categories use the base tracking. Others log the category key plus "key_title":
        // key "c1" with title "Shoes" gives "c1_Shoes", and a null title gives "c1_null" through
        // the string template.
        if (viewModel?.isGroupCategory == true) {
            super.trackScreen(firebasePageName)
        } else {
            analyticsHelper.logScreenWithUrl(activity as AppCompatActivity?, categoryKey, "${categoryKey}_${getTrackingSuffix()}")
        }
    }

    override fun getTrackingSuffix(): String? {
        return findCategoryViewModel()?.categoryTitle
    }

    override fun getScreenName(): String {
        // Falls back to an empty string when there is no CategoryViewModel or no scheme.
        return findCategoryViewModel()?.categoryScheme ?: ""
    }

    override fun onContentLoaded() {
        super.onContentLoaded()
        // The top button is hidden each time content finishes loading.
        if (binding.topButton.visibility == View.VISIBLE) {
            binding.topButton.visibility = View.GONE
        }
    }

    override fun onFilterToggleChanged(toggleData: FilterToggle?) {
        var applied = false

        // A toggle applies only when it has both text and a background colour and the current
        // section holds more than 10 items; with exactly 10 items it is not applied. The menu is
        // hidden either way.
        if (toggleData != null && AppUtils.isNotEmpty(toggleData.filter_text) && AppUtils.isNotEmpty(toggleData.filter_background_color)) {
            (searchViewModel.fieldInfo.get() as SectionInfoItem?)?.run {
                if (getCount() > 10) {
                    applyFilter(toggleData)
                    applied = true
                }
            }
        }

        if (applied) {
            setMenuVisibility(View.GONE)
            filterToggleShown = true
        } else {
            setMenuVisibility(View.GONE)
        }
    }

    override fun initViewModel(apiName: String) {
        // The view model is taken from the activity scope, so it is shared with the host;
        // categoryVMCreator must be assigned first, or the lateinit access throws.
        searchViewModel = ViewModelProvider(requireActivity(), categoryVMCreator.invoke(apiName)).get(CategoryViewModel::class.java)
    }

    /**
     * Builds the view model factory for a given api name; it is read only in initViewModel.
     */
    lateinit var categoryVMCreator: (apiName: String) -> ViewModelProvider.Factory

    override fun onFilterOrderChanged(filterData: FilterOrderData) {
        // Runs only when a host and an adapter exist. The pending call and colour lens actions run
        // first, then the filter row at filterSpanCount is redrawn, and only after that is the
        // host updated.
        hostActivity?.let { hostActivity ->
            if (searchViewModel != null) {
                adapter?.let { adapter ->
                    searchViewModel.runPendingCallAction()
                    searchViewModel.runPendingColorLensAction()
                    adapter.notifyItemChanged(adapter.filterSpanCount)

                    (hostActivity as ModuleBaseActivity).setFilterVisible(false)
                    (hostActivity as ModuleBaseActivity).updateSearchViewModel(searchViewModel)

                    (hostActivity as ModuleBaseActivity).applyFilterViewModel(searchViewModel)

                    filterApplied = false

                    // Reapplies the toggle held in the view model when isToggleActive accepts it;
                    // every other path through both lambdas hides the menu.
                    KeyboardUtils.runSafely({
                        val toggle = searchViewModel.filterToggleLiveDataPackage.value as FilterToggle?
                        if (isToggleActive(toggle)) {
                            onFilterToggleChanged(toggle)
                        } else {
                            setMenuVisibility(View.GONE)
                        }
                    }, {
                        setMenuVisibility(View.GONE)
                    })
                }
            }
        }
    }

    fun requestSearch(info: SearchInfo?) {
        searchViewModel.setSearchInfo(info, this, false)
    }

    fun scrollFilterHolder(firstChildPos: Int, offset: Int) {
        // The filter holder is looked up at the adapter position of view type 5. This method and
        // the next two throw if the adapter is null or that holder is not bound, for example when
        // it is scrolled off screen.
        val holder: FilterHolder? = binding.recyclerView.findViewHolderForAdapterPosition(adapter!!.indexOfViewType(5)) as FilterHolder?
        holder!!.scrollListToPosition(firstChildPos, offset)
    }

    fun bindFilterHolder(id: String?, pos: Int) {
        val holder: FilterHolder? = binding.recyclerView.findViewHolderForAdapterPosition(adapter!!.indexOfViewType(5)) as FilterHolder?
        holder!!.select(id!!, pos)
    }

    fun updateFilterHolderOffset(firstChildPos: Int, offset: Int) {
        val holder: FilterHolder? = binding.recyclerView.findViewHolderForAdapterPosition(adapter!!.indexOfViewType(5)) as FilterHolder?
        holder!!.scrollFilterList(firstChildPos, offset)
    }

    fun stopScrolling() {
        binding.recyclerView.stopScroll()
    }

    private fun resetLoadingFlag() {
        // Called 500 ms after a full update has decided whether to hide the filter.
        pendingHide = false
    }

    /**
     * While a load-more runs, an update only refreshes the item range. Any other update rebuilds the adapter from the
     * new search info.
     */
    override fun onSearchInfoUpdated(searchInfo: SearchInfo) {
        if (searchViewModel.moreLoading) {
            adapter?.refreshItemRange()
        } else {
            adapter?.onSearchInfoChanged(searchInfo)
        }

        // Stopping any fling first keeps the new offset from being overrun; the offset is the row
        // before the filter, so a filterSpanCount of 4 gives 3.
        binding.recyclerView.stopScroll()
        scrollHelper.setScrollOffset(adapter!!.filterSpanCount - 1)

        if (!loading && !searchViewModel.moreLoading) {
            val section = (searchViewModel.fieldInfo.get() as SectionInfoItem?)!!
            // Two items with extraFilterTag equal to "" sets pendingHide, while three items does
            // not.
            pendingHide = section.getCount() < 3 && "" == searchViewModel.extraFilterTag

            scrollToCategoryTop()

            // The filter view is hidden only when the promotion row lies below the first visible
            // position.
            if (promotionPosition > firstVisiblePosition && pendingHide)
                filterView.visibility = View.GONE

            // A Handler made with no arguments posts to the current thread's looper.
            Handler().postDelayed({ resetLoadingFlag() }, 500)
        }

        // The load-more flag lasts for one update only; it is reset whatever branch ran above.
        searchViewModel.moreLoading = false
        loading = false

        // Shows the result count once after a dialog, then clears the flag so later updates do not
        // repeat it.
        if (searchViewModel.isShowingDialog()) {
            val message = String.format(requireActivity().getString(R.string.show_item_search_count),
                    (searchViewModel.fieldInfo.get() as SectionInfoItem?)!!.getCount())
            SnackbarToast(getActivity(), getContext()).showMessageSnackbar(binding.swipeLayout, message, 0, true)

            searchViewModel.setShowingDialog(false)
        }
    }

    fun updateExpandedItem(isOpen: Boolean) {
        // Redraws the promotion row; on closing, it applies the same rule as onSearchInfoUpdated
        // (fewer than 3 items and an empty extra tag).
        adapter!!.notifyItemChanged(promotionPosition)
        if (!isOpen && promotionPosition > firstVisiblePosition) {
            val section = (searchViewModel.fieldInfo.get() as SectionInfoItem?)!!
            if (section.getCount() < 3 && "" == searchViewModel.extraFilterTag) {
                filterView.visibility = View.GONE
            }
        }
    }

    override fun onLoadFinished() {
        super.onLoadFinished()
        (hostActivity as ModuleBaseActivity).resetFilterPosition(true)
        // When the top button is still visible after loading, the toggle switches to its off-state
        // button.
        if (binding.topButton.visibility == View.VISIBLE) {
            binding.toggleOnButton.visibility = View.GONE
            binding.toggleOffButton.visibility = View.VISIBLE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Missing arguments become empty strings before they reach createSearchInfo.
        val url = arguments?.getString("url") ?: ""
        val apiName = arguments?.getString("apiName") ?: ""
        val groupCode = arguments?.getString("groupCode") ?: ""

        setupFragment(apiName)

        // A restored state clears any dialog state the shared view model may still hold.
        savedInstanceState?.run {
            searchViewModel.showAnyDialog(false, false)
        }

        // An adapter that survives view recreation is reused, but the span lookup and attachment
        // are redone for the new RecyclerView.
        if (adapter == null)
            adapter = SearchResultAdapter(searchViewModel, wishViewModel, this, this)

        adapter!!.setupSpanLookup(binding.recyclerView.layoutManager as GridLayoutManager?, context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.scrollToPosition(0)

        // Null when the view model is not a CategoryViewModel; the "call" command later reuses
        // this same value.
        var searchInfo: SearchInfo? = findCategoryViewModel()?.createSearchInfo(url, groupCode)

        searchViewModel.initSearch(hostActivity, searchInfo, this)

        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager?
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val firstVisibleItemPosition: Int = layoutManager?.findFirstVisibleItemPosition() ?: 0
                // Uses one position before the last visible item. With the filter at 4, first 0
                // and last 6, the adjusted value 5 is greater than 4, so the button shows.
                val lastVisibleItemPosition: Int = layoutManager?.findLastVisibleItemPosition()?.minus(1) ?: 0
                val filterPosition = adapter?.filterSpanCount ?: 0
                if (filterToggleShown && filterPosition != 0
                    && (firstVisibleItemPosition >= filterPosition || lastVisibleItemPosition > filterPosition)) {
                    binding.topButton.visibility = View.VISIBLE
                } else binding.topButton.visibility = View.GONE
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                try {
                    // A first value above -1 means positions were saved. They are applied once the
                    // filter holder is bound and then reset so they apply only once, and any
                    // exception, such as a failed host cast, is ignored.
                    val savedPositions = (hostActivity as ModuleBaseActivity).savedPositions
                    if (savedPositions.first > -1) {
                        if (binding.recyclerView.findViewHolderForAdapterPosition(adapter!!.indexOfViewType(5)) != null) {
                            updateFilterHolderOffset(savedPositions.first, savedPositions.second)
                            (hostActivity as ModuleBaseActivity).resetSavedPositions()
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
        })

        // Observers are registered after initSearch, so the first search already runs before any
        // command arrives.
        observeViewModel(searchInfo)
        // Marks the fragment active only after the adapter, listeners and observers are all in
        // place.
        active = true
        searchViewModel.loadPromotionInfo()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other context leaves hostActivity null, and the direct casts elsewhere then fail.
        if (context is AppCompatActivity) hostActivity = context
    }

    override fun scrollToCategoryTop() {
        (binding.recyclerView.layoutManager as? GridLayoutManager)?.run {
            // Places the filter row at the top, shifted by filterTopMargin minus filterOffset.
            scrollToPositionWithOffset(adapter!!.filterSpanCount, filterTopMargin - filterOffset)
        }
    }

    override fun onFilterSelected(searchInfo: SearchInfo) {
        searchViewModel.restoreFilterOrder(searchInfo, this)
    }

    override fun onRetry() {
        (hostActivity as ModuleBaseActivity).reopenFilterPanel()
    }
}
