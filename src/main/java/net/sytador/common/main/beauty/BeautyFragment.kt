/*
 * Runs a tab screen that shows sections in a grid RecyclerView fed by a shared search view model,
 * and reacts to page visibility, login changes and a time-sale countdown. onAttach keeps the host
 * activity, and onActivityCreated reads the ctg and gender arguments and calls setupFragment,
 * which wires up the adapter, scroll listeners, pull-to-refresh and the beauty data observer.
 * onBarStateChanged runs whenever the page is shown or hidden: it records visibility, compares
 * login state, lets requestRefresh decide whether to reload, and ends in syncRefreshState, which
 * starts or stops the timer. loadData sends reload requests to the view model, and
 * onSearchInfoUpdated then scrolls back to the view type 5 row unless loading is set.
 */
package net.sytador.common.main.beauty

import io.reactivex.disposables.CompositeDisposable
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.context.ContextUtils
import app.util2.AppUtils
import app.util3.ConfigUtils
import dagger.hilt.android.AndroidEntryPoint
import input.KeyboardUtils
import java.util.Random
import javax.inject.Inject
import logging.Logger
import net.sytador.common.data.models.module.FilterOrderData
import net.sytador.common.data.models.module.FilterToggle
import net.sytador.common.data.models.module.SectionInfoItem
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.main.BackToTopScrollListener
import net.sytador.common.main.MainScrollCallback
import net.sytador.common.main.TimeSale.TimeSaleTimer
import net.sytador.common.module.data.BeautyData
import net.sytador.common.module.view.BeautyStateCallback
import net.sytador.common.searchresult.SearchResultListener
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.search.SearchInfo

/**
 * Hilt-injected tab page. Most handlers cast the host to ShoppingMainActivity, so the page only
 * works inside that activity.
 */
