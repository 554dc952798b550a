/*
 * Shows search results for one fixed category in a grid, joining a SearchResultAdapter to the
 * shared searchViewModel and passing filter changes on to the host activity, which is cast to
 * ModuleBaseActivity. onActivityCreated builds and applies the first SearchInfo. The
 * SearchResultListener callbacks then update the adapter, move the list and clear the loading
 * flags. When the promotion flag is "Y", picking a filter does not start a search; commands on the
 * view model's command LiveData drive searching and filter reset instead. onResume reloads when
 * the stored login state or email no longer match the values captured earlier.
 */
package net.sytador.common.searchresult

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.data.models.module.FilterOrderData
import net.sytador.common.data.models.module.LensFilterRequest
import net.sytador.common.data.models.module.SectionInfoItem
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.views.SnackbarToast
import app.util2.AppUtils

class FurusatoFragment : Hilt_FurusatoFragment(), SearchResultListener {
    private var adapter: SearchResultAdapter? = null
    private var hostActivity: AppCompatActivity? = null
    /**
     * Login state captured at creation and after each reload; onResume compares it with the
     * current value.
     */
    private var hasFilter = false
    /**
     * Email captured at the same points as hasFilter; a case-insensitive mismatch in onResume
     * triggers refreshData.
     */
    private var cachedPreference: String? = null
    /**
     * Acts only once an AppCompatActivity host is attached, and it treats that host as a
     * ModuleBaseActivity.
     */
    override fun onFilterOrderChanged(filterData: FilterOrderData) {
        //필터가 바뀔때 이벤트 처리
        if (hostActivity != null && searchViewModel != null) {
            // With the promotion flag on ("Y", any case), the host's filters are reset before the
            // view model is pushed back to it.
            if ("Y".equals(AppInitializer.getPromotionFlag(), ignoreCase = true)) {
                refreshModule()
            }
            (hostActivity as ModuleBaseActivity).updateSearchViewModel(searchViewModel)
            (hostActivity as ModuleBaseActivity).applyFilterViewModel(searchViewModel)
            loading = false
        }
    }

    override fun onSearchInfoUpdated(searchInfo: SearchInfo) {
        // filter data 변경때 event처리
        // 검색 정보가 변경되었습니다.
        adapter!!.onSearchInfoChanged(searchInfo)
        binding.recyclerView.stopScroll()

        // The scroll helper's offset is one less than filterSpanCount here, e.g. a count of 3
        // gives an offset of 2.
        scrollHelper.setScrollOffset(adapter!!.filterSpanCount - 1)

        // The jump is skipped while a load or a load-more runs; both flags are cleared after this
        // block.
        if (!loading && !searchViewModel.moreLoading) {
            val spaceInfo = (searchViewModel.fieldInfo.get() as SectionInfoItem?)!!
            // 검색결과가 3개 미만이고 추가 필터 태그가 없으면 필터뷰 숨김 대기 상태로 둔다.
            pendingHide = spaceInfo.getCount() < 3 && "" == searchViewModel.extraFilterTag
            // Puts the item at filterSpanCount near the top, offset by 42 passed through
            // AppUtils.scaleDp.
            val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager?
            layoutManager!!.scrollToPositionWithOffset(adapter!!.filterSpanCount, AppUtils.scaleDp(context, 42f))
            // The filter view is hidden only when pendingHide is set and promotionPosition lies
            // past the first visible position.
            if (promotionPosition > firstVisiblePosition && pendingHide) {
                filterView.visibility = View.GONE
            }
            // pendingHide stays true for 500 ms after the jump, then a Handler on the calling
            // thread's looper clears it.
            Handler().postDelayed({ pendingHide = false }, 500)
        }
        searchViewModel.moreLoading = false
        loading = false
        // isShowingDialog is a one-shot request: the hit-count snackbar is shown once, then the
        // flag is reset so later updates do not repeat it.
        if (searchViewModel.isShowingDialog) {
            val snack = SnackbarToast(activity, context)
            snack.showMessageSnackbar(
                binding.root, String.format(requireActivity().getString(R.string.search_list_noti_hit),
                    (searchViewModel.fieldInfo.get() as SectionInfoItem?)!!.getCount()), Snackbar.LENGTH_LONG, true)
            searchViewModel.isShowingDialog = false
        }
    }

