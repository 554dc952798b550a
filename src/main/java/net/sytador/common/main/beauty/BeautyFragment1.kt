/*
 * Drives a product-feed screen. It reads a category, gender and API name from its arguments,
 * connects a grid RecyclerView to a BeautyAdapter, and passes LiveData from searchViewModel into
 * that adapter. The adapter calls back through the BeautyController, ReviewCallback and
 * PositionListener methods to load, log or scroll. Visibility changes arrive through
 * onBarStateChanged, which refreshes only after 30 minutes or a login change, starts or stops the
 * TimeSaleTimer, and stores the login state for the next check. Scroll callbacks load time-sale
 * data near its row, request the next slot's sale just before a UTC+9 slot boundary, and replay
 * horizontal offsets for the view type 50 row once its holder exists.
 */
package net.sytador.common.main.beauty

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import app.context.ContextUtils
import app.util3.ConfigUtils
import app.util3.DateUtil
import app.holder.BestRankingHolder
import app.holder.ReviewCategoryViewHolder2
import net.sytador.common.data.models.module.RankingCategoryItem
import net.sytador.common.data.models.module.SectionInfoItem
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Random
import java.util.TimeZone
import javax.inject.Inject
import logging.Logger
import net.sytador.common.AppInitializer
import net.sytador.common.data.models.module.FilterOrderData
import net.sytador.common.data.models.module.FilterToggle
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.home.TimeSaleFashionDataVO
import net.sytador.common.main.BackToTopScrollListener
import net.sytador.common.main.MainScrollCallback
import net.sytador.common.main.TimeSale.TimeSaleTimer
import net.sytador.common.main.beauty.model.ReviewCategoryGoodsResponse
import net.sytador.common.main.beauty.model.ReviewGoods
import net.sytador.common.main.beauty.vo.ReviewCategoryList
import net.sytador.common.main.beauty.vo.ReviewCategoryVO
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.main.viewmodel.MainViewModel
import net.sytador.common.module.data.BeautyData
import net.sytador.common.module.data.FashionBrandCategoryItem
import net.sytador.common.module.view.BeautyController
import net.sytador.common.module.view.PositionListener
import net.sytador.common.module.view.ReviewCallback
import net.sytador.common.searchresult.SearchResultListener
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.search.SearchInfo
import input.KeyboardUtils
import app.util2.AppUtils
import app.util2.UnhandledEventObserver

/**
 * Implements five callback interfaces so the adapter and the search code call straight into this
 * fragment; the companion's tabMode is shared by every instance.
 */
@AndroidEntryPoint
@SuppressLint("SimpleDateFormat")
class BeautyFragment1 : Hilt_BeautyFragment1(), MainScrollCallback, SearchResultListener, BeautyController, ReviewCallback, PositionListener {

    /**
     * Injected container handed to the TimeSaleTimer, which initView creates only for the
     * "GetSectionWomanFashionGroup" API.
     */
    @Inject
    lateinit var compositeDisposable: io.reactivex.disposables.CompositeDisposable

    lateinit var mainViewModel: MainViewModel

    // Data
    private var searchInfo: SearchInfo? = null
    /**
     * Latest value from getBeautyDataLiveData; refreshAll reads its prdValue to decide on a filter
     * re-request, and getBeautyData returns it.
     */
    private var beautyData: BeautyData? = null
    /**
     * Kept across view recreation: initView builds it only while null, and onDestroyView merely
     * detaches it from the list so the next view can reattach it.
     */
    private var beautyAdapter: BeautyAdapter? = null

    // Navigation / context state
    private var hostActivity: AppCompatActivity? = null
    /**
     * Cached in initView from the list's layout manager; setBrandName jumps with it.
     */
    private var gridManager: GridLayoutManager? = null
    /**
     * Rebuilt by initScroller on each initView; attachLayoutListener aims it one row above the
     * target section.
     */
    private var topSnapScroller: LinearSmoothScroller? = null

    // Scroll / refresh state
    private var scrollPosition = 0
    /**
     * 0 by default, -1 for the women fashion API, later set by setPageSize.
     */
    private var filterPosition = 0
    private var refreshFlag = false
    private var needsReload = false
    private var tabInitialized = false
    var tabModeFlag = false
    private var totalScrollX = 0
    /**
     * Horizontal offset still owed to the view type 50 row's inner list. setItemChecked adds to it
     * while that holder is absent, and onScrolled spends it and resets it to 0.
     */
    var scrollOffset2 = 0
    private var refreshPending = false

    // Timer
    private var timeSaleController: TimeSaleTimer? = null
    /**
     * Counts layout passes that found a target section; paired with globalLayoutCount to debounce
     * the section scroll.
     */
    private var layoutCounter = 0
    /**
     * Counts delayed runnables that have run; only the runnable that makes it equal layoutCounter
     * performs the scroll.
     */
    private var globalLayoutCount = 0
    private var targetScrollPosition = 0
    /**
     * Raised by each delayed time-sale reload; saleRefreshListener posts no new reload once it
     * reaches 3.
     */
    private var nextRefreshCount = 0
    /**
     * Created with no looper argument, so it posts to the thread that built the fragment; carries
     * the 100 ms layout debounce.
     */
    private val mainHandler = Handler()

