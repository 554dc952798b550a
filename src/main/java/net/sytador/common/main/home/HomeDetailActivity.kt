/*
 * Shows a vertically scrolling list in one of two modes picked from intent extras: a ranking mode,
 * with page-by-page ranking requests, search-condition reloads and an item decoration, or a
 * spotlight mode with its own paging. Video-like items register PlaybackListener objects through
 * the ItemCallback methods. Touch velocity, scroll state, dialog state and activity pause decide
 * whether those listeners play or pause. onCreateSafe must run initViews before setObserve and
 * loadData, because the observers and the refresh handler use binding and endlessScrollListener,
 * which initViews assigns.
 */
package net.sytador.common.main.home

import android.os.Bundle
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MainFragmentBinding2
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.GroupSheetDialog
import app.ui.dialog.WishNameDialog
import app.media2.ItemCallback
import app.media2.PlaybackListener
import app.event.NavigationDTOWithAnim
import net.sytador.common.R
import net.sytador.common.main.BackToTopScrollListener
import net.sytador.common.shopping.move.common.PagingScrollListener
import app.util2.AppUtils
import app.context.ContextUtils

@AndroidEntryPoint
class HomeDetailActivity : Hilt_HomeDetailActivity(), ItemCallback {
    private lateinit var binding: MainFragmentBinding2
    /**
     * Assigned in initViews with a page threshold that depends on the mode; the refresh handler
     * and the item and search observers reset it or set its last page.
     */
    private lateinit var endlessScrollListener: PagingScrollListener
    private val viewModel: HomeDetailViewModel by viewModels()
    private lateinit var topScrollListener: BackToTopScrollListener
    /**
     * Falls back to the beauty path when the extra is absent; only a match with the supplement
     * path changes the title and the tracked screen name.
     */
    private var bestSellerApiPath: String = ""
    private var isBeautyBestSeller: Boolean = false
    /**
     * Playback targets added on long press and removed on selection; add does not check for
     * duplicates, and remove drops only the first match.
     */
    private val listeners = mutableListOf<PlaybackListener>()


