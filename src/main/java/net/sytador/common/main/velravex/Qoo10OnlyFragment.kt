/*
 * Shows a grid of search results fixed to filter type QOO10ONLY, using the category read from the
 * arguments that newInstance stores, and reacts to search view model callbacks through
 * SearchResultListener. onViewCreated creates the adapter, starts the search and listens for
 * string commands and scroll requests. onSearchInfoUpdated then refreshes the list and either
 * hides the filter and jumps to the top for a small result, or restores a saved scroll position.
 * Follow-up UI work is posted 500 ms later on a main-thread handler, and onDestroyView drops all
 * pending posts.
 */
package net.sytador.common.main.velravex

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import net.sytador.common.R
import net.sytador.common.data.models.module.FilterOrderData
import net.sytador.common.data.models.module.FilterToggle
import net.sytador.common.data.models.module.LensFilterRequest
import net.sytador.common.data.models.module.SectionInfoItem
import net.sytador.common.searchresult.SearchResultListener
import net.sytador.common.searchresult.ModuleBaseActivity
import net.sytador.common.searchresult.SearchResultAdapter
import net.sytador.common.searchresult.holder.FilterHolder
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.views.SnackbarToast
import app.util2.AppUtils

@AndroidEntryPoint
class Qoo10OnlyFragment : Hilt_Qoo10OnlyFragment(), SearchResultListener {

    /**
     * Null until onViewCreated; callbacks using "?: return" do nothing before then, while methods
     * using !! throw.
     */
    private var adapter: SearchResultAdapter? = null
    private var filterVisible: Boolean = false
    /**
     * Set by any scrollLiveData emission; makes scrollToSavedPosition target the header position
     * instead of the filter position, and is cleared after every restore or top jump.
     */
    private var scrollPending = false
    /**
     * Bound to the main looper so delayed callbacks touch views on the UI thread.
     */
    private val delayHandler = Handler(Looper.getMainLooper())

    override fun onFilterToggleChanged(toggleData: FilterToggle?) {
        // The filter is applied only when the toggle exists and both its text and background
        // colour pass AppUtils.isNotEmpty; anything else hides the menu.
        if (toggleData != null && AppUtils.isNotEmpty(toggleData.filter_text) && AppUtils.isNotEmpty(toggleData.filter_background_color)) {
            applyFilter(toggleData)
            filterVisible = true

        } else {
            setMenuVisibility(View.GONE)
        }
    }

    override fun onFilterOrderChanged(filterData: FilterOrderData) {
        // Returns early if detached, if no view model exists, or before the adapter is created.
        activity ?: return
        searchViewModel ?: return
        val adapter = adapter ?: return
        searchViewModel.flagOne = true
        // Rebinds the adapter item at index filterSpanCount after flagOne is set.
        adapter.notifyItemChanged(adapter.filterSpanCount)

        // The pending action runs before the activity receives the view model, and the loading
        // flags are reset last.
        searchViewModel.runPendingCallAction()
        (activity as ModuleBaseActivity).updateSearchViewModel(searchViewModel)
        (activity as ModuleBaseActivity).applyFilterViewModel(searchViewModel)
        filterApplied = false
        searchViewModel.moreLoading = false

    }

