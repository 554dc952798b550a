/*
 * Shows a pull-to-refresh list of shop sections from PelraDorViewModel, sharing top-button,
 * header-height and wish state through activity-scoped view models. Setup runs in onViewCreated,
 * or, when the promotion flag is "Y", waits until onSelectedPage first shows this page. In both
 * cases init must come before setObserve so the adapter exists when items arrive. The list
 * position is saved to the view model in onPause, restored in onViewStateRestored, and applied
 * again once sections report loaded. Screen views are tracked after a delay on page selection and
 * on each refresh that loads.
 */
package net.sytador.common.shopping.move.shop

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import analytics2.AnalyticsLogger
import app.databinding.SwipeRefreshBinding
import app.event.NavigationDTOWithAnim
import app.listing.ShopAdapter
import app.listing.ShopItemDecoration
import app.util2.AppUtils
import app.util2.EventHolder
import app.util2.scrollToTop
import app.image.loadImage
import dagger.hilt.android.AndroidEntryPoint
import input.DelayedRunner
import javax.inject.Inject
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.move.MoveMainViewModel
import net.sytador.common.shopping.move.PageSelectionListener
import net.sytador.common.shopping.move.ScrollStateListener
import net.sytador.common.shopping.move.home.model.MoveRecyclerViewStateObject

@AndroidEntryPoint
class PelraDorFragment : Hilt_PelraDorFragment<SwipeRefreshBinding, PelraDorViewModel>(R.layout.swipe_refresh), PageSelectionListener {

    override lateinit var viewModel: PelraDorViewModel
    private lateinit var activityViewModel: MoveMainViewModel
    /**
     * Also kept so the position can be applied again when the sections-loaded observer fires.
     */
    private var recyclerState: Parcelable? = null // 설정 변경시 (ex: 앱이 background로 들어가는등) 내리던 깊이 유지 위한 state

    @Inject
    lateinit var clickViewModel: ClickViewModel

    @Inject
    lateinit var analyticsManager: AnalyticsLogger

    /**
     * Set on the first selection of this page; together with the promotion flag it decides where
     * setup runs.
     */
    private var initialized = false
    private lateinit var topScrollListener: ScrollStateListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModels()