    private fun setupScrollListeners() {
        // One tracker serves every gesture on the list and is recycled when the activity is
        // destroyed.
        val velocityTracker: VelocityTracker = VelocityTracker.obtain()
        var currentVelocity: Float = 0f
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                velocityTracker.recycle()
            }
        })
        // Pause playback on fast flings, resume it while scrolling slowly
        binding.listView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Clearing on ACTION_DOWN limits the velocity to the current gesture, so an
                // earlier fling does not inflate it.
                if (e.actionMasked == MotionEvent.ACTION_DOWN) velocityTracker.clear()
                velocityTracker.addMovement(e)
                if (e.action == MotionEvent.ACTION_UP) {
                    // Units of 1000 give pixels per second. For example, a release at 6000 px/s in
                    // either direction takes the absolute value 6000, which is above 5000 and
                    // pauses everything.
                    velocityTracker.computeCurrentVelocity(1000)
                    currentVelocity = Math.abs(velocityTracker.yVelocity)
                    if (currentVelocity > 5000) {
                        updateSelectedPage(false)
                    }
                } else if (e.action == MotionEvent.ACTION_MOVE) {
                    velocityTracker.computeCurrentVelocity(1000)
                    currentVelocity = Math.abs(velocityTracker.yVelocity)
                    // Slow drags below 5000 px/s resume playback; exactly 5000 neither pauses nor
                    // resumes.
                    if (currentVelocity < 5000) {
                        setPlaying(true)
                    }
                }
                // Returning false leaves scrolling to the RecyclerView; this listener only watches
                // the events.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(e: Boolean) {
            }
        })
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Once scrolling stops, playback resumes without checking for an open dialog,
                // unlike playIfNoDialog.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setPlaying(true)
                }
            }
        })
    }

    /**
     * Only the adapter receives isSelected; every listener is marked off-screen and paused
     * whatever the argument is.
     */
    private fun updateSelectedPage(isSelected: Boolean) {
        (binding.listView.adapter as? HomeDetailAdapter)?.setActive(isSelected)
        listeners.forEach {
            it.setOnScreen(false)
            it.onPause()
        }
    }

    /**
     * With false, listeners are marked off-screen but onPause is not called; only true calls
     * onResume.
     */
    private fun setPlaying(isPlaying: Boolean) {
        (binding.listView.adapter as? HomeDetailAdapter)?.setActive(isPlaying)
        listeners.forEach {
            it.setOnScreen(isPlaying)
            if (isPlaying) it.onResume()
        }
    }

    override fun recodeReferer(setTrackingData: Boolean) {}

    private fun playIfNoDialog() {
        // A null dialog state counts as no dialog, so playback resumes.
        if (viewModel.isShowAnyDialog().value?.first != true) {
            setPlaying(true)
        }
    }

    /**
     * Returns the measured menu height, or the dimension resource when it is not measured yet. In
     * that case a one-shot layout listener passes the real height to the adapter after layout and
     * removes itself even if the height is still zero.
     */
    private fun resolveBottomMenuHeight(): Int {
        var bottomMenuHeight = binding.bottomView.bottomMenuHeight
        if (bottomMenuHeight <= 0) {
            bottomMenuHeight = resources.getDimensionPixelOffset(R.dimen.bottom_menu_height)
            binding.bottomView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val newHeight = binding.bottomView.bottomMenuHeight
                    if (newHeight > 0) {
                        (binding.listView.adapter as? HomeDetailAdapter)?.setLayoutType(newHeight)
                    }
                    binding.bottomView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
        return bottomMenuHeight
    }

    private fun initViews() {
        // Must come first, because every later step reads binding.
        binding = DataBindingUtil.setContentView(this, R.layout.main_fragment)

        isBeautyBestSeller = intent.getBooleanExtra("is_beauty_best_seller", false)
        bestSellerApiPath = intent.getStringExtra("best_seller_api_path") ?: beautyBestSellerPath
        // Paging is reset before the adapter and paging listener are created, so ranking requests
        // start fresh.
        if (isBeautyBestSeller) viewModel.resetBeautyPaging()
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)


        val header = binding.headerView
        header.setTitle(
            if (isBeautyBestSeller) {
                if (bestSellerApiPath == supplementBestSellerPath) {
                    "ランキング"
                } else {
                    "公式コスメランキング"
                }
            } else {
                "注目のブランド"
            }
        )
        header.initTracking(
            analyticsManager,
            providerFactory
        )
        header.setViewType("HomeDetail")

        header.setSearchDialogShowCallback(viewModel)
        initViewModel(this, binding.bottomView)
        binding.bottomView.setSearchDialogShowCallback(viewModel)

        topScrollListener = BackToTopScrollListener(binding.listView, binding.topButton)

        // mWishModel must be non-null here, or the !! throws. The activity is passed as the
        // ItemCallback that receives playback listeners.
        val adapter =
            HomeDetailAdapter(
                viewModel,
                clickModel,
                mWishModel!!,
                this,
                resolveBottomMenuHeight()
            )
        binding.listView.apply {
            itemAnimator = null
            this.adapter = adapter
            this.layoutManager = layoutManager
            if (isBeautyBestSeller) {
                // Ranking mode requests the next page when six items remain and spotlight mode
                // when two remain; both count from page 1.
                endlessScrollListener = object : PagingScrollListener(layoutManager, visibleThreshold = 6, startingPage = 1) {
                    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView): Boolean {
                        viewModel.requestRankingPage(page)
                        return true
                    }
                }
            } else {
                endlessScrollListener = object : PagingScrollListener(layoutManager, visibleThreshold = 2, startingPage = 1) {
                    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView): Boolean {
                        viewModel.requestSpotlightPage(page)
                        return true
                    }
                }
            }
            this.addOnScrollListener(endlessScrollListener)
            this.addOnScrollListener(topScrollListener)
            setupScrollListeners()
            // The decoration is added only in ranking mode and only when a context can be found
            // for the list.
            if (isBeautyBestSeller) {
                ContextUtils.findContext(this)?.let {
                    this.addItemDecoration(
                        HomeItemDecoration(
                            it
                        )
                    )
                }
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            // Refresh runs only when loading is exactly false; when it is true or null, the
            // spinner is cancelled.
            if (viewModel.isLoading().value == false) {
                endlessScrollListener.resetState()
                if (isBeautyBestSeller) {
                    // Ranking mode reloads by resetting paging and updating the search condition
                    // rather than calling loadData.
                    viewModel.resetBeautyPaging()
                    viewModel.updateSearchCondition()
                } else {
                    // Marks the adapter active while pausing all listeners, then reloads the first
                    // spotlight page.
                    updateSelectedPage(true)
                    loadData()
                }
            } else {
                binding.refreshLayout.isRefreshing = false
            }
        }
        binding.topButton.setOnClickListener {
            binding.listView.stopScroll()
            binding.listView.scrollToPosition(0)
            // Resets the back-to-top listener's offset, because scrollToPosition jumps without
            // reporting the distance scrolled.
            topScrollListener.setScrollOffset(0)
        }
    }

    private fun loadData() {
        if (isBeautyBestSeller) {
            viewModel.requestBeautyRanking()
        } else {
            viewModel.requestBeautyPage()
        }
    }

    private fun setObserve() {
        // Each search condition emitted resets paging, returns to the top and requests the ranking
        // filtered by its three category codes and range.
        viewModel.getSearchConditionState().observe(this) {
            endlessScrollListener.resetState()
            binding.listView.scrollToPosition(0)
            viewModel.requestBeautyRanking(it.gdlcCd, it.gdmcCd, it.gdscCd, it.range)
        }
        viewModel.getItemsLiveData().observe(this) {
            // Either this or the loading observer stops the spinner and resumes playback;
            // whichever runs second finds isRefreshing false and skips it.
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.isRefreshing = false
                playIfNoDialog()
            }
            (binding.listView.adapter as? HomeDetailAdapter)?.submitItems(it)
            // The last page is updated after each delivery so paging stops at the view model's
            // total.
            endlessScrollListener.setLastPage(viewModel.getTotalPage())
        }
        viewModel.isLoading().observe(this) {
            if (binding.refreshLayout.isRefreshing) {
                playIfNoDialog()
                binding.refreshLayout.isRefreshing = false
            }
        }
        clickModel.clickEventDataWithAnim.observe(this) { event ->
            if (event == null) return@observe
            // Handle each click event only once
            if (!event.isHandled) {
                // Marking the event handled stops a re-delivered event from navigating again. The
                // payload must be a NavigationDTOWithAnim, or the cast throws.
                event.isHandled = true
                // Navigation parameters combine the current analytics screen, priority and list
                // name with the clicked item's index.
                val params: MutableMap<String, String> = ArrayMap()
                params["PageScreenView"] = analyticsManager.screenCategory
                params["Priority"] = analyticsManager.productPriority
                params["ProductList"] = analyticsManager.itemListName
                params["ga_idx"] = (event.event as NavigationDTOWithAnim).index.toString()
                AppUtils.routeUrlWithTransition(
                    this@HomeDetailActivity,
                    params,
                    event.event as NavigationDTOWithAnim
                )
            }
        }
        // Wish-list dialogs are wired only when a wish model exists.
        mWishModel?.let {
            it.recentLiveData.observe(this) { list ->
                val dialog = GroupSheetDialog(this, it, list)
                dialog.show()
            }
            it.emptyLiveData.observe(this) { item ->
                val dialog = if (item) {
                    WishNameDialog(this, it, "B")
                } else {
                    val message = getString(R.string.wish_count_full_information)
                    val dialog = ConfirmDialog(
                        this,
                        message
                    )
                    dialog.setListener(object : ConfirmDialog.ConfirmListener {
                        override fun onNegativeClick() {
                            dialog.dismiss()
                        }

                        override fun onPositiveClick() {
                            dialog.dismiss()
                        }
                    })
                    dialog
                }
                dialog.show()
            }
        }
        viewModel.isShowAnyDialog().observe(this) {
            // When a dialog is shown, everything pauses. When none is shown, playback resumes
            // unless second is true; second must be non-null here, or the !! throws.
            when (it?.first) {
                true -> {
                    updateSelectedPage(false)
                }

                false -> {
                    setPlaying(!it?.second!!)
                }

                null -> {}
            }
        }
    }

    override fun onItemSelected(onPlay: PlaybackListener) {
        // Selecting an item drops its listener, so later scroll and dialog changes no longer
        // control it.
        listeners.remove(onPlay)
    }

    override fun onItemLongPressed(onPlay: PlaybackListener) {
        listeners.add(onPlay)
    }

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        initViews()
        setObserve()
        loadData()

        if (savedInstanceState != null) {
            // After recreation, the view model is told that no dialog is showing.
            viewModel.showAnyDialog(false, false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Every pause empties the paging cache and pauses every listener.
        viewModel.pagingCache.clear()
        updateSelectedPage(false)
    }

    override fun onResumeSafe() {
        super.onResumeSafe()
        // The screen name follows the same mode and path choice as the header title.
        analyticsManager.trackScreenLowercase(
            this,
            if (isBeautyBestSeller) {
                if (bestSellerApiPath == supplementBestSellerPath) {
                    "supplement_ranking"
                } else {
                    "beauty_ranking"
                }
            } else {
                "spotlight_brand"
            }
        )
        playIfNoDialog()
    }

    companion object {
        /**
         * These two constant paths are the only values that bestSellerApiPath is compared with or
         * falls back to.
         */
        private const val beautyBestSellerPath = "bestseller/beauty"
        private const val supplementBestSellerPath = "bestseller/supplement"

        fun getBeautyPath(): String {
            return beautyBestSellerPath
        }

        fun getSupplementPath(): String {
            return supplementBestSellerPath
        }
    }
}
