/*
 * Shows a seller shop's home tab as a 12-span grid list, with pull-to-refresh, a retry button,
 * click routing and banner lifecycle handling. The steps in onViewCreated build the adapter once,
 * wire the listeners, start the state and effect collectors, and then ask the view model to load
 * the tab's data. Both view models are activity-scoped, so this fragment shares state with the
 * parent shop screen, which drives the loading indicator, app bar expansion and the scroll-to-top
 * button. The scroll position of each nested list is saved per view type into the bundle and later
 * given back to the adapter as a map.
 */
package net.sytador.common.shopping.move.sellershop.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsLogger
import app.databinding.RefreshListBinding3
import app.event.NavigationDTOWithAnim
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.sytador.common.R
import net.sytador.common.main.MainScrollCallback
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.move.domain.models.home.MoveHomeSectionStateObject
import net.sytador.common.move.domain.models.sellershop.TabMenuViewObject
import net.sytador.common.shopping.move.ScrollStateListener
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopHomeViewModel
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopViewModel
import app.util2.AppUtils
import app.util2.EventHolder
import app.util2.delayScrollToPosition as scrollToPositionDelayed
import net.sytador.common.views.AppBarStateListener
import sellershop.ui.ProductGridSpacingDecoration
import sellershop.ui.SellerShopAdapter

class MoveSellerShopHomeFragment : Hilt_MoveSellerShopHomeFragment<RefreshListBinding3, MoveSellerShopHomeViewModel>(R.layout.refresh_list3), MainScrollCallback {

    companion object {
        /**
         * A null tab object puts nothing under "value", so onViewCreated reads null and passes
         * null on to the load event.
         */
        fun newInstance(tabObject: TabMenuViewObject?) = MoveSellerShopHomeFragment().apply {
            arguments = Bundle().apply {
                tabObject?.let { putParcelable("value", tabObject) }
            }
        }
    }

    override val viewModel: MoveSellerShopHomeViewModel by activityViewModels()
    private val shopViewModel: MoveSellerShopViewModel by activityViewModels()

    @Inject
    lateinit var clickViewModel: ClickViewModel

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    private lateinit var topScrollListener: ScrollStateListener
    /**
     * Filled in onViewStateRestored and cleared by applySavedStates, so any saved states are
     * applied to an adapter at most once.
     */
    private var savedStates: ArrayList<MoveHomeSectionStateObject>? = null

    /**
     * Whether this page is the one the pager shows, as the pager last reported.
     */
    private var isDisplayCurrentPage = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tabObject = arguments?.getParcelable<TabMenuViewObject>("value")

        // The adapter is set up before the collectors start, because each state update reaches the
        // adapter only through a cast of the recycler view's current adapter.
        setupAdapter()
        setupListeners(tabObject)
        observeClickEvents()

