/*
 * Shows a paged, pull-to-refresh list of interest items with a back-to-top button and an error
 * view that offers a retry. A load starts in requestInterestData, which asks
 * mRecentHistoryViewModel for data. Its interestItemListMore LiveData then delivers a pair of a
 * code list and an error flag. The codes go to interestViewModel.reloadWithCodes, and that
 * ViewModel's state flow feeds the adapter, while the paging listener asks it for further pages. A
 * login change seen on resume repeats the whole load.
 */
package net.sytador.common.shopping.interest.presentation.views

import net.sytador.common.R
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MainScreenBinding4
import app.ui.dialog.GroupSheetDialog
import input.DelayedRunner
import kotlinx.coroutines.launch
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.main.BackToTopScrollListener
import net.sytador.common.main.home.LoadState
import net.sytador.common.shopping.interest.presentation.viewmodel.InterestViewModel
import net.sytador.common.shopping.move.common.PagingScrollListener
import app.session.TodayPreferences
import app.util2.AppUtils

/**
 * 마이관심 피드 MORE 화면
 */
@AndroidEntryPoint
class InterestMoreActivity : Hilt_InterestMoreActivity() {

    private lateinit var binding: MainScreenBinding4
    /**
     * Assigned in initRecyclerView; the interestItemListMore observer uses it, so the recycler
     * view must be set up before any codes arrive.
     */
    private lateinit var endlessScrollListener: PagingScrollListener
    private lateinit var topScrollListener: BackToTopScrollListener

