/*
 * Shows a paged best-seller grid inside a pager and keeps it in step with an activity-scoped
 * MoveBestSellerViewModel. Setup builds a RecyclerView with a grid layout, a top-button scroll
 * listener and a paging listener, then LiveData observers drive the list, the empty/error layout
 * and a loading animation. Setup runs from onViewCreated, or, when the promotion flag is "Y",
 * waits until onSelectedPage first reports the page as displayed; hasDisplayed links these two
 * paths. Category choices go from the adapter's view-more callback through a bottom-sheet dialog
 * to the view model. Scroll position is saved to the view model on pause and restored when view
 * state is restored.
 */
package net.sytador.common.shopping.move.bestseller

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.bestseller.ui.BestSellerItemDecoration
import app.databinding.RefreshableListBinding
import app.event.NavigationDTOWithAnim
import app.image.loadImage
import app.util2.AppUtils
import app.util2.EventHolder
import app.util2.delayScrollToPosition as scrollToPositionDelayed
import analytics2.AnalyticsLogger
import input.DelayedRunner
import javax.inject.Inject
import net.sytador.common.AppInitializer
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.move.domain.models.bestseller.MoveBestBottomItems
import net.sytador.common.move.domain.models.bestseller.MoveBestSellerCategoryViewObject
import net.sytador.common.move.domain.models.bestseller.MoveSectionBestSellerCategory
import net.sytador.common.shopping.move.MoveMainViewModel
import net.sytador.common.shopping.move.PageSelectionListener
import net.sytador.common.shopping.move.ScrollStateListener
import net.sytador.common.shopping.move.bestseller.dialog.MoveCategoryBottomSheetDialog
import net.sytador.common.shopping.move.common.PagingScrollListener
import net.sytador.common.shopping.move.home.model.MoveRecyclerViewStateObject

@AndroidEntryPoint
class MoveBestSellerFragment : Hilt_MoveBestSellerFragment<RefreshableListBinding, MoveBestSellerViewModel>(2131558883), PageSelectionListener {

    /**
     * Layout-manager state copied from the view model's saved view state; the empty-event observer
     * applies it once and then clears it.
     */
    private var recyclerViewState: Parcelable? = null

    /**
     * Set only through setViewModel from initViewModels, with an activity-scoped instance.
     */
    override lateinit var viewModel: MoveBestSellerViewModel
    private lateinit var activityViewModel: MoveMainViewModel
    /**
     * Created only in setupRecyclerView, so updateTopScrollButton checks isInitialized because
     * onSelectedPage can run before setup.
     */
    private lateinit var topScrollListener: ScrollStateListener
    /**
     * Used by the observers, swipe refresh and retry; init always calls setupRecyclerView before
     * setObserve, so it exists by the time those callbacks fire.
     */
    private lateinit var endlessScrollListener: PagingScrollListener

    @Inject
    lateinit var analyticsManager: AnalyticsLogger
    @Inject
    lateinit var clickViewModel: ClickViewModel
    /**
     * Login snapshot that onResume compares against to decide whether items must be refreshed.
     */
    private var isLoggedIn = false
    private var isKoreaCountry = false
    /**
     * Becomes true on the first displayed onSelectedPage and stays true, so a later onViewCreated
     * also runs setup under the promotion flag.
     */
    private var hasDisplayed = false

    /**
     * setupRecyclerView must come first because it creates the listeners that the swipe, retry and
     * observer code use.
     */
    private fun init() {
        setupRecyclerView()
        setupSwipeRefresh()
        setupCategoryButton()
        loadInitialData()
        // These reads set the baseline for the change check in onResume.
        isLoggedIn = LoginPreferences.getInstance(activity).isLoggedIn
        isKoreaCountry = "Y" == LoginPreferences.getInstance(activity).getLastLoginAdultFlag()
    }