@AndroidEntryPoint
class BeautyFragment : Hilt_BeautyFragment(), MainScrollCallback, SearchResultListener, BeautyStateCallback {
    /**
     * Handed to TimeSaleTimer when the timer is first built in setupFragment.
     */
    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    companion object {
        /**
         * Null or empty arguments are left out of the bundle, so onActivityCreated keeps its
         * defaults: category "2" and gender "W".
         */
        fun newInstance(ctg: String?, gender: String?): BeautyFragment {
            val bundle = Bundle()
            if (!TextUtils.isEmpty(ctg)) bundle.putString("ctg", ctg)
            if (!TextUtils.isEmpty(gender)) bundle.putString("gender", gender)

            val fragment = BeautyFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Assigned only in onAttach, and only when the context is an AppCompatActivity.
     */
    private var activity: AppCompatActivity? = null
    /**
     * Set by loadData and exposed through isChecked and setChecked.
     */
    private var refreshRequested: Boolean = false
    private var reloadPending: Boolean = false

    /**
     * scrollCounter counts layout passes that see the target row, and scrollLimit counts delayed
     * tasks that have run. A scroll fires only when the two match, which debounces layouts that
     * arrive close together.
     */
    private var scrollCounter: Int = 0
    private var scrollLimit: Int = 0
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment.
     */
    private val handler2 = Handler()
    private var gridLayoutManager: GridLayoutManager? = null
    private var smoothScroller: LinearSmoothScroller? = null

    private var searchInfo: SearchInfo? = null
    private var beautyData: BeautyData? = null

    private var adapter: BeautyAdapter? = null
    /**
     * When a tick reports "0" and fewer than 3 retries have run, asks the view model again for
     * time-sale data after a random delay of 1 to 3 seconds. retryCount grows when the posted
     * block runs, not when it is posted.
     */
    private val timeSaleListener = object : TimeSaleTimer.TickListener {
        override fun onTick(strHour24: String) {
            try {
                if ("0" == strHour24 && retryCount < 3) {
                    binding.swipeLayout.postDelayed({
                        searchViewModel.changeTimeSale(groupType)
                        retryCount++
                    }, randomDelay().toLong())
                }
            } catch (e: Exception) { Logger.d(e) }
        }
    }

    /**
     * 1800000 ms is 30 minutes, the longest gap allowed between refreshes before showing the page
     * forces a reload.
     */
    private val refreshIntervalMs: Int = 1800000
    /**
     * Starts at 0, so the first time the page is shown the interval check is always true.
     */
    private var lastRefreshTime: Long = 0
    private var timeSaleTimer: TimeSaleTimer? = null
    private var retryCount = 0
    /**
     * Mirrors the displayCurrentPage value of the last onBarStateChanged call.
     */
    private var visible = false
    /**
     * loggedIn and memberId are snapshots that updateLoginInfo takes, so onBarStateChanged can
     * spot a login or account switch.
     */
    private var loggedIn = false
    private var memberId: String? = null

    /**
     * Passed as-is to changeTimeSale.
     */
    private val groupType = "4"
    private var defaultSortKey = "1"
    private var category: String? = "2"
    private val filterMap = HashMap<String, Any>()

    /**
     * A nonzero filterIndex makes loadData also call changeBrand with sortOrder.
     */
    private var filterActive = false
    private var filterIndex = 0
    private var sortOrder = ""
    private var dataRequested: Boolean = false

    private var items: MutableList<Any?>? = ArrayList<Any?>()
    private var sectionMap: HashMap<String?, Any?>? = HashMap<String?, Any?>()

    /**
     * Does nothing unless a retry has run. Pending posts on the filter header's handler and the
     * swipe animation are cleared only while that header is visible.
     */
    private fun resetRetryState() {
        if (this.retryCount > 0) {
            if (this.binding.filterHeader.root.visibility == View.VISIBLE) {
                binding.filterHeader.root.handler.removeCallbacksAndMessages(null)
                this.swipeHelper?.stopAnimation()
            }
            this.retryCount = 0
        }
    }

    /**
     * A hidden page drops retry state. A visible page registers as the activity's current fragment
     * and refreshes only when the timer has finished. Either way the timer runs only while
     * visible.
     */
    private fun syncRefreshState() {
        if (!this.visible)
            this.resetRetryState()
        else {
            (ContextUtils.getHostContext(this) as ShoppingMainActivity).currentFragment = this
            this.requestRefresh((this.timeSaleTimer != null) && (this.timeSaleTimer!!.isFinished()))
        }
        setTimerRunning(this.visible)
    }

    /**
     * Shows sortView once the first visible row is at or past the first view type 5 row, which
     * must not be index 0. At the top of the list it checks once more after the next layout pass.
     * Example: type 5 row at 8, first visible 10, shown. This method only ever sets it visible.
     */
    private fun updateScrollButton() {
        if (gridLayoutManager!!.findFirstVisibleItemPosition() > 0) {
            if (gridLayoutManager!!.findFirstVisibleItemPosition() >= adapter!!.indexOfViewType(5) && adapter!!.indexOfViewType(5) != 0) binding.sortView.visibility = View.VISIBLE
        } else {
            binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (gridLayoutManager!!.findFirstVisibleItemPosition() > 0)
                        updateScrollButton()
                    binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    /**
     * The bottom tab is shown only when the list is past the top, the last visible row minus one
     * is at or past the type 5 row (nonzero), and a filter is active. Otherwise it is hidden.
     * Example: type 5 at 8, last visible 9, 8 >= 8, shown if filterActive.
     */
    private fun updateToolbarVisibility() {
        if (gridLayoutManager!!.findFirstVisibleItemPosition() > 0) {
            if ((gridLayoutManager!!.findLastVisibleItemPosition() - 1) >= adapter!!.indexOfViewType(5) && adapter!!.indexOfViewType(5) != 0) {
                if (filterActive)
                    (activity as ShoppingMainActivity).setBottomTabVisibility(View.VISIBLE)
                else
                    (activity as ShoppingMainActivity).setBottomTabVisibility(View.GONE)
            } else
                (activity as ShoppingMainActivity).setBottomTabVisibility(View.GONE)
        } else {
            binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (gridLayoutManager!!.findFirstVisibleItemPosition() > 0)
                        updateToolbarVisibility()
                    binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    /**
     * A null timer means nothing happens.
     */
    private fun setTimerRunning(enable: Boolean) {
        if (timeSaleTimer != null) {
            if (enable)
                timeSaleTimer!!.start()
            else
                timeSaleTimer!!.stop()
        }
    }

    /**
     * Returns 1000, 2000 or 3000 with equal chance.
     */
    private fun randomDelay(): Int = intArrayOf(1000, 2000, 3000)[(Random().nextInt(3))]

    private fun createSmoothScroller() {
        smoothScroller = VerticalSnapScroller(context)
    }

    /**
     * Runs only while the activity's isScrollToAllSection flag is set. Every layout pass where
     * view type 37 sits past index 0 posts a 100 ms task. Example: layouts at 0 and 50 ms give a
     * counter of 2, the tasks bring the limit to 1 and then 2, and only the second task scrolls.
     * The first task removes the listener. smoothScroller must already exist.
     */
    private fun scrollToTargetWhenReady() {
        if ((activity as ShoppingMainActivity).isScrollToAllSection) {
            binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (adapter!!.indexOfViewType(37) > 0) {
                        scrollCounter++
                        handler2.postDelayed({
                            scrollLimit++

                            if (scrollCounter == scrollLimit) {
                                smoothScroller!!.targetPosition = adapter!!.indexOfViewType(37)
                                binding.recyclerView.layoutManager!!.startSmoothScroll(smoothScroller)

                                (activity as ShoppingMainActivity).isScrollToAllSection = false
                                scrollCounter = 0
                                scrollLimit = 0
                            }
                            binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }, 100)
                    }
                }
            })
        }
    }

    /**
     * Returns early with no host activity. The timer is built once, but the listener is added on
     * each call and removed in onDestroyView.
     */
    private fun setupFragment(ctg: String?, gender: String?) {
        if (null == getActivity()) return

        if (timeSaleTimer == null) {
            timeSaleTimer = TimeSaleTimer(compositeDisposable)
        }
        timeSaleTimer!!.addListener(this.timeSaleListener)

        scrollHelper = BackToTopScrollListener(context, this, binding.recyclerView, binding.topButton)
        binding.recyclerView.addOnScrollListener(scrollHelper)

        // The cast requires the RecyclerView's layout manager to be a GridLayoutManager. Every
        // non-top check depends on it.
        gridLayoutManager = binding.recyclerView.layoutManager as GridLayoutManager?
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                updateToolbarVisibility()
            }
        })

        // The one-argument overload runs here because adapter is dereferenced with !! right after,
        // so it must already be set.
        setupFragment("GetSectionBeautyGroup2")

        adapter!!.setupSpanLookup(binding.recyclerView.layoutManager as GridLayoutManager?, context)
        binding.recyclerView.adapter = adapter

        // Sets a search type only when no category exists yet, so a repeat setup keeps the current
        // one.
        if (searchViewModel.categoryLiveData.value == null) searchViewModel.changeSearchType(ctg, null)

        searchViewModel.beautyDataLiveData.observe(viewLifecycleOwner, Observer { data: BeautyData? ->
            beautyData = data
            adapter!!.updateBeautyData(data)
        })

        /**
         * Fragment 별 새로고침
         * */
        binding.swipeLayout.setOnRefreshListener {
            // While the view model is still loading, a pull is ignored and the spinner stops at
            // once.
            if (!searchViewModel.hasLoadingData()) {
                loading = true
                loadData()
            } else binding.swipeLayout.isRefreshing = false
        }

        // A SearchInfo is made once per fragment instance and carries the ctg argument.
        if (null == searchInfo) {
            searchInfo = SearchInfo()
            searchInfo!!.ctg = ctg

            searchViewModel.applySearchInfo(searchInfo, this)
        }

        binding.beautyTabView.setBestTabInterface(this)

        // The scroller has to exist before scrollToTargetWhenReady, which dereferences it.
        createSmoothScroller()
        scrollToTargetWhenReady()
    }