        startCollectors()
        collectEffects()
        // The load event is emitted only after the collectors and listeners have been set up.
        loadInitialData(tabObject)
    }

    private fun startCollectors() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getStateFlow().collect { state ->
                state ?: return@collect
                binding.header.errorLayout.isVisible = state.isErrorPage
                // The error layout follows every non-null state, but the adapter is only updated
                // when changedTypes is present; a null homeData becomes an empty list.
                if(state.changedTypes != null) {
                    (binding.recyclerView.adapter as? SellerShopAdapter)?.updateItems(state.homeData.orEmpty().toMutableList(), state.changedTypes.toMutableList())
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            shopViewModel.eventFlow2.collect {
                // This event comes from the activity-scoped shop view model, so the isResumed
                // check limits the scroll and the app bar expansion to a resumed fragment.
                if (isResumed) {
                    binding.recyclerView.scrollToPositionDelayed {
                        shopViewModel.setAppBarExpanded()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            shopViewModel.appBarState.collect { state ->
                // Pull-to-refresh only works while the app bar is fully expanded
                binding.refreshLayout.isEnabled = (state == AppBarStateListener.AppBarState.EXPANDED)
            }
        }
    }

    private fun collectEffects() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getEffects().collect { effect ->
                when (effect) {
                    is MoveSellerShopHomeViewModel.UiEffect.RefreshEffect -> {
                        binding.refreshLayout.isRefreshing = effect.isRefreshing
                    }

                    is MoveSellerShopHomeViewModel.UiEffect.LoadingEffect -> {
                        shopViewModel.setLoading(effect.isLoading)
                    }
                }
            }
        }
    }

    private fun observeClickEvents() {
        clickViewModel.clickEventDataWithHeader.observe(viewLifecycleOwner) { event ->
            onClickEventWithHeader(event)
        }
    }

    private fun onClickEventWithHeader(eventWithHeader: EventHolder<*>) {
        // Events that are already handled are ignored. An event with a null or empty url is left
        // unhandled for other observers.
        if (eventWithHeader.isHandled) return
        val event = eventWithHeader.event as NavigationDTOWithAnim

        val url = event.url
        if (!url.isNullOrEmpty()) {
            eventWithHeader.setHandled(true)

            // Routing with a transition needs both a source view and an image url; otherwise the
            // url is routed with only its header map.
            if (event.view != null && event.imageUrl != null) {
                AppUtils.routeUrlWithTransition(requireActivity(), event.headerMap, event)
            } else {
                AppUtils.routeUrlWithExtras(requireContext(), event.url, event.headerMap)
            }
        }
    }

    override fun onBarStateChanged(displayCurrentPage: Boolean, delayTime: Int) {
        isDisplayCurrentPage = displayCurrentPage
        // Only records the flag unless the fragment is added, now displayed and given a positive
        // delay; a delayTime of 0 never resets the shop effect.
        if (isAdded && displayCurrentPage && delayTime > 0) {
            shopViewModel.resetEffect()
        }
    }

    private fun updateAdapterVisible(isReload: Boolean = false) {
        (binding.recyclerView.adapter as? SellerShopAdapter)?.setVisible(isReload)
    }

    private fun pauseBanners() {
        (binding.recyclerView.adapter as? SellerShopAdapter)?.pauseAll()
    }

    override fun onPause() {
        super.onPause()
        updateAdapterVisible()
    }

    override fun onResume() {
        super.onResume()
        (binding.recyclerView.adapter as? SellerShopAdapter)?.startBanners()
        pauseBanners()
    }

    private fun setupAdapter() {
        // Runs only when the recycler view has no adapter yet, so a second call keeps the existing
        // adapter, decorations and scroll listener.
        if (binding.recyclerView.adapter == null) {
            // The grid has 12 spans; the adapter receives this layout manager through
            // attachLayoutManager after it is attached.
            val layoutManager = GridLayoutManager(context, 12, RecyclerView.VERTICAL, false)

            val adapter = SellerShopAdapter(wishViewModel, clickViewModel, viewModel, shopViewModel, "move_minishop_minishop")
            adapter.setHasStableIds(true)
            // On first creation savedStates is still null here, because onViewStateRestored runs
            // after onViewCreated and applies the states then.
            applySavedStates(adapter)

            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = layoutManager
            adapter.attachLayoutManager(requireContext(), layoutManager)
            binding.recyclerView.addItemDecoration(ProductGridSpacingDecoration())
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.itemAnimator = null
            // The listener reports its visibility flag to the shop view model, which controls the
            // scroll-to-top button.
            topScrollListener = ScrollStateListener(binding.recyclerView) {
                shopViewModel.setScrollButtonVisible(it)
            }.also {
                binding.recyclerView.addOnScrollListener(it)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        (binding.recyclerView.adapter as? SellerShopAdapter)?.stopBanners()
    }

    private fun setupListeners(data: TabMenuViewObject?) {
        binding.refreshLayout.setOnRefreshListener {
            // When the callback reports true, the adapter is told to reload its visibility; when
            // it reports false, the spinner is stopped here directly.
            viewModel.refresh(true) {
                if (it) {
                    updateAdapterVisible(true)
                } else {
                    binding.refreshLayout.isRefreshing = false
                }
            }
        }
        binding.header.retryButton.setOnClickListener {
            // Retry uses refresh's default argument, unlike pull-to-refresh, which passes true.
            viewModel.refresh()
        }
    }

    private fun loadInitialData(data: TabMenuViewObject?) {
        viewModel.emitEvent(MoveSellerShopHomeViewModel.UiEvent.LoadInitDataEvent(data))
    }

    // Keeps the scroll position of each nested list across recreation
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val layoutManager = binding.recyclerView.layoutManager
        // Nothing is saved when there is no layout manager or the adapter has no banner holders.
        if (layoutManager != null) {
            val adapter = (binding.recyclerView.adapter as? SellerShopAdapter)
            // Each holder key becomes the viewType of its entry. Holders that are not
            // SavedStateHolder or have no layout manager are dropped, so holders {3: list holder,
            // 5: other} save only (3, state).
            adapter?.bannerHolders?.let { bannerHolders ->
                val results = bannerHolders.map {
                    (it.value as? SellerShopAdapter.SavedStateHolder)?.layoutManager?.onSaveInstanceState()?.let { state ->
                        MoveHomeSectionStateObject(
                            it.key,
                            state
                        )
                    }
                }.filterNotNull().toCollection(ArrayList())

                outState.putParcelableArrayList("holder_recycler_view_state", ArrayList(results))
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A null bundle or a missing key leaves savedStates null, and applySavedStates then does
        // nothing.
        savedStates = savedInstanceState?.getParcelableArrayList("holder_recycler_view_state")
        (binding.recyclerView.adapter as? SellerShopAdapter)?.let {
            applySavedStates(it)
        }
    }

    private fun applySavedStates(adapter: SellerShopAdapter) {
        savedStates?.let { states ->
            val stateMap = HashMap<Int, Parcelable?>()
            for (state in states) {
                // If two entries share a viewType, the later one wins.
                stateMap[state.viewType] = state.state
            }
            adapter.setSavedStates(stateMap)
        }
        // Cleared even when nothing was applied, so stale states cannot reach a later adapter.
        savedStates = null
    }
}