    fun refreshModule() {
        (hostActivity as ModuleBaseActivity).resetFilters()
    }

    /**
     * Searches directly only with the promotion flag off; with it on, the "call" command observed
     * in onActivityCreated starts searches.
     */
    override fun onFilterSelected(searchInfo: SearchInfo) {
        if (!"Y".equals(AppInitializer.getPromotionFlag(), ignoreCase = true)) {
            requestSearch(searchInfo)
        }
    }

    fun requestSearch(searchInfo: SearchInfo?) {
        searchViewModel.setSearchInfo(searchInfo, this, false)
    }

    /**
     * Uses a safe cast, so a host that is not a ModuleBaseActivity is skipped rather than failing.
     */
    override fun onLoadFinished() {
        val moduleBaseActivity = hostActivity as? ModuleBaseActivity
        moduleBaseActivity?.resetFilters()
    }

    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        var url: String? = null
        if (arguments != null) url = requireArguments().getString("url")
        // Login state and email are captured before setupFragment so onResume has a baseline to
        // compare.
        hasFilter = LoginPreferences.getInstance(activity).isLoggedIn
        cachedPreference = LoginPreferences.getInstance(activity).userEmail
        setupFragment(url)
        url = if (arguments != null) requireArguments().getString("url") else ""
        // Under ShoppingMainActivity an existing adapter is reused across view recreation; any
        // other host gets a new adapter that also receives this fragment.
        if (activity is ShoppingMainActivity) {
            if (adapter == null) {
                adapter = SearchResultAdapter(searchViewModel, wishViewModel)
            }
        } else
            adapter = SearchResultAdapter(searchViewModel, wishViewModel, this)
        adapter!!.setupSpanLookup(binding.recyclerView.layoutManager as GridLayoutManager?, context)
        binding.recyclerView.adapter = adapter

        // 최초 검색정보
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
            ArrayList<String>(),
            "0",
            "N",
            "",
            "",
            "",
            LensFilterRequest()
        )

        // The category code is set after construction, before the search info is applied.
        searchInfo.categoryCodeStr = "120000011"

        searchViewModel.applySearchInfo(searchInfo, this)
        if ("Y".equals(AppInitializer.getPromotionFlag(), ignoreCase = true)) {
            // Observers are tied to viewLifecycleOwner and go away with the view. "call" searches
            // again with this first SearchInfo. "finish" acts only while refreshEnabled is true
            // and then clears it, so it runs once per enable.
            searchViewModel.getCommandLiveData().observe(viewLifecycleOwner) { command: Any? ->
                if ("call".equals(command as String?, ignoreCase = true)) {
                    requestSearch(searchInfo)
                } else if ("finish".equals(command as String?, ignoreCase = true) && refreshEnabled) {
                    (hostActivity as ModuleBaseActivity).setFilterVisible(false)
                    (hostActivity as ModuleBaseActivity).updateSearchViewModel(searchViewModel)
                    (hostActivity as ModuleBaseActivity).applyFilterViewModel(searchViewModel)
                    refreshEnabled = false
                }
            }
        }

        active = true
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
        // Detaching here lets the view be released while the adapter field survives for the reuse
        // path in onActivityCreated.
        binding.recyclerView.adapter = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // If the email or the login state has changed since the last capture, data is reloaded and
        // both values are captured again.
        if (!LoginPreferences.getInstance(activity).userEmail.equals(cachedPreference, ignoreCase = true) || hasFilter != LoginPreferences.getInstance(activity).isLoggedIn) {
            refreshData()
            hasFilter = LoginPreferences.getInstance(activity).isLoggedIn
            cachedPreference = LoginPreferences.getInstance(activity).userEmail
        }
    }

    /**
     * Puts the first item of view type 5 near the top with an offset of 38.
     */
    override fun scrollToCategoryTop() {
        (binding.recyclerView.layoutManager as GridLayoutManager?)!!.scrollToPositionWithOffset(adapter!!.indexOfViewType(5), AppUtils.scaleDp(context, 38f))
    }

    override fun onRetry() {
        (hostActivity as ModuleBaseActivity?)!!.reopenFilterPanel()
    }

    companion object
}