    /**
     * Starts at 0, so the first visible onBarStateChanged sees an elapsed time far above the
     * interval and refreshes.
     */
    private var lastRefreshTime: Long = 0
    /**
     * Login flag and key from the last saveLoginState; onBarStateChanged refreshes when either
     * differs from the current values.
     */
    private var lastLoginFlag: Boolean = false
    private var cachedAccountKey: String? = null
    /**
     * Holds a value from setStartDate or setBrandName; setBrandName clears it once its delayed
     * selection is posted.
     */
    private var pendingValue: String = ""

    private var timeZone: TimeZone? = null
    private var selectedDate: String? = null
    private var todayDate: String? = null
    private var todayDateString: String? = null
    private var currentHour = 0
    private var currentMinute = 0
    /**
     * Time-of-day bucket from updateTime: 0 for hours 0–9, 1 for 10–16, 2 for 17–23;
     * checkTimeSaleAlarm moves it to the next slot.
     */
    private var timeSlot = 0
    private var tomorrowDate: String? = null
    /**
     * Compared with elapsed milliseconds in onBarStateChanged: 30 × 60 × 1000 = 1,800,000.
     */
    private val refreshIntervalMs: Int = 30 * 60 * 1000 // 30 min

    /**
     * These formats start in the device's default zone; updateTime switches all six to UTC+9
     * before computing dates.
     */
    private val fullDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    private val dateFormatCopy = SimpleDateFormat("yyyy-MM-dd")
    private val hourFormat = SimpleDateFormat("HH")
    private val minuteFormat = SimpleDateFormat("mm")
    private val dayFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Replaced by a non-empty "ctg" argument; "1" and "2" select the section scroll target and the
     * ranking request in refreshAll.
     */
    private var category: String = "0"
    /**
     * Tab id passed to changeTimeSale when the timer reports the sale has ended.
     */
    private val defaultTabId: String = "4"
    /**
     * Sent with ranking requests in refreshAll; cleared to "" for the women fashion API and
     * replaced through setSortType.
     */
    private var brandValue: String? = "H"
    private var keywordValue: String = "0"
    /**
     * Review categories keyed by adapter position; filled lazily by getReviewCategory and
     * onCategorySelected, emptied by refreshAll.
     */
    private val reviewCategoryList = ReviewCategoryList()
    private var sectionItems: List<Any> = ArrayList()

    private var cacheMap: HashMap<Any, Any> = HashMap()

    // 타임세일 종료 시 임의 지연 후 최대 3회 재요청
    private val saleRefreshListener: TimeSaleTimer.TickListener = object : TimeSaleTimer.TickListener {
        // Receives each tick from the TimeSaleTimer; only the value "0" acts.
        override fun onTick(timeSaleFinishTime: String) {
            try {
                if ("0" == timeSaleFinishTime && nextRefreshCount < 3) {
                    // Posted on swipeLayout so the reload runs on the UI thread after 1, 2 or 3
                    // seconds; the count that gates this is raised only inside
                    // requestTimeSaleReload.
                    binding.swipeLayout.postDelayed({ requestTimeSaleReload(this@BeautyFragment1) }, getRandomDelay().toLong())
                }
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
    }

    /**
     * Takes the fragment explicitly and re-requests the time sale for defaultTabId, then counts
     * the attempt.
     */
    private fun requestTimeSaleReload(fragment: BeautyFragment1) {
        fragment.searchViewModel.changeTimeSale(fragment.defaultTabId)
        fragment.nextRefreshCount++
    }

    /**
     * Picks 1000, 2000 or 3000 ms with equal chance, so reloads from many clients do not all fire
     * at the same moment.
     */
    private fun getRandomDelay(): Int {
        val values = intArrayOf(1000, 2000, 3000)
        return values[Random().nextInt(values.size)]
    }

    /**
     * Keeps the host only when it is an AppCompatActivity; the later casts to ShoppingMainActivity
     * read this field.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            hostActivity = context
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Gender defaults to "W"; lastTab becomes the API name that initView passes on as b.
        var arg2 = "W"
        var lastTab: String? = ""
        if (arguments != null) {
            val arg1 = requireArguments().getString("ctg")
            val gender = requireArguments().getString("gender")
            lastTab = requireArguments().getString("apiName")

            if (!TextUtils.isEmpty(arg1)) {
                category = arg1!!
            }
            // Any non-empty gender other than "F" (ignoring case) gives "M": "f" keeps "W", "m" or
            // "X" gives "M", and a missing value keeps "W".
            if (!TextUtils.isEmpty(gender) && !"F".equals(gender, ignoreCase = true)) {
                arg2 = "M"
            }
        }
        initView(category, arg2, lastTab)
    }

    /**
     * On tablets the visibility logic is replayed with the current active flag and no search
     * delay; on phones resume does nothing more.
     */
    override fun onResume() {
        super.onResume()
        if (!ConfigUtils.isTablet(hostActivity)) {
            return
        }
        onBarStateChanged(active, 0)
    }

    override fun onPause() {
        super.onPause()
        // Drops every pending callback on the inherited handler, then stops the sale timer so no
        // tick fires while paused.
        handler.removeCallbacksAndMessages(null)
        setTimerRunning(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the reused beautyAdapter leave the destroyed RecyclerView;
        // initView attaches it to the next one.
        binding?.recyclerView?.adapter = null
    }

    private fun initScroller() {
        topSnapScroller = TopSnapScroller(context)
    }

    // 지정된 섹션으로 이동 요청이 있을 때 레이아웃 완료 후 스크롤
    private fun attachLayoutListener() {
        // Continues only when a section scroll is pending for this category: "1" needs the
        // activity's all-section flag and "2" its women-section flag, both set earlier in
        // initView.
        if (!((category == "1" && (hostActivity as ShoppingMainActivity?)!!.isScrollToAllSection())
                    || (category == "2" && (hostActivity as ShoppingMainActivity?)!!.scrollToWomenSection))) {
            return
        }

        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The target row is found by view type, chosen by the current API name; any other
                // API keeps the previous targetScrollPosition.
                if (searchViewModel.apiName == "GetSectionBeautyGroup2") {
                    targetScrollPosition = beautyAdapter!!.indexOfViewType(33)
                } else if (searchViewModel.apiName == "GetSectionWomanFashionGroup") {
                    targetScrollPosition = beautyAdapter!!.indexOfViewType(53)
                }

                // Debounce example: three layouts within 100 ms raise layoutCounter to 3; the
                // three runnables raise globalLayoutCount to 1, 2 and 3, and only the third
                // scrolls and resets both counters.
                if (targetScrollPosition > 0) {
                    layoutCounter++
                    mainHandler.postDelayed({
                        globalLayoutCount++
                        if (layoutCounter == globalLayoutCount) {
                            val topSnapScroller = topSnapScroller
                            // Aiming one row above the section with SNAP_TO_START brings the row
                            // before it to the top of the list.
                            topSnapScroller!!.targetPosition = targetScrollPosition - 1
                            binding.recyclerView.layoutManager!!.startSmoothScroll(topSnapScroller)
                            (hostActivity as ShoppingMainActivity?)!!.scrollToWomenSection = false
                            (hostActivity as ShoppingMainActivity?)!!.setScrollToAllSection(false)
                            layoutCounter = 0
                            globalLayoutCount = 0
                        }
                        // Inside the lambda, this is the listener object, so whichever runnable
                        // runs first removes it and no further layout passes are watched.
                        binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }, 100)
                }
            }
        })
    }

