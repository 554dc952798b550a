/*
 * Shows the wish list's goods grid with a group list view, pull to refresh, paging and several
 * dialogs, for both logged-in users and guests. The view model comes from the activity's provider
 * and outlives the view, while `wishViewModel` drives guest counts and adding wishes.
 * `refreshList` picks the path: logged-in users call `requestGroupGoods`, and guests call
 * `loadWishCount`, whose `emptyState` observer then calls `loadGuestGoods`. Results come back
 * through LiveData and flows, which fill `WishGoodsAdapter2`, or which show the retry header on
 * exit. `isLogin` is shared state set in `initViewModels` and `onResume`, and every reload
 * branches on it.
 */
package net.sytador.common.shopping.wish.presentation.goods

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.session.WishListCache
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.WishGroupBinding
import app.databinding.retryButton
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.MessageDialog
import app.ui.dialog.ShareBottomSheet
import app.ui.dialog.WishNameDialog
import app.context.ContextUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.module.base.BaseFragment2 as BaseFragment
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.wish.WishLastItemInfo
import net.sytador.common.main.BackToTopScrollListener
import net.sytador.common.main.MainScrollCallback
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.shopping.wish.presentation.WishListActivity
import wish.paging.EndlessScrollListener
import app.util2.AppUtils
import app.util2.EventHolder
import app.event.NavigationDTOWithAnim

/**
 * Implements `MainScrollCallback` so the host can report when this page is shown, which triggers
 * the one-time promotion check and pushes the filter state to the activity.
 */
