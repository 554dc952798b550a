/*
 * Shows one section group's results in a grid, loaded through the shared searchViewModel with a
 * SearchInfo that holds only the group code and filter type "GROUP". onActivityCreated builds the
 * adapter, starts the search and subscribes to view-model LiveData for filter clicks, URLs,
 * commands and filter-URL logging, all scoped to the view's lifecycle. SearchResultListener
 * callbacks refresh the adapter, move the list and push the view model to the host, cast to
 * ModuleBaseActivity. A scroll listener shows the floating filter panel only after the list passes
 * the filter row and a valid toggle has set filterVisible.
 */
package net.sytador.common.searchresult

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import net.sytador.common.R
import net.sytador.common.data.models.module.FilterOrderData
import net.sytador.common.data.models.module.FilterToggle
import net.sytador.common.data.models.module.SectionInfoItem
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.views.SnackbarToast
import app.util2.AppUtils

class GroupFragment : Hilt_GroupFragment(), SearchResultListener {
    private var adapter: SearchResultAdapter? = null
    private var hostActivity: AppCompatActivity? = null
    /**
     * Set true only by a toggle that has both text and background colour; nothing here resets it,
     * and GroupScrollListener reads it.
     */
    private var filterVisible = false
    /**
     * From the "groupCode" argument, or "1" without arguments; used for the search, the tracking
     * suffix, the filter link and analytics.
     */
    private var groupCode: String? = null
    override fun onContentLoaded() {
        super.onContentLoaded()
        // 필터패널이 보이면 필터 패널을 숨긴다.
        if (binding.filterPanel.visibility == View.VISIBLE) {
            binding.filterPanel.visibility = View.GONE
        }
    }

    override fun onFilterToggleChanged(toggleData: FilterToggle?) {
        // The toggle is applied only when filter_text and filter_background_color are both
        // non-empty; menu visibility is set to GONE in both branches.
        if (toggleData != null && AppUtils.isNotEmpty(toggleData.filter_text) && AppUtils.isNotEmpty(toggleData.filter_background_color)) {
            applyFilter(toggleData)
            setMenuVisibility(View.GONE)
            filterVisible = true
        } else {
            setMenuVisibility(View.GONE)
        }
    }

    override fun onFilterOrderChanged(filterData: FilterOrderData) {
        if (hostActivity != null && searchViewModel != null) {
            // Any action the view model has queued runs first, then the filter row at
            // filterSpanCount is rebound and the view model handed to the host.
            searchViewModel.runPendingCallAction()
            adapter!!.notifyItemChanged(adapter!!.filterSpanCount)
            (hostActivity as ModuleBaseActivity).updateSearchViewModel(searchViewModel)
            (hostActivity as ModuleBaseActivity).applyFilterViewModel(searchViewModel)
            loading = false
        }
    }

    /**
     * Null until onActivityCreated reads the group code.
     */
    override fun getTrackingSuffix(): String? {
        return groupCode
    }

    override fun onSearchInfoUpdated(searchInfo: SearchInfo) {
        adapter!!.onSearchInfoChanged(searchInfo)
        binding.recyclerView.stopScroll()
        // skipScroll suppresses the jump for one update only, since it is cleared right after this
        // block.
        if (!skipScroll) {
            val spaceInfo = (searchViewModel.flagFour.get() as SectionInfoItem?)!!
            // 검색결과가 3개 미만이고 추가 필터 태그가 없으면 필터뷰 숨김 대기 상태로 둔다.
            pendingHide = spaceInfo.count < 3 && "" == searchViewModel.extraFilterTag
            val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager?
            layoutManager!!.scrollToPositionWithOffset(adapter!!.filterSpanCount, AppUtils.scaleDp(context, 38f))
            (hostActivity as ModuleBaseActivity?)!!.setFilterVisible(true)
            if (promotionPosition > firstVisiblePosition && pendingHide) {
                filterView.visibility = View.GONE
            }
            // pendingHide stays true for 500 ms after the jump before the Handler clears it.
            Handler().postDelayed({ pendingHide = false }, 500)
        }
        skipScroll = false
        // Unlike the category screen, the scroll helper offset equals filterSpanCount itself, e.g.
        // 3 for a count of 3.
        scrollHelper.setScrollOffset(adapter!!.filterSpanCount)
        // One-shot hit-count snackbar, anchored to messageView and showing the section's count.
        if (searchViewModel.isShowingDialog) {
            val snack = SnackbarToast(activity, context)
            snack.showMessageSnackbar(
                binding.messageView, String.format(requireActivity().getString(R.string.search_list_noti_hit),
                    (searchViewModel.flagFour.get() as SectionInfoItem?)!!.count), Snackbar.LENGTH_LONG, true)
            searchViewModel.isShowingDialog = false
        }
    }