    /**
     * With refresh true and a view model present it always reloads. Otherwise it reloads only when
     * the page is visible and the timer has finished. Example: refresh false, visible, timer
     * finished, reloads. Each reload records the time checked against refreshIntervalMs.
     */
    fun requestRefresh(refresh: Boolean) {
        if ((searchViewModel == null) || (!refresh))
            if ((!this.visible) || (timeSaleTimer?.isFinished() != true)) return

        this.lastRefreshTime = System.currentTimeMillis()
        this.loading = true
        this.refreshData()
    }

    // Reloads every section of the beauty tab
    fun loadData() {
        // 공통으로 모두 해야하는 부분
        searchViewModel.refresh()

        // Sends the brand request only when a nonzero filter index has been chosen.
        if (0 != filterIndex) {
            searchViewModel.changeBrand(sortOrder)
        }

        dataRequested = true

        // 화장품 Tab 전용 요청부분
        if (null != beautyData?.prdValue) {
            // Sends the product sort and review sort requests only if the current beautyData
            // already holds those parts.
            searchViewModel.changeSortByPrd(category, beautyData!!.prdValue)
        }

        if (null != beautyData?.reviewItem) {
            searchViewModel.changeReviewSort(category, searchViewModel.viewTypeField.get())
        }

        refreshRequested = true
        reloadPending = true

        // Coupon data is requested last, after the section requests.
        searchViewModel.requestCoupon()
    }