    override fun onSearchInfoUpdated(searchInfo: SearchInfo) {
        val adapter = adapter ?: return
        adapter.onSearchInfoChanged(searchInfo)
        // Stops any fling first so it cannot move the list after the offset and later scroll are
        // applied.
        binding.recyclerView.stopScroll()

        searchViewModel.filterAdapter.notifyDataSetChanged()
        scrollHelper.setScrollOffset(adapter.filterSpanCount - 1)

        // Layout decisions run only when no load is in progress and the view model reports no
        // loading data.
        if (!loading && !searchViewModel.hasLoadingData()) {
            // True when fewer than 3 items exist and extraFilterTag is empty; for example, a count
            // of 2 with no tag gives true, while a count of 2 with a tag gives false.
            pendingHide = (searchViewModel.fieldInfo.get() as SectionInfoItem).getCount() < 3 && "" == searchViewModel.extraFilterTag
            when {
                // The filter is hidden and the list jumps to the top only if the promotion row is
                // below the first visible row and the result is small.
                promotionPosition > firstVisiblePosition && pendingHide -> {
                    filterView.visibility = View.GONE
                    binding.recyclerView.scrollToPosition(0)
                    scrollPending = false
                }
                else -> {
                    // Posted so the scroll runs after the adapter's pending layout pass.
                    binding.recyclerView.post(this::scrollToSavedPosition)
                    when {
                        // With flagThree set, the delayed step hides the filter (small result) or
                        // shows it through the activity; otherwise it re-checks the section as
                        // closed.
                        searchViewModel.flagThree -> {
                            when {
                                pendingHide -> delayHandler.postDelayed(this::hideLoadingView, 500)
                                else -> delayHandler.postDelayed(this::showModuleLoading, 500)
                            }
                        }
                        else -> delayHandler.postDelayed(this::refreshSectionOpen, 500)
                    }
                }
            }
            searchViewModel.flagThree = false
            // Both posts use a 500 ms delay, and messages due at the same time run in posting
            // order, so pendingHide is cleared only after the earlier action has read it.
            delayHandler.postDelayed(this::resetSectionFlag, 500)
        }
        // Reset on every call, even when a load is still running.
        searchViewModel.moreLoading = false
        loading = false
        // Shows the result count once per request, then clears the dialog flag so later updates
        // stay silent.
        if (searchViewModel.isShowingDialog) {
            val snackbarToast = SnackbarToast(activity, context)
            snackbarToast.showMessageSnackbar(binding.swipeLayout, String.format(requireActivity().getString(R.string.module_toast_delivery_result), (searchViewModel.fieldInfo.get() as SectionInfoItem).getCount()), 0, filterApplied)
            searchViewModel.setShowingDialog(false)
        }
    }

    override fun getFilterTopMargin(): Int {
        // Used as the top offset when scrolling, so the target row lands 44 dp below the list top,
        // scaled for the device.
        return AppUtils.scaleDp(context, 44f)
    }

    override fun onSearchRequested(searchInfo: SearchInfo) {
        // Only non-promotion searches ("Y" marks promotion) with the empty view showing switch the
        // toggle to its off state.
        if (searchInfo.promotion_yn != "Y" && binding.emptyView.visibility == View.VISIBLE) {
            binding.toggleOnButton.visibility = View.GONE
            binding.toggleOffButton.visibility = View.VISIBLE
        }
    }

    override fun onLoadFinished() {
        (activity as? ModuleBaseActivity)?.resetFilters()
        if (binding.emptyView.visibility == View.VISIBLE) {
            binding.toggleOnButton.visibility = View.GONE
            binding.toggleOffButton.visibility = View.VISIBLE
        }
    }

    private fun scrollToSavedPosition() {
        // Header position if a scroll was requested, else filter position; -1 without an adapter.
        // Only positions above 0 scroll, so a filterSpanCount of 0 leaves the list in place.
        val position = if (scrollPending) {
            adapter?.headerSpanCount
        } else {
            adapter?.filterSpanCount
        } ?: -1

        if (position > 0) {
            val llm = binding.recyclerView.layoutManager as GridLayoutManager?
            llm?.scrollToPositionWithOffset(position, getFilterTopMargin())
        }
        scrollPending = false
    }

    private fun hideLoadingView() {
        filterView.visibility = View.GONE
    }

    private fun showModuleLoading() {
        (activity as ModuleBaseActivity).setFilterVisible(true)
    }

    private fun refreshSectionOpen() {
        updateSectionState(false)
    }

    private fun resetSectionFlag() {
        // Also called directly from onDestroyView, because the delayed call is removed there.
        pendingHide = false
    }

