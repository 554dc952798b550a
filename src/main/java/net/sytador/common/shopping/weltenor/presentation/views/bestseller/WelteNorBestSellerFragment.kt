/*
 * Shows the WelteNor best-seller list as a 12-span grid fed by an activity-scoped
 * WelteNorSearchViewModel. onActivityCreated runs setup in order: it resolves the page name from
 * the arguments, runs the inherited setupFragment with the API name, builds the adapter once,
 * starts observing click events and requests results for the category, slot and brand arguments.
 * Results come back through onSearchInfoUpdated, which refreshes the adapter, adjusts scroll and
 * filter visibility and resets the loading flags. Click events from the shared ClickViewModel are
 * routed to their URLs, with a transition when a view and an image are attached.
 */
package net.sytador.common.shopping.weltenor.presentation.views.bestseller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.event.NavigationDTOWithAnim
import net.sytador.common.R
import net.sytador.common.data.models.module.SectionInfoItem
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.searchresult.ModuleBaseActivity
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorSearchViewModel
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.views.SnackbarToast
import net.sytador.common.searchresult.SearchResultAdapter
import search.SpacingItemDecoration
import app.util2.AppUtils
import app.util2.EventHolder

@AndroidEntryPoint
class WelteNorBestSellerFragment : Hilt_WelteNorBestSellerFragment() {

    @Inject
    lateinit var clickViewModel: ClickViewModel

    /**
     * Builds a ViewModel factory for a given API name; initViewModel passes it the action name.
     */
    @Inject
    lateinit var welteNorSearchVMCreator: (apiName: String) -> ViewModelProvider.Factory

    private var pageName: String = ""

    private fun getBestSellerAdapter() = binding.recyclerView.adapter as? SearchResultAdapter
    /**
     * Unchecked cast that throws if searchViewModel is not a WelteNorSearchViewModel, so
     * initViewModel must run first.
     */
    private fun getSearchViewModel() = searchViewModel as WelteNorSearchViewModel

    override fun initViewModel(actionName: String) {
        // Scoped to the activity, so if a WelteNorSearchViewModel already exists there it is
        // returned and the new factory is ignored.
        searchViewModel = ViewModelProvider(requireActivity(), welteNorSearchVMCreator.invoke(actionName))[WelteNorSearchViewModel::class.java]
    }

    override fun onSearchInfoUpdated(searchInfo: SearchInfo) {
        val resultsSize: Int
        binding.recyclerView.stopScroll()
        getBestSellerAdapter()?.refreshAll()
        val tagItem = searchViewModel.fieldInfo.get()
        // The count comes only from a SectionInfoItem; any other field info, or null, counts as
        // zero results.
        resultsSize = if (tagItem is SectionInfoItem) {
            tagItem.getCount()
        } else {
            0
        }
        if (!loading && !searchViewModel.moreLoading) {
            // Example: a count of 2 with an empty extraFilterTag sets pendingHide, while a count
            // of 3, or any extra filter tag, clears it.
            pendingHide = resultsSize < 3 && searchViewModel.extraFilterTag == ""
            filterView.visibility = View.GONE
            scrollToCategoryTop()
            // When pendingHide holds and promotionPosition lies past the first visible position,
            // the list jumps back to position 0.
            if (promotionPosition > firstVisiblePosition && pendingHide) {
                filterView.visibility = View.GONE
                binding.recyclerView.scrollToPosition(0)
            }
            searchViewModel.needsScrollToTop = false
            // pendingHide lasts only 500 ms after this update, and the reset is posted on the root
            // view.
            binding.root.postDelayed({ pendingHide = false }, 500)
        }
        // Both flags are cleared on every update, whether or not the scroll block ran.
        searchViewModel.moreLoading = false
        loading = false
        if (searchViewModel.isShowingDialog) {
            val snackbarToast = SnackbarToast(activity, context)
            // The result count fills the search_result_count format string, and the flag is
            // cleared right after so the message shows once per request.
            snackbarToast.showMessageSnackbar(binding.swipeLayout, String.format(requireActivity().getString(R.string.search_result_count), resultsSize), 0, true)
            searchViewModel.isShowingDialog = false
        }
    }

