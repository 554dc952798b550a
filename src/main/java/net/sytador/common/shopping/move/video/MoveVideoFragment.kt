/*
 * Shows a three-column grid of video sections with pull-to-refresh, a loading animation and an
 * error view with retry, all driven by LiveData from a fragment-scoped MoveVideoViewModel. An
 * activity-scoped MoveMainViewModel supplies scroll-to-top events, the header height and the top
 * button, and an activity-scoped WishViewModel triggers a reload after a wish sync. When the
 * lazy-load flag is "Y", setup waits for the first onSelectedPage; otherwise it runs in
 * onViewCreated. Playback holders registered through the adapter callbacks are paused and resumed
 * with the fragment. The grid's scroll position is saved to the view model on pause and reapplied
 * on restore and on refresh.
 */
package net.sytador.common.shopping.move.video

import analytics2.AnalyticsLogger
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SwipeRefreshBinding2
import app.video.list.VideoItemDecoration
import input.DelayedRunner
import app.image.loadImage
import javax.inject.Inject
import app.media2.PlaybackListener
import movevideo.PlayerVideoViewHolder
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.MoveStyleData
import net.sytador.common.shopping.move.MoveMainViewModel
import net.sytador.common.shopping.move.PageSelectionListener
import net.sytador.common.shopping.move.ScrollStateListener
import net.sytador.common.shopping.move.home.model.MoveRecyclerViewStateObject
import net.sytador.common.shopping.move.module.MoveModuleActivity
import net.sytador.common.shopping.move.video.MoveVideoAdapter.VideoActionSetListener
import app.util2.AppUtils
import app.util2.scrollToTop

