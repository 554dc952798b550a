/*
 * Runs a scrolling home feed in a two-column grid and keeps it in step with the activity-scoped
 * home, main, recent-history and wish view models. Scrolling drives most of the work: one listener
 * finds section positions by view type, asks the home model for one section's data that has not
 * been requested yet, and checks the time-sale rows against the current UTC+9 hour slot.
 * Visibility changes arrive through onBarStateChanged, onPause and onResume. These start or stop
 * the time-sale timer, the exposure and frame-rate trackers, banner auto-scroll and registered
 * media listeners, and choose between a full reload and applying or prefetching the next time-sale
 * slot. The date fields, timeSlotIndex and currentDateKey are shared mutable state that
 * updateDateTime rewrites before every slot decision. onCreateView builds the binding and
 * listeners first; onViewCreated then needs initViewModels to run before setObserve and
 * initDealSection, which read the models.
 */
package net.sytador.common.main.home

import io.reactivex.disposables.CompositeDisposable
import app.analytics2.AnalyticsKeys
import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.HomeFragmentBinding
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.GroupSheetDialog
import app.ui.dialog.WishNameDialog
import app.weltenor.holder.MainBannerViewHolder
import home.holders.ScrollGridViewHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import analytics2.AnalyticsLogger
import app.media2.ItemCallback
import app.media2.PlaybackListener
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.home.BeautyBestSellerRange
import net.sytador.common.domain.models.home.TimeSaleFashionDataVO
import net.sytador.common.main.GridSpacingDecoration
import net.sytador.common.main.MainScrollCallback
import net.sytador.common.main.TimeSale.TimeSaleTimer
import net.sytador.common.main.BackToTopScrollListener
import net.sytador.common.main.viewmodel.MainViewModel
import net.sytador.common.main.viewmodel.RecentHistoryViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.newweb.CommWebManager
import net.sytador.common.shopping.activities.ShoppingMainActivity
import input.DelayedRunner
import app.session.ReferrerDataManager
import app.session.TodayPreferences
import app.util2.AccessLogger
import app.context.ContextUtils.findActivity
import app.util3.ConfigUtils
import app.util3.DateUtil
import app.util3.ExposureTracker
import app.util3.FpsMonitor

/**
 * Hears page visibility changes through MainScrollCallback and collects PlaybackListeners through
 * ItemCallback, so they can be paused and resumed together with this screen.
 */