    fun setFilterActive(active: Boolean) {
        filterActive = active
    }

    /**
     * Must run after the comparisons in onBarStateChanged, or an account switch would go
     * unnoticed.
     */
    fun updateLoginInfo() {
        loggedIn = LoginPreferences.getInstance(getActivity()).isLoggedIn
        memberId = LoginPreferences.getInstance(getActivity()).userEmail
    }

    override fun setSelectedIndex(selectedIndex: Int) = scrollToSectionIndex(selectedIndex)

    /**
     * The toggle is bound to the activity only the first time. Later valid toggles are ignored
     * while a filter is active. A missing toggle or empty colour hides the bottom tab, and so does
     * the second block passed to runGuarded.
     */
    override fun onFilterToggleChanged(filterToggle: FilterToggle?) {
        KeyboardUtils.runGuarded({
            if ((filterToggle != null) && AppUtils.isNotEmpty(filterToggle.filter_tgl_bg_color)) {
                if (!this.isFilterActive) {
                    (activity as ShoppingMainActivity).bindFilterToggle(filterToggle, searchViewModel)
                    setFilterActive(true)
                }
            } else
                setMenuVisibility(View.GONE)
        }) { setMenuVisibility(View.GONE) }
    }

    override fun setMenuVisibility(visibility: Int) {
        (activity as ShoppingMainActivity).setBottomTabVisibility(visibility)
    }

    /**
     * The login snapshot is compared before updateLoginInfo refreshes it. Example: snapshot logged
     * out, now logged in, so onLoginChanged(true, true) runs and requestRefresh(true) reloads.
     * Emails are compared without regard to case.
     */
    override fun onBarStateChanged(displayCurrentPage: Boolean, delayTime: Int) {
        visible = displayCurrentPage

        if (displayCurrentPage) {
            if (ContextUtils.getHostContext(this) is ShoppingMainActivity) {
                (ContextUtils.getHostContext(this) as ShoppingMainActivity).currentFragment = this
                updateToolbarVisibility()
                updateScrollButton()
                (ContextUtils.getHostContext(this) as ShoppingMainActivity).refreshLoginState()
            }

            scrollHelper?.updateTopButton()

            val loggedIn = LoginPreferences.getInstance(getActivity()).isLoggedIn
            this.onLoginChanged(this.loggedIn != loggedIn, loggedIn)

            this.requestRefresh((System.currentTimeMillis() - this.lastRefreshTime > this.refreshIntervalMs)
                    || (this.loggedIn != loggedIn)
                    || (!LoginPreferences.getInstance(getActivity()).userEmail.equals(this.memberId, ignoreCase = true)))

            this.updateLoginInfo()

            // On tablets the pending section scroll is tried again each time the page is shown.
            if (context?.let { ConfigUtils.isTablet(it) } == true) scrollToTargetWhenReady()
        }

        binding?.run {
            // When the page is hidden, in-flight scrolling is stopped and pending base-handler
            // callbacks are cleared.
            if (!displayCurrentPage) {
                recyclerView.post {
                    binding.recyclerView.stopScroll()
                }
                handler.removeCallbacksAndMessages(null)
            }
        }

        val viewModel = searchViewModel
        if (displayCurrentPage && viewModel != null) {
            // The delayed search runs only when both categoryKey and initialKeyword are non-empty.
            if (!TextUtils.isEmpty(categoryKey) && !TextUtils.isEmpty(initialKeyword)) {
                delayedSearch(initialKeyword, viewModel.categoryField.get() as String?, categoryKey, delayTime)
            }
        }

        // Runs last, so the timer state matches the visibility set above.
        this.syncRefreshState()
    }

