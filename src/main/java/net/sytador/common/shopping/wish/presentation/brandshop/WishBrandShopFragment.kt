/*
 * Shows a paged, pull-to-refresh list of wished brands or shops inside the wish list screen,
 * choosing which by a type argument. Nothing loads when the view is created. Loading starts only
 * when onBarStateChanged reports the page as displayed, a view exists and the user is logged in.
 * Later pages come from the paging scroll listener. Results arrive on three view-model streams
 * (shops, an empty-state trigger and an exit trigger), and each decides whether the list, the
 * header or the retry footer is visible. A refresh marks this type's WishListCache flag dirty, and
 * a shops delivery clears it again.
 */
package net.sytador.common.shopping.wish.presentation.brandshop

import net.sytador.common.R
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import app.databinding.RefreshListBinding
import app.databinding.retryButton
import app.event.NavigationDTOWithAnim
import app.session.WishListCache
import app.util2.AppUtils
import app.util2.EventHolder
import app.wish.ListDividerDecoration
import app.wish.WishGoodsAdapter

import javax.inject.Inject

import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.main.BackToTopScrollListener
import net.sytador.common.main.MainScrollCallback
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.shopping.move.common.PagingScrollListener
import net.sytador.common.shopping.wish.presentation.WishListActivity

@AndroidEntryPoint
class WishBrandShopFragment : Hilt_WishBrandShopFragment<RefreshListBinding, WishBrandShopViewModel>(R.layout.refresh_list),
    MainScrollCallback {

    companion object {
        /**
         * Stores the type under "TYPE". onCreate reads it back and uses "brand" when the stored
         * value is null.
         */
        fun newInstance(type: String): WishBrandShopFragment {
            val fragment = WishBrandShopFragment()
            val args = Bundle()
            args.putString("TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set only after a logged-in first load, so a logged-out user gets another load attempt each
     * time the page is displayed.
     */
    private var hasInitialLoad = false

    /**
     * Assigned only when arguments exist, so a fragment created without arguments throws on the
     * first read of type.
     */
    private lateinit var type: String

    @Inject
    lateinit var clickViewModel: ClickViewModel

    private lateinit var endlessScrollListener: PagingScrollListener
    private lateinit var topScrollListener: BackToTopScrollListener

    override val viewModel: WishBrandShopViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            type = requireArguments().getString("TYPE") ?: "brand"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setObserve()
        setupBottomButton()
    }

    private fun setupRecyclerView() {
        val adapter = WishGoodsAdapter(getWishViewModel(), viewModel, clickViewModel)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Page requests carry the same type as the first load. resetState on refresh and
        // setLastPage after each delivery keep this listener's paging in step with the view model.
        endlessScrollListener = object : PagingScrollListener(layoutManager, 2) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView): Boolean {
                viewModel.loadPage(type, page)
                return true
            }
        }
        binding.apply {
            // Kept in a field because the scroll-top click handler below also resets its offset.
            topScrollListener = BackToTopScrollListener(list, scrollTopButton)

            list.apply {
                this.adapter = adapter
                this.layoutManager = layoutManager
                addOnScrollListener(endlessScrollListener)
                addOnScrollListener(topScrollListener)
                addItemDecoration(ListDividerDecoration(context))
            }

            refreshLayout.setOnRefreshListener {
                // Only an explicit false proceeds. For example, a null isLoading value (nothing
                // requested yet) takes the else branch, which just hides the spinner.
                if (viewModel.isLoading().value == false) {
                    if (type == "brand") {
                        WishListCache.getInstance(requireContext()).brandDirty = true
                    } else {
                        WishListCache.getInstance(requireContext()).shopDirty = true
                    }
                    // Reset before loadFirstPage so paging restarts from the first page rather
                    // than continuing the old count.
                    endlessScrollListener.resetState()
                    viewModel.loadFirstPage(type)
                } else {
                    binding.refreshLayout.isRefreshing = false
                }
            }

            scrollTopButton.setOnClickListener {
                // The scroll is stopped first so an ongoing fling cannot carry the list away from
                // position 0 after the jump. The listener's offset is then zeroed to match.
                list.stopScroll()
                list.scrollToPosition(0)
                topScrollListener.setScrollOffset(0)
                (activity as? WishListActivity)?.setAppBarExpanded(true)
            }
        }
    }

    private fun setObserve() {
        with(viewModel) {
            // On data, this hides the header and footer, shows the list, replaces the adapter
            // items and caps paging at getTotalPage. Any type other than "brand" is treated as
            // shop when clearing the dirty flag.
            getShops().observe(viewLifecycleOwner) {
                if (binding.refreshLayout.isRefreshing)
                    binding.refreshLayout.isRefreshing = false

                binding.footer.root.isVisible = false
                binding.header.root.isVisible = false
                binding.list.isVisible = true
                (binding.list.adapter as? WishGoodsAdapter)?.replaceItems(it)
                endlessScrollListener.setLastPage(getTotalPage())

                if (type == "brand") {
                    WishListCache.getInstance(requireContext()).brandDirty = false
                } else {
                    WishListCache.getInstance(requireContext()).shopDirty = false
                }
            }
            // Empty state: the header is shown with a subtitle chosen by type, its title is
            // hidden, and the list is hidden.
            refreshTriggered().observe(viewLifecycleOwner) {
                if (binding.refreshLayout.isRefreshing)
                    binding.refreshLayout.isRefreshing = false
                binding.header.run {
                    root.isVisible = true
                    subtitleText.text = getString(if (type == "brand") R.string.brand_shop_appears_here else R.string.shop_appears_here)
                    titleText.isVisible = false
                }
                binding.footer.root.isVisible = false
                binding.list.isVisible = false
            }

            // The retry footer shown here reloads the first page through the handler set in
            // setupBottomButton.
            exitTriggered().observe(viewLifecycleOwner) {
                if (binding.refreshLayout.isRefreshing)
                    binding.refreshLayout.isRefreshing = false
                binding.footer.root.isVisible = true
                binding.header.root.isVisible = false
                binding.list.isVisible = false
            }
        }

        clickViewModel.clickEventDataWithHeader.observe(viewLifecycleOwner, ::onClickEventWithHeader)
    }

    private fun onClickEventWithHeader(event: EventHolder<NavigationDTOWithAnim>) {
        // An event is marked handled only when its URL is non-empty, so events without a URL stay
        // unhandled. The transition route is used only when both view and imageUrl are present.
        if (!event.isHandled) {
            val nav = event.event
            if (!nav.url.isNullOrEmpty()) {
                event.isHandled = true
                if (nav.view != null && nav.imageUrl != null) {
                    AppUtils.routeUrlWithTransition(requireActivity(), nav.headerMap, nav)
                } else {
                    AppUtils.routeUrlWithExtras(requireContext(), nav.url, nav.headerMap)
                }
            }
        }
    }

    private fun setupBottomButton() {
        binding.footer.retryButton.setOnClickListener {
            viewModel.loadFirstPage(type)
        }
    }

    private fun loadInitialData() {
        (requireActivity() as? WishListActivity)?.setFilterVisible(false)

        // Logged-out users get the filter hidden but no request, and hasInitialLoad stays false.
        if (LoginPreferences.getInstance(context).isLoggedIn) {
            viewModel.loadFirstPage(type)
            hasInitialLoad = true
        }
    }

    private var isPageDisplayed = false
    override fun onBarStateChanged(displayCurrentPage: Boolean, delayTime: Int) {
        this.displayCurrentPage = displayCurrentPage
        if (displayCurrentPage) {
            isPageDisplayed = true
            // A null view means onViewCreated has not yet registered the observers. Loading is
            // then skipped until a later display while a view exists, because onViewCreated itself
            // never triggers the first load.
            if (!hasInitialLoad && view != null) {
                loadInitialData()
            }
            // requireActivity throws when the fragment is not attached, hence the isAdded check.
            if (isAdded) {
                (requireActivity() as? WishListActivity)?.setFilterVisible(false)
            }
        }
    }
}