    /**
     * b is the API name from the arguments; it selects the API in setupFragment and enables the
     * time-sale timer and the time-sale scroll loading.
     */
    private fun initView(ctg: String, gender: String, b: String?) {
        if (activity == null) {
            return
        }

        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        // A pending section scroll request becomes a category-specific flag and is then cleared,
        // so it is used once; attachLayoutListener reads the flag at the end of this method.
        if ((hostActivity as ShoppingMainActivity).hasSectionScrollRequest()) {
            if (ctg == "1") {
                (hostActivity as ShoppingMainActivity).setScrollToAllSection(true)
            } else if (ctg == "2") {
                (hostActivity as ShoppingMainActivity).scrollToWomenSection = true
            }
            (hostActivity as ShoppingMainActivity).setSectionScrollRequest(false)
        }

        binding.setTabItem(this)

        // The inherited scrollHelper handles the top button; it is replaced on each initView
        // because the list and button views are new.
        scrollHelper = BackToTopScrollListener(context, this, binding.recyclerView, binding.topButton)
        binding.recyclerView.addOnScrollListener(scrollHelper)
        gridManager = binding.recyclerView.layoutManager as GridLayoutManager?

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    // Both positions fall back to 0 when the layout manager is not a
                    // LinearLayoutManager.
                    val findFirstVisibleItemPosition = (binding.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
                    val lastVisibleItemPosition = (binding.recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0

                    val sectionAdItemIndex = beautyAdapter?.indexOfViewType(67) ?: -1
                    val lazySortLayoutPosition = beautyAdapter?.indexOfViewType(119) ?: -1

                    if (b == "GetSectionWomanFashionGroup" && sectionAdItemIndex != -1 && !searchViewModel.dateLoading) {
                        // For a row at index 10, the check passes when the last visible position
                        // is 9 or higher; for example, 9 matches the first test and 12 the second.
                        if (sectionAdItemIndex - 1 == lastVisibleItemPosition || sectionAdItemIndex - 2 < lastVisibleItemPosition) {
                            // 캐시가 있으면 캐시로 적용, 없으면 재요청
                            if (!TextUtils.isEmpty(mainViewModel.getTimeSaleFashionCache(DateUtil.getTimeOfDayBucket()))) {
                                val mTimeSaleResponse = Gson().fromJson<TimeSaleFashionDataVO>(mainViewModel.getTimeSaleFashionCache(DateUtil.getTimeOfDayBucket()), object : TypeToken<TimeSaleFashionDataVO?>() {}.type)
                                searchViewModel.applyTimeSaleData(mTimeSaleResponse)
                                searchViewModel.dateLoading = true
                            } else {
                                searchViewModel.reloadTimeSale()
                            }
                        }
                    }

                    // Fires when the row is within one position of the visible range: with
                    // positions 5–9 visible, a row index from 4 to 10 passes.
                    if (sectionAdItemIndex != -1 && findFirstVisibleItemPosition - 1 <= sectionAdItemIndex && lastVisibleItemPosition + 1 >= sectionAdItemIndex) {
                        checkTimeSaleAlarm()
                    }

                    // Loads more when the last visible row is within four of the view type 119
                    // row: with that row at 10, this starts at position 6; at 2, it starts at 0.
                    if (!searchViewModel.isContentsRequested() && lazySortLayoutPosition != -1 && lastVisibleItemPosition >= Math.max(0, lazySortLayoutPosition - 4)) {
                        searchViewModel.loadMoveRecommend()
                    }

                    if (scrollOffset2 != 0) {
                        // The first cast throws when the holder is missing, and the empty catch
                        // then leaves scrollOffset2 untouched for a later scroll event.
                        binding.recyclerView.findViewHolderForAdapterPosition(beautyAdapter!!.indexOfViewType(50)) as BestRankingHolder
                        (binding.recyclerView.findViewHolderForAdapterPosition(beautyAdapter!!.indexOfViewType(50)) as BestRankingHolder).binding.list.scrollBy(scrollOffset2, 0)
                        scrollOffset2 = 0
                    }
                } catch (e: Exception) {
                }
            }
        })

        // 검색바 타입에 따라서 호출하는 api 다름
        setupFragment(b)

        // The adapter and timer are created once; after view recreation, only the span lookup and
        // the adapter binding are redone.
        if (beautyAdapter == null) {
            beautyAdapter = BeautyAdapter(searchViewModel, wishViewModel, this, this, this)

            (hostActivity as? ShoppingMainActivity)?.clickModel?.let {
                beautyAdapter?.setClickViewModel(it)
            }

            // A timer exists only for the women fashion API and only once; its ticks go to
            // saleRefreshListener and the adapter also receives it.
            if (b == "GetSectionWomanFashionGroup" && timeSaleController == null) {
                timeSaleController = TimeSaleTimer(compositeDisposable)
                timeSaleController!!.addListener(saleRefreshListener)
                beautyAdapter?.setTimerHandler(timeSaleController!!)
            }
        }
        // The span lookup is set on each call because every new view brings a new
        // GridLayoutManager.
        beautyAdapter!!.setupSpanLookup((binding.recyclerView.layoutManager as GridLayoutManager?)!!, context)
        binding.recyclerView.adapter = beautyAdapter

        // The search type is set only on the first setup; a view model that already holds a
        // category keeps it.
        if (searchViewModel.categoryLiveData.value == null) {
            searchViewModel.changeSearchType(ctg, null)
        }

        // Observers use viewLifecycleOwner, so they detach with the view and initView registers
        // fresh ones for the next view.
        searchViewModel.getBeautyDataLiveData().observe(viewLifecycleOwner) { beautyData: Any? ->
            this@BeautyFragment1.beautyData = beautyData as BeautyData?
            beautyAdapter!!.updateBeautyData(beautyData)
        }

        searchViewModel.getRankingLiveData().observe(viewLifecycleOwner) { rankingData: Any? ->
            @Suppress("UNCHECKED_CAST")
            binding.rankingView.setCategoryItem(rankingData as List<RankingCategoryItem>)
        }

        searchViewModel.getReviewItemsLiveData().observe(viewLifecycleOwner) { response: Any? ->
            // The response carries the position of the goods row (58) the request was made for.
            val vo = response as ReviewCategoryGoodsResponse
            // The adapter places the goods at the position carried in the response.
            beautyAdapter?.updateReviewGoods(vo.adapterPosition, vo.reviewGoods)
        }

        searchViewModel.getReviewCategoryLiveData().observe(viewLifecycleOwner, UnhandledEventObserver { event: Any ->
            @Suppress("UNCHECKED_CAST")
            val pair = event as Pair<Int, ReviewGoods>
            // UnhandledEventObserver wraps this observer; the event carries an adapter position
            // and the goods for it.
            beautyAdapter?.dispatchReviewGoods(pair.first, pair.second)
        })

        searchViewModel.getReviewGoodsLiveData().observe(viewLifecycleOwner) { response: Any? ->
            val vo = response as ReviewCategoryGoodsResponse
            beautyAdapter?.updateReviewGoods(vo.adapterPosition, vo.reviewGoods)
        }

        searchViewModel.getRequestLiveData().observe(viewLifecycleOwner) { event: Any? ->
            @Suppress("UNCHECKED_CAST")
            val pair = event as Pair<Int, FashionBrandCategoryItem>
            // Updates the brand row at the given adapter position with the next brand category.
            beautyAdapter?.updateFashionBrand(pair.first, pair.second)
        }

        searchViewModel.getTimeSaleLiveData().observe(viewLifecycleOwner) { timeSaleData: Any? ->
            val oTimeSaleResponse = timeSaleData as TimeSaleFashionDataVO?
            if (timeSaleController != null) {
                // The timer end time changes only when the response has a non-empty finish time,
                // and only when a timer exists.
                if (!TextUtils.isEmpty(oTimeSaleResponse?.timeSaleFinishTime)) {
                    timeSaleController?.setTime(oTimeSaleResponse?.timeSaleFinishTime) // 타임세일 타이머 종료 시각 설정
                }
            }
            // Each response is cached as JSON under the current time-of-day bucket; the scroll
            // listener and refreshIfNeeded read it back.
            mainViewModel.setTimeSaleFashionCache(DateUtil.getTimeOfDayBucket(), Gson().toJson(oTimeSaleResponse))
        }

        // 새로고침
        binding.swipeLayout.setOnRefreshListener {
            // While data is still loading, the pull gesture is cancelled by hiding the spinner;
            // otherwise refreshEnabled tells onSearchInfoUpdated to skip its repositioning.
            if (!searchViewModel.hasLoadingData()) {
                refreshEnabled = true
                refreshAll()
            } else {
                binding.swipeLayout.isRefreshing = false
            }
        }

        // Without the promotion flag, the search starts here; with it, onBarStateChanged starts it
        // when the page is shown. The null check makes either path run once.
        if (!"Y".equals(AppInitializer.getPromotionFlag(), ignoreCase = true) && searchInfo == null) {
            searchInfo = SearchInfo()
            searchInfo!!.setCtg(ctg)
            searchViewModel.initSearch(hostActivity, searchInfo, this)
        }
        searchViewModel.categoryText.set(ctg)

        // The women fashion API starts with an empty brand and filter position -1; other APIs
        // start at position 0.
        if (searchViewModel.apiName == "GetSectionWomanFashionGroup") {
            brandValue = ""
            filterPosition = -1
        } else {
            filterPosition = 0
        }
        // Must follow the flag setup above, since attachLayoutListener reads those flags and needs
        // topSnapScroller.
        initScroller()
        attachLayoutListener()
    }

    /**
     * Returns the category string from the arguments.
     */
    override fun getKeyword2(): String {
        return category
    }

    override fun setPageSize(position: Int) {
        filterPosition = position
    }

    override fun onSearchRequested(searchInfo: SearchInfo) {
        search(searchInfo)
    }

    fun search(info: SearchInfo?) {
        // The final false is passed through to setSearchInfo along with this fragment.
        searchViewModel.setSearchInfo(info, this, false)
    }

    fun onFilterToggleClosed() {
        (hostActivity as ShoppingMainActivity).closeFilterToggle()
    }

    override fun setChecked(refresh: Boolean) {
        // Stores a flag that only isChecked reads.
        refreshFlag = refresh
    }

    override fun isChecked(): Boolean {
        return refreshFlag
    }

    // 페이지 보여질때
    override fun onBarStateChanged(displayCurrentPage: Boolean, delayTime: Int) {

        // active is set before refreshIfNeeded runs, because that method refreshes only while
        // active is true.
        active = displayCurrentPage
        if (displayCurrentPage) {
            if ("Y".equals(AppInitializer.getPromotionFlag(), ignoreCase = true) && searchInfo == null) {
                searchInfo = SearchInfo()
                searchInfo!!.setCtg(category)
                searchViewModel.initSearch(hostActivity, searchInfo, this)
            }

            // Registers this fragment as the activity's current one and notifies it.
            if (ContextUtils.findActivity(this) is ShoppingMainActivity) {
                (ContextUtils.findActivity(this) as ShoppingMainActivity).currentFragment = this
                (ContextUtils.findActivity(this) as ShoppingMainActivity).onCurrentFragmentChanged()
            }

            if (scrollHelper != null) {
                scrollHelper.updateTopButton()
            }

            // 일정 시간이 지났거나 로그인 상태가 바뀐 경우에만 새로고침
            val currentLoginFlag = LoginPreferences.getInstance(activity).isLoggedIn()
            val elapsed = System.currentTimeMillis() - lastRefreshTime
            val needsRefresh = when {
                // No refresh when at most 1,800,000 ms have passed, the logged-in flag is
                // unchanged and the login key matches the cached one ignoring case; for example, a
                // login after 5 minutes still refreshes.
                elapsed <= refreshIntervalMs && lastLoginFlag == currentLoginFlag && LoginPreferences.getInstance(activity).getLoginKeyValue().equals(cachedAccountKey, ignoreCase = true) -> {
                    false
                }
                else -> {
                    true
                }
            }

            refreshIfNeeded(needsRefresh)
            // Saved after the check, so the next visibility change compares against the state seen
            // now.
            saveLoginState()

            if (this.context != null && ConfigUtils.isTablet(this.context)) {
                attachLayoutListener()
            }
            updateTime()
        }
        // The timer runs only while the page is displayed.
        setTimerRunning(displayCurrentPage)

        // A hidden page stops any fling and drops pending handler callbacks.
        if (binding != null && !displayCurrentPage) {
            // stopScroll is posted so it runs after the current frame's work on the list.
            binding.recyclerView.post { stopListScroll() }
            handler.removeCallbacksAndMessages(null)
        }

        // A delayed search runs only when both inherited keys are non-empty; delayTime is 0 when
        // called from onResume.
        if (displayCurrentPage && searchViewModel != null && !TextUtils.isEmpty(categoryKey) && !TextUtils.isEmpty(initialKeyword)) {
            delayedSearch(initialKeyword, searchViewModel.categoryField.get() as String?, categoryKey, delayTime)
        }
    }

    override fun onSizeChanged(adapterPosition: Int, nextBrandsPosition: Int) {
        // The adapter reports its position and the next brands position, and the view model loads
        // the next brand page for them.
        searchViewModel.loadNextFashionBrand(adapterPosition, nextBrandsPosition)
    }

    fun refreshIfNeeded(refresh: Boolean) {
        // Refreshes only when asked and while the page is active, stamping the time first so the
        // 30-minute window restarts.
        if (searchViewModel != null && refresh && active) {
            // 새로고침
            lastRefreshTime = System.currentTimeMillis()
            refreshEnabled = true
            refreshAll()

            if (!TextUtils.isEmpty(mainViewModel.getTimeSaleFashionCache(DateUtil.getTimeOfDayBucket()))) {
                val mTimeSaleResponse = Gson().fromJson<TimeSaleFashionDataVO>(mainViewModel.getTimeSaleFashionCache(DateUtil.getTimeOfDayBucket()), object : TypeToken<TimeSaleFashionDataVO?>() {}.type)
                searchViewModel.applyTimeSaleData(mTimeSaleResponse)
            }
        }
    }

    fun refreshAll() {
        // Clearing the cache and dateLoading makes the scroll listener load time-sale data again
        // when its row comes near.
        mainViewModel.clearTimeSaleFashionCache()
        searchViewModel.dateLoading = false

        // Review categories are cleared in both the view model and the local list, so positions
        // are rebuilt from the new data.
        searchViewModel.clearReviewCategories()
        reviewCategoryList.clear()

        searchViewModel.refresh()
        refreshPending = true

        // Filters are re-requested only for categories "2" and "1".
        if (beautyData?.prdValue != null || brandValue != null) {
            if (category == "2") {
                searchViewModel.changeRankingState(category, keywordValue, brandValue)
            } else if (category == "1") {
                searchViewModel.changeRankingPrice(keywordValue, brandValue)
            }
        }
        // Marks that a reload and tab setup have happened; only this method sets these two flags.
        needsReload = true
        tabInitialized = true
    }

    fun scrollToTop() {
        // Stopping the fling first keeps it from moving the list after the jump.
        binding.recyclerView.stopScroll()
        binding.recyclerView.scrollToPosition(0)
        // Resetting the helper's offset keeps its top-button state in line with position 0.
        scrollHelper.setScrollOffset(0)
        (hostActivity as ShoppingMainActivity?)!!.setToggleVisibility(View.GONE)
        if (activity != null) {
            if (activity is ShoppingMainActivity) {
                (activity as ShoppingMainActivity?)!!.setTopButtonVisible(true)
            }
            // Logs "common_action" with the screen category appended to "top_up_".
            analyticsHelper.logCustomEvent(activity, "common_action", "top_up_" + analyticsHelper.getScreenCategory())
        }
    }

    override fun onFilterOrderChanged(filterData: FilterOrderData) {
        if (hostActivity != null && searchViewModel != null) {
            (hostActivity as ShoppingMainActivity).showFilterOrder(searchViewModel)
            // The sort view receives the current field info from the view model after the activity
            // shows the filter order.
            binding.sortView.setFilterInfoItem(searchViewModel.getFieldInfo().get() as SectionInfoItem?)
        }
    }

    override fun getCategory(): String {
        return category
    }

    /**
     * Returns the pending horizontal offset for the view type 50 row.
     */
    override fun getViewType(): Int {
        return scrollOffset2
    }

    /**
     * Overwrites the pending offset that onScrolled applies.
     */
    override fun setPageIndex(position: Int) {
        scrollOffset2 = position
    }

    override fun setKeyword(value: String?) {
        // Keyword sent with ranking requests in refreshAll.
        keywordValue = value.toString()
    }

    override fun getLabel(): String {
        return keywordValue
    }

    override fun onEventLogged(adapterPosition: Int, keyword: String, value: String) {
        // Despite the name, this loads review goods for the given row, keyword and value.
        searchViewModel.loadReviewGoods(adapterPosition, keyword, value)
    }

    override fun onCategorySelected(reviewCategoryVO: ReviewCategoryVO) {
        // Saves the selected category under its adapter position, replacing any earlier entry.
        reviewCategoryList.putCategoryItem(reviewCategoryVO)
    }

    override fun onCategoryUpdated(replacePosition: Int, reviewCategoryVO: ReviewCategoryVO) {
        // Loads more goods for the row being replaced, using the category value and keyword.
        searchViewModel.loadMoreReviewGoods(replacePosition, reviewCategoryVO.categoryValue, reviewCategoryVO.keyword)
    }

    /**
     * Returns -1 when the list has no index for the given position.
     */
    override fun getCategoryCount(index: Int): Int {
        val categoryIndex = reviewCategoryList.getCategoryIndex(index)
        return categoryIndex ?: -1
    }

    /**
     * Returns the cached category for a row, or builds one from the adapter's data and caches it.
     */
    override fun getReviewCategory(adapterPosition: Int): ReviewCategoryVO? {
        var category = reviewCategoryList.getCategory(adapterPosition)
        if (category == null) {
            val categoryItem = beautyAdapter?.getReviewCategory(adapterPosition)
            val container = binding.recyclerView.findViewHolderForAdapterPosition(adapterPosition)

            // The holder's current item index is used when it is a ReviewCategoryViewHolder2 on
            // screen; otherwise index 0. For example, an off-screen row uses its first item's
            // value.
            val currentPosition = (container as? ReviewCategoryViewHolder2)?.getItemPosition() ?: 0
            if (categoryItem != null) {
                category = ReviewCategoryVO(categoryItem.items[currentPosition].value, adapterPosition, categoryItem.reviewCategoryHeader.keyword, currentPosition)
            }

            if (category != null) {
                reviewCategoryList.putCategoryItem(category)
            }
        }
        return category
    }

    override fun onItemAction(adapterPosition: Int, gaProductList: String, index: Int) {
        // The category is read from the row just above the goods row, so goods at position 12 use
        // the category saved at 11; an empty value is sent when none is saved.
        val category = reviewCategoryList.getCategory(adapterPosition - 1)
        val categoryValue = category?.categoryValue ?: ""
        searchViewModel.logReviewGoods(adapterPosition, categoryValue, gaProductList, index)
    }

    override fun onCategoryChanged(adapterPosition: Int, pageNumber: Int, reviewIndex: Int) {
        // Same lookup as onItemAction, with the page number and review index passed along to
        // postReviewGoods.
        val category = reviewCategoryList.getCategory(adapterPosition - 1)
        val categoryValue = category?.categoryValue ?: ""
        searchViewModel.postReviewGoods(adapterPosition, categoryValue, pageNumber, reviewIndex)
    }

    override fun onReviewClick(event: ClickVMEvent, reviewGoods: ReviewGoods, gaProductList: String) {
        // The click is logged with the product list string and a fixed false flag.
        searchViewModel.logReviewClick(event, reviewGoods, gaProductList, false)
    }

    override fun getSearchWord(): String? {
        return brandValue
    }

    override fun setSortType(value: String?) {
        brandValue = value.toString()
    }

    override fun setItemChecked(totalX: Int, isTab: Boolean) {
        // tabMode is the companion's shared field, so this changes the value that isTabMode
        // reports for every instance.
        totalScrollX = totalX
        tabMode = isTab
        if (!isTab) {
            // Outside tab mode, the ranking view scrolls itself and any pending offset is dropped.
            binding.rankingView.scrollByAndSetTab(totalX, isTab)
            scrollOffset2 = 0
        } else {
            try {
                (binding.recyclerView.findViewHolderForAdapterPosition(beautyAdapter!!.indexOfViewType(50)) as BestRankingHolder).binding.list.scrollBy(totalX, 0)
                scrollOffset2 = 0
            } catch (e: Exception) {
                // 아직 뷰가 없으면 누적해 두었다가 스크롤 시 적용
                scrollOffset2 += totalX
            }
        }
    }

    override fun setBrandName(value: String) {
        // Jumps the view type 50 row to the top so its holder is laid out before the delayed
        // selection runs.
        gridManager!!.scrollToPositionWithOffset(beautyAdapter!!.indexOfViewType(50), 0)
        try {
            // 화면 이동 후 데이터 적용에 대한 딜레이 처리
            Handler().postDelayed({ selectBestRankingCategory(value) }, 200)
            pendingValue = ""
        } catch (e: Exception) {
            pendingValue = value
        }
    }

    private fun selectBestRankingCategory(value: String) {
        // When the holder is absent, the cast throws and the selection is silently skipped.
        try {
            val bestRankingAdapter = (binding.recyclerView.findViewHolderForAdapterPosition(
                beautyAdapter!!.indexOfViewType(50)) as BestRankingHolder).adapter
            bestRankingAdapter?.updateSelection(value)
        } catch (e: Exception) {

        }
    }

    override fun getPageIndex(): Int {
        return scrollPosition
    }

    override fun setViewType(position: Int) {
        // Keeps the position and jumps so the row just above view type 50 sits at the top with
        // zero offset.
        scrollPosition = position
        (binding.recyclerView.layoutManager as GridLayoutManager?)!!.scrollToPositionWithOffset(beautyAdapter!!.indexOfViewType(50) - 1, AppUtils.dpToPx(context, 0.0f))
    }

    /**
     * Returns the value last stored by setStartDate or setBrandName.
     */
    fun getPendingValue(): String {
        return pendingValue
    }

    override fun setStartDate(value: String?) {
        // A null value leaves the stored value unchanged.
        if (value != null) {
            pendingValue = value
        }
    }

    private fun stopListScroll() {
        binding.recyclerView.stopScroll()
    }

    override fun getBeautyData(): BeautyData? {
        return beautyData
    }

    override fun setCategory(value: String) {
        binding.rankingView.setChangeData(value)
    }

    override fun onFilterToggleChanged(toggle: FilterToggle?) {
        // The second block runs if the first fails, so any error also hides the toggle.
        KeyboardUtils.runSafely(
            {
                if (toggle != null && AppUtils.isNotEmpty(toggle.filter_tgl_bg_color)) {
                    // tabModeFlag latches after the first show, so later toggles with a colour do
                    // not show it again; a null toggle or empty background colour hides it.
                    if (!tabModeFlag) {
                        (hostActivity as ShoppingMainActivity).showFilterToggle(toggle, searchViewModel)
                        tabModeFlag = true
                    }
                } else {
                    setFilterToggleVisibility(View.GONE)
                }
            },
            {
                setFilterToggleVisibility(View.GONE)
            }
        )
    }

    fun setFilterToggleVisibility(visibility: Int) {
        (hostActivity as ShoppingMainActivity).setToggleVisibility(visibility)
    }

    fun onFilterToggleRefresh() {
        (hostActivity as ShoppingMainActivity).refreshFilterToggle()
    }

    // 한국 시간 기준 날짜, 시, 분과 시간대를 계산
    private fun updateTime() {
        try {
            // "Etc/GMT-9" is UTC+9; the inverted sign follows the POSIX convention used by the Etc
            // zones.
            timeZone = TimeZone.getTimeZone("Etc/GMT-9")
            if (timeZone != null) {
                fullDateFormat.timeZone = timeZone
                dateFormat.timeZone = timeZone
                dateFormatCopy.timeZone = timeZone
                hourFormat.timeZone = timeZone
                minuteFormat.timeZone = timeZone
                dayFormat.timeZone = timeZone
            }

            // The two date strings are computed the same way, in UTC+9.
            todayDate = dateFormat.format(Date())

            todayDateString = dateFormatCopy.format(Date())
            currentHour = hourFormat.format(Date()).toInt()
            currentMinute = minuteFormat.format(Date()).toInt()

            // Adding one day to the current instant and formatting it in UTC+9 gives the next
            // day's date in that zone.
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            calendar.add(Calendar.DAY_OF_MONTH, 1)

            tomorrowDate = dayFormat.format(calendar.time)

            // Example: 16:58 gives hour 16 and slot 1; 17:00 gives slot 2. Every hour from 0 to 23
            // falls in exactly one range.
            when (currentHour) {
                in 0..9 -> {
                    timeSlot = 0
                }

                in 10..16 -> {
                    timeSlot = 1
                }

                in 17..23 -> {
                    timeSlot = 2
                }

            }

        } catch (e: java.lang.Exception) {
            Logger.d(e)
        }
    }

    /**
     * true 이면 타이머 시작, false 이면 정지
     */
    private fun setTimerRunning(start: Boolean) {
        // Does nothing when no timer exists, as for APIs other than the women fashion one.
        if (start) {
            if (timeSaleController != null) timeSaleController!!.start()
        } else {
            if (timeSaleController != null) timeSaleController!!.stop()
        }
    }

    /**
     * 로그인 상태와 계정 키 저장
     */
    fun saveLoginState() {
        // Both values come from LoginPreferences at call time; onBarStateChanged compares against
        // them.
        lastLoginFlag = LoginPreferences.getInstance(activity).isLoggedIn()
        cachedAccountKey = LoginPreferences.getInstance(activity).getLoginKeyValue()
    }

    // 시간대 전환 직전(9, 16, 23시 55분 이후)에 다음 타임세일 알림 요청
    private fun checkTimeSaleAlarm() {
        // Recomputes time and slot first, so earlier changes to timeSlot here do not carry over
        // between calls.
        if (active && searchViewModel != null) {
            updateTime()
            // Minutes 55–59 of hours 9, 16 and 23 are the five minutes before slots 1, 2 and 0
            // begin.
            if (currentHour == 9 || currentHour == 16 || currentHour == 23) {

                if (currentMinute > 54 && currentMinute < 60) {

                    // At 23:57 slot 2 becomes tomorrow's slot 0; at 09:57 slot 0 becomes today's
                    // slot 1; at 16:57 slot 1 becomes today's slot 2.
                    if (timeSlot == 2) {
                        selectedDate = tomorrowDate
                        timeSlot = 0

                    } else {
                        selectedDate = todayDate
                        timeSlot += 1
                    }

                    // While a date load is already pending, no further request is sent during the
                    // window.
                    if (!searchViewModel.timeSaleDateLoading) {
                        searchViewModel.changeTimeSaleDate(selectedDate, timeSlot)

                    }
                }
            } else {
                // After the boundary, a pending load is applied if its index equals the current
                // slot, for example one loaded at 09:57 for slot 1 and checked at 10:02; otherwise
                // it is discarded.
                if (searchViewModel.timeSaleDateLoading) {
                    if (timeSlot == searchViewModel.timeSaleDateIndex) {
                        searchViewModel.applyPendingTimeSale()
                    } else {
                        searchViewModel.timeSaleDateLoading = false
                        searchViewModel.pendingTimeSale = null
                    }
                }
            }
        }
    }

    /**
     * Scrolls so the target item's top lines up with the list's top.
     */
    private class TopSnapScroller internal constructor(context: Context?) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    override fun onSearchInfoUpdated(searchInfo: SearchInfo) {
        // A refresh set refreshEnabled, which skips the jump to the view type 5 row; the flag is
        // then cleared so later searches reposition.
        binding.recyclerView.stopScroll()
        // 리스트 상단 포지셔닝
        if (!refreshEnabled) {
            (binding.recyclerView.layoutManager as GridLayoutManager?)!!.scrollToPositionWithOffset(beautyAdapter!!.indexOfViewType(5), AppUtils.dpToPx(context, 0.0f))
        }
        refreshEnabled = false

        // The scroll helper's offset is set to the index of the view type 5 row whether or not the
        // list moved.
        scrollHelper.setScrollOffset(beautyAdapter!!.indexOfViewType(5))
    }

    companion object {
        /**
         * A single field shared by all instances, read through isTabMode and written by
         * setItemChecked and setTabMode.
         */
        private var tabMode = false

        fun isTabMode(): Boolean {
            return tabMode
        }

        @JvmStatic
        fun newInstance(ctg: String?, gender: String?, apiName: String): BeautyFragment1 {
            val args = Bundle()
            if (!TextUtils.isEmpty(ctg)) {
                args.putString("ctg", ctg)
            }
            if (!TextUtils.isEmpty(gender)) {
                args.putString("gender", gender)
            }
            if (!TextUtils.isEmpty(apiName)) {
                args.putString("apiName", apiName)
            }
            val fragment = BeautyFragment1()
            fragment.setArguments(args)
            return fragment
        }

        fun setTabMode(tabMode: Boolean) {
            this.tabMode = tabMode
        }
    }
}
