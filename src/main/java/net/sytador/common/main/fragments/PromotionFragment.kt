/*
 * Shows a promotion search-result list in a RecyclerView, runs a fixed keyword search through
 * searchViewModel, and reacts to adapter, view-model and host callbacks by moving the list and
 * toggling filter panels on the host ShoppingMainActivity. onAttach stores the host, and
 * onViewCreated reads the arguments and caches the login state. onViewCreated then calls
 * applySearch at once, or leaves it to onBarStateChanged when the promotion flag is "Y".
 * applySearch wires the command and coupon observers, the adapter and the scroll listener before
 * the one-time initSearch. The refreshing, moreLoading and flagThree flags decide whether
 * onSearchInfoUpdated repositions the list and filter after each result.
 */
package net.sytador.common.main.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import constants.FilterConstants
import app.coupon.ui.showCouponDialog
import app.coupon.ui.showCouponMobileConfirmDialog
import app.coupon.ui.showCouponPasswordDialog
import app.context.ContextUtils
import kotlinx.coroutines.launch
import net.sytador.common.AppInitializer
import net.sytador.common.data.models.module.BestSellerLargeMediumCategoryModel
import net.sytador.common.data.models.module.FilterOrderData
import net.sytador.common.data.models.module.FilterToggle
import net.sytador.common.data.models.module.SectionInfoItem
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.main.BackToTopScrollListener
import net.sytador.common.main.MainScrollCallback
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.main.viewmodel.MainViewModel
import net.sytador.common.module.view.BestSellerCallback
import net.sytador.common.module.view.FilterRelationView
import net.sytador.common.newweb.PopupWebViewActivity
import net.sytador.common.searchresult.ModuleBaseActivity
import net.sytador.common.searchresult.SearchResultAdapter4
import net.sytador.common.searchresult.SearchResultListener
import net.sytador.common.searchresult.holder.FilterHolder
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveCouponViewModel
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.views.SnackbarToast
import app.util2.AppUtils

/**
 * Implements the search, scroll and best-seller callback interfaces so the adapter, scroll helper
 * and host can call back into this fragment.
 */