    /**
     * Login state last acted on; onResumeSafe compares it with the current state to detect a login
     * or logout made while the screen was away.
     */
    private var interestEnabled = false
    private val interestViewModel: InterestViewModel by viewModels()

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)

        // Binding must exist before init(), because every setup step reads views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.main_screen_4)
        init()

        // Requested after init() has registered the observers, so the response is not missed.
        requestInterestData()

        analyticsManager.sendScreenView(this, "myinterest_morepage")
    }

    override fun onResumeSafe() {
        super.onResumeSafe()

        val isLoggedIn = LoginPreferences.getInstance(this).isLoggedIn()
        // Example: the user was logged out at create (false), logs in elsewhere and returns
        // (true); the states differ, so the load state is reset to READY and data is requested
        // again.
        if (interestEnabled != isLoggedIn) {
            interestEnabled = isLoggedIn
            mRecentHistoryViewModel.setIsInitInterest(LoadState.READY)
            requestInterestData()
        }
    }

    override fun recodeReferer(setTrackingData: Boolean) {
        // no-op
    }

    /**
     * mRecentHistoryViewModel 의 getInterestData() 을 통해 observer 를 트리거합니다.
     */
    private fun requestInterestData() {
        AppPreferences.getInstance(application).setInterestState(true)
        // The result is not returned here; it arrives through interestItemListMore, observed in
        // observeViewModels.
        mRecentHistoryViewModel.getInterestData(false)
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        endlessScrollListener = object : PagingScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView): Boolean {
                // The page index from the listener goes straight to the ViewModel; new items come
                // back through the state flow collected in collectItemList.
                interestViewModel.loadNextPage(page)
                return true
            }
        }

        topScrollListener = BackToTopScrollListener(binding.list, binding.topButton)
        binding.list.layoutManager = layoutManager
        binding.list.adapter = InterestAdapter(
            mRecentHistoryViewModel, clickModel, "home", mWishModel!!, interestViewModel
        )
        binding.list.addItemDecoration(InterestDividerDecoration(context = this))
        binding.list.addOnScrollListener(endlessScrollListener)
        binding.list.addOnScrollListener(topScrollListener)

        binding.topButton.setOnClickListener { scrollToTop() }
    }

    private fun initListeners() {
        binding.refreshLayout.setOnRefreshListener {
            // When the ViewModel declines to refresh (false), the spinner is turned off here,
            // since no reload will follow to end it.
            interestViewModel.refreshIfNotLoading(true) { refresh ->
                run {
                    if (refresh) {
                        reloadList()
                    } else {
                        binding.refreshLayout.isRefreshing = false
                    }
                }
            }
        }

        // Retry button of the error view, which is shown when a load reports an error.
        binding.drawer.button.setOnClickListener {
            reloadList()
        }
    }

    private fun observeViewModels() {
        // 최근상품 / 마이관심 기본 요청 리스너
        // * 요청 후 interestViewModel.updateInterestItems() 호출
        mRecentHistoryViewModel.interestItemListMore.observe(this) { itemsMore ->
            if (!itemsMore.second) {
                // The second value is the error flag; with no error and no codes there is nothing
                // to list, so the screen closes.
                if (itemsMore.first.isNullOrEmpty()) {
                    finish()
                } else {
                    interestViewModel.reloadWithCodes(itemsMore.first)
                    endlessScrollListener.setLastPage(itemsMore.first.size)
                }
            }
            // The error view is also set by collectItemList, so whichever source emits last
            // decides its visibility.
            binding.drawer.root.visibility = if (itemsMore.second) View.VISIBLE else View.GONE
        }

        // Every emission opens a new group sheet dialog.
        mWishModel!!.recentLiveData.observe(this) {
            val groupSheetDialog = GroupSheetDialog(this, mWishModel!!, it, false)
            groupSheetDialog.show()
        }

        clickModel.clickEventDataWithHeader.observe(this) { event ->
            if (event == null) return@observe

            if (event.isHandled) return@observe
            // The event is marked handled so that a re-delivered event does not navigate a second
            // time.
            event.isHandled = true

            val naviDtoWithAnim = event.event

            // A transition is used only when both a source view and an image URL are present;
            // otherwise the URL is opened with its headers.
            if (naviDtoWithAnim.view != null && naviDtoWithAnim.imageUrl != null) {
                AppUtils.routeUrlWithTransition(this, naviDtoWithAnim.headerMap, naviDtoWithAnim)
            } else {
                AppUtils.routeUrlWithExtras(this, naviDtoWithAnim.url, naviDtoWithAnim.headerMap)
            }
        }
    }

    /**
     * Loading Progress 관찰
     */
    private fun collectLoadingState() {
        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
            interestViewModel.getEffects().collect { loadingState ->
                when (loadingState) {
                    is InterestViewModel.InterestEffect.OnRefresh -> {
                        binding.refreshLayout.isRefreshing = loadingState.isRefreshing
                    }

                    is InterestViewModel.InterestEffect.OnLoading -> {
                        binding.progress.visibility = if (loadingState.isLoading) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    /**
     * ItemList 관찰
     */
    private fun collectItemList() {
        lifecycleScope.launch {
            interestViewModel.getStateFlow().collect {
                // A null state or null homeData leaves the list as it is, but the error view is
                // still updated below.
                it?.homeData?.let { list ->
                    val adapter = binding.list.adapter as InterestAdapter
                    adapter.submitItems(list.toMutableList()) {
                        // Scrolls to the top after the list is submitted, waiting 200 ms, but only
                        // when the page number is 2; later page loads keep the user's position.
                        if (interestViewModel.getPageNumber() == 2) {
                            DelayedRunner.runDelayed(200L) {
                                binding.list.scrollToPosition(0)
                            }
                        }
                    }
                }
                binding.drawer.root.visibility = if (it?.isErrorPage == true) View.VISIBLE else View.GONE
            }
        }
    }

    private fun reloadList() {
        // Paging and the back-to-top offset are reset so that loading starts over from the first
        // page.
        endlessScrollListener.resetState()
        topScrollListener.setScrollOffset(0)
        TodayPreferences.getInstance(this).setShouldFetchInterest(true)
        requestInterestData()
    }

    private fun scrollToTop() {
        // stopScroll halts any fling first, so that it cannot carry the list away from position 0
        // after the jump.
        binding.list.stopScroll()
        binding.list.scrollToPosition(0)
        topScrollListener.setScrollOffset(0)
    }

    //초기화, 세팅 작업
    fun init() {
        initViewModel(this, binding.bottomView)
        initHeader()
        initListeners()
        initRecyclerView()
        observeViewModels()
        collectItemList()
        collectLoadingState()
        // Records the current login state so that the first onResumeSafe after create sees no
        // change and does not repeat the initial request.
        interestEnabled = LoginPreferences.getInstance(this).isLoggedIn()
    }

    private fun initHeader() {
        binding.header.setTitle(getString(R.string.interest_feed_title))
        binding.header.initTracking(analyticsManager, providerFactory)
        binding.header.setViewType("Interest")
    }

}