    private fun setObserve() {
        with(viewModel) {
            // A null or empty list shows the error layout but leaves the adapter's current items
            // in place. Any emission stops the refresh spinner.
            getItemsLiveData().observe(viewLifecycleOwner) { vo ->
                binding.emptyState.errorLayout.visibility =
                    if (vo?.isNotEmpty() == true) View.GONE else View.VISIBLE

                if (binding.refreshLayout.isRefreshing) {
                    binding.refreshLayout.isRefreshing = false
                }
                if (!vo.isNullOrEmpty()) {
                    val adapter = binding.rvModule.adapter as? MoveBestSellerAdapter
                    adapter?.replaceItems(vo)
                    updateLoadMoreState(vo)
                }
            }

            // Shares errorLayout with the items observer, so whichever emits last decides its
            // visibility.
            getErrorLiveData().observe(viewLifecycleOwner) { error ->
                binding.emptyState.errorLayout.visibility = if (error) View.VISIBLE else View.GONE
            }

            getLoadingLiveData().observe(viewLifecycleOwner) { loading ->
                if (loading) {
                    // The header height becomes the animation's bottom margin before it is shown.
                    updateBottomMargin()
                }
                binding.loadingAnimation.run {
                    visibility = if (loading) View.VISIBLE else View.GONE
                    loadImage(2131231941)
                }
            }

            // When the flag is true, only the paging counters are synced from the view object,
            // defaulting to page 1 and a last page of 12. Otherwise the list scrolls to the top,
            // paging is reset and that category's first page is loaded.
            getSelectedCategory().observe(viewLifecycleOwner) { (viewObject, isDefaultList) ->
                if (isDefaultList) {
                    endlessScrollListener.setCurrentPage(viewObject.pageNo ?: 1)
                    endlessScrollListener.lastPage = viewObject.lastPage ?: 12
                } else {
                    binding.rvModule.scrollToPosition(0)
                    endlessScrollListener.resetState()
                    viewModel.loadCategoryFirstPage(viewObject)
                }
            }

            // Only a resumed fragment acts on the runnable. It runs inside the
            // scrollToPositionDelayed callback, followed by a refresh of the top-button listener.
            activityViewModel.getFinishListener().observe(viewLifecycleOwner) { runnable ->
                if (isResumed) {
                    binding.rvModule.scrollToPositionDelayed {
                        runnable?.run()
                        topScrollListener.refresh()
                    }
                }
            }

            clickViewModel.clickEventDataWithHeader.observe(viewLifecycleOwner) { onClickEventWithHeader(it) }

            getEmptyEvent().observe(viewLifecycleOwner) {
                recyclerViewState?.let {
                    binding.rvModule.layoutManager?.onRestoreInstanceState(it)
                    recyclerViewState = null
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // A non-null adapter means this view is already set up, so a repeated init does not add
        // duplicate decorations or scroll listeners.
        if (binding.rvModule.adapter == null) {
            val bestSellerAdapter = MoveBestSellerAdapter(
                getWishViewModel(),
                viewModel,
                clickViewModel,
                "move_best"
            )
            bestSellerAdapter.setHasStableIds(true)

            val layoutManager = GridLayoutManager(context, 12, GridLayoutManager.VERTICAL, false)

            binding.rvModule.apply {
                adapter = bestSellerAdapter
                this.layoutManager = layoutManager
                bestSellerAdapter.attachLayoutManager(layoutManager)
                setHasFixedSize(true)
                addItemDecoration(BestSellerItemDecoration(requireContext()))
                // Reports top-button visibility to the shared activity view model as the list
                // scrolls.
                topScrollListener = ScrollStateListener(this, activityViewModel::setTopButtonVisible)
                itemAnimator = null
                addOnScrollListener(topScrollListener)
            }

            // Must follow the layoutManager assignment above, because setupEndlessScroll casts
            // rvModule.layoutManager to GridLayoutManager.
            setupEndlessScroll()
            setAdapterCallback()
        }
    }

    /**
     * View-more loads the category list, shows it in the dialog and passes the chosen item to
     * selectCategoryItem.
     */
    private fun setAdapterCallback() {
        (binding.rvModule.adapter as MoveBestSellerAdapter).setListener(object : MoveBestSellerCategoryViewHolder.OnViewMoreListener {
            override fun onViewMore() =
                viewModel.loadCategories { categoryList ->
                    showCategoryDialog((activity as FragmentActivity).supportFragmentManager, categoryList) { selectedItem ->
                        viewModel.selectCategoryItem(selectedItem)
                    }
                }
        })
    }

    private fun setupSwipeRefresh() {
        binding.refreshLayout.setOnRefreshListener {
            reloadWithCurrentCategory()
        }
    }

    /**
     * Reloads the selected category from page 1, or a default category when none is selected. On
     * success it logs a page view and resets paging, leaving the spinner to the items observer. On
     * failure it stops the spinner here.
     */
    private fun reloadWithCurrentCategory() {
        val category = viewModel.getSelectedCategory().value?.first?.copy(pageNo = 1)
            ?: MoveSectionBestSellerCategory()

        viewModel.loadCategoryIfIdle(category) { success ->
            when {
                success -> {
                    trackPageView()
                    endlessScrollListener.resetState()
                }
                else -> binding.refreshLayout.isRefreshing = false
            }
        }
    }

    private fun setupEndlessScroll() {
        val layoutManager = binding.rvModule.layoutManager as GridLayoutManager
        // onLoadMore requests the given page for the current or default category and always
        // returns true.
        endlessScrollListener = object : PagingScrollListener(layoutManager, 9) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView): Boolean {
                val category = viewModel.getSelectedCategory().value?.first ?: MoveSectionBestSellerCategory()
                viewModel.loadPage(category, page)
                return true
            }
        }.apply {
            binding.rvModule.addOnScrollListener(this)
        }
    }

    private fun updateBottomMargin() {
        val params = binding.loadingAnimation.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = activityViewModel.getHeaderHeight()
    }

    /**
     * Retries like a swipe refresh, but without page-view tracking and without touching the
     * refresh spinner.
     */
    private fun setupCategoryButton() {
        binding.emptyState.retryButton.setOnClickListener {
            val category = viewModel.getSelectedCategory().value?.first?.copy(pageNo = 1)
                ?: MoveSectionBestSellerCategory()

            viewModel.loadCategoryIfIdle(category) { success ->
                when {
                    success -> endlessScrollListener.resetState()
                }
            }
        }
    }

    private fun loadInitialData() {
        viewModel.loadBestSellerCategories()
    }

    /**
     * "move_best" is set as the page name for analytics and the wish view model. The screen is
     * tracked only while attached to an activity, which must be an AppCompatActivity.
     */
    private fun trackPageView() {
        analyticsManager.setPageName("move_best")
        activity?.let {
            analyticsManager.trackScreenLowercase(it as AppCompatActivity, "move_best")
        }

        getWishViewModel().setPageName("move_best")
    }

    /**
     * An empty category list shows nothing. The dialog is shown before its listener is attached.
     */
    private fun showCategoryDialog(
        fragmentManager: FragmentManager,
        categoryList: List<MoveBestBottomItems>,
        onSelectedCategory: (MoveBestSellerCategoryViewObject) -> Unit
    ) {
        if (categoryList.isNotEmpty()) {
            val dialog = MoveCategoryBottomSheetDialog()
            dialog.show(fragmentManager, "MoveCategoryBottomSheetDialog")
            dialog.setListener(object : MoveCategoryBottomSheetDialog.CategoryListener {
                override fun onClose() {
                    dialog.submitItems(categoryList)
                }

                override fun onCategorySelected(item: MoveBestSellerCategoryViewObject) {
                    onSelectedCategory(item)
                }
            })
        }
    }

    /**
     * displayCurrentPage is inherited state that other methods read. The page view is posted after
     * delayTime and rechecks isAdded and displayCurrentPage when it runs, so a page left in the
     * meantime is not logged.
     */
    override fun onSelectedPage(isDisplayCurrentPage: Boolean, delayTime: Int, skipLogEvent: Boolean) {
        displayCurrentPage = isDisplayCurrentPage

        if (isDisplayCurrentPage) {
            // With the flag on, setup is deferred until the page is first shown
            if ("Y".equals(AppInitializer.getPromotionFlag(), ignoreCase = true) && !hasDisplayed) {
                init()
                setObserve()
            }
            hasDisplayed = true

            if (isAdded) {
                if (!skipLogEvent) DelayedRunner.postDelayed(delayTime) { if (isAdded && displayCurrentPage) trackPageView() }
                // Elvis binds tighter than the comparison, so a missing adapter counts as zero
                // items and skips restoreFromHome.
                if ((binding.rvModule.adapter as? MoveBestSellerAdapter)?.itemCount ?: 0 > 0) {
                    viewModel.restoreFromHome()
                }
            }
        }

        // Runs on both selection and deselection, so the top button follows whichever page is
        // current.
        updateTopScrollButton()
    }

    /**
     * A one-shot layout listener applies the current displayCurrentPage after the next layout
     * pass, then removes itself.
     */
    private fun updateTopScrollButton() {
        if (::topScrollListener.isInitialized) {
            binding.rvModule.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    topScrollListener.setEnabledDeferred(displayCurrentPage)
                    binding.rvModule.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    /**
     * The event is cast to NavigationDTOWithAnim without a check. It is marked handled before
     * routing, so a re-delivered holder is not routed twice. Events without a url are left
     * unhandled.
     */
    private fun onClickEventWithHeader(eventWithHeader: EventHolder<*>) {
        if (!eventWithHeader.isHandled) {
            val dto = eventWithHeader.event as NavigationDTOWithAnim
            if (!dto.url.isNullOrEmpty()) {
                eventWithHeader.isHandled = true
                // The transition route is used only when both the shared view and the image url
                // are present.
                if (dto.view != null && dto.imageUrl != null) {
                    AppUtils.routeUrlWithTransition(requireActivity(), dto.headerMap, dto)
                } else {
                    AppUtils.routeUrlWithExtras(requireContext(), dto.url, dto.headerMap)
                }
            }
        }
    }

    /**
     * Sets the paging extra offset to 1 when any item has view type 131, and to 0 otherwise. For
     * example, a list with one such item gives an offset of 1.
     */
    private fun updateLoadMoreState(vo: List<RecyclerItems<*>>) {
        if (vo.isNotEmpty()) {
            vo.firstOrNull { it.itemViewType == 131 }?.let {
                endlessScrollListener.setExtraOffset(1)
            } ?: run {
                endlessScrollListener.setExtraOffset(0)
            }
        } else binding.emptyState.errorLayout.visibility = View.VISIBLE
    }


    /**
     * The overridden viewModel property already produces a JVM setter named setViewModel, so this
     * function needs another JVM name to avoid a signature clash.
     */
    @JvmName("applyViewModel")
    fun setViewModel(viewModel: MoveBestSellerViewModel) {
        this.viewModel = viewModel
    }

    /**
     * Both view models are scoped to the activity, so they outlive this fragment's view and are
     * shared with other fragments of that activity.
     */
    private fun initViewModels() {
        setViewModel(ViewModelProvider(requireActivity()).get(MoveBestSellerViewModel::class.java))
        activityViewModel = ViewModelProvider(requireActivity()).get(MoveMainViewModel::class.java)
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so its saved state has
     * LinearLayoutManager.SavedState type. The result is null when there is no layout manager.
     */
    private fun captureViewState(): MoveRecyclerViewStateObject? =
        binding.rvModule.layoutManager?.let { MoveRecyclerViewStateObject(it.onSaveInstanceState() as LinearLayoutManager.SavedState) }

    /**
     * The state is applied right away and also kept for the next empty event. The top button is
     * recomputed only while this page is displayed.
     */
    private fun restoreRecyclerState() {
        viewModel.getViewState()?.also { viewstate ->
            recyclerViewState = viewstate.recyclerviewState
            recyclerViewState?.let { state ->
                binding.rvModule.layoutManager?.onRestoreInstanceState(state)
            }

            if (displayCurrentPage) {
                updateTopScrollButton()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val isLoggedInNew = LoginPreferences.getInstance(activity).isLoggedIn
        val isKoreaCountryNew = "Y" == LoginPreferences.getInstance(activity).getLastLoginAdultFlag()

        // Items refresh only when login status or the adult flag changed since the last snapshot.
        if (isLoggedIn != isLoggedInNew ||
            isKoreaCountry != isKoreaCountryNew
        ) {
            isLoggedIn = isLoggedInNew
            isKoreaCountry = isKoreaCountryNew
            viewModel.refreshItems()
        }
    }

    override fun onPause() {
        super.onPause()
        // Without a layout manager nothing is saved and the previous saved state stays in the view
        // model.
        viewModel.saveViewState(captureViewState() ?: return)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModels()
        // This is the opposite of the check in onSelectedPage, so for given flag and hasDisplayed
        // values only one of the two places runs setup.
        if (!"Y".equals(AppInitializer.getPromotionFlag(), ignoreCase = true) || hasDisplayed) {
            init()
            setObserve()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after the base restore, so the view model's saved position is applied last.
        restoreRecyclerState()
    }
}
