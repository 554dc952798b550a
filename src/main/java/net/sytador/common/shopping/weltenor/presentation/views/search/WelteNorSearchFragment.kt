/*
 * Shows search results for a module screen in a 12-column grid and loads them by category, slot
 * and brand taken from the fragment arguments. It also keeps the filter row and the host
 * activity's filter views in step with the view model. onActivityCreated wires things in a fixed
 * order: fragment setup, then the adapter, then the observers, then the first search. After that
 * the view model reports back through the SearchResultListener callbacks, which decide the scroll
 * position and whether filterView is hidden. The "call" and "finish" commands on commandLiveData
 * start another request or close the filter panel. The login state is stored when the fragment is
 * created and compared again in onResume to decide whether to refresh.
 */
package net.sytador.common.shopping.weltenor.presentation.views.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.event.NavigationDTOWithAnim
import app.util2.AppUtils
import app.util2.EventHolder

import app.coupon.ui.GridItemDecoration
import net.sytador.common.searchresult.SearchResultAdapter

import net.sytador.common.R
import net.sytador.common.data.models.module.FilterOrderData
import net.sytador.common.data.models.module.FilterToggle
import net.sytador.common.data.models.module.SectionInfoItem
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.searchresult.ModuleBaseActivity
import net.sytador.common.searchresult.SearchResultListener
import net.sytador.common.searchresult.holder.FilterHolder
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorSearchViewModel
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorModuleActivity
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.views.SnackbarToast

class WelteNorSearchFragment : Hilt_WelteNorSearchFragment(), SearchResultListener {

    /**
     * Must be assigned before onActivityCreated runs, because both setupAdapter and
     * observeViewModels read it.
     */
    lateinit var clickViewModel: ClickViewModel

    /**
     * Builds the view model factory from an API name; initViewModel calls it with the name it
     * receives.
     */
    lateinit var welteNorSearchVMCreator: (String) -> ViewModelProvider.Factory

    /**
     * Login state seen at creation or at the last refresh; onResume compares it with the current
     * state.
     */
    private var lastPreferenceFlag = false

    private var gaPageName = ""

    /**
     * Returns null while no adapter is set or the adapter is another type, so every caller uses
     * safe calls.
     */
    private fun getFilterAdapter(): SearchResultAdapter? = binding.recyclerView.adapter as? SearchResultAdapter

    private fun requestItems() = getWelteNorViewModel().searchWithFilter(this, false)

    // Position of the filter row in the adapter, or null when it is not present
    private fun getSelectedFilterPosition(): Int? {
        // A negative index from the adapter becomes null, so callers can choose their own fallback
        // (1 in onSearchInfoUpdated, 0 in scrollToCategoryTop).
        return getFilterAdapter()?.findItemPosition(5)?.let { if (it >= 0) it else null }
    }

    /**
     * An unchecked cast: it throws unless searchViewModel was created as a
     * WelteNorSearchViewModel, which is what initViewModel requests.
     */
    private fun getWelteNorViewModel(): WelteNorSearchViewModel = searchViewModel as WelteNorSearchViewModel

    private fun setupAdapter(gaPageName: String) {
        // Leaves an existing adapter and its state untouched, so repeated calls have no effect.
        if (binding.recyclerView.adapter != null) {
            return
        }

        // The grid has 12 spans; the adapter is given this layout manager only after both are set
        // on the RecyclerView.
        val layoutManager = GridLayoutManager(context, 12, GridLayoutManager.VERTICAL, false)
        // The !! operators throw if wishViewModel or analyticsHelper is still null at this point.
        val adapter = SearchResultAdapter(wishViewModel!!, getWelteNorViewModel(), clickViewModel, analyticsHelper!!, this, gaPageName)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        adapter.attachLayoutManager(layoutManager)
        binding.recyclerView.setHasFixedSize(true)

        // The inherited decoration is removed so only the grid decoration adds spacing.
        binding.recyclerView.removeItemDecoration(itemDecoration)
        binding.recyclerView.addItemDecoration(GridItemDecoration())
    }

    private fun loadSearchArguments() {
        // Any value missing from the arguments, or all of them if there are no arguments, is
        // searched as an empty string.
        var category = ""
        var slotNo = ""
        var brandNo = ""

        arguments?.let {
            category = it.getString("category", "")
            slotNo = it.getString("SlotNo", "")
            brandNo = it.getString("BrandNo", "")
        }

        getWelteNorViewModel().searchByCategoryAndBrand(requireContext(), category, slotNo, brandNo, this)
    }