@SuppressLint("SimpleDateFormat")
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), MainScrollCallback, ItemCallback {

    /**
     * Hilt sets the injected fields when the fragment attaches, so they can be used from
     * onCreateView onward.
     */
    @Inject
    lateinit var application: Application

    @Inject
    lateinit var providerFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsManager: AnalyticsLogger

    /**
     * Activity-scoped and assigned in initViewModels. Its interest LoadState (READY, LOADING,
     * SUCCESS, ERROR) decides whether interest data is started, refreshed or skipped in several
     * places below.
     */
    lateinit var recentHistoryViewModel: RecentHistoryViewModel

    /**
     * Stays null until initViewModels runs. Every observer on it is registered through ?., so none
     * is attached while it is null.
     */
    var wishViewModel: WishViewModel? = null
        private set

    @Inject
    lateinit var writeAccessLogger: AccessLogger

    /**
     * Handed to TimeSaleTimer, which uses it for its own subscriptions.
     */
    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    @Inject
    lateinit var gson: Gson

    lateinit var mainModel: MainViewModel

    private lateinit var mHomeModel: HomeViewModel

    private lateinit var mHomeBinding: HomeFragmentBinding

    private lateinit var scrollListener: BackToTopScrollListener

    /**
     * Created once in onViewCreated and kept when the view is recreated. The span lookup and the
     * ranking notification use !! on it, so they rely on onViewCreated having run.
     */
    private var homeAdapter: HomeAdapter? = null

    /**
     * Created once with timeSaleTickListener attached. The same instance is passed to HomeAdapter,
     * so the adapter and this fragment share one countdown.
     */
    private var timeSaleManager: TimeSaleTimer? = null

    /**
     * Exists only when the model supplies a section-analytics id and enables it. dealTimerHelper
     * exists only when a scroll-fps baseline is supplied; a null helper makes every pause, resume,
     * refresh and reset call a no-op.
     */
    private var rollingBannerHelper: ExposureTracker? = null
    private var dealTimerHelper: FpsMonitor? = null

    /**
     * Starts true and is then set by onBarStateChanged. While it is false, zero ticks are ignored,
     * wish dialogs are not shown and the exposure tracker is not refreshed after new items arrive.
     */
    private var isCurrentPage: Boolean = true
    private var isSettingEnabled: Boolean = false
    /**
     * Set when a zero tick is handled and cleared only in reloadHomeData. Until then, later zero
     * ticks schedule no further delayed refresh.
     */
    private var isTimeSaleRefreshing = false
    /**
     * Recomputed each time the page becomes current; only the branch in onBarStateChanged reads
     * it.
     */
    private var shouldRefresh = false

    /**
     * Counts delayed refreshes that have run; a zero tick schedules another only while it is below
     * 3. It is reset in onPause, when the page is hidden and in reloadHomeData.
     */
    private var retryCount = 0
    /**
     * Carries only the delayed trackMainBannerView post. Every removeCallbacksAndMessages(null) on
     * it drops that pending log.
     */
    private val handler = Handler()

    /**
     * Registered through onItemLongPressed and unregistered through onItemSelected. The list keeps
     * duplicates, and remove takes out only the first match.
     */
    private val itemListeners = ArrayList<PlaybackListener>()

    // 아이템 위치 추적용 인덱스들
    private var bestSellerIndex = 0
    /**
     * These section indices hold the adapter position plus one, so a missing view type (position
     * -1) is stored as 0. Example: a section at position 7 is stored as 8. reloadHomeData resets
     * only interestIndex; the scroll listener rewrites all of them on every vertical scroll.
     */
    private var interestIndex = 0
    private var rankingIndex = 0
    private var dealIndex = 0
    private var brandIndex = 0
    private var fashionIndex = 0
    private var recommendIndex = 0
    private var popularIndex = 0
    /**
     * Unlike the indices above, these two hold the raw position, with -1 when absent.
     * onBarStateChanged treats timeSaleIndex <= 0 (absent, at position 0, or not yet scrolled) as
     * having no time-sale row to prefetch for.
     */
    private var timeSaleIndex = 0
    private var fashionTimerIndex = 0

    /**
     * Holds tomorrowDate when the slot wraps from 2 to 0, otherwise todayDate, and is passed as
     * the date key of a future time-sale request.
     */
    private var currentDateKey: String? = null // 오늘 또는 내일

    /**
     * Shared by updateDateTime and isDateChanged. Each sets the zone before formatting, so the
     * output follows UTC+9 whatever the device zone is.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    private val hourFormat = SimpleDateFormat("HH")
    private val minuteFormat = SimpleDateFormat("mm")

    private var todayDate: String? = null // 오늘 날짜
    private var tomorrowDate: String? = null // 내일 날짜
    /**
     * Written by both updateDateTime and isDateChanged; nothing in this class reads it back.
     */
    private var lastCheckedDate: String? = null // 마지막 확인된 날짜

    /**
     * Both are filled by updateDateTime as the UTC+9 hour (0 to 23) and minute (0 to 59), and are
     * stale until it next runs.
     */
    private var currentHour = 0  // 현재 시간
    private var currentMinute = 0  // 현재 분

    // 0 = 00~09, 1 = 10~16, 2 = 17~23
    private var timeSlotIndex = 0

    /**
     * The timer reports the remaining time as a string. Only the exact value "0" on the current
     * page counts as the end of a sale.
     */
    private val timeSaleTickListener = object : TimeSaleTimer.TickListener {
        override fun onTick(time: String) {
            if (isCurrentPage && "0" == time) {
                // A slot fetched earlier by requestFutureHomeData is swapped in at once. Otherwise
                // one delayed refreshContent is handed to DelayedRunner with the swipe layout and
                // the 2000, 3000 and 4000 ms values.
                if (mHomeModel.isTimeSalePending()) {
                    mHomeModel.applyPendingTimeSale()
                    isTimeSaleRefreshing = true
                } else if (!isTimeSaleRefreshing) {
                    isTimeSaleRefreshing = true
                    // Example: after three delayed refreshes have run, retryCount is 3 and a zero
                    // tick only sets isTimeSaleRefreshing, without scheduling anything.
                    if (retryCount < 3) {
                        DelayedRunner.post(
                            Runnable {
                                try {
                                    refreshContent()
                                    retryCount++
                                } catch (e: Exception) {
                                    Logger.d(e)
                                }
                            },
                            mHomeBinding.swipeRefreshLayout,
                            2000L, 3000L, 4000L
                        )
                    }
                }
            }
        }
    }

    /**
     * ItemCallback hook that registers a listener for onScreen and pause/resume calls from
     * notifyAdapterSelection and setAutoPlay.
     */
    override fun onItemLongPressed(listener: PlaybackListener) {
        itemListeners.add(listener)
    }

    override fun onItemSelected(listener: PlaybackListener) {
        itemListeners.remove(listener)
    }

    /**
     * Returns true only when home data is loaded and adapter position 0 is the first visible item.
     * A grid layout manager passes the LinearLayoutManager cast, and any exception yields false.
     */
    fun isAtTop(): Boolean {
        var atTop = false
        try {
            if (mHomeModel.isHomeLoaded()) {
                val layoutManager = mHomeBinding.recyclerDeal.layoutManager as LinearLayoutManager?
                if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
                    atTop = true
                }
            }
        } catch (e: Exception) {
        }
        return atTop
    }

    /**
     * Does nothing until the home model is initialized. It passes false to refresh, unlike
     * reloadHomeData, and it resets no retry state or refresh flag.
     */
    fun refreshContent() {
        if (this::mHomeModel.isInitialized) {
            mHomeModel.refresh(false)
            mHomeModel.setLastUpdateTime(System.currentTimeMillis())
            mHomeBinding.recyclerDeal.scrollToPosition(0)
        }
    }

    // 탑 버튼
    fun scrollToTop() {
        // Stops any fling first, so the jump to position 0 is not overridden by momentum that is
        // still running.
        mHomeBinding.recyclerDeal.stopScroll()
        mHomeBinding.recyclerDeal.scrollToPosition(0)
        // Resets the offset kept by BackToTopScrollListener, so its top-button logic starts from
        // zero again.
        scrollListener.setScrollOffset(0)

        val activity = activity
        if (activity != null) {
            analyticsManager.logCustomEvent(
                activity,
                "common_action",
                "top_up_${analyticsManager.pageName}"
            )
        }

        (requireActivity() as ShoppingMainActivity).expandHeader(true)
    }

    /**
     * Called when this page becomes shown or hidden; delayTime is the delay in ms before the
     * page-view log. Every step sits in one try block, and a failure is logged, so a later step is
     * skipped when an earlier one throws.
     */
    override fun onBarStateChanged(displayCurrentPage: Boolean, delayTime: Int) {
        isCurrentPage = displayCurrentPage
        homeAdapter?.setActive(displayCurrentPage)
        try {
            if (this::mainModel.isInitialized) {
                mainModel.setIsShowTicketFloating(displayCurrentPage)
            }

            if (displayCurrentPage) {
                // Saves the home deep link as the referrer URL and clears any screen the activity
                // had pending, each time the page becomes current.
                ReferrerDataManager.getInstance(application).saveUrl("examplemall://home")
                (findActivity(this) as? ShoppingMainActivity)?.clearPendingScreen()
                setBannerPlaying(true)
            }

            if (this::mHomeModel.isInitialized) {
                mHomeModel.setDisplayCurrentPage(displayCurrentPage)
            }

            setRollingActive(displayCurrentPage)
            setTimeSaleActive(displayCurrentPage)
            stopScrollIfNotCurrent(displayCurrentPage)

            // Everything in this branch reads mHomeModel, so it runs only after initViewModels;
            // the else branch also runs when the page is current but the model is not ready yet.
            if (displayCurrentPage && this::mHomeModel.isInitialized) {
                (findActivity(this) as ShoppingMainActivity?)?.currentFragment = this
                (findActivity(this) as ShoppingMainActivity?)?.setToggleVisibility(View.GONE)

                resetScrollListener()

                // 30분
                shouldRefresh = timeSaleManager?.isFinished() == true ||
                        System.currentTimeMillis() - mHomeModel.getLastUpdateTime() > 1800000L
                // Must run before the branches below, which read currentHour, currentMinute,
                // timeSlotIndex and the date strings that it rewrites.
                updateDateTime()

                // Example: if the last update was 31 minutes ago, 1860000 ms exceeds 1800000 ms
                // and a full reload happens instead of any slot logic.
                if (shouldRefresh) {
                    reloadHomeData()
                } else if ((currentHour != 9 && currentHour != 16 && currentHour != 23) || timeSaleIndex <= 0) {
                    if (mHomeModel.isTimeSalePending()) {
                        if (timeSlotIndex == mHomeModel.getTimeSaleTimeZone()) {
                            mHomeModel.applyPendingTimeSale()
                        } else {
                            mHomeModel.setTimeSalePending(false)
                            mHomeModel.setPendingTimeSale(null)
                        }
                    }
                } else if (!mHomeModel.isTimeSalePending()) {
                    // In the last five minutes of a slot, the next slot is fetched. Example: at
                    // 16:57 timeSlotIndex is 1 and becomes 2 with today's date; at 23:56 it wraps
                    // to 0 with tomorrow's date.
                    if (currentMinute in 55..59) {
                        if (timeSlotIndex == 2) {
                            currentDateKey = tomorrowDate
                            timeSlotIndex = 0
                        } else {
                            timeSlotIndex += 1
                            currentDateKey = todayDate
                        }
                        val key = currentDateKey
                        if (key != null) {
                            mHomeModel.requestFutureHomeData(key, timeSlotIndex)
                        }
                    }
                }
                // Only reached on the current page with a ready model, so the page-view log is
                // never scheduled for a hidden page.
                scheduleAnalyticsLog(delayTime)
            } else {
                // Leaving the page resets the retry budget and drops a page-view log that has not
                // fired yet.
                retryCount = 0
                handler.removeCallbacksAndMessages(null)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Runs from the handler after the delay and checks isResumed at that time, so a log scheduled
     * before the fragment paused is skipped. The ad-view call has its own try block, so its
     * failure does not skip the stored access log.
     */
    private fun trackMainBannerView() {
        try {
            val activity = activity as AppCompatActivity?
            if (activity != null && isResumed) {
                writeAccessLogger.logPageView(activity, "579", "", "", "", "")
                analyticsManager.sendScreenView(activity, "home")
                try {
                    analyticsManager.logAdView(activity, "mainbanner")
                } catch (e: Exception) {
                    Logger.d(e)
                }
                AppPreferences.getInstance(activity).putAccessLog("579", "")
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    /**
     * Pauses or resumes both optional trackers together; a tracker that was never created is
     * ignored.
     */
    private fun setRollingActive(start: Boolean) {
        if (start) {
            rollingBannerHelper?.resume()
            dealTimerHelper?.resume()
        } else {
            rollingBannerHelper?.pause()
            dealTimerHelper?.pause()
        }
    }

    /**
     * Starts or stops the shared countdown; while it is stopped, timeSaleTickListener receives no
     * ticks.
     */
    private fun setTimeSaleActive(active: Boolean) {
        if (active) timeSaleManager?.start()
        else        timeSaleManager?.stop()
    }

    /**
     * Builds the exposure tracker first because the frame-rate monitor records whether it exists.
     * Both attach to recyclerDeal, so the binding and mHomeModel must already be set.
     */
    private fun initDealSection() {
        val rollingId = mHomeModel.getSectionAnalyticsDelay()
        if (rollingId != null && mHomeModel.isSectionAnalyticsDelayEnabled()) {
            // The bottom inset comes from the host's bottom bar when the host is
            // ShoppingMainActivity, and from a dimension resource otherwise.
            val bottomOffset = (activity as? ShoppingMainActivity)?.bottomBarHeight()
                ?: resources.getDimensionPixelOffset(R.dimen.bottom_navigation_bar_height)
            rollingBannerHelper = ExposureTracker(
                mHomeBinding.recyclerDeal,
                bottomOffset,
                rollingId,
                { position ->
                    val item = homeAdapter?.getItemAt(position)
                    // Maps an adapter position to its view type and analytics string, with -1 and
                    // an empty string when the item or its analytics is missing.
                    ExposureTracker.TrackerItem(
                        item?.itemViewType ?: -1,
                        item?.analytics?.analytics ?: ""
                    )
                },
                { area, duration ->
                    mHomeModel.trackHomeDuration(area, duration)
                }
            )
        }

        val fpsId = mHomeModel.getScrollFpsBaseline()
        if (fpsId != null) {
            // Example: with no exposure tracker the monitor is told "N".
            val useRolling = if (rollingBannerHelper != null) "Y" else "N"
            dealTimerHelper = FpsMonitor(
                mHomeBinding.recyclerDeal,
                fpsId,
                useRolling
            ) { message, _ -> Logger.d(message) }
        }

        // Both trackers are created running, so they are paused at once when the page is already
        // hidden.
        if (!isCurrentPage) {
            setRollingActive(false)
        }
    }

    /**
     * Wrapped in runCatching, so a parse failure leaves the earlier values partly updated instead
     * of throwing. The return inside the inline lambda exits updateDateTime itself.
     */
    private fun updateDateTime() {
        runCatching {
            // 한국 시간대 설정
            val timeZone = TimeZone.getTimeZone("Etc/GMT-9") ?: return
            dateFormat.timeZone = timeZone
            hourFormat.timeZone = timeZone
            minuteFormat.timeZone = timeZone

            // 현재 날짜 및 시간 업데이트
            val currentDate = Date()

            todayDate = dateFormat.format(currentDate)
            lastCheckedDate = dateFormat.format(currentDate)

            currentHour = hourFormat.format(currentDate).toInt()
            currentMinute = minuteFormat.format(currentDate).toInt()

            // 내일 날짜 계산
            val calendar = Calendar.getInstance()
            // Adds one calendar day to the same instant, and the result is formatted in UTC+9 to
            // give the next date string.
            calendar.time = currentDate
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            tomorrowDate = dateFormat.format(calendar.time)

            // 현재 시간에 따라 timeslot index 업데이트
            when (currentHour) {
                in 0..9 -> timeSlotIndex = 0
                in 10..16 -> timeSlotIndex = 1
                in 17..23 -> timeSlotIndex = 2
            }
        }
    }

    /**
     * Returns true when the UTC+9 date of now equals the tomorrowDate saved by the last
     * updateDateTime, meaning the day has rolled over since then. With a null tomorrowDate the
     * equals call returns false.
     */
    private fun isDateChanged(): Boolean {
        // 한국 시간대 설정
        val timeZone = TimeZone.getTimeZone("Etc/GMT-9") ?: return false
        dateFormat.timeZone = timeZone

        lastCheckedDate = dateFormat.format(Date())

        return lastCheckedDate.equals(tomorrowDate, true)
    }

    /**
     * The same slot rules as in onBarStateChanged, driven by scrolling near the time sale
     * row. Here the next slot is requested only if nothing is already pending.
     */
    private fun triggerTimeSaleRefresh() {
        // Starting with updateDateTime resets timeSlotIndex from the clock, so the increment below
        // never piles up over repeated scroll callbacks.
        updateDateTime()
        if (currentHour != 9 && currentHour != 16 && currentHour != 23) {
            if (mHomeModel.isTimeSalePending()) {
                if (timeSlotIndex == mHomeModel.getTimeSaleTimeZone()) {
                    mHomeModel.applyPendingTimeSale()
                } else {
                    mHomeModel.setTimeSalePending(false)
                    mHomeModel.setPendingTimeSale(null)
                }
            }
        } else if (currentMinute in 55..59) {
            if (timeSlotIndex == 2) {
                currentDateKey = tomorrowDate
                timeSlotIndex = 0
            } else {
                currentDateKey = todayDate
                // timeSlotIndex and currentDateKey still advance when a request is already
                // pending; only the fetch is skipped. currentDateKey is never null at this point
                // because both branches set it from a date string.
                timeSlotIndex++
            }
            if (!mHomeModel.isTimeSalePending()) {
                mHomeModel.requestFutureHomeData(currentDateKey!!, timeSlotIndex)
            }
        }
    }

    /**
     * Follows the same hour and minute rules as triggerTimeSaleRefresh, but against the fashion
     * pending state and requestFutureTimeSaleFashion. It rewrites the same timeSlotIndex and
     * currentDateKey fields.
     */
    private fun triggerFashionRefresh() {
        updateDateTime()
        if (currentHour != 9 && currentHour != 16 && currentHour != 23) {
            if (mHomeModel.isTimeSaleFashionPending()) {
                if (timeSlotIndex == mHomeModel.getTimeSaleFashionTimeZone()) {
                    mHomeModel.applyPendingTimeSaleFashion()
                } else {
                    mHomeModel.setTimeSaleFashionPending(false)
                    mHomeModel.setPendingTimeSaleFashion(null)
                }
            }
        } else if (currentMinute in 55..59) {
            if (timeSlotIndex == 2) {
                currentDateKey = tomorrowDate
                timeSlotIndex = 0
            } else {
                currentDateKey = todayDate
                timeSlotIndex++
            }
            if (!mHomeModel.isTimeSaleFashionPending()) {
                mHomeModel.requestFutureTimeSaleFashion(currentDateKey!!, timeSlotIndex)
            }
        }
    }

    /**
     * Clearing the handler first keeps at most one pending page-view log; the page name is set
     * right away, before the delayed call.
     */
    private fun scheduleAnalyticsLog(delayTime: Int) {
        handler.removeCallbacksAndMessages(null)
        analyticsManager.setPageName("home")
        handler.postDelayed({ trackMainBannerView() }, delayTime.toLong())
    }

    private fun resetScrollListener() {
        scrollListener.setScrollOffset(0)
    }

    /**
     * The category is always set; area and label are added only when not null or empty. Example:
     * ("top", null) gives a map with the category and area entries only.
     */
    internal fun getAnalyticsParams(eventArea: String?, eventLabel: String?): Map<String, String> {
        val map = ArrayMap<String, String>()
        map[AnalyticsKeys.categoryKey()] = "app_home_beauty_ranking"
        if (!eventArea.isNullOrEmpty()) {
            map[AnalyticsKeys.areaKey()] = eventArea
        }
        if (!eventLabel.isNullOrEmpty()) {
            map[AnalyticsKeys.labelKey()] = eventLabel
        }
        return map
    }

    /**
     * Inflates the binding and runs init before returning, so the layout manager and scroll
     * listeners exist before onViewCreated attaches the adapter.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mHomeBinding = HomeFragmentBinding.inflate(inflater, container, false)
        init()
        return mHomeBinding.root
    }

    /**
     * Stops everything time-based: ticks, trackers, the pending page-view log and the model's
     * outstanding time-sale and fashion requests. It then pauses media and banner scrolling.
     */
    override fun onPause() {
        super.onPause()
        retryCount = 0
        setTimeSaleActive(false)
        setRollingActive(false)
        handler.removeCallbacksAndMessages(null)

        mHomeModel.clearTimeSaleRequests()
        mHomeModel.clearFashionRequests()

        // Passing false turns off adapter auto start, marks every registered listener off screen
        // and pauses it.
        notifyAdapterSelection(false)
        setBannerPlaying(false)
    }

    /**
     * Looks up view type 1 and acts only if that row is currently bound as a MainBannerViewHolder.
     * If it is off screen, findViewHolderForAdapterPosition gives null and nothing happens.
     */
    private fun setBannerPlaying(isStart: Boolean) {
        val pos = homeAdapter?.findPositionByViewType(1) ?: -1
        if (pos >= 0) {
            (mHomeBinding.recyclerDeal
                .findViewHolderForAdapterPosition(pos) as? MainBannerViewHolder)
                ?.let { banner ->
                    if (isStart) banner.startAutoScroll()
                    else         banner.stopAutoScroll()
                }
        }
    }

    /**
     * On tablets the page is re-announced with no analytics delay, running the full
     * onBarStateChanged path on every resume.
     */
    override fun onResume() {
        super.onResume()

        if (ConfigUtils.isTablet(context))
            onBarStateChanged(isCurrentPage, 0)

        val shoppingActivity = activity as? ShoppingMainActivity
        if (shoppingActivity != null) {
            // A finishing host returns early, so autoplay is not resumed while the activity
            // closes.
            if (shoppingActivity.isFinishing) return
            shoppingActivity.refreshLoginState()
        }

        resumeAutoPlay()
    }

    /**
     * Timer and adapter are created only on the first view creation and reused afterwards; the
     * decorations are added each time because each view has a new RecyclerView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (timeSaleManager == null) {
            timeSaleManager = TimeSaleTimer(compositeDisposable).apply {
                addListener(timeSaleTickListener)
            }
        }

        if (homeAdapter == null) {
            val offset = (activity as? ShoppingMainActivity)
                ?.bottomBarHeight()
                ?: resources.getDimensionPixelOffset(R.dimen.bottom_navigation_bar_height)

            homeAdapter = HomeAdapter(
                timeSaleManager!!,
                "home",
                this@HomeFragment,
                offset
            )
        }

        mHomeBinding.recyclerDeal.adapter = homeAdapter
        mHomeBinding.recyclerDeal.addItemDecoration(GridSpacingDecoration(resources.getDimensionPixelSize(R.dimen.grid_space)))
        mHomeBinding.recyclerDeal.addItemDecoration(ListDividerDecoration(requireContext()))

        // Must come before setObserve and initDealSection, which read mHomeModel and mainModel.
        initViewModels()
        setObserve()

        CommApplication.stopAppTrace()

        initDealSection()
    }

    private fun initViewModels() {
        val activity = activity as? ShoppingMainActivity ?: return
        // Scoped to the activity and created without the injected factory, so other fragments of
        // the same activity get these same instances.
        mHomeModel = ViewModelProvider(activity).get(HomeViewModel::class.java)
        mainModel = ViewModelProvider(activity).get(MainViewModel::class.java)
        recentHistoryViewModel = ViewModelProvider(activity, providerFactory).get(RecentHistoryViewModel::class.java)
        wishViewModel = ViewModelProvider(activity, providerFactory).get(WishViewModel::class.java)
        val clickModel = activity.clickModel
        homeAdapter?.setViewModels(
            mainModel,
            clickModel,
            recentHistoryViewModel,
            mHomeModel,
            analyticsManager,
            wishViewModel
        )
    }

    /**
     * Does nothing until the home model exists. It resets the retry and refresh guards and the
     * model's API states, so every section can be requested again as the user scrolls.
     */
    fun reloadHomeData() {
        if (this::mHomeModel.isInitialized) {
            isTimeSaleRefreshing = false
            retryCount = 0
            interestIndex = 0

            mHomeModel.resetApiStates()
            mHomeModel.resetState()

            // After a failed interest load, fetching interest is switched off in TodayPreferences;
            // the state then returns to READY so it can start again later.
            if (recentHistoryViewModel.getIsInitInterest() == LoadState.ERROR) {
                TodayPreferences.getInstance(application).setShouldFetchInterest(false)
            }
            recentHistoryViewModel.setIsInitInterest(LoadState.READY)

            if (this::mainModel.isInitialized)
                // Clears the cached fashion JSON, so the scroll listener requests fresh fashion
                // data instead of restoring the old slot.
                mainModel.clearTimeSaleFashionCache()

            mHomeModel.setLastUpdateTime(System.currentTimeMillis())

            // isDateChanged is read here, so the model learns whether the UTC+9 day has turned
            // since the last updateDateTime.
            mHomeModel.refresh(isDateChanged())
            notifyRankingChanged()
            stopAutoScroll()
            // Returns to the top and expands the header, matching the reload to a fresh view of
            // the feed.
            mHomeBinding.recyclerDeal.scrollToPosition(0)
            (activity as ShoppingMainActivity?)?.expandHeader(true)

            (activity as ShoppingMainActivity?)?.refreshLoginState()
        }
    }

    /**
     * Only a position above 0 is notified; a missing adapter defaults to 0, so nothing happens
     * then.
     */
    private fun notifyRankingChanged() {
        val pos = homeAdapter?.findPositionByViewType(24) ?: 0
        if (pos > 0) {
            homeAdapter!!.notifyItemChanged(pos)
        }
    }

    /**
     * The flag reaches only the adapter. Listeners are always marked off screen and paused, even
     * when true is passed.
     */
    private fun notifyAdapterSelection(selected: Boolean) {
        (mHomeBinding.recyclerDeal.adapter as? HomeAdapter)?.setAutoStart(selected)

        itemListeners.forEach { it.setOnScreen(false) ; it.onPause() }
    }

    /**
     * Listeners are marked on or off screen from the flag, but only receive onResume when it is
     * true.
     */
    private fun setAutoPlay(isStart: Boolean) {
        (mHomeBinding.recyclerDeal.adapter as? HomeAdapter)?.setAutoStart(isStart)

        itemListeners.forEach { it.setOnScreen(isStart) ; if(isStart) it.onResume() }
    }

    /**
     * Autoplay resumes unless the dialog flag's first value is true; a null value or a false first
     * value counts as no dialog.
     */
    private fun resumeAutoPlay() {
        val ticketVisibility = mainModel.isShowAnyDialog().value

        if (ticketVisibility?.first != true)
            setAutoPlay(true)
    }

    /**
     * Reads the preference flag through the activity context but clears it through the
     * application. Interest data is reloaded at most once per time the flag is set.
     */
    private fun refreshInterestIfNeeded() {
        if (AppPreferences.getInstance(activity).isInterestState()) {
            AppPreferences.getInstance(application).setInterestState(false)
            recentHistoryViewModel.getInterestData(true)
        }
    }

    /**
     * Only when hidden. The stop is posted, so it runs after the current message instead of inside
     * a layout or scroll pass.
     */
    private fun stopScrollIfNotCurrent(displayCurrentPage: Boolean) {
        if (this::mHomeBinding.isInitialized && !displayCurrentPage) {
            mHomeBinding.recyclerDeal.post { mHomeBinding.recyclerDeal.stopScroll() }
        }
    }

    private fun stopAutoScroll() {
        setBannerPlaying(false)
    }

    /**
     * Two spans: view types 11, 12 and 23 take one column on tablets, and every other type spans
     * both. The lookup uses homeAdapter!!, so it needs the adapter from onViewCreated before any
     * layout pass.
     */
    private fun init() {
        val gridLayoutManager = GridLayoutManager(application, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val itemViewType = homeAdapter!!.getItemViewType(position)
                    return if ((itemViewType == 11 || itemViewType == 12 || itemViewType == 23)
                        && ConfigUtils.isTablet(application)) 1 else 2
                }
            }
        }
        mHomeBinding.recyclerDeal.layoutManager = gridLayoutManager

        mHomeBinding.recyclerDeal.setHasFixedSize(false)
        // With no item animator, adapter updates apply without change animations.
        mHomeBinding.recyclerDeal.itemAnimator = null

        mHomeBinding.swipeRefreshLayout.setOnRefreshListener {
            // A pull during a load just hides the spinner. Otherwise interest data is flagged for
            // refresh when it loaded before, the feed reloads, the page-view log is scheduled with
            // no delay, exposure tracking restarts and the adapter is allowed to auto start.
            if (mHomeModel.isLoading()) {
                mHomeBinding.swipeRefreshLayout.isRefreshing = false
            } else {
                if (recentHistoryViewModel.getIsInitInterest() == LoadState.SUCCESS) {
                    recentHistoryViewModel.setIsRefreshInterestData(true)
                }

                reloadHomeData()
                scheduleAnalyticsLog(0)
                rollingBannerHelper?.reset()
                notifyAdapterSelection(true)
            }
        }

        // Given the fragment as its MainScrollCallback and the top button it controls;
        // resetScrollListener and the top-button handler reset its offset.
        scrollListener = BackToTopScrollListener(
            context,
            this,
            mHomeBinding.recyclerDeal,
            mHomeBinding.topButton
        )
        mHomeBinding.recyclerDeal.addOnScrollListener(scrollListener)

        // Repeats scrollToTop step by step.
        mHomeBinding.topButton.setOnClickListener {
            mHomeBinding.recyclerDeal.stopScroll()
            mHomeBinding.recyclerDeal.scrollToPosition(0)
            scrollListener.setScrollOffset(0)

            val activity = activity
            if (activity != null) {
                analyticsManager.logCustomEvent(
                    activity,
                    "common_action",
                    "top_up_${analyticsManager.pageName}"
                )
            }

            (requireActivity() as ShoppingMainActivity).expandHeader(true)
        }

        // Runs on every vertical scroll and takes two decisions: which one missing section request
        // to send, and whether a time-sale row is near enough to check its slot.
        mHomeBinding.recyclerDeal.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (dy != 0) {
                    try {
                        // The grid layout manager is a LinearLayoutManager subclass, so the cast
                        // works; any exception in this block is logged and the scroll goes on.
                        val layoutManager =
                            mHomeBinding.recyclerDeal.layoutManager as LinearLayoutManager? ?: return

                        // 현재 화면에 표시되는 첫번째/마지막 아이템 포지션 확인
                        val firstVisibleItemPosition =
                            layoutManager.findFirstVisibleItemPosition()
                        val lastVisibleItemPosition =
                            layoutManager.findLastVisibleItemPosition()

                        // The padding is how many positions early a section loads: 2 normally and
                        // 0 when the promotion flag is "Y".
                        val padding = if (AppInitializer.getPromotionFlag().equals("Y", true)) 0 else 2

                        // 아이템 위치가 변경되었을 수 있으므로 실시간으로 다시 확인
                        bestSellerIndex = (homeAdapter?.findPositionByViewType(28) ?: -1) + 1
                        interestIndex = (homeAdapter?.findPositionByViewType(29) ?: -1) + 1
                        rankingIndex = (homeAdapter?.findPositionByViewType(24) ?: -1) + 1
                        dealIndex = (homeAdapter?.findPositionByViewType(8) ?: -1) + 1
                        fashionIndex = (homeAdapter?.findPositionByViewType(22) ?: -1) + 1
                        brandIndex = (homeAdapter?.findPositionByViewType(26) ?: -1) + 1
                        recommendIndex = (homeAdapter?.findPositionByViewType(7) ?: -1) + 1
                        popularIndex = (homeAdapter?.findPositionByViewType(23) ?: -1) + 1

                        // The when runs only its first matching branch, so each scroll event sends
                        // at most one section request, and later sections wait for later scroll
                        // events.
                        val notCalled = HomeViewModel.ApiState.NOT_CALLED

                        // 섹션이 화면에 가까워지면 아직 호출되지 않은 API 를 하나씩 요청
                        when {
                            // Example: a section at position 10 is stored as 11. With padding 2 it
                            // loads once the last visible position reaches 9; with padding 0 it
                            // loads at 10, when the section itself is the last visible item.
                            mHomeModel.getBeautyBestSellerApiState() == notCalled &&
                                    ((bestSellerIndex - 1 == lastVisibleItemPosition) ||
                                            (bestSellerIndex - padding <= lastVisibleItemPosition && bestSellerIndex != 0)) -> {
                                mHomeModel.requestBeautyBestSeller("", "", "", BeautyBestSellerRange.REAL_TIME.type)
                            }

                            mHomeModel.getMainItemApiState() == notCalled &&
                                    ((rankingIndex - 1 == lastVisibleItemPosition) ||
                                            (rankingIndex - padding <= lastVisibleItemPosition && rankingIndex != 0)) -> {
                                mHomeModel.requestMainItemDataList(false)
                            }

                            mHomeModel.getAdditionApiState() == notCalled &&
                                    ((dealIndex - 1 == lastVisibleItemPosition) ||
                                            (dealIndex - padding <= lastVisibleItemPosition && dealIndex != 0)) -> {
                                mHomeModel.requestAdditionData()
                            }

                            mHomeModel.getTimeSaleFashionApiState() == notCalled &&
                                    ((fashionIndex - 1 == lastVisibleItemPosition) ||
                                            (fashionIndex - padding <= lastVisibleItemPosition && fashionIndex != 0)) -> {
                                // If this slot's JSON is cached in mainModel, it is parsed into
                                // TimeSaleFashionDataVO and applied, the state is marked
                                // successful and the items are rebuilt without a network call.
                                if (!TextUtils.isEmpty(mainModel.getTimeSaleFashionCache(timeSlotIndex))) {
                                    mHomeModel.setTimeSaleFashionData(gson.fromJson(mainModel.getTimeSaleFashionCache(timeSlotIndex),
                                        TimeSaleFashionDataVO::class.java))
                                    mHomeModel.markTimeSaleFashionSuccess()
                                    mHomeModel.buildHomeItems()
                                } else {
                                    mHomeModel.requestTimeSaleFashionData()
                                }
                            }

                            mHomeModel.getGroupAndDailyDealApiState() == notCalled &&
                                    ((brandIndex - 1 == lastVisibleItemPosition) ||
                                            (brandIndex - padding <= lastVisibleItemPosition && brandIndex != 0)) -> {
                                mHomeModel.requestGroupAndDailyDealData()
                            }

                            // The exact-match case ignores canRequestOneDayChance; the early,
                            // padded case also needs it to allow this index.
                            mHomeModel.getOneDayChanceApiState() == notCalled &&
                                    ((recommendIndex - 1 == lastVisibleItemPosition) ||
                                            (mHomeModel.canRequestOneDayChance(recommendIndex) &&
                                                    recommendIndex - padding <= lastVisibleItemPosition &&
                                                    recommendIndex != 0)) -> {
                                mHomeModel.requestOneDayChanceData(recommendIndex)
                            }

                            mHomeModel.getSpecialApiState() == notCalled &&
                                    (popularIndex - 1 == lastVisibleItemPosition ||
                                            (popularIndex - padding <= lastVisibleItemPosition && popularIndex != 0)) -> {
                                // When the model still allows a request at this index, it is reset
                                // and requested here first; otherwise the special data is
                                // requested.
                                if (mHomeModel.canRequestOneDayChance(popularIndex) && popularIndex > 0) {
                                    mHomeModel.resetOneDayChanceState()
                                    mHomeModel.requestOneDayChanceData(popularIndex)
                                } else
                                    mHomeModel.requestSpecialData()
                            }

                            // Matches when the interest row lies within one position of the
                            // visible range. Example: visible 4 to 9 and interestIndex 10 match,
                            // since 9 + 1 >= 10.
                            interestIndex != 0 &&
                                    (firstVisibleItemPosition - 1 <= interestIndex &&
                                            lastVisibleItemPosition + 1 >= interestIndex) -> {
                                if (recentHistoryViewModel.getIsInitInterest() == LoadState.SUCCESS) {
                                    refreshInterestIfNeeded()
                                } else if (recentHistoryViewModel.getIsInitInterest() == LoadState.READY) {
                                    recentHistoryViewModel.setIsInitInterest(LoadState.LOADING)
                                    recentHistoryViewModel.initInterestData(true)
                                }

                                // The banner loads only while its API state is NOT_CALLED, so
                                // repeat scrolls in this range do not load it twice.
                                if (mHomeModel.getMoveHomeBannerState() == notCalled)
                                    mHomeModel.loadMoveHomeBanner()
                            }
                        }

                        // 아이템 위치 갱신
                        timeSaleIndex = homeAdapter?.findPositionByViewType(5) ?: -1
                        // Example: first visible 12, last visible 18, padding 2: a row at 20
                        // triggers the check, since 18 + 2 >= 20. The time-sale branch wins when
                        // both rows are near.
                        fashionTimerIndex = homeAdapter?.findPositionByViewType(27) ?: -1

                        when {
                            timeSaleIndex != -1 &&
                                    firstVisibleItemPosition - padding <= timeSaleIndex &&
                                    lastVisibleItemPosition + padding >= timeSaleIndex -> {
                                triggerTimeSaleRefresh()
                            }

                            fashionTimerIndex != -1 &&
                                    firstVisibleItemPosition - padding <= fashionTimerIndex &&
                                    lastVisibleItemPosition + padding >= fashionTimerIndex -> {
                                triggerFashionRefresh()
                            }
                        }
                    } catch (e: Exception) {
                        Logger.d(e)
                    }
                }
            }
        })

        // 베스트셀러 섹션을 지나면 상단 고정 카테고리 표시
        mHomeBinding.recyclerDeal.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The sticky container is shown only after the first visible position has passed
                // the row of view type 28, and hidden when that row is absent.
                val sectionPosition = homeAdapter?.findPositionByViewType(28) ?: -1
                val showSticky = sectionPosition >= 0 &&
                        gridLayoutManager.findFirstVisibleItemPosition() > sectionPosition
                mHomeBinding.stickyCategoryContainer.visibility = if (showSticky) View.VISIBLE else View.GONE
            }
        })

        // Read once when the view is built, so a later login change is not reflected here.
        isSettingEnabled = LoginPreferences.getInstance(application).isLoggedIn()
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop with the view and are added again
     * with each new view.
     */
    private fun setObserve() {

        // Any emission from viewStateChange rebinds the whole adapter.
        viewLifecycleOwner.lifecycleScope.launch {
            mainModel.viewStateChange.collect {
                homeAdapter?.notifyDataSetChanged()
            }
        }

        mHomeModel.getMainItems().observe(viewLifecycleOwner) {
            // A refresh finishes here or in the loadResult observer, whichever comes first. Both
            // hide the spinner and resume autoplay.
            if (mHomeBinding.swipeRefreshLayout.isRefreshing) {
                mHomeBinding.swipeRefreshLayout.isRefreshing = false
                resumeAutoPlay()
            }

            // The list is taken with !!, so a null emission throws here.
            homeAdapter?.submitItems(it!!)

            if (isCurrentPage) {
                rollingBannerHelper?.refresh()
            }

            // Returning false removes the idle handler after one run, so the banner notice fires
            // once, the next time the main queue goes idle.
            Looper.myQueue().addIdleHandler {
                CommWebManager.notifyContentsBanner()
                false
            }
        }

        // An empty finish time is ignored, so the timer keeps its earlier target.
        mHomeModel.getTimeSaleFinishTime().observe(viewLifecycleOwner) {
            if (!(it.isNullOrEmpty()))
                timeSaleManager?.setTime(it)
        }

        mHomeModel.getTimeSaleFashionData().observe(viewLifecycleOwner) { timeSaleTimerData ->
            updateDateTime()
            // Caches the data as JSON under the current slot; the scroll listener reads it back
            // with the same slot index, and reloadHomeData clears it.
            mainModel.setTimeSaleFashionCache(timeSlotIndex,
                gson.toJson(timeSaleTimerData)
            )
        }

        mHomeModel.loadResult().observe(viewLifecycleOwner) {
            if (mHomeBinding.swipeRefreshLayout.isRefreshing) {
                mHomeBinding.swipeRefreshLayout.isRefreshing = false
                resumeAutoPlay()
            }
        }

        mHomeModel.getBeautyBestSellerParams().observe(viewLifecycleOwner) {
            mHomeModel.loadBeautyBestSeller(it.gdlcCd, it.gdmcCd)
        }

        mHomeModel.getCategoryUpdates().observe(viewLifecycleOwner) {
            if (homeAdapter != null) {
                // Only a position above 0 is updated, and only if that row is bound as a
                // ScrollGridViewHolder right now.
                val pos = homeAdapter?.findPositionByViewType(3) ?: 0
                if (pos > 0)
                    (mHomeBinding.recyclerDeal
                        .findViewHolderForAdapterPosition(pos) as? ScrollGridViewHolder)
                        ?.setItems(it)
            }
        }

        mHomeModel.getBeautyBestSellerData().observe(viewLifecycleOwner) {
            if (it != null) {
                // Category taps are passed back to the home model with the tapped index.
                mHomeBinding.stickyCategoryContainer.bind(it, { index, category ->
                    mHomeModel.onBeautyLargeCategorySelected(category.value, index)
                }, mHomeModel)
            }
        }

        mHomeModel.getScrollEvent().observe(viewLifecycleOwner) {
            // Marks the event handled on first read, so a new view observing the same LiveData
            // does not jump to the same position again.
            val index: Int? = if (it.isHandled) null else it.event.also { _ -> it.isHandled = true }

            if (index != null) {
                (mHomeBinding.recyclerDeal.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
                // Hides the sticky bar right after the jump; the sticky scroll listener shows it
                // again once the first visible position passes the row of view type 28.
                mHomeBinding.stickyCategoryContainer.visibility = View.GONE
            }
        }

        // A new first item image reloads interest data only after interest has loaded
        // successfully.
        recentHistoryViewModel.getFirstItemImage().observe(viewLifecycleOwner) {
            if (recentHistoryViewModel.getIsInitInterest() == LoadState.SUCCESS) {
                refreshInterestIfNeeded()
            }
        }

        wishViewModel?.wishChanged()?.observe(viewLifecycleOwner) {
            if (it != null && isCurrentPage
                && recentHistoryViewModel.getIsInitInterest() == LoadState.SUCCESS) {
                refreshInterestIfNeeded()
            }
        }

        // A null group list opens the sheet with an empty list; nothing opens while the page is
        // hidden.
        wishViewModel?.groupListEvent()?.observe(viewLifecycleOwner) {
            if (isCurrentPage) {
                GroupSheetDialog(
                    (findActivity(this@HomeFragment) as ShoppingMainActivity?)!!,
                    wishViewModel!!, it ?: listOf(), false
                ).show()
            }
        }

        // true opens a dialog that takes a new group name with "B"; false opens a confirm dialog
        // whose two buttons both just dismiss it.
        wishViewModel?.addGroupResult()?.observe(viewLifecycleOwner) {
            if (isCurrentPage) {
                if (it) {
                    WishNameDialog(
                        (findActivity(this@HomeFragment) as ShoppingMainActivity?)!!,
                        wishViewModel!!, "B"
                    ).show()
                } else {
                    ConfirmDialog(
                        requireContext(),
                        requireContext().getString(R.string.did_you_check_wishlist),
                        false,
                        false
                    ).run {
                        setListener(object : ConfirmDialog.ConfirmListener {
                            override fun onNegativeClick() {
                                dismiss()
                            }

                            override fun onPositiveClick() {
                                dismiss()
                            }
                        })
                        show()
                    }
                }
            }
        }

        // Starts the interest load once wishes are loaded, only from READY and only when the
        // promotion flag is not "Y"; moving to LOADING blocks a second start.
        wishViewModel?.wishLoaded()?.observe(viewLifecycleOwner) {
            if (it!!
                && recentHistoryViewModel.getIsInitInterest() == LoadState.READY
                && !AppInitializer.getPromotionFlag().equals("Y", true)) {
                recentHistoryViewModel.setIsInitInterest(LoadState.LOADING)
                recentHistoryViewModel.initInterestData(true)
            }
        }

        // The layout manager is passed along with the list.
        recentHistoryViewModel.interestItemList.observe(viewLifecycleOwner) {
            if (it != null) {
                mHomeModel.updateInterestArray(
                    it, mHomeBinding.recyclerDeal.layoutManager
                )
            }
        }

        // 다이얼로그 표시 시 AutoPlay 중지
        mainModel.isShowAnyDialog().observe(viewLifecycleOwner) {
            // Only an exact true or false acts; a null pair or first value leaves playback as it
            // is. With false, autoplay turns on only if the second value is false.
            val showing = it?.first
            if (showing == true) {
                notifyAdapterSelection(false)
            } else if (showing == false) {
                setAutoPlay(!it!!.second)
            }
        }
    }

    /** Accessors for the listeners and collectors of this screen that live in their own classes. */
    fun getHomeModel(): HomeViewModel = mHomeModel

    fun getHomeAdapter(): HomeAdapter? = homeAdapter

    fun getRollingBannerHelper(): ExposureTracker? = rollingBannerHelper

    /**
     * The binding and model accessors throw UninitializedPropertyAccessException if called before
     * onCreateView or initViewModels.
     */
    fun getBinding(): HomeFragmentBinding = mHomeBinding

    /**
     * Both factories build the same fragment with an empty argument Bundle.
     */
    companion object {
        @JvmStatic
        fun newInstance(): HomeFragment {
            val bundle = Bundle()
            val fragment = HomeFragment()
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun create(): HomeFragment {
            val bundle = Bundle()
            val fragment = HomeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