    fun requestSearch(searchInfo: SearchInfo?) {
        searchViewModel.setSearchInfo(searchInfo, this, false)
    }

    override fun onLoadFinished() {
        super.onLoadFinished()
        (hostActivity as ModuleBaseActivity?)!!.resetScrollPosition()
        // If the floating panel is up when loading ends, the content is forced visible and the
        // empty view hidden.
        if (binding.filterPanel.visibility == View.VISIBLE) {
            binding.emptyView.visibility = View.GONE
            binding.contentView.visibility = View.VISIBLE
        }
    }

    fun isFilterVisible(): Boolean {
        return filterVisible
    }

    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupFragment("GetSectionGroup")
        // A new adapter is built on every view creation, with this fragment passed in two listener
        // slots.
        adapter = SearchResultAdapter(searchViewModel, wishViewModel, this, this)
        adapter!!.setupSpanLookup(binding.recyclerView.layoutManager as GridLayoutManager?, context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.scrollToPosition(0)

        // 그룹 코드
        groupCode = if (arguments != null) requireArguments().getString("groupCode") else "1"

        // 최초 검색정보(그룹 코드만 포함)
        val searchInfo = SearchInfo()
        searchInfo.ctg = (groupCode)
        searchInfo.filterType = ("GROUP")
        // initSearch receives the host activity along with the group-only SearchInfo and this
        // listener.
        searchViewModel.initSearch(hostActivity, searchInfo, this)
        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager?
        binding.recyclerView.addOnScrollListener(GroupScrollListener(layoutManager, this))
        searchViewModel.filterClickInfo.observe(viewLifecycleOwner) { filter: SearchInfo -> this.onFilterClicked(filter) }
        searchViewModel.filterClickUrl.observe(viewLifecycleOwner) { url: String? -> this.openUrl(url) }
        // "call" searches again with the group-only SearchInfo. "finish" runs only while
        // refreshEnabled is true and clears it.
        searchViewModel.commandLiveData.observe(viewLifecycleOwner) { command: String? ->
            if ("call".equals(command, ignoreCase = true)) {
                requestSearch(searchInfo)
            } else if ("finish".equals(command, ignoreCase = true) && refreshEnabled) {
                (hostActivity as ModuleBaseActivity).setFilterVisible(false)
                (hostActivity as ModuleBaseActivity).updateSearchViewModel(searchViewModel)
                (hostActivity as ModuleBaseActivity).applyFilterViewModel(searchViewModel)
                refreshEnabled = false
            }
        }
        searchViewModel.getFilterUrl().observe(viewLifecycleOwner) { url: String? -> this.handleFilterUrl(url) }
        active = true

        searchViewModel.loadPromotionInfo()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            hostActivity = context
        }
    }

    override fun scrollToCategoryTop() {
        (binding.recyclerView.layoutManager as GridLayoutManager?)!!.scrollToPositionWithOffset(adapter!!.indexOfViewType(5), AppUtils.scaleDp(context, 38f))
    }

    override fun onFilterSelected(searchInfo: SearchInfo) {
        searchViewModel.restoreFilterOrder(searchInfo, this)
    }

    override fun onRetry() {
        (hostActivity as ModuleBaseActivity?)!!.reopenFilterPanel()
    }

    private fun onFilterClicked(filter: SearchInfo) {
        // Clicks arriving while detached from an activity are dropped.
        if (activity != null) {
            // Builds the category-filter deep link from the filter number and group code, e.g.
            // filterNo 7 in group 1 gives filter_no=7&g=1.
            val url = """exampleapp://GetSectionCategoryFilter?filter_no=${filter.filterNo}&g=$groupCode"""
            AppUtils.routeUrlSimple(activity, url)
        }
    }

    private fun openUrl(url: String?) {
        if (activity != null) {
            AppUtils.routeUrlSimple(activity, url)
        }
    }

    private fun handleFilterUrl(url: String?) {
        // Logs the filter URL together with the group code; requireContext means the fragment must
        // be attached here.
        analyticsHelper.logFilterUrl(requireContext(), groupCode, url)
    }

    // 필터 영역을 지나 스크롤되면 필터 패널을 보여준다.
    private class GroupScrollListener constructor(private val manager: GridLayoutManager?,
                                                  private val fragment: GroupFragment) : RecyclerView.OnScrollListener() {
        /**
         * On each scroll-state change, the last visible position minus one is compared with
         * filterSpanCount. With a count of 2, last visible 4 gives 3, so the panel follows
         * filterVisible; last visible 2 gives 1, so it hides. A count of 0 always hides it.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val lastPosition = manager!!.findLastVisibleItemPosition() - 1
            var visible = false
            if (lastPosition >= fragment.adapter!!.filterSpanCount && fragment.adapter!!.filterSpanCount != 0) {
                visible = fragment.isFilterVisible()
            }
            fragment.binding.filterPanel.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    companion object
}