    private fun onClickEventWithHeader(eventWithHeader: EventHolder<*>) {
        // The isHandled flag makes each navigation event route at most once, even if the observer
        // receives the same event again.
        if (!eventWithHeader.isHandled) {
            val navigationDTO = eventWithHeader.event as NavigationDTOWithAnim
            // An event without a URL is returned early and not marked handled.
            if (navigationDTO.url.isNullOrEmpty()) {
                return
            }

            eventWithHeader.isHandled = true

            // The shared-element transition is used only when both a source view and an image URL
            // are present.
            if (navigationDTO.view != null && navigationDTO.imageUrl != null) {
                AppUtils.routeUrlWithTransition(requireActivity(),
                        navigationDTO.headerMap, navigationDTO)
            } else {
                AppUtils.routeUrlWithExtras(requireContext(), navigationDTO.url, navigationDTO.headerMap)
            }
        }
    }

    private fun observeViewModels() {
        searchViewModel.commandLiveData.observe(viewLifecycleOwner, { command ->
            when {
                "call".equals(command as String?, true) -> requestItems()
                "finish".equals(command as String?, true) -> {
                    // "finish" only acts while refreshEnabled is set, and it clears the flag, so
                    // later "finish" commands do nothing until the flag is set again.
                    if (refreshEnabled) {
                        (activity as WelteNorModuleActivity).setFilterVisible(false)
                        (activity as WelteNorModuleActivity).updateFilterViews(searchViewModel)
                        (activity as WelteNorModuleActivity).applyFilterViewModel(searchViewModel)
                        refreshEnabled = false
                    }
                }
            }
        })

        clickViewModel.clickEventDataWithHeader.observe(viewLifecycleOwner, ::onClickEventWithHeader)
    }

    override fun onFilterToggleChanged(toggleData: FilterToggle?) {
        // A missing toggle, or one with empty text or an empty background color, hides the menu
        // instead of applying the filter.
        if (toggleData == null || !AppUtils.isNotEmpty(toggleData.filter_text) ||
                !AppUtils.isNotEmpty(toggleData.filter_background_color)) {
            setMenuVisibility(View.GONE)
        } else {
            applyFilter(toggleData)
        }
    }

    override fun initViewModel(apiName: String) {
        // The view model is scoped to the activity, so other users of the same provider and class
        // get the same instance.
        searchViewModel = ViewModelProvider(requireActivity(),
                welteNorSearchVMCreator(apiName)).get(WelteNorSearchViewModel::class.java)
    }

    override fun onItemChanged(itemCount: Int) {
        // The count snackbar shows once for each time the dialog flag is set, because the flag is
        // cleared right after.
        if (searchViewModel.isShowingDialog()) {
            SnackbarToast(activity, context).showMessageSnackbar(binding.swipeLayout,
                    String.format(requireActivity().getString(R.string.qmtxt_itmes_count), itemCount), 0, true)
            searchViewModel.setShowingDialog(false)
        }
    }

    override fun onFilterOrderChanged(filterData: FilterOrderData) {
        if (activity == null || searchViewModel == null) {
            return
        }

        getSelectedFilterPosition()?.let { position ->
            getFilterAdapter()?.notifyItemChanged(position)
        }

        // The pending call runs before the activity's filter views are rebuilt from the view
        // model.
        searchViewModel.runPendingCallAction()
        (activity as WelteNorModuleActivity).updateFilterViews(searchViewModel)
        (activity as WelteNorModuleActivity).applyFilterViewModel(searchViewModel)
        filterApplied = false
        searchViewModel.moreLoading = false
    }

    override fun onSearchInfoUpdated(searchInfo: SearchInfo) {
        binding.recyclerView.stopScroll()
        getFilterAdapter()?.refreshAll()

        // If there is no filter row, the fallback 1 gives a scroll offset of 0; a filter row at
        // position 3 gives an offset of 2.
        val target = getSelectedFilterPosition() ?: 1
        var sectionCount = 0
        val cate = searchViewModel.fieldInfo.get() as SectionInfoItem?
        if (cate != null) {
            sectionCount = cate.getCount()
        }

        scrollHelper.setScrollOffset(target - 1)

        if (!loading && !searchViewModel.moreLoading) {
            // The filter is marked to hide only when there are fewer than 3 sections and no extra
            // filter tag; for example, 2 sections with tag "" gives true, while 3 sections gives
            // false.
            pendingHide = !(sectionCount >= 3 || "" != searchViewModel.extraFilterTag)

            scrollToCategoryTop()

            // There are three outcomes: hide the filter and jump to the top at once, show or hide
            // it after 500 ms when flagThree is set, or recompute the sticky state after 500 ms.
            if (promotionPosition > firstVisiblePosition && pendingHide) {
                filterView.visibility = View.GONE
                binding.recyclerView.scrollToPosition(0)
            } else if (searchViewModel.flagThree) {
                if (pendingHide) {
                    binding.root.postDelayed({
                        filterView.visibility = View.GONE
                    }, 500L)
                } else {
                    binding.root.postDelayed({
                        (activity as ModuleBaseActivity).setFilterVisible(true)
                    }, 500L)
                }
            } else {
                binding.root.postDelayed({
                    updateStickyState(false)
                }, 500L)
            }

            // flagThree is used once per update, and pendingHide is cleared 500 ms later, after
            // the delayed actions above have been posted.
            searchViewModel.flagThree = false
            binding.root.postDelayed({
                pendingHide = false
            }, 500L)
        }

        // These loading flags are reset on every update, whether or not the branch above ran.
        searchViewModel.moreLoading = false
        loading = false
        // The section count is what appears as the number in the snackbar.
        onItemChanged(sectionCount)
    }