@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class WishGoodsFragment : Hilt_WishGoodsFragment<WishGroupBinding, WishGoodsViewModel>(R.layout.wish_group), MainScrollCallback {
    /**
     * Created in `setupRecyclerView`, so any observer that touches it must be registered
     * afterwards. It is reset on sort change and on refresh, and detached outside the goods list
     * mode.
     */
    private lateinit var endlessScrollListener: EndlessScrollListener
    /**
     * Links the recycler view to the close button, and `scrollToTop` resets its offset.
     */
    private lateinit var topScrollListener: BackToTopScrollListener
    /**
     * Registered in `onCreate`, because the Activity Result API requires registration before the
     * fragment is started. It is launched whenever the view model emits a group id.
     */
    private lateinit var getResult: ActivityResultLauncher<Intent>
    /**
     * Cached login state. Every reload chooses between the group goods request and the guest count
     * load by this flag.
     */
    private var isLogin = false
    /**
     * Keeps `checkPromotion` to a single run per fragment instance.
     */
    private var promotionChecked = false
    private var currentPageShown = false
    /**
     * Last move flag from the filter toggle, reapplied to the activity's filter visibility each
     * time the page is shown.
     */
    private var moveEnabled = false
    @Inject
    lateinit var clickViewModel: ClickViewModel
    override lateinit var viewModel: WishGoodsViewModel

    /**
     * When the page becomes visible, the promotion check runs at most once. It is skipped if the
     * view does not exist yet, and only a later call that finds a view runs it.
     */
    override fun onBarStateChanged(displayCurrentPage: Boolean, delayTime: Int) {
        this.displayCurrentPage = displayCurrentPage
        if (displayCurrentPage) {
            currentPageShown = true
            // Requiring a view matters because `viewModel` is only assigned in `onViewCreated`,
            // and `refreshList` would otherwise read it uninitialized.
            if (!promotionChecked && view != null) {
                checkPromotion()
            }
            // `requireActivity` throws when the fragment is detached, so this guard prevents a
            // crash on late callbacks.
            if (isAdded) {
                (requireActivity() as? WishListActivity)?.setFilterVisible(moveEnabled)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Other result codes are ignored. A missing intent or extra yields group 0, and the
            // cache is flagged stale before reloading toward the moved-to group.
            if (it.resultCode == Activity.RESULT_OK) {
                val data = it.data
                val moveGroupId = data?.getIntExtra("moveGroupId", 0) ?: 0
                WishListCache.getInstance(requireContext()).goodsDirty = true
                refreshList(isLogin, moveGroupId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val isLoggedIn = LoginPreferences.getInstance(context).isLoggedIn()
        // Reacts only to a change in login state. A logout reloads as a guest at once, while a
        // login only updates the flag here.
        if (isLogin != isLoggedIn) {
            isLogin = isLoggedIn
            if (!isLoggedIn) {
                refreshList(isLoggedIn, 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the adapter built in `setupRecyclerView` needs `viewModel`, and the
        // observers need `endlessScrollListener`.
        initViewModels()
        setupRecyclerView()
        setObserve()
        bindHeaderListener()
    }

    private fun checkPromotion() {
        // If the promotion start flag for the stored startup time is "Y", the startup time is
        // reset and the cache is flagged. Otherwise, an end flag of "Y" only flags the cache. With
        // no resource info, neither branch runs, but the list still reloads.
        if ("Y" == AppInitializer.resourceInfo?.getPromotionStartYn(AppPreferences.getInstance(requireContext()).appStartupTime)) {
            AppPreferences.getInstance(requireContext()).setAppStartupTime()
            WishListCache.getInstance(requireContext()).goodsDirty = true
        } else if ("Y" == AppInitializer.resourceInfo?.promotionEndYn) {
            WishListCache.getInstance(requireContext()).goodsDirty = true
        }
        refreshList(isLogin, 0)
        promotionChecked = true
    }

    /**
     * Only the activity result passes a non-zero `moveGroupId`, and guests ignore it.
     */
    private fun refreshList(isLogin: Boolean, moveGroupId: Int) {
        if (isLogin) {
            viewModel.requestGroupGoods(moveGroupId)
        } else {
            wishViewModel.loadWishCount()
        }
    }

    private fun scrollToTop() {
        // Stopping the fling first keeps momentum from carrying the list away from position 0. The
        // offset reset keeps the back-to-top button in step with the jump.
        binding.recyclerView.stopScroll()
        binding.recyclerView.scrollToPosition(0)
        topScrollListener.setScrollOffset(0)
        (activity as? WishListActivity)?.setAppBarExpanded(true)
    }

    private fun bindHeaderListener() {
        // This header is the error view shown by `exitTriggered`, so its retry button reloads from
        // group 0.
        binding.header.retryButton.setOnClickListener { refreshList(isLogin, 0) }
    }

    private fun setObserve() {
        // A new sort restarts paging from page one at the top of the list before reloading.
        viewModel.getSelectOptionLive().observe(viewLifecycleOwner) { sort ->
            endlessScrollListener.resetState()
            binding.recyclerView.scrollToPosition(0)
            if (isLogin) {
                viewModel.loadWishGoods(sort)
            } else {
                wishViewModel.loadWishCount()
            }
        }
        viewModel.getDisplayItems().observe(viewLifecycleOwner) { r ->
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.isRefreshing = false
            }
            binding.header.root.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            (binding.recyclerView.adapter as? WishGoodsAdapter2)?.replaceItems(r)
            endlessScrollListener.setVisibleThreshold(1)
            endlessScrollListener.setLastPage(viewModel.getPageThreshold())
        }
        // The failure path hides the list and shows the header with its retry button.
        viewModel.exitTriggered().observe(viewLifecycleOwner) {
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.isRefreshing = false
            }
            binding.header.root.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }
        viewModel.getGroupIdLiveData().observe(viewLifecycleOwner) {
            // The chosen group id travels as the `groupId` extra, and the outcome returns through
            // `getResult`.
            val intent = Intent(context, WishGoodsMoveActivity::class.java)
            intent.putExtra("groupId", it)
            getResult.launch(intent)
        }
        viewModel.getModeLiveData().observe(viewLifecycleOwner) {
            when (it) {
                WishGoodsViewModel.ViewMode.GOODS_LIST -> {
                    // Removing before adding keeps the listener from being registered twice, since
                    // RecyclerView keeps duplicate listeners. Other modes detach paging, so
                    // scrolling loads nothing, and hide the group list while keeping its layout
                    // space.
                    binding.recyclerView.removeOnScrollListener(endlessScrollListener)
                    binding.recyclerView.addOnScrollListener(endlessScrollListener)
                    scrollToTop()
                }
                else -> {
                    binding.recyclerView.removeOnScrollListener(endlessScrollListener)
                    scrollToTop()
                    binding.wishGroupList.visibility = View.INVISIBLE
                }
            }
        }
        viewModel.getSuccessLiveData().observe(viewLifecycleOwner) {
            if (it) {
                // After a successful save, the group selection is reset to 0 and the count
                // reloads.
                wishViewModel.updateGroupId(0, false)
                wishViewModel.loadWishCount()
            }
        }
        viewModel.getFilterLiveData().observe(viewLifecycleOwner) {
            // The group list scrolls to the given offset only when the first flag is false.
            if (!it.first) {
                binding.wishGroupList.scrollToOffset(it.second, it.third)
            }
        }

        viewModel.getFilterToggleLiveData().observe(viewLifecycleOwner) { pair ->
            val isMoveEnabled = pair.first
            val filterName = pair.second

            val activity = requireActivity() as? WishListActivity
            activity?.updateFilterBar(isMoveEnabled, filterName, viewModel)

            moveEnabled = isMoveEnabled
        }

        viewModel.getToggleLiveData().observe(viewLifecycleOwner) { flag ->
            (requireActivity() as? WishListActivity)?.setPromotionMode(flag)
        }
        clickViewModel.clickEventDataWithHeader.observe(viewLifecycleOwner, this::onClickEventWithHeader)
        viewModel.getShareUrlLiveData().observe(viewLifecycleOwner) { share ->
            val activity = ContextUtils.getActivityContext(this) as WishListActivity
            // The pair supplies the two share values for the bottom sheet.
            ShareBottomSheet(activity, share.first, share.second, viewModel).show()
        }
        viewModel.getHasMoreLiveData().observe(viewLifecycleOwner) { isHasMoreData ->
            if (isHasMoreData) {
                val activity = ContextUtils.getActivityContext(this) as AppCompatActivity
                WishNameDialog(activity, wishViewModel).show()
            } else {
                ConfirmDialog(
                    requireContext(),
                    requireContext().getString(R.string.toast_message_wish_group_select)
                ).apply {
                    setListener(object : ConfirmDialog.ConfirmListener {
                        override fun onNegativeClick() {
                            dismiss()
                        }

                        override fun onPositiveClick() {
                            dismiss()
                        }
                    })
                }.show()
            }
        }
        wishViewModel.wishLayerState.observe(viewLifecycleOwner) {
            // The save starts from a copy whose `lastItemInfo` is reset to a default
            // `WishLastItemInfo`.
            viewModel.onSaveStart(it.copy(lastItemInfo = WishLastItemInfo()))
            Toast.makeText(requireContext(), R.string.toast_message_wish_add, Toast.LENGTH_SHORT).show()
        }
        wishViewModel.emptyState.observe(viewLifecycleOwner) { emptyState ->
            val sort = viewModel.getSort().value?.toIntOrNull() ?: 0
            viewModel.loadGuestGoods(emptyState, sort)
        }
        wishViewModel.groupCountState.observe(viewLifecycleOwner) { rankingList ->
            MessageDialog(
                requireContext(),
                getString(R.string.wish_full_messages)
            ).apply {
                setListener(object : MessageDialog.ConfirmListener {
                    // Declining cancels the pending wish and reopens the wish popup. Accepting
                    // applies the received list.
                    override fun onNegativeClick() {
                        wishViewModel.cancelWishList()
                        wishViewModel.showWishPopup()
                        dismiss()
                    }

                    override fun onPositiveClick() {
                        wishViewModel.applyWishList(rankingList)
                        dismiss()
                    }
                })
            }.show()
        }
        wishViewModel.wishLoaded().observe(viewLifecycleOwner) {
            // Reloads as logged in regardless of the cached `isLogin`.
            if (it) refreshList(true, 0)
        }
        // Collection is tied to the view lifecycle scope, so it stops when the view is destroyed
        // but keeps running while the fragment is stopped. Negative positions are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getPositionState().collect { position ->
                if (position >= 0)
                    binding.wishGroupList.setGroupScrollTop(position)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getGroups().collect { list ->
                if (list.isNotEmpty()) binding.wishGroupList.setGroupListData(list)
            }
        }
    }

    private fun onClickEventWithHeader(clickEventHolder: EventHolder<NavigationDTOWithAnim>) {
        // An empty URL returns without marking the event handled. A transition is used only when
        // both a view and an image URL are present.
        if (!clickEventHolder.isHandled) {
            val url = clickEventHolder.event.url
            if (url.isNullOrEmpty()) return
            else clickEventHolder.isHandled = true
            if (clickEventHolder.event.view != null && clickEventHolder.event.imageUrl != null) {
                AppUtils.routeUrlWithTransition(
                    requireActivity(),
                    clickEventHolder.event.headerMap,
                    clickEventHolder.event
                )
            } else {
                AppUtils.routeUrlWithExtras(
                    requireContext(),
                    clickEventHolder.event.url,
                    clickEventHolder.event.headerMap
                )
            }
        }
    }

    private fun setupRecyclerView() {
        // The grid has 12 spans, and the adapter's span size lookup decides how many each item
        // takes, so rows can mix item widths.
        val adapter = WishGoodsAdapter2(wishViewModel, viewModel, clickViewModel, providerFactory)
        adapter.setHasStableIds(true)
        val layoutManager = GridLayoutManager(context, 12, RecyclerView.VERTICAL, false)
        endlessScrollListener = PagingListener(layoutManager, adapter, this, requireContext(), binding.wishGroupList)
        topScrollListener = BackToTopScrollListener(binding.recyclerView, binding.closeButton)

        binding.recyclerView.let {
            it.adapter = adapter
            it.layoutManager = layoutManager
            adapter.attachSpanSizeLookup(layoutManager)
            it.addOnScrollListener(endlessScrollListener)
            it.addOnScrollListener(topScrollListener)
            it.addItemDecoration(GoodsGridItemDecoration(requireContext()))
        }
        binding.refreshLayout.setOnRefreshListener {
            // Refresh only while neither view model is loading.
            if (wishViewModel.isLoading().value != false || viewModel.isLoading().value != false) {
                binding.refreshLayout.isRefreshing = false
                return@setOnRefreshListener
            }
            // Paging is reset and the cache is flagged stale before reloading, so the first page
            // is fetched again.
            endlessScrollListener.resetState()
            WishListCache.getInstance(requireContext()).goodsDirty = true
            if (isLogin) {
                viewModel.refresh()
            } else {
                wishViewModel.loadWishCount()
            }
        }
        binding.closeButton.setOnClickListener {
            scrollToTop()
        }
    }

    private fun initViewModels() {
        // The view model is scoped to the activity and outlives the view. When the view is
        // recreated, this guard keeps the first instance and hands it to the new group list view,
        // and the rest of the body runs once per fragment instance.
        if (::viewModel.isInitialized) {
            binding.wishGroupList.setViewModel(viewModel)
            return
        }
        viewModel = ViewModelProvider(requireActivity()).get(WishGoodsViewModel::class.java)
        isLogin = LoginPreferences.getInstance(context).isLoggedIn()
        binding.wishGroupList.setViewModel(viewModel)
        if ((activity as? WishListActivity)?.getIsPromotion() == true) {
            viewModel.setPromotionYn("Y")
        }
    }

    /**
     * Forwards page requests from the scroll listener to the fragment's view model, with the group
     * list view passed through to the base listener.
     */
    class PagingListener(
        layoutManager: GridLayoutManager,
        adapter: WishGoodsAdapter2,
        private val fragment: WishGoodsFragment,
        context: Context,
        groupView: WishGroupListView
    ) : EndlessScrollListener(context, layoutManager, 9, groupView = groupView, adapter = adapter) {

        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            fragment.viewModel.loadPage(page)
        }
    }
}
