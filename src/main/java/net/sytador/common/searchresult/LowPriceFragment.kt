/*
 * Shows lowest-price search results in a grid. When the activity is created, the fragment builds a
 * SearchResultAdapter and attaches it to the RecyclerView. It then creates a keyword SearchInfo
 * with category "0" and filter type "LOWESTPRICE" and starts the search through searchViewModel.
 * From there the view model drives the fragment in two ways: through command LiveData, where
 * "call" runs requestSearch and "finish" hands the view model to the host ModuleBaseActivity, and
 * through SearchResultListener callbacks. onSearchInfoUpdated realigns scrolling and filter
 * visibility after each result, and onResume reloads data when the stored login state or email has
 * changed.
 */
package net.sytador.common.searchresult

import net.sytador.common.data.models.module.SectionInfoItem
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.util2.AppUtils
import net.sytador.common.R
import net.sytador.common.data.models.module.FilterOrderData
import net.sytador.common.data.models.module.FilterToggle
import net.sytador.common.data.models.module.LensFilterRequest
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.searchresult.holder.FilterHolder
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.views.SnackbarToast

@AndroidEntryPoint
class LowPriceFragment : Hilt_LowPriceFragment(), SearchResultListener {

    /**
     * Kept across view recreation: onDestroyView only detaches it from the RecyclerView, so a
     * ShoppingMainActivity host reuses the existing instance.
     */
    private var adapter: SearchResultAdapter? = null
    /**
     * Snapshot of login state and email taken at creation, compared in onResume to detect an
     * account change.
     */
    private var wasLoggedIn = false
    private var lastCountry: String? = null
    /**
     * Set true only when onFilterToggleChanged applies a toggle that has both text and a
     * background color.
     */
    private var filterToggleShown = false
    /**
     * Set in onAttach only when the context is an AppCompatActivity; several callbacks cast it to
     * ModuleBaseActivity.
     */
    private var hostActivity: AppCompatActivity? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The "url" argument written by newInstance, or null when the fragment has no arguments;
        // setupFragment runs before the adapter is built.
        val category: String? = if (arguments != null) requireArguments().getString("url") else null
        wasLoggedIn = LoginPreferences.getInstance(activity).isLoggedIn
        lastCountry = LoginPreferences.getInstance(activity).userEmail
        setupFragment(category)
        // A ShoppingMainActivity host keeps any existing adapter; any other host always gets a
        // fresh adapter with this fragment as its extra argument.
        if (activity is ShoppingMainActivity) {
            if (adapter == null) {
                adapter = SearchResultAdapter(searchViewModel!!, wishViewModel)
            }
        } else {
            adapter = SearchResultAdapter(searchViewModel!!, wishViewModel, this)
        }
        // Gives the grid's span lookup the adapter before the adapter is attached.
        adapter!!.setupSpanLookup(binding.recyclerView.layoutManager as GridLayoutManager?, context)
        binding.recyclerView.adapter = adapter
        val keyword = if (arguments != null) requireArguments().getString("url") else null
        // Positional constructor with mostly empty fields; ctg and filterType are then set for the
        // lowest-price search.
        val searchInfo = SearchInfo("KW", "", "", "", "", "", "Y", arrayOf("", "", "", ""), arrayOf("", "", "", ""), "", "", "", ArrayList(), "0", "N", "", "", "", LensFilterRequest())
        searchInfo.ctg = "0"
        searchInfo.filterType = "LOWESTPRICE"
        // The observer is bound to viewLifecycleOwner, so it stops with the view rather than the
        // fragment.
        searchViewModel!!.initSearch(hostActivity, searchInfo, this)
        searchViewModel!!.getCommandLiveData().observe(viewLifecycleOwner) { value ->
            val s = value as String?
            if ("call".equals(s, ignoreCase = true)) {
                requestSearch(searchInfo)
            } else if ("finish".equals(s, ignoreCase = true)) {
                // The refreshEnabled gate makes the "finish" hand-off run once, until the flag is
                // set again.
                if (refreshEnabled) {
                    (hostActivity as ModuleBaseActivity).setFilterVisible(false)
                    (hostActivity as ModuleBaseActivity).updateSearchViewModel(searchViewModel)
                    (hostActivity as ModuleBaseActivity).applyFilterViewModel(searchViewModel)
                    refreshEnabled = false
                }
            }
        }
        active = true
        searchViewModel!!.loadPromotionInfo()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            hostActivity = context
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.recyclerView.adapter = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reloads when the email differs ignoring case or the login flag flipped, then stores the
        // new values so the next resume does not reload again; logging out, for example, turns
        // isLoggedIn from true to false and triggers refreshData.
        if (!LoginPreferences.getInstance(activity).userEmail.equals(lastCountry, ignoreCase = true) || wasLoggedIn != LoginPreferences.getInstance(activity).isLoggedIn) {
            refreshData()
            wasLoggedIn = LoginPreferences.getInstance(activity).isLoggedIn
            lastCountry = LoginPreferences.getInstance(activity).userEmail
        }
    }

    override fun onRetry() {
        (hostActivity as ModuleBaseActivity).reopenFilterPanel()
    }

    /**
     * The safe cast skips the filter reset for other hosts; a visible toggle layout is switched to
     * its off state.
     */
    override fun onLoadFinished() {
        (hostActivity as? ModuleBaseActivity)?.resetFilters()
        if (binding.filterToggleLayout.visibility == View.VISIBLE) {
            binding.toggleOnButton.visibility = View.GONE
            binding.toggleOffButton.visibility = View.VISIBLE
        }
    }

    /**
     * Scrolls so the row of view type 5 sits filterTopMargin from the top.
     */
    override fun scrollToCategoryTop() {
        (binding.recyclerView.layoutManager as GridLayoutManager?)!!.scrollToPositionWithOffset(adapter!!.indexOfViewType(5), filterTopMargin)
    }

    override fun onSearchRequested(searchInfo: SearchInfo) {
        // Only non-promotion searches switch a visible toggle to its off state.
        if (searchInfo.promotion_yn != "Y" && binding.filterToggleLayout.visibility == View.VISIBLE) {
            binding.toggleOnButton.visibility = View.GONE
            binding.toggleOffButton.visibility = View.VISIBLE
        }
    }

    override fun onSearchInfoUpdated(searchInfo: SearchInfo) {
        if (adapter == null) return
        adapter!!.onSearchInfoChanged(searchInfo)
        binding.recyclerView.stopScroll()
        searchViewModel!!.filterAdapter.notifyDataSetChanged()
        // The scroll helper's offset is one less than the adapter's filterSpanCount.
        scrollHelper.setScrollOffset(adapter!!.filterSpanCount - 1)
        if (!loading && !searchViewModel!!.moreLoading) {
            val info2 = searchViewModel!!.fieldInfo.get() as SectionInfoItem?
            pendingHide = info2!!.getCount() < 3 && "" == searchViewModel!!.extraFilterTag
            // If the promotion row lies below the first visible item and should hide, the filter
            // is hidden and the list jumps to the top; otherwise the scroll is posted so it runs
            // after layout.
            if (promotionPosition > firstVisiblePosition && pendingHide) {
                filterView.visibility = View.GONE
                binding.recyclerView.scrollToPosition(0)
            } else {
                binding.recyclerView.post {
                    (binding.recyclerView.layoutManager as GridLayoutManager?)!!.scrollToPositionWithOffset(adapter!!.filterSpanCount, filterTopMargin)
                }
                // With flagThree set, the filter is hidden or shown by the host after 500 ms;
                // without it, the filter is closed after 500 ms.
                if (searchViewModel!!.flagThree) {
                    if (pendingHide) {
                        Handler().postDelayed({ filterView.visibility = View.GONE }, 500)
                    } else {
                        Handler().postDelayed({ (hostActivity as ModuleBaseActivity).setFilterVisible(true) }, 500)
                    }
                } else {
                    Handler().postDelayed({ setFilterOpen(false) }, 500)
                }
            }
            searchViewModel!!.flagThree = false
            // Cleared with the same 500 ms delay as the posts above, so those posts still see the
            // flag they were chosen by.
            Handler().postDelayed({ pendingHide = false }, 500)
        }
        // The load-more flag is cleared on every update.
        searchViewModel!!.moreLoading = false
        loading = false
        // A one-time snackbar with the total count, after which the dialog flag is cleared.
        if (searchViewModel!!.isShowingDialog) {
            SnackbarToast(activity, context).showMessageSnackbar(binding.swipeLayout, String.format(requireActivity().getString(R.string.filter_total_count), (searchViewModel!!.fieldInfo.get() as SectionInfoItem).getCount()), Toast.LENGTH_SHORT, true)
            searchViewModel!!.isShowingDialog = false
        }
    }

    fun requestSearch(info: SearchInfo?) {
        searchViewModel!!.setSearchInfo(info, this, false)
    }

    fun stopListScroll() {
        binding.recyclerView.stopScroll()
    }

    /**
     * Redraws the promotion row; when closing with that row below the first visible item, it
     * applies the same fewer-than-three, empty-tag rule to hide the filter.
     */
    fun setFilterOpen(isOpen: Boolean) {
        adapter!!.notifyItemChanged(promotionPosition)
        if (!isOpen && promotionPosition > firstVisiblePosition) {
            val info2 = searchViewModel!!.fieldInfo.get() as SectionInfoItem?
            if (info2!!.getCount() < 3 && "" == searchViewModel!!.extraFilterTag) {
                filterView.visibility = View.GONE
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * This and the next two methods need the filter row of view type 5 to be laid out, since the
     * looked-up holder is cast straight to FilterHolder.
     */
    fun updateFilterOffset(firstChildPos: Int, offset: Int) {
        (binding.recyclerView.findViewHolderForAdapterPosition(adapter!!.indexOfViewType(5)) as FilterHolder)
                .scrollFilterList(firstChildPos, offset)
    }

    fun setFilterFirstChildOffset(firstChildPos: Int, offset: Int) {
        (binding.recyclerView.findViewHolderForAdapterPosition(adapter!!.indexOfViewType(5)) as FilterHolder)
                .scrollListToPosition(firstChildPos, offset)
    }

    fun setFilterSelection(id: String?, position: Int) {
        (binding.recyclerView.findViewHolderForAdapterPosition(adapter!!.indexOfViewType(5)) as FilterHolder)
                .select(id!!, position)
    }

    /**
     * A toggle is applied only when both filter_text and filter_background_color are non-empty; a
     * null toggle or missing field calls setMenuVisibility with View.GONE.
     */
    override fun onFilterToggleChanged(toggleData: FilterToggle?) {
        if (toggleData != null && AppUtils.isNotEmpty(toggleData.filter_text) && AppUtils.isNotEmpty(toggleData.filter_background_color)) {
            applyFilter(toggleData)
            filterToggleShown = true
        } else {
            setMenuVisibility(View.GONE)
        }
    }

    override fun onFilterOrderChanged(filterData: FilterOrderData) {
        // Acts only when host, view model and adapter all exist; it redraws the filter row at
        // filterSpanCount, runs the pending call, then pushes the view model to the host.
        if (hostActivity != null && searchViewModel != null && adapter != null) {
            searchViewModel!!.filterOrderChanged = true
            adapter!!.notifyItemChanged(adapter!!.filterSpanCount)
            searchViewModel!!.runPendingCallAction()
            (hostActivity as ModuleBaseActivity).updateSearchViewModel(searchViewModel)
            (hostActivity as ModuleBaseActivity).applyFilterViewModel(searchViewModel)
            filterApplied = false
            searchViewModel!!.moreLoading = false
        }
    }

    /**
     * Passes the selection to the view model with this fragment as its listener.
     */
    override fun onFilterSelected(searchInfo: SearchInfo) {
        with(searchViewModel!!) {
            applySearchInfo(searchInfo, this@LowPriceFragment)
        }
    }

    companion object Factory {

        /**
         * Stores url under "url", the key onActivityCreated reads back.
         */
        fun newInstance(url: String?): LowPriceFragment {
            val args = Bundle()
            args.putString("url", url)
            val fragment = LowPriceFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