@AndroidEntryPoint
class MoveVideoFragment :
    Hilt_MoveVideoFragment<SwipeRefreshBinding2, MoveVideoViewModel>(R.layout.swipe_refresh2),
    PageSelectionListener, VideoActionSetListener {
    @Inject
    lateinit var analyticsManager: AnalyticsLogger

    override lateinit var viewModel: MoveVideoViewModel
    private lateinit var activityViewModel: MoveMainViewModel

    /**
     * Last layout state read back from the view model; it is reapplied each time refreshed emits,
     * so a refresh does not lose the scroll position.
     */
    private var savedRecyclerState: Parcelable? = null
    /**
     * Lives on the fragment instance rather than the view, so it outlasts view recreation and lets
     * onViewCreated run init directly once the page has been shown.
     */
    private var initialized = false

    private lateinit var topScrollListener: ScrollStateListener
    /**
     * Playback holders that receive pause and resume; being a set, registering the same holder
     * twice has no effect.
     */
    private val listeners = mutableSetOf<PlaybackListener>()


    /**
     * The null-adapter guard means a second call on the same view adds no second scroll listener
     * or decoration; the grid manager is built on every call but used only on the first.
     */
    private fun initRecyclerView() {
        val layoutManager = GridLayoutManager(context, 3)

        if (binding.rvModule.adapter == null) {
            val adapter = MoveVideoAdapter(
                wishViewModel,
                viewModel,
                this
            )

            binding.rvModule.layoutManager = layoutManager
            binding.rvModule.adapter = adapter
            binding.rvModule.setHasFixedSize(true)
            adapter.attachLayoutManager(layoutManager)
            // Receives a reference to the activity view model's setter, so this grid's scrolling
            // drives the top button shared with the host activity.
            topScrollListener = ScrollStateListener(binding.rvModule, activityViewModel::setTopButtonVisible)
            binding.rvModule.addOnScrollListener(topScrollListener)
            binding.rvModule.addItemDecoration(VideoItemDecoration(requireContext()))
        }
    }

    private fun initViewModels() {
        viewModel = ViewModelProvider(this)[MoveVideoViewModel::class.java]
        activityViewModel = ViewModelProvider(requireActivity())[MoveMainViewModel::class.java]
        wishViewModel = ViewModelProvider(
            requireActivity(),
            providerFactory
        )[WishViewModel::class.java]
    }

    private fun trackMoveVideoPage() {
        analyticsManager.setPageName("move_video")

        activity?.let {
            analyticsManager.trackScreenLowercase(it as AppCompatActivity, "move_video")
        }

        wishViewModel.setPageName("move_video")
    }

    /**
     * Called only when loading starts, so the animation sits above the header height at the moment
     * it appears.
     */
    private fun applyBottomMargin() {
        val layoutParams = binding.loadingAnimation.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = activityViewModel.getHeaderHeight()
    }

    /**
     * Copies the saved state into savedRecyclerState as well as applying it, so later refreshes
     * can reapply the same position.
     */
    private fun restoreRecyclerState() {
        viewModel.getSavedViewState()?.let { state ->
            savedRecyclerState = state.recyclerviewState

            state.recyclerviewState?.let {
                binding.rvModule.layoutManager?.onRestoreInstanceState(it)
            }

            // When the page is on screen, top-scroll handling is re-armed after the next layout.
            if (displayCurrentPage) {
                observeLayoutForTopScroll()
            }
        }
    }

    private fun init() {
        initRecyclerView()
        setObserve()

        binding.refreshLayout.setOnRefreshListener {
            // On success the spinner stays on until sectionItems emits and clears it; on failure
            // it is cleared here.
            viewModel.runIfNotLoading { success ->
                if (success) {
                    trackMoveVideoPage()

                    reload(true)
                    viewModel.clearCaches()
                } else {
                    binding.refreshLayout.isRefreshing = false
                }
            }
        }

        binding.emptyState.retryButton.setOnClickListener {
            viewModel.loadSections()
        }

        viewModel.loadSectionVideos()
    }

    private fun setObserve() {
        activityViewModel.scrollToTopEvent.observe(viewLifecycleOwner) { runnable ->
            if (isResumed) {
                binding.rvModule.scrollToTop(runnable = runnable)
            }
        }

        viewModel.error.observe(viewLifecycleOwner) {
            binding.emptyState.errorLayout.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                applyBottomMargin()
            }

            binding.loadingAnimation.visibility = if (loading) View.VISIBLE else View.GONE
            // The image is loaded on every emission, both when loading starts and when it ends.
            binding.loadingAnimation.loadImage(R.drawable.empty_error480_img)
        }

        viewModel.sectionItems.observe(viewLifecycleOwner) { items ->
            binding.emptyState.errorLayout.visibility = View.GONE
            if (binding.refreshLayout.isRefreshing) binding.refreshLayout.isRefreshing = false
            (binding.rvModule.adapter as? MoveVideoAdapter)?.replaceItems(items)
        }

        viewModel.selectedVideo.observe(viewLifecycleOwner) { videoData ->
            videoData ?: return@observe
            AppUtils.startActivityWithExtras(
                requireContext(),
                MoveModuleActivity::class.java, mapOf(
                    "tab" to "qoo10://moveVideo",
                    "video_tag_title" to videoData.tag,
                    "tag_code" to videoData.tagCode
                )
            )
        }

        viewModel.refreshed.observe(viewLifecycleOwner) {
            savedRecyclerState?.let {
                binding.rvModule.layoutManager?.onRestoreInstanceState(savedRecyclerState)
            }
        }

        wishViewModel.getWishListUpdated().observe(viewLifecycleOwner) { wishSyncComplete ->
            if (wishSyncComplete && AppPreferences.getInstance(requireContext()).isMoveLoginVideoState) {
                viewModel.loadSections()

                AppPreferences.getInstance(requireContext()).setMoveLoginVideoState(false)
            }
        }
    }

    /**
     * Sets the adapter's edit mode to the argument, then hides and pauses every registered holder;
     * refresh passes true and onPause passes false.
     */
    private fun reload(isReload: Boolean) {
        (binding.rvModule.adapter as? MoveVideoAdapter)?.setEditMode(isReload)

        listeners.forEach { listener ->
            (listener as? PlayerVideoViewHolder)?.setVisibleToUser(false)
            listener.onPause()
        }
    }

    /**
     * Mirrors reload: turns on the adapter's edit mode, then marks holders visible and resumes
     * them.
     */
    private fun notifyResumed() {
        (binding.rvModule.adapter as? MoveVideoAdapter)?.startEditMode()

        listeners.forEach { listener ->
            (listener as? PlayerVideoViewHolder)?.setVisibleToUser(true)
            listener.onResume()
        }
    }

    private fun saveRecyclerState(): MoveRecyclerViewStateObject? =
        binding.rvModule.layoutManager?.let {
            // The cast holds because GridLayoutManager extends LinearLayoutManager and saves its
            // state as that type.
            MoveRecyclerViewStateObject(it.onSaveInstanceState() as LinearLayoutManager.SavedState?)
        }

    override fun onSelectedPage(displayCurrentPage: Boolean, delayTime: Int, skipLogEvent: Boolean) {
        this.displayCurrentPage = displayCurrentPage

        if (displayCurrentPage) {
            // With lazy loading enabled, the page is set up the first time it is shown.
            if ("Y".equals(AppInitializer.getLazyLoadYn(), ignoreCase = true)) {
                if (!initialized) {
                    init()
                }
            }

            // Set on every display even without lazy loading, where init already ran in
            // onViewCreated.
            initialized = true

            // Skips tracking when, once the delay ends, the fragment is no longer attached to an
            // activity or the page is no longer shown.
            if (!skipLogEvent) {
                DelayedRunner.runDelayed(delayTime) {
                    if (isAdded && this.displayCurrentPage) {
                        trackMoveVideoPage()
                    }
                }
            }
        }

        // Runs whether the page is shown or hidden, so the listener ends up enabled or disabled to
        // match.
        observeLayoutForTopScroll()
    }

    /**
     * Pauses every registered holder before asking the view model for the next page.
     */
    override fun onVideoClosed() {
        listeners.forEach { listener ->
            listener.onPause()
        }

        viewModel.loadNextPage()
    }

    /**
     * Selecting an item unregisters its holder, so later pause and resume calls skip it.
     */
    override fun onItemSelected(listener: PlaybackListener) {
        listeners.remove(listener)
    }

    /**
     * A long press registers the holder for pause and resume.
     */
    override fun onItemLongPressed(listener: PlaybackListener) {
        listeners.add(listener)
    }

    /**
     * Pauses all holders before loading the videos for the chosen style.
     */
    override fun onStyleSelected(selectStyleData: MoveStyleData) {
        listeners.forEach { listener ->
            listener.onPause()
        }

        viewModel.loadStyleVideos(selectStyleData)
    }

    /**
     * The layout state is saved after the holders are paused; it stays in the view model and is
     * reapplied by restoreRecyclerState when the view is recreated.
     */
    override fun onPause() {
        super.onPause()

        reload(false)

        saveRecyclerState()?.let {
            viewModel.saveViewState(it)
        }
    }

    override fun onResume() {
        super.onResume()

        notifyResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModels()

        // Without lazy loading, setup runs as soon as the view exists. With lazy loading it waits
        // for the first onSelectedPage, unless the page was already shown and only the view is
        // being recreated.
        if (!"Y".equals(AppInitializer.getLazyLoadYn(), ignoreCase = true) || initialized) {
            init()
        }
    }

    /**
     * Restoring here comes after the base class restores view state, so the position from the view
     * model is applied last.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        restoreRecyclerState()
    }

    /**
     * The check avoids reading an uninitialized lateinit listener when init has not run yet under
     * lazy loading. The layout listener removes itself after one callback, so each call applies
     * displayCurrentPage once, after the next layout.
     */
    private fun observeLayoutForTopScroll() {
        if (::topScrollListener.isInitialized) {
            binding.rvModule.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    topScrollListener.setEnabledDeferred(displayCurrentPage)
                    binding.rvModule.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }
}