    override fun getFilterTopMargin(): Int = 0

    override fun onSearchRequested(searchInfo: SearchInfo) {
        // Promotion searches leave the toggle buttons as they are.
        if (searchInfo.promotion_yn != "Y" && binding.filterToggleLayout.visibility == View.VISIBLE) {
            binding.toggleOnButton.visibility = View.GONE
            binding.toggleOffButton.visibility = View.VISIBLE
        }
    }

    override fun onLoadFinished() {
        (activity as? ModuleBaseActivity)?.resetFilters()
        if (binding.filterToggleLayout.visibility == View.VISIBLE) {
            binding.toggleOnButton.visibility = View.GONE
            binding.toggleOffButton.visibility = View.VISIBLE
        }
    }

    fun updateStickyState(isOpen: Boolean) {
        // The promotion row is rebound whether the state is open or closed.
        getFilterAdapter()?.notifyItemChanged(promotionPosition)

        if (!isOpen) {
            // Near the top means the list has been laid out and has scrolled less than the height
            // of filterView.
            val isNearTop = promotionPosition >= firstVisiblePosition && binding.recyclerView.height > 0 &&
                    binding.recyclerView.computeVerticalScrollOffset() < filterView.height
            val sectionInfo = searchViewModel.fieldInfo.get() as SectionInfoItem?
            val hasFewSections = (sectionInfo?.getCount() ?: -1) < 6
            // The filter is hidden and the list reset to the top only when no extra filter tag is
            // set.
            if (promotionPosition >= firstVisiblePosition && (hasFewSections || isNearTop) &&
                    "" == searchViewModel.extraFilterTag) {
                filterView.visibility = View.GONE
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        lastPreferenceFlag = LoginPreferences.getInstance(activity).isLoggedIn
        gaPageName = "weltenor_list"
        // If arguments exist but have no page name, the page name becomes an empty string, not
        // "weltenor_list".
        arguments?.let {
            gaPageName = it.getString("ga_pageName", "")
        }

        // Setup comes first because setupAdapter and observeViewModels read searchViewModel.
        setupFragment("GetWelteNorSearchItems")
        setupAdapter(gaPageName)
        observeViewModels()
        loadSearchArguments()

        active = true
        pendingLoad = false
        searchViewModel.loadPromotionInfo()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Uses the inherited layout without changes.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // Page name and screen tracking are sent on every resume, not only on the first one.
        analyticsHelper.setPageName(gaPageName)
        analyticsHelper.trackScreenLowercase(requireActivity() as AppCompatActivity, gaPageName)

        // Reload when the login state changed while the screen was in the background
        val isLoggedIn = LoginPreferences.getInstance(activity).isLoggedIn
        if (lastPreferenceFlag != isLoggedIn) {
            refreshData()
            // The stored state is updated after the refresh, so one login change causes only one
            // reload.
            lastPreferenceFlag = isLoggedIn
        }
    }

    fun updateFilterHolder(id: String?, pos: Int) {
        getSelectedFilterPosition()?.let { itemPosition ->
            (binding.recyclerView.findViewHolderForAdapterPosition(itemPosition) as FilterHolder?)?.select(id ?: "", pos)
        }
    }

    fun updateFilterOffset(firstChildPos: Int, offset: Int) {
        getSelectedFilterPosition()?.let { itemPosition ->
            (binding.recyclerView.findViewHolderForAdapterPosition(itemPosition) as? FilterHolder)?.scrollFilterList(firstChildPos, offset)
        }
    }

    override fun scrollToCategoryTop() {
        (binding.recyclerView.layoutManager as GridLayoutManager?)?.run {
            // With no filter row, the list scrolls to the first item.
            scrollToPositionWithOffset(getSelectedFilterPosition() ?: 0, 0)
        }
    }

    fun stopRecyclerScroll() {
        binding.recyclerView.stopScroll()
    }

    override fun onFilterSelected(searchInfo: SearchInfo) {
        // The view model restores the filter order and reports back through onFilterOrderChanged
        // on this listener.
        searchViewModel.restoreFilterOrder(searchInfo, this)
    }

    override fun onRetry() {
        (activity as ModuleBaseActivity?)?.reopenFilterPanel()
    }
}