    fun updateSectionState(isOpen: Boolean) {
        // Throws if called before onViewCreated creates the adapter.
        adapter!!.notifyItemChanged(promotionPosition)

        // 상품 수가 3개 미만이면 필터를 숨기고 맨 위로 스크롤한다.
        if (!isOpen && promotionPosition > firstVisiblePosition) {
            // Same small-result rule as pendingHide, recomputed here from current data.
            if ((searchViewModel.fieldInfo.get() as SectionInfoItem).getCount() < 3 && "" == searchViewModel.extraFilterTag) {
                filterView.visibility = View.GONE
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    fun requestSearch(info: SearchInfo) {
        searchViewModel.setSearchInfo(info, this, false)
    }

    fun updateFilterHolderValue(id: String?, pos: Int) {
        // Looks up the holder at the adapter index of view type 5; the cast throws unless that row
        // is currently laid out.
        val holder = binding.recyclerView.findViewHolderForAdapterPosition(
            adapter!!.indexOfViewType(
                5
            )
        ) as FilterHolder
        // A null id throws here.
        holder.select(id!!, pos)
    }

    fun scrollFilterHolder(firstChildPos: Int, offset: Int) {
        val holder = binding.recyclerView.findViewHolderForAdapterPosition(
            adapter!!.indexOfViewType(
                5
            )
        ) as FilterHolder
        holder.scrollFilterList(firstChildPos, offset)
    }

    fun stopRecyclerScroll() {
        binding.recyclerView.stopScroll()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to an empty API name and group "0".
        val api = arguments?.getString("apiName") ?: ""
        val group = arguments?.getString("groupCode") ?: "0"
        setupFragment(api)

        adapter = SearchResultAdapter(searchViewModel, wishViewModel, this)
        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
        // Span lookup is set on the layout manager before the adapter is attached.
        adapter!!.setupSpanLookup(layoutManager, context)
        binding.recyclerView.adapter = adapter
        // Fixed defaults; only ctg and filterType are changed afterwards.
        val searchInfo = SearchInfo(
            "KW",
            "",
            "",
            "",
            "",
            "",
            "Y",
            arrayOf("", "", "", ""),
            arrayOf("", "", "", ""),
            "",
            "",
            "",
            arrayListOf(),
            "0",
            "N",
            "",
            "",
            "",
            LensFilterRequest()
        )
        searchInfo.ctg = group
        searchInfo.filterType = "QOO10ONLY"
        searchViewModel.initSearch(activity, searchInfo, this)


        // Values are cast to String, so any other emitted type throws.
        searchViewModel.commandLiveData.observe(viewLifecycleOwner, FunctionObserver<Any?> {
            val action = (it as String)
            // "call" and "finish" match case-insensitively. "finish" acts only while refreshEnabled
            // is set, then clears it so it runs once.
            if ("call".equals(action, true)) {
                // Reuses the same SearchInfo object built in this method.
                requestSearch(searchInfo)
            } else if ("finish".equals(action, true) && refreshEnabled) {
                (activity as ModuleBaseActivity).setFilterVisible(false)
                (activity as ModuleBaseActivity).updateSearchViewModel(searchViewModel)
                (activity as ModuleBaseActivity).applyFilterViewModel(searchViewModel)
                refreshEnabled = false
            }
        })
        searchViewModel.scrollLiveData.observe(viewLifecycleOwner) {
            scrollPending = true
        }

        active = true
        searchViewModel.loadPromotionInfo()
    }

    override fun onDestroyView() {
        // Drops every queued callback, including resetSectionFlag, so pendingHide is cleared
        // directly next.
        delayHandler.removeCallbacksAndMessages(null)
        resetSectionFlag()
        super.onDestroyView()
    }

    override fun scrollToCategoryTop() {
        val adapter = adapter ?: return
        // Unlike scrollToSavedPosition, this scrolls even when the position is 0.
        val scrollPosition = adapter.filterSpanCount
        val llm = binding.recyclerView.layoutManager as GridLayoutManager?
        llm?.scrollToPositionWithOffset(scrollPosition, getFilterTopMargin())
    }

    override fun onFilterSelected(searchInfo: SearchInfo) {
        searchViewModel.restoreFilterOrder(searchInfo, this)
    }

    override fun onRetry() {
        (activity as? ModuleBaseActivity)?.reopenFilterPanel()
    }

    companion object {
        /**
         * The keys match those read in onViewCreated; null values fall back to its defaults.
         */
        fun newInstance(enCtg2: String?, ctg: String?): Qoo10OnlyFragment {

            val args = Bundle()
            args.putString("apiName", enCtg2)
            args.putString("groupCode", ctg)

            val fragment = Qoo10OnlyFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