        // The flag check ignores case, so "y" also counts. With the flag set and the page never
        // selected, setup is left to onSelectedPage. If the view is recreated after a selection,
        // initialized is already true and setup runs here.
        if (!"Y".equals(AppInitializer.getPromotionFlag(), ignoreCase = true) || initialized) {
            init()
            setObserve()
        }
    }

    private fun initViewModels() {
        viewModel = ViewModelProvider(this).get(PelraDorViewModel::class.java)
        activityViewModel = ViewModelProvider(requireActivity()).get(MoveMainViewModel::class.java)
        wishViewModel = ViewModelProvider(requireActivity(), providerFactory).get(WishViewModel::class.java)
    }

    private fun init() {
        // Guards against adding a second scroll listener and item decoration if init runs again on
        // the same view.
        if(binding.rvModule.adapter == null) {
            binding.rvModule.adapter = ShopAdapter(viewModel, wishViewModel, clickViewModel, "move_shop")

            binding.rvModule.setHasFixedSize(true)
            // topScrollListener is only assigned here, which is why applyTopScrollOnLayout checks
            // isInitialized first.
            topScrollListener = ScrollStateListener(binding.rvModule, activityViewModel::setTopButtonVisible)
            binding.rvModule.addOnScrollListener(topScrollListener)
            binding.rvModule.addItemDecoration(ShopItemDecoration(requireContext()))
        }

        binding.swipeRefresh.setOnRefreshListener {
            // When the callback reports no items, nothing loads and the spinner is cleared here.
            // Otherwise the section-items observer clears it when the new list arrives.
            viewModel.runIfIdle { isItemsExist ->
                if (isItemsExist) {
                    trackScreenView()
                    viewModel.loadMoreGoods()
                } else {
                    binding.swipeRefresh.isRefreshing = false
                }
            }
        }
        binding.refreshContent.retryButton.setOnClickListener { viewModel.loadSections() }

        viewModel.restoreFromCache()
    }

    override fun onSelectedPage(displayCurrentPage: Boolean, delayTime: Int, skipLogEvent: Boolean) {
        // Stored so the delayed tracking, wish URL routing and top-scroll listener act only for
        // the page being shown.
        this.displayCurrentPage = displayCurrentPage

        if (displayCurrentPage) {
            if ("Y".equals(AppInitializer.getPromotionFlag(), ignoreCase = true) && !initialized) {
                // 최초 진입시
                init()
                setObserve()
            }

            // Set after the deferred setup so that later selections do not repeat it.
            initialized = true
            if (!skipLogEvent)
                // isAdded and the shown page are checked once the delay ends.
                DelayedRunner.runDelayed(delayTime) { if (isAdded && this.displayCurrentPage) trackScreenView() }
        }

        // Runs on both selection and deselection, so the top-scroll listener is enabled only while
        // this page is shown.
        applyTopScrollOnLayout()
    }

    private fun setObserve() {
        viewModel.observeSectionItems().observe(viewLifecycleOwner) {
            // Any new section list ends a pull-to-refresh.
            if (binding.swipeRefresh.isRefreshing) {
                binding.swipeRefresh.isRefreshing = false
            }
            (binding.rvModule.adapter as? ShopAdapter)?.replaceItems(it)
        }
        viewModel.observeLoading().observe(viewLifecycleOwner) {
            // The bottom margin is set to the activity's header height before the loading
            // animation is made visible.
            if (it) applyBottomMargin()
            binding.loadingAnimation.isVisible = it
            binding.loadingAnimation.loadImage(R.drawable.deal_shutterbox)
        }
        viewModel.observeError().observe(viewLifecycleOwner) {
            binding.refreshContent.errorLayout.isVisible = it
        }
        viewModel.observeUrl().observe(viewLifecycleOwner) { AppUtils.routeUrlSimple(context, it) }
        activityViewModel.getFinishListener().observe(viewLifecycleOwner) {
            // Scrolls to top only while resumed and passes the emitted runnable along.
            if (isResumed) {
                binding.rvModule.scrollToTop(runnable = it)
            }
        }
        wishViewModel.urlLiveData.observe(viewLifecycleOwner) {
            // Only the shown page routes the URL. It is then cleared so the same URL is not routed
            // again.
            if (it.isNotEmpty() && displayCurrentPage) {
                AppUtils.routeUrlSimple(requireContext(), it)
                wishViewModel.clearUrl()
            }
        }
        clickViewModel.clickEventDataWithHeader.observe(viewLifecycleOwner) { onClickEventWithHeader(it) }
        viewModel.observeSectionsLoaded().observe(viewLifecycleOwner) {
            // Once sections have loaded, the saved position is applied again, since restoring it
            // before the items exist has nothing to land on.
            recyclerState?.let { state ->
                binding.rvModule.layoutManager?.onRestoreInstanceState(state)
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        restoreRecyclerState()
    }

    override fun onResume() {
        super.onResume()
        wishViewModel.refreshBrandCount()

        // One-shot flag: when it is set, sections are reloaded once and the flag is cleared.
        if (AppPreferences.getInstance(requireContext()).isMoveLoginBestState) {
            viewModel.loadSections()
            AppPreferences.getInstance(requireContext()).setMoveLoginBestState(false)
        }
    }

    override fun onPause() {
        super.onPause()
        // RecyclerView의 실제 위치값을 저장하는 부분
        val recyclerviewState = saveRecyclerState()
        // Nothing is saved while the list has no layout manager.
        if (recyclerviewState != null) {
            viewModel.saveViewState(recyclerviewState)
        }
    }

    private fun trackScreenView() {
        val pageName = "move_shop"
        analyticsManager.setPageName(pageName)
        // Skipped when detached; the host is assumed to be an AppCompatActivity.
        activity?.let { analyticsManager.trackScreenLowercase(it as AppCompatActivity, pageName) }
        wishViewModel.setPageName(pageName)
    }

    private fun applyTopScrollOnLayout() {
        // Before init the listener does not exist, so there is nothing to toggle.
        if (::topScrollListener.isInitialized) {
            binding.rvModule
                .viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        topScrollListener.setEnabledDeferred(displayCurrentPage)
                        // The listener removes itself, so the enabled state is applied on the next
                        // layout pass only.
                        binding.rvModule.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
        }
    }

    private fun applyBottomMargin() {
        (binding.loadingAnimation.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = activityViewModel.getHeaderHeight()
    }

    private fun saveRecyclerState(): MoveRecyclerViewStateObject? {
        val layoutManager = binding.rvModule.layoutManager

        if (layoutManager != null) {
            // The layout manager must be a LinearLayoutManager, because its saved state is cast to
            // LinearLayoutManager.SavedState.
            return MoveRecyclerViewStateObject(layoutManager.onSaveInstanceState() as LinearLayoutManager.SavedState?)
        }

        return null
    }

    private fun onClickEventWithHeader(eventWithHeader: EventHolder<NavigationDTOWithAnim>) {
        // The isHandled mark stops the same holder from routing twice when LiveData delivers it
        // again. Events with a null or empty url are ignored.
        if (!eventWithHeader.isHandled && !eventWithHeader.event.url.isNullOrEmpty()) {
            eventWithHeader.isHandled = true

            // The transition is used only when both a source view and an image URL are present.
            if (eventWithHeader.event.view != null && eventWithHeader.event.imageUrl != null) {
                AppUtils.routeUrlWithTransition(requireActivity(), eventWithHeader.event.headerMap, eventWithHeader.event)
            } else {
                AppUtils.routeUrlWithExtras(requireContext(), eventWithHeader.event.url, eventWithHeader.event.headerMap)
            }
        }
    }

    private fun restoreRecyclerState() {
        // The state is kept in recyclerState for the later reapply and is also applied at once. If
        // this page is shown, the top-scroll state is refreshed after layout.
        viewModel.getViewState()?.let {
            recyclerState = it.recyclerviewState

            it.recyclerviewState?.let { state ->
                binding.rvModule.layoutManager?.onRestoreInstanceState(state)
            }

            if (displayCurrentPage) {
                applyTopScrollOnLayout()
            }
        }
    }
}