class PromotionFragment : Hilt_PromotionFragment(), SearchResultListener,
    MainScrollCallback, BestSellerCallback {

    private var toggleVisible = false
    /**
     * Set in onAttach only when the context is an AppCompatActivity; most uses cast it to
     * ShoppingMainActivity, and some of those casts are hard casts.
     */
    private var hostActivity: AppCompatActivity? = null
    /**
     * Supplied through onSelectionMade; refreshCategoryList does nothing while it is null.
     */
    private var categoryListener: ContentLoadListener? = null
    /**
     * Zero means initSearch has not run yet; applySearch stamps the current time before the first
     * initSearch, so later applySearch calls skip it.
     */
    private var lastSearchTime: Long = 0
    /**
     * Turns true the first time onBarStateChanged reports this page as displayed, whether or not
     * that call started the search.
     */
    private var searchStarted = false
    private var searchInfo: SearchInfo? = null
    private var adapter: SearchResultAdapter4? = null
    /**
     * Login flag and getUserEmail() value captured at view creation; onResume compares them with
     * the current preferences to decide on a refresh.
     */
    private var loginStateCache = false
    private var languageCache: String? = null
    private var pageUrl: String? = null
    private var actionType: String? = null
    /**
     * Raised by onResume just before refreshData so that onSearchInfoUpdated skips its scroll and
     * filter handling for that result, then cleared there.
     */
    private var refreshing = false
    /**
     * Computed per result in onSearchInfoUpdated and reset by a 500 ms delayed post.
     */
    private var hidePromotion = false

    /**
     * Resolves to this fragment, so mainViewModel lives in the fragment's own store; NONE mode
     * adds no locking, so first access must come from a single thread.
     */
    private val mainOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * Uses the owner's default extras and factory when it provides them; otherwise it falls back
     * to empty extras and the fragment's default factory.
     */
    private val mainViewModel: MainViewModel by createViewModelLazy(
        MainViewModel::class,
        { mainOwner.viewModelStore },
        {
            (mainOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        {
            (mainOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    /**
     * Scoped to the activity's store, so any fragment requesting it from the same activity store
     * gets the same instance and its effects.
     */
    private val moveCouponViewModel: MoveCouponViewModel by createViewModelLazy(
        MoveCouponViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    fun getLayoutResourceId(): Int = 0

    override fun onFilterSelected(searchInfo: SearchInfo) {
        searchViewModel.restoreFilterOrder(searchInfo, this)
    }

    private fun observeSearchEvents(info: SearchInfo) {
        // A "call" command, matched without regard to case, re-runs the search with the snapshot
        // taken in applySearch. "finish" acts only while refreshEnabled is set: it hides the
        // relation view, rebinds the host's filter view and clears the flag so that repeated
        // "finish" commands do nothing. A null command matches neither branch.
        searchViewModel.getCommandLiveData().observe(viewLifecycleOwner) { value ->
            val command = value as String?
            if ("call".equals(command, ignoreCase = true)) {
                searchWithInfo(info)
            } else if ("finish".equals(command, ignoreCase = true) && refreshEnabled) {
                val shoppingMainActivity = hostActivity as? ShoppingMainActivity
                if (shoppingMainActivity != null) {
                    shoppingMainActivity.setFilterRelationVisible(
                        false,
                        filterRelationView()
                    )
                    shoppingMainActivity.setSearchViewModel(searchViewModel)
                    shoppingMainActivity.bindFilterView(
                        searchViewModel,
                        filterRelationView()
                    )
                }
                refreshEnabled = false
            }
        }
        // Each reload signal re-notifies the view-type-60 row and tells the stored category
        // listener its content has loaded.
        searchViewModel.reloadSignal
            .observe(viewLifecycleOwner) { refreshCategoryList() }
    }

    private fun refreshCategoryList() {
        if (categoryListener != null) {
            // Missing adapter maps to -1 so the notify is skipped. Example: if the type-60 row
            // sits at index 4, only that row is rebound.
            val adapterPosition = if (adapter != null) adapter!!.indexOfViewType(60) else -1
            if (adapterPosition > -1) notifyItemChanged(adapterPosition)
            categoryListener?.onContentLoaded()
        }
    }

    override fun onLoadFinished() {
        (hostActivity as? ShoppingMainActivity)?.setDefaultSort()
        // Switches from the result layout to the filter layout only while the content frame is
        // visible.
        if (binding.contentFrame.visibility == View.VISIBLE) {
            binding.resultLayout.visibility = View.GONE
            binding.filterLayout.visibility = View.VISIBLE
        }
    }

    private fun loadPreferences() {
        loginStateCache = LoginPreferences.getInstance(hostActivity).isLoggedIn()
        languageCache = LoginPreferences.getInstance(hostActivity).getUserEmail()
    }

    private fun setupAdapter() {
        val hostContext: Context? = ContextUtils.hostContext(this)
        // Hard cast: the host context must be a ShoppingMainActivity or this throws before any
        // adapter work.
        val clickViewModel: ClickViewModel = (hostContext as ShoppingMainActivity).getClickModel()

        // The adapter is built once and kept across view recreation; listener, span lookup and
        // filter interface are re-applied to each new RecyclerView.
        if (adapter == null) {
            adapter = SearchResultAdapter4(
                searchViewModel, wishViewModel, moveCouponViewModel,
                clickViewModel, analyticsHelper, mainViewModel
            )
        }
        adapter?.let { adapter ->
            adapter.setListener(this)
            adapter.setupSpanLookup(
                binding.recyclerView.layoutManager as GridLayoutManager?,
                context
            )
            adapter.setFilterInterface(this)
        }
        // With no item animator, notifyItemChanged rebinds rows in place without change
        // animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        // Top offset of the item decoration comes from a dimension resource referenced by its
        // numeric id.
        itemDecoration.setTopOffset(resources.getDimensionPixelOffset(2131165740))
    }

    private fun setupScrollListener() {
        // scrollHelper must exist before scrollToTop and onSearchInfoUpdated, which dereference it
        // with !!.
        scrollHelper = BackToTopScrollListener(context, this, binding.recyclerView, binding.topButton)
        binding.recyclerView.addOnScrollListener(scrollHelper!!)
    }

    private fun notifyItemChanged(adapterPosition: Int) {
        binding.recyclerView.getAdapter()?.notifyItemChanged(adapterPosition)
    }

    override fun onUrlAction(largeCategory: String, mediumCategory: String) {
        // Combines the current category value with the large and medium category chosen from a URL
        // action.
        searchViewModel.applyMediumCategory(searchViewModel.categoryLiveData.value, largeCategory, mediumCategory)
    }

    override fun onBestSellerLoaded(
        adapterPosition: Int,
        selectBestSellerCategory: BestSellerLargeMediumCategoryModel
    ) {
        // Rebinds the best-seller row, then applies the chosen large category to the current
        // category value.
        notifyItemChanged(adapterPosition)
        searchViewModel.applyLargeCategory(
            searchViewModel.categoryLiveData.value, selectBestSellerCategory.value
        )
    }

    override fun onSelectionMade(listener: ContentLoadListener) {
        categoryListener = listener
    }

    /**
     * Builds a keyword search with partial match on, sort type "9", category "0" and the filter
     * type resolved from the arguments; every other filter field is blank.
     */
    private fun applySearch() {
        val info = SearchInfo()

        info.searchType = "KW"
        info.filterDelivery = ""
        info.minPrice = ""
        info.maxPrice = ""
        info.brandNo = ""
        info.partialMatchOnOff = "Y"
        info.sortType = "9"
        info.globalYN = ""
        info.shipTo = ""
        info.imageUrl = ""
        info.resortYn = "N"
        info.ctg = "0"
        info.filterType = actionType
        info.goods_svc_type = ""
        // deepCopy() keeps a separate snapshot for the "call" command to replay, while the
        // original info goes to initSearch.
        searchInfo = info.deepCopy()

        // Observers, adapter and scroll listener are all set up before initSearch is issued.
        observeCouponEvents()
        observeSearchEvents(searchInfo!!)

        setupAdapter()
        setupScrollListener()

        searchViewModel.setDefaultFilterType(actionType)
        if (lastSearchTime == 0L) {
            lastSearchTime = System.currentTimeMillis()

            searchViewModel.initSearch(hostActivity, info, this)
        }

        // Tapping the dim layer closes the relation panel and brings back the floating banner;
        // onBarStateChanged triggers this same handler through performClick.
        binding.filterDimLayout.setOnClickListener {
            binding.filterRelationView.hide()
            (hostActivity as? ShoppingMainActivity)?.showFloatingBanner()
        }
    }

    /**
     * Rebinds the promotion row first. When closing with that row below the first visible one, a
     * count under 3 and no extra filter tag hide filterView; for example count 2 hides it, while
     * count 3 keeps it.
     */
    fun setFilterVisible(isOpen: Boolean) {
        adapter!!.notifyItemChanged(promotionPosition)

        if (!isOpen && promotionPosition > firstVisiblePosition) {
            val sectionInfo: SectionInfoItem = searchViewModel.getFieldInfo().get() as SectionInfoItem
            if (sectionInfo.getCount() < 3 && "" == searchViewModel.extraFilterTag) {
                filterView.visibility = View.GONE
            }
        }
    }

    fun searchWithInfo(info: SearchInfo) {
        searchViewModel.setSearchInfo(info, this, false)
    }

    fun scrollFilterHolder(firstChildPos: Int, offset: Int) {
        // The filter row (view type 5) must be bound on screen; otherwise
        // findViewHolderForAdapterPosition yields null and the !! throws.
        val holder = binding.recyclerView.findViewHolderForAdapterPosition(adapter!!.indexOfViewType(5)) as FilterHolder?
        holder!!.scrollFilterList(firstChildPos, offset)
    }

    fun scrollToTop() {
        // Stops any fling first so it cannot carry on after the jump, then zeroes the helper's
        // offset to match position 0.
        binding.recyclerView.stopScroll()
        binding.recyclerView.scrollToPosition(0)
        scrollHelper!!.setScrollOffset(0)
        (hostActivity as ShoppingMainActivity?)!!.setBottomTabVisibility(View.GONE)
        if (getActivity() != null) {
            if (getActivity() is ShoppingMainActivity) {
                (getActivity() as ShoppingMainActivity?)!!.setHeaderExpanded(true)
            }
            // Logged only while attached to an activity, tagged with the analytics helper's
            // current screen category.
            analyticsHelper.logCustomEvent(
                getActivity(),
                "common_action",
                "top_up_" + analyticsHelper.getScreenCategory()
            )
        }
        binding.filterRelationView.visibility = View.GONE
    }

    fun refreshList() {
        binding.filterRelationView.hide()
    }

    override fun applyFilter(filterToggle: FilterToggle?) {
        // The toggle is shown only when both its text and its background color are non-empty; any
        // other case, null included, hides it.
        if (filterToggle != null && AppUtils.isNotEmpty(filterToggle.filter_text)
            && AppUtils.isNotEmpty(filterToggle.filter_background_color)
        ) {
            (hostActivity as? ShoppingMainActivity)?.showFilterToggle(filterToggle, searchViewModel)
            toggleVisible = true
        } else {
            (hostActivity as? ShoppingMainActivity)?.setToggleVisibility(View.GONE)
        }
    }

    fun stopListScroll() {
        binding.recyclerView.stopScroll()
    }

    fun setFilterVisibility(state: Int) {
        // Pull-to-refresh is disabled while the dim layer is visible and re-enabled for every
        // other state.
        binding.filterDimLayout.visibility = state
        if (state == View.VISIBLE) {
            binding.swipeLayout.setAbleRefresh(false)
        } else {
            binding.swipeLayout.setAbleRefresh(true)
        }
    }

    fun updateFilterHolder(id: String?, pos: Int) {
        // Same precondition as scrollFilterHolder, and id must be non-null because of the !!.
        val holder = binding.recyclerView.findViewHolderForAdapterPosition(adapter!!.indexOfViewType(5)) as FilterHolder?
        holder!!.select(id!!, pos)
    }

    override fun onRetry() {
        (hostActivity as ShoppingMainActivity).reopenFilterPanel()
    }

    override fun scrollToCategoryTop() {
        // Brings the filter row (view type 5) to the top of the grid.
        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
        layoutManager.scrollToPositionWithOffset(
            adapter!!.indexOfViewType(5),
            AppUtils.scaleDp(getContext(), 0f)
        )
    }

    fun isFilterDimVisible(): Boolean {
        val filterDimLayout: View = binding.filterDimLayout
        return filterDimLayout.visibility == View.VISIBLE
    }

    fun filterRelationView(): FilterRelationView {
        return binding.filterRelationView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            hostActivity = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter field outlives the view, so it is detached here to unregister it from the
        // destroyed RecyclerView.
        binding.recyclerView.adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Refreshes when the stored email differs ignoring case, or the login flag flipped, unless
        // an update is already pending. Example: logging in elsewhere makes isLoggedIn true
        // against a cached false, so refreshData runs and the caches are rewritten, which stops
        // another refresh on the next resume.
        if ((!LoginPreferences.getInstance(activity).getUserEmail()
                .equals(languageCache, ignoreCase = true)
                    || loginStateCache != LoginPreferences.getInstance(activity)
                .isLoggedIn()) && !searchViewModel.isUpdatePending
        ) {
            refreshing = true
            refreshData()
            loginStateCache = LoginPreferences.getInstance(activity).isLoggedIn()
            languageCache = LoginPreferences.getInstance(activity).getUserEmail()
        }
    }

    override fun onSearchRequested(searchInfo: SearchInfo) {
        // Same layout switch as onLoadFinished, but skipped when the request is a promotion search
        // ("Y").
        if ("Y" != searchInfo.promotion_yn && binding.contentFrame.visibility == View.VISIBLE) {
            binding.resultLayout.visibility = View.GONE
            binding.filterLayout.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are read first because setupFragment needs pageUrl and applySearch needs
        // actionType.
        readArguments(getArguments())

        loadPreferences()

        setupFragment(pageUrl)

        // With the promotion flag "Y" the search waits until onBarStateChanged shows this page;
        // otherwise it starts as soon as the view exists, or when an earlier selection has already
        // set searchStarted.
        if (!"Y".equals(AppInitializer.getPromotionFlag(), ignoreCase = true) || searchStarted) {
            applySearch()
        }
    }

    private fun readArguments(arguments: Bundle?) {
        // With no bundle, pageUrl and actionType stay null.
        if (arguments == null) return

        pageUrl = arguments.getString("url")
        val action: String? = arguments.getString("action")
        resolveActionType(action ?: "")
    }

    private fun resolveActionType(action: String) {
        // Only an exact match selects the Todays Mega filter type; any other action, blank
        // included, gets the default type.
        actionType = if ("shopapp://TodaysMega.example" == action) {
            FilterConstants.TODAYS_MEGA_FILTER_TYPE
        } else {
            FilterConstants.DEFAULT_FILTER_TYPE
        }
    }

    private fun observeCouponEvents() {
        // The collector runs in the view lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            moveCouponViewModel.getEffects().collect { effect: MoveCouponViewModel.Effect ->
                if (active) {
                    val activity = requireActivity()
                    if (effect is MoveCouponViewModel.Effect.ShowToast) {
                        val snackBarToast = SnackbarToast(activity, activity)
                        snackBarToast.showMessageSnackbar(
                            activity.findViewById<View?>(android.R.id.content),
                            effect.message, 0, true
                        )
                    } else if (effect is MoveCouponViewModel.Effect.ShowRequestWishDialog) {
                        showCouponDialog(
                            activity,
                            binding.root.rootView,
                            onCallback = {
                            if (!TextUtils.isEmpty(effect.sellCustNoEnc)) {
                                wishViewModel.requestShopWish(
                                    activity,
                                    false,
                                    effect.sellCustNoEnc,
                                    true
                                )
                            }
                            effect.onCallback()
                        })
                    } else if (effect is MoveCouponViewModel.Effect.ShowRequestPasswordDialog) {
                        showCouponPasswordDialog(
                            activity, binding.root.rootView, effect.onCallback
                        )
                    } else if (effect is MoveCouponViewModel.Effect.ShowRequestMobileConfirmDialog) {
                        showCouponMobileConfirmDialog(
                            activity,
                            binding.root.rootView,
                            effect.onSMSConfirm,
                            effect.onCallback
                        )
                    } else if (effect is MoveCouponViewModel.Effect.StartActivityWithUrl) {
                        AppUtils.routeUrlSimple(activity, effect.url)
                    } else if (effect is MoveCouponViewModel.Effect.CouponDownloadComplete) {
                        // Downloaded coupon data is passed to the search view model.
                        searchViewModel.applyCouponMove(effect.data)
                    } else if (effect is MoveCouponViewModel.Effect.ShowHelpWebView
                        && activity is ShoppingMainActivity
                    ) {
                        // The help page opens only when the activity is a ShoppingMainActivity,
                        // with custom enter and exit animations referenced by numeric id.
                        val intent: Intent =
                            Intent(activity, PopupWebViewActivity::class.java)
                        intent.putExtra("url", effect.usageUrl)
                        activity.startActivity(intent)
                        activity.overridePendingTransition(2130772019, 2130772001)
                    }
                }
            }
        }
    }

    override fun onBarStateChanged(displayCurrentPage: Boolean, delayTime: Int) {
        // active gates coupon effects; the dim click closes the relation panel on every page
        // change.
        active = displayCurrentPage
        binding.filterDimLayout.performClick()
        if (displayCurrentPage) {
            val hostContext = ContextUtils.hostContext(this)
            if (hostContext is ShoppingMainActivity) {
                hostContext.currentFragment = this
                hostContext.refreshLoginState()
            }
            scrollHelper?.updateTopButton()
            // The deferred promotion search starts here only once and only while attached;
            // searchStarted is then set even when nothing ran, so a later onViewCreated starts the
            // search immediately.
            if ("Y".equals(AppInitializer.getPromotionFlag(), ignoreCase = true) && !searchStarted
                && isAdded
            ) {
                applySearch()
            }
            searchStarted = true
        } else {
            (hostActivity as? ShoppingMainActivity)?.showFloatingBanner()
        }
    }

    override fun onFilterOrderChanged(filterData: FilterOrderData) {
        // Ignored until the host, view model and adapter all exist.
        if (hostActivity == null || searchViewModel == null || adapter == null) {
            return
        }
        searchViewModel.filterOrderChanged = true
        // Rebinds the row whose index equals the adapter's selected count, then runs any call
        // action left pending.
        adapter!!.notifyItemChanged(adapter!!.getSelectedCount())

        searchViewModel.runPendingCallAction()

        (hostActivity as? ShoppingMainActivity)?.setSearchViewModel(searchViewModel)
        (hostActivity as? ShoppingMainActivity)?.bindFilterView(
            searchViewModel,
            filterRelationView()
        )
        // Both loading flags are cleared so further pages can load after the reorder.
        loading = false
        searchViewModel.moreLoading = false
    }

    override fun onSearchInfoUpdated(searchInfo: SearchInfo) {
        if (adapter == null) {
            return
        }

        // Stops scrolling before the filter list is refreshed and the helper offset is set to the
        // row before the selected count.
        binding.recyclerView.stopScroll()
        searchViewModel.filterAdapter?.notifyDataSetChanged()
        scrollHelper!!.setScrollOffset(adapter!!.getSelectedCount() - 1)

        if (!refreshing && !searchViewModel.moreLoading) {
            val sectionInfo: SectionInfoItem = searchViewModel.getFieldInfo().get() as SectionInfoItem
            // Example: 2 results with no extra tag give hidePromotion true; 3 or more results, or
            // any tag, give false.
            hidePromotion =
                if (sectionInfo.getCount() >= 3 || "" != searchViewModel.extraFilterTag) false else true
            val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager?
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(
                    adapter!!.getSelectedCount(),
                    AppUtils.scaleDp(getContext(), 0f)
                )
            }

            // With the promotion row below the first visible row, the filter hides at once.
            // Otherwise, flagThree either hides it or asks the host to show it after 500 ms;
            // without flagThree, setFilterVisible(false) runs after 500 ms and re-checks the same
            // count and tag rule.
            if (promotionPosition > firstVisiblePosition && hidePromotion) {
                filterView.visibility = View.GONE
            } else if (searchViewModel.flagThree) {
                if (hidePromotion) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        { filterView.visibility = View.GONE }, 500L
                    )
                } else {
                    Handler(Looper.getMainLooper()).postDelayed(
                        { (hostActivity as ShoppingMainActivity).setFilterVisible(true) }, 500L
                    )
                }
            } else {
                Handler(Looper.getMainLooper()).postDelayed(
                    { setFilterVisible(false) }, 500L
                )
            }

            // flagThree (set by FilterHolder for the flag-style filters) is consumed by this one result.
            searchViewModel.flagThree = false

            Handler(Looper.getMainLooper()).postDelayed({
                hidePromotion = false
            }, 500L)
        }

        // Cleared here so only the one result following onResume skips the repositioning above.
        refreshing = false
        // After a dialog or a load-more, the host's result count is updated from the section info
        // and the dialog flag is reset.
        if (searchViewModel.isShowingDialog() || searchViewModel.moreLoading) {
            val shoppingMainActivity = hostActivity as? ShoppingMainActivity
            if (shoppingMainActivity != null) {
                val sectionInfo: SectionInfoItem = searchViewModel.getFieldInfo().get() as SectionInfoItem
                shoppingMainActivity.updateResultCount(sectionInfo.getCount())
            }
            searchViewModel.setShowingDialog(false)
        }

        searchViewModel.moreLoading = false
    }

    companion object {

        @JvmStatic
        fun newInstance(url: String?, action: String): PromotionFragment {
            // Stores the url and action under the keys that readArguments reads back.
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("action", action)
            val fragment = PromotionFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
