/*
 * Shows downloaded tickets in a swipe-to-refresh list driven by a TicketViewModel shared across
 * the activity. onViewCreated gets the view model first, then sets up the empty-state view, the
 * adapter and two scroll listeners, and then starts collecting the view model's flows. Each state
 * emission replaces the adapter items, toggles the empty view and updates the paging listener's
 * page bounds. Scrolling near the end emits LoadDownloadedTicketList events. onSelectedPage stores
 * displayCurrentPage, which decides whether the scroll-up listener is enabled and whether reload
 * events scroll to the top.
 */
package net.sytador.common.shopping.ticket.view

import kotlinx.coroutines.flow.filterNotNull
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import constants.FilterConstants
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ComposeSwipeBinding
import app.databinding.message
import app.databinding.noResultLayout
import app.databinding.emptyView
import compose.extension.drawableToImageBitmap
import kotlinx.coroutines.launch
import net.sytador.common.R
import net.sytador.common.domain.models.ticket.TicketViewObject
import net.sytador.common.shopping.move.PageSelectionListener
import net.sytador.common.shopping.move.ScrollStateListener
import net.sytador.common.shopping.move.common.PagingScrollListener
import net.sytador.common.shopping.ticket.viewmodel.TicketViewModel
import ticket.adapter.TicketRecyclerAdapter
import ticket.adapter.setTicketInfoContent
import app.util2.ImageLoader
import app.util2.ImageType
import app.util2.scrollToTop

@AndroidEntryPoint
class TicketDownloadFragment :
    Hilt_TicketDownloadFragment<ComposeSwipeBinding, TicketViewModel>(R.layout.compose_swipe),
    PageSelectionListener, TicketActionListener {

    private lateinit var topScrollListener: ScrollStateListener
    private lateinit var endlessListener: PagingScrollListener
    public override lateinit var viewModel: TicketViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoping the view model to the activity gives this fragment the same instance as anything
        // else in that activity. It must be assigned before init(), because setupRecyclerView
        // binds viewModel::showScrollUp.
        viewModel = ViewModelProvider(requireActivity())[TicketViewModel::class.java]

        init()
        observeViewModel()
    }

    private fun init() {
        setupNoResultView()
        setupRecyclerView()

        binding.swipeRefreshLayout.setOnRefreshListener { reloadTickets() }
    }

    private fun reloadTickets() {
        // On false the spinner stops at once. On true it stays until the state collector clears it
        // on the next emission.
        viewModel.runIfNotInitialized {
            if (!it) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    private fun setupRecyclerView() {
        // Setup runs only while the list has no adapter, so both scroll listeners are created and
        // added at most once per adapter.
        if (binding.rvModule.adapter == null) {
            val placeholderBitmap =
                drawableToImageBitmap(requireContext(), ImageLoader.getPlaceholderForType(ImageType.NORMAL))
            binding.rvModule.adapter =
                TicketRecyclerAdapter(this@TicketDownloadFragment, placeholderBitmap).apply {
                    // Stable ids together with a null item animator let replaced items rebind in
                    // place without change animations.
                    setHasStableIds(true)
                }
            binding.rvModule.setHasFixedSize(true)
            binding.rvModule.itemAnimator = null

            binding.rvModule.setItemViewCacheSize(FilterConstants.ITEM_VIEW_CACHE_SIZE)
            topScrollListener = ScrollStateListener(binding.rvModule, viewModel::showScrollUp)
            binding.rvModule.addOnScrollListener(topScrollListener)

            val manager = binding.rvModule.layoutManager
            // EndlessScrollListener casts the layout manager to LinearLayoutManager, so the list
            // must use one.
            endlessListener = EndlessScrollListener(manager)
            binding.rvModule.addOnScrollListener(endlessListener)
        }
    }

    inner class EndlessScrollListener(
        manager: RecyclerView.LayoutManager?
    ) : PagingScrollListener(manager as LinearLayoutManager, 2) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView): Boolean {
            // The view model may not be assigned yet when the first scroll callback arrives
            if (this@TicketDownloadFragment::viewModel.isInitialized) {
                viewModel.emitEvent(TicketViewModel.Event.LoadDownloadedTicketList(page))
            }
            // Returns true even when the view model was not yet assigned and no event was emitted.
            return true
        }
    }

    private fun setupNoResultView() {
        binding.noResultComposeView.setTicketInfoContent()

        // Clearing the background and hiding the icon leaves only the ticket push message visible.
        binding.noResultLayout.root.background = null
        binding.noResultLayout.icon.visibility = View.GONE
        binding.noResultLayout.message.text = getString(R.string.ticket_push_message)
    }

    private fun dismissScrollUp() {
        // Called only from onSelectedPage, just before the list jumps back to position 0.
        viewModel.emitEvent(TicketViewModel.Event.InitDownloadedTicketList(false))
    }

    private fun applyScrollUpOnLayout() {
        if (::topScrollListener.isInitialized) {
            // Apply the page state once the list has been laid out
            binding.rvModule.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself, so it runs once after the next layout pass.
                    // Each onSelectedPage call adds a new one.
                    topScrollListener.setEnabledDeferred(displayCurrentPage)
                    binding.rvModule.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    override fun onSelectedPage(
        displayCurrentPage: Boolean,
        delayTime: Int,
        skipLogEvent: Boolean
    ) {
        this.displayCurrentPage = displayCurrentPage
        applyScrollUpOnLayout()
        // Only the visible page reacts, and only when a delay was given and the last save
        // succeeded.
        if (isAdded && displayCurrentPage && delayTime > 0 && viewModel.isSaveSucceeded) {
            dismissScrollUp()
            binding.rvModule.scrollToPosition(0)
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getStateFlow().filterNotNull().collect {
                // The spinner is cleared before the modified check, so even a skipped state ends a
                // refresh.
                if (binding.swipeRefreshLayout.isRefreshing) binding.swipeRefreshLayout.isRefreshing = false
                // A negative modified value leaves the list, empty view and paging state
                // untouched.
                if (it.modified < 0) return@collect

                binding.emptyView.visibility =
                    if (it.items.isEmpty()) View.VISIBLE else View.GONE
                val adapter = binding.rvModule.adapter
                if (adapter is TicketRecyclerAdapter) {
                    adapter.replaceItems(it.items)
                }

                // For example, a state of (1, 5) resets paging and then sets the last page to 5. A
                // state of (3, 5) only sets the last page.
                if (it.downloadPageState.first <= 1) {
                    endlessListener.resetState()
                }
                endlessListener.setLastPage(it.downloadPageState.second)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.reloadEvents.collect {
                // Reload events scroll to the top only while this fragment is resumed and is the
                // displayed page.
                if (isResumed && displayCurrentPage) {
                    binding.rvModule.scrollToTop()
                }
            }
        }
    }

    // A downloaded ticket has nothing to check before the download request that follows.
    override fun onTicketClick(ticket: TicketViewObject) {}

    /**
     * Removal is handed to the view model, and the list changes only through a later state
     * emission.
     */
    override fun onTicketRemoved(ticket: TicketViewObject) {
        viewModel.updateTicket(ticket)
    }

    override fun onTicketShare(item: TicketViewObject) {
        // The fragment itself travels with the event alongside the shared ticket.
        viewModel.emitEvent(TicketViewModel.Event.ShowTicket(item, this))
    }
}