    override fun getFilterTopMargin() = 0

    override fun onLoadFinished() {
        (activity as? ModuleBaseActivity)?.resetFilters()
        // When the empty view is showing, the bottom layout takes the place of the result layout.
        if (binding.emptyView.visibility == View.VISIBLE) {
            binding.resultLayout.visibility = View.GONE
            binding.bottomLayout.visibility = View.VISIBLE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        pageName = "weltenor_bestseller"
        // If arguments exist but lack ga_pageName, the name becomes an empty string rather than
        // keeping the default.
        arguments?.let { args ->
            pageName = args.getString("ga_pageName", "")
        }
        setupFragment("GetWelteNorBestSeller")
        setupRecyclerView(pageName)
        observeClickEvents()
        requestBestSellers()
        active = true
        pendingLoad = false
    }

    private fun setupRecyclerView(pageName: String) {
        // The guard keeps the adapter and spacing decoration from being added again if setup runs
        // a second time.
        if (binding.recyclerView.adapter == null) {
            val gridLayoutManager = GridLayoutManager(context, 12, RecyclerView.VERTICAL, false)
            // wishViewModel and analyticsHelper must be set by this point, because the !!
            // operators throw otherwise.
            val searchResultAdapter = SearchResultAdapter(wishViewModel!!, getSearchViewModel(), clickViewModel, analyticsHelper!!, this, pageName)
            binding.recyclerView.adapter = searchResultAdapter
            binding.recyclerView.layoutManager = gridLayoutManager
            searchResultAdapter.attachLayoutManager(gridLayoutManager)
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.removeItemDecoration(itemDecoration)
            binding.recyclerView.addItemDecoration(SpacingItemDecoration())
        }
    }

    private fun requestBestSellers() {
        var category = ""
        var slotNo = ""
        var brandNo = ""
        arguments?.let {
            // These defaults apply only when arguments exist; with no arguments, all three values
            // stay empty strings.
            category = it.getString("category", "1000")
            slotNo = it.getString("SlotNo", "")
            brandNo = it.getString("BrandNo", "")
        }
        getSearchViewModel().searchByCategoryAndBrand(requireContext(), category, slotNo, brandNo, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun observeClickEvents() {
        // Bound to viewLifecycleOwner, so events stop arriving once the fragment's view is
        // destroyed.
        clickViewModel.clickEventDataWithHeader
            .observe(viewLifecycleOwner, EventWithHeaderObserver())
    }

    private inner class EventWithHeaderObserver : Observer<EventHolder<*>> {
        override fun onChanged(eventWithHeader: EventHolder<*>) {
            onClickEventWithHeader(eventWithHeader)
        }
    }

    private fun onClickEventWithHeader(eventWithHeader: EventHolder<*>) {
        if (!eventWithHeader.isHandled) {
            // The event is cast to NavigationDTOWithAnim without a check, and an event with no URL
            // is left unhandled.
            if ((eventWithHeader.event as NavigationDTOWithAnim).url.isNullOrEmpty())
                return

            // Marked handled before routing, so a redelivered event does not navigate twice.
            eventWithHeader.isHandled = true

            // The transition route needs both a source view and an image URL; otherwise the URL is
            // opened with its header extras.
            if ((eventWithHeader.event as NavigationDTOWithAnim).view != null
                && (eventWithHeader.event as NavigationDTOWithAnim).imageUrl != null) {
                AppUtils.routeUrlWithTransition(requireActivity(), (eventWithHeader.event as NavigationDTOWithAnim).headerMap, (eventWithHeader.event as NavigationDTOWithAnim))
            } else {
                AppUtils.routeUrlWithExtras(requireContext(), (eventWithHeader.event as NavigationDTOWithAnim).url, (eventWithHeader.event as NavigationDTOWithAnim).headerMap)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this fragment reports the page again.
        analyticsHelper.setPageName(pageName)
        analyticsHelper.trackScreenLowercase(requireActivity() as AppCompatActivity, pageName)
    }
}
