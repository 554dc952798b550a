/*
 * Shows a grid of products for the page named by the "ga_pageName" argument, with loading and
 * state coming from WelteNorModuleViewModel. onViewCreated reads the login state and page name,
 * then builds the adapter and listeners, requests the first data, and starts watching state, side
 * effects, URL and click events, in that order. Side effects control the refresh spinner, set the
 * title held by the activity-scoped view model, or leave the screen. On the
 * "weltenor_custombestseller" page, setup and refreshes happen only while logged in; otherwise the
 * activity goes back. onResume logs the screen and refreshes when the login state has changed.
 */
package net.sytador.common.shopping.weltenor.presentation.views.module

import net.sytador.common.R
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsLogger
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SearchListBinding
import app.event.NavigationDTOWithAnim
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.main.BackToTopScrollListener
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorModuleActivityViewModel
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorModuleViewModel
import product.list.ProductItemDecoration
import product.list.ProductListAdapter
import app.util2.AppUtils
import app.util2.EventHolder

@AndroidEntryPoint
open class WelteNorModuleFragment : Hilt_WelteNorModuleFragment<SearchListBinding, WelteNorModuleViewModel>(
    R.layout.search_list
) {

    @Inject
    lateinit var clickViewModel: ClickViewModel

    @Inject
    lateinit var analyticsManager: AnalyticsLogger

    private lateinit var topScrollListener: BackToTopScrollListener
    override val viewModel: WelteNorModuleViewModel by viewModels()
    /**
     * Scoped to the host activity and created on first use, so title changes reach the activity
     * rather than this fragment.
     */
    private val activityViewModel: WelteNorModuleActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), providerFactory).get(WelteNorModuleActivityViewModel::class.java)
    }

    /**
     * Stays empty until onViewCreated reads the arguments; a missing key also gives an empty name.
     */
    private var pageName: String = ""
    /**
     * Login snapshot that onResume compares against, so a login or logout made elsewhere causes
     * one refresh.
     */
    private var isLoggedIn = false

    protected open fun initView() {
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh(true) {
                // A false result stops the spinner here; otherwise the OnRefresh side effect
                // decides when it stops.
                if (!it) {
                    binding.refreshLayout.isRefreshing = false
                }
            }
        }

        binding.searchBar.retryButton.setOnClickListener {
            viewModel.refresh()
        }
    }

    protected open fun observeUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getStateFlow().collect {
                // A null state throws here. Items are replaced only when the adapter is a
                // ProductListAdapter, so they are dropped if setupAdapter has not run.
                binding.searchBar.errorLayout.isVisible = it!!.isErrorPage
                (binding.recyclerView.adapter as? ProductListAdapter)?.replaceItems(it.recyclerItems)

                if (currentPageName() == "weltenor_custombestseller" && it.isErrorPage)
                    requireActivity().onBackPressed()
            }
        }
    }

    protected open fun observeSideEffects() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getEffects().collect { sideEffect ->
                when (sideEffect) {
                    is WelteNorModuleViewModel.SideEffect.OnRefresh -> {
                        binding.refreshLayout.isRefreshing = sideEffect.isRefreshing
                    }
                    is WelteNorModuleViewModel.SideEffect.OnChangeTitle -> {
                        activityViewModel.changeTitle(sideEffect.title)
                    }
                    is WelteNorModuleViewModel.SideEffect.Empty -> {
                        // An Empty result closes the screen; other side effects are ignored.
                        requireActivity().onBackPressed()
                    }
                    else -> {}
                }
            }
        }
    }

    protected open fun observeEvents(){
        wishViewModel.urlLiveData.observe(viewLifecycleOwner, Observer {
            // Empty URLs are skipped, and clearUrl runs after routing so a redelivered value does
            // not route the same URL again.
            if (it.isNotEmpty()){
                AppUtils.routeUrlSimple(requireContext(), it)
                wishViewModel.clearUrl()
            }
        })

        clickViewModel.clickEventDataWithHeader.observe(viewLifecycleOwner, ::onClickEventWithHeader)
    }

    private fun onClickEventWithHeader(eventWithHeader: EventHolder<NavigationDTOWithAnim>) {
        // The isHandled flag means each event is routed only once, even if LiveData delivers it
        // again to a new view lifecycle.
        if (!eventWithHeader.isHandled && !eventWithHeader.event.url.isNullOrEmpty()) {
            eventWithHeader.isHandled = true
            // The shared-element transition is used only when both view and imageUrl are present.
            if (eventWithHeader.event.view == null || eventWithHeader.event.imageUrl == null) {
                AppUtils.routeUrlWithExtras(requireContext(), eventWithHeader.event.url, eventWithHeader.event.headerMap)
            } else {
                AppUtils.routeUrlWithTransition(requireActivity(), eventWithHeader.event.headerMap, eventWithHeader.event)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.setPageName(pageName)
        analyticsManager.trackScreenLowercase(requireActivity() as AppCompatActivity, pageName)

        val currentLoginState = LoginPreferences.getInstance(activity).isLoggedIn
        // apply runs on the comparison result, so the result is kept while the field is updated.
        // For example, a saved false and a current true give true, and isLoggedIn becomes true.
        val isChangedLoginState = (isLoggedIn != currentLoginState).apply { isLoggedIn = currentLoginState }

        // Uses the updated snapshot, so logging out while on the bestseller page sends the user
        // back.
        runOrGoBack {
            if (isChangedLoginState) {
                viewModel.refresh()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        displayCurrentPage = true

        // Taken before runOrGoBack so the first check uses the current state, and the onResume
        // that follows sees no change.
        isLoggedIn = LoginPreferences.getInstance(activity).isLoggedIn
        arguments?.let {
            pageName = it.getString("ga_pageName", "")
        }

        runOrGoBack {
            // The adapter must exist before observeUiState starts, because state updates are
            // written into it.
            setupAdapter(currentPageName())
            initView()

            loadInitData()

            observeUiState()
            observeSideEffects()

            observeEvents()
        }
    }

    protected fun currentPageName() = pageName

    protected open fun setupAdapter(pageName: String) {
        // Guard against attaching a second adapter and duplicate listeners when one is already
        // set.
        if (binding.recyclerView.adapter == null) {
            ProductListAdapter(
                wishViewModel,
                clickViewModel,
                pageName
            ).apply {
                setHasStableIds(true)
                // Calls this fragment's setAdapter, which by default uses a vertical
                // GridLayoutManager with 12 spans.
                setAdapter(this)
            }
        }
    }

    protected open fun loadInitData() {
        viewModel.emitEvent(WelteNorModuleViewModel.Event.LoadInitData(pageName))
    }

    /**
     * Adapter 세팅
     */
    protected open fun setAdapter(adapter: ProductListAdapter, layoutManager: GridLayoutManager = GridLayoutManager(context, 12, RecyclerView.VERTICAL, false)) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        // Links the adapter to the layout manager, which gives it access to the grid's span setup.
        adapter.attachLayoutManager(layoutManager)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.addItemDecoration(ProductItemDecoration())

        topScrollListener = BackToTopScrollListener(binding.recyclerView, binding.backButton)
        binding.recyclerView.addOnScrollListener(topScrollListener)
        binding.backButton.setOnClickListener { view ->
            binding.recyclerView.stopScroll()
            binding.recyclerView.scrollToPosition(0)
            // Resets the listener's offset so its state matches the jump to position 0.
            topScrollListener.setScrollOffset(0)
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // Emits Idle once the last visible position passes itemCount. For example, with
                // itemCount 20, position 21 triggers it and position 20 does not.
                if (lastVisibleItemPosition > viewModel.itemCount) {
                    viewModel.emitEvent(WelteNorModuleViewModel.Event.Idle)
                }
            }
        })
    }

    /**
     *  pageName이 weltenor_custombestseller일 경우 로그인하지 않으면
     *  액티비티 back주도록 하는 로직 수행.
     */
    private fun runOrGoBack(onRun: () -> Unit) {
        // For example, on the bestseller page while logged out this goes back; any other page
        // always runs.
        if (isLoggedIn || pageName != "weltenor_custombestseller") {
            onRun()
        } else {
            requireActivity().onBackPressed()
        }
    }
}