    override fun onFilterOrderChanged(filterOrderData: FilterOrderData) {
        val activity = activity
        val viewModel = searchViewModel
        if (activity != null && viewModel != null) {
            (activity as ShoppingMainActivity).showFilterOrder(viewModel)
            // Expects fieldInfo to hold a SectionInfoItem, or the cast throws.
            binding.sortView.setFilterInfoItem(viewModel.fieldInfo.get() as SectionInfoItem)
        }
    }

    /**
     * loading marks a reload. Only a non-reload update jumps to the type 5 row with a 0 dp offset.
     * loading is then cleared, and the back-to-top offset is moved to that row.
     */
    override fun onSearchInfoUpdated(searchInfo: SearchInfo) {
        binding.recyclerView.stopScroll()
        if(!loading) (binding.recyclerView.layoutManager as GridLayoutManager?)!!.scrollToPositionWithOffset(adapter!!.indexOfViewType(5),  AppUtils.scaleDp(context,0f))
        loading = false
        scrollHelper.setScrollOffset(adapter!!.indexOfViewType(5))
    }

    /**
     * Throws a NullPointerException if called before the observer has delivered non-null data.
     */
    override fun getBeautyData(): BeautyData = beautyData!!
    override fun getParamMap(): HashMap<String, Any> = filterMap

    override fun isChecked(): Boolean = refreshRequested

    override fun setChecked(checked: Boolean) {
        this.refreshRequested = checked
    }

    /**
     * Targets two rows above the section, clamped at 0. Example: section at 10 gives 8, and
     * section at 1 gives 0.
     */
    fun scrollToSectionIndex(sectionKey: Int) {
        smoothScroller!!.targetPosition = maxOf(0, adapter!!.indexOfViewType(sectionKey) - 2)
        binding.recyclerView.layoutManager!!.startSmoothScroll(smoothScroller)
    }

    /**
     * Gender defaults to "W". Any non-empty value other than "F", in any case, becomes "M". A
     * non-empty ctg replaces the default category.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        var gender = "W"

        if (arguments != null) {
            val category = requireArguments().getString("ctg")
            val genderArg = requireArguments().getString("gender")

            if (!TextUtils.isEmpty(category))
                this.category = category

            if (!TextUtils.isEmpty(genderArg) && !"F".equals(genderArg, ignoreCase = true))
                gender = "M"
        }
        setupFragment(this.category, gender)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) activity = context
    }

    /**
     * timeSaleTimer!! assumes setupFragment has run. Removing the listener stops ticks from
     * reaching a view that is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timeSaleTimer!!.removeListener(timeSaleListener)
        if (null != binding) binding.recyclerView?.adapter = null
    }

    /**
     * Stops the countdown and drops queued base-handler work while the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        this.setTimerRunning(false)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * On tablets the last known visibility is replayed with no delay.
     */
    override fun onResume() {
        super.onResume()
        if (ConfigUtils.isTablet(activity)) onBarStateChanged(visible, 0)
    }

    override fun onLoadFinished() {
        (activity as ShoppingMainActivity).resetFilters()
    }

    /**
     * When login state changes, coupons are fetched again. A couponNo that differs from "" (null
     * included) is cleared and the first filterPopupYn entry removed, and the activity's coupon
     * filter is reset.
     */
    fun onLoginChanged(changeLogin: Boolean, login: Boolean) {
        if (changeLogin) {
            searchViewModel.requestCoupon()
            if ("" != searchViewModel.searchInfo?.couponNo) {
                searchViewModel.searchInfo?.couponNo  = ""
                searchViewModel.searchInfo?.filterPopupYn?.removeAt(0)
            }
            (ContextUtils.getHostContext(this) as ShoppingMainActivity).clearCouponFilter()
        }
    }

    fun applySearchInfo(searchInfo: SearchInfo?) {
        searchViewModel.setSearchInfo(searchInfo, this, false)
    }

    override fun onFilterSelected(searchInfo: SearchInfo) {
        applySearchInfo(searchInfo)
    }

    override fun onRetry() {
        (activity as ShoppingMainActivity).openFilter()
    }

    val isFilterActive: Boolean get() = filterActive

    /**
     * SNAP_TO_START lines up the target row's top with the list's top when the smooth scroll ends.
     */
    class VerticalSnapScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
}
