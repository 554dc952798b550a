/*
 * Shows the user's online tickets in a swipe-to-refresh, paged list inside a pager page. Each
 * adapter action is passed as an event to a fragment-scoped view model, and the fragment reacts to
 * that model's state and one-shot effects. onViewCreated gets the activity-scoped TicketViewModel,
 * builds the header and list, starts the collectors and then asks for the first page. State
 * updates replace the adapter items, toggle the empty-state header and feed paging bounds to the
 * endless scroll listener, which requests further pages. Effects become dialogs, URL routing or
 * calls on the shared model, and pager selection gates scroll restoration and reload scrolling.
 */
package net.sytador.common.shopping.ticket.view

import kotlinx.coroutines.flow.filterNotNull
import adapter.TicketItemDecoration
import ticket.adapter.TicketRecyclerAdapter
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import constants.FilterConstants
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SwipeRecyclerBinding
import app.databinding.homeButton
import app.databinding.messageText
import app.point.showFullScreenDialog
import kotlinx.coroutines.launch
import net.sytador.common.R
import net.sytador.common.domain.models.ticket.SubTicketViewObject
import net.sytador.common.domain.models.ticket.TicketSendMethod
import net.sytador.common.domain.models.ticket.TicketViewObject
import net.sytador.common.shopping.move.PageSelectionListener
import net.sytador.common.shopping.move.ScrollStateListener
import net.sytador.common.shopping.move.common.PagingScrollListener
import net.sytador.common.shopping.ticket.viewmodel.TicketOnlineViewModel
import net.sytador.common.shopping.ticket.viewmodel.TicketOnlineViewModel.UiEffect
import net.sytador.common.shopping.ticket.viewmodel.TicketOnlineViewModel.UiEvent
import net.sytador.common.shopping.ticket.viewmodel.TicketViewModel
import ticket.ui.createDialog
import app.util2.AppUtils
import app.util2.delayScrollToPosition as scrollToPositionDelayed

@AndroidEntryPoint
class TicketOnlineFragment :
    Hilt_TicketOnlineFragment<SwipeRecyclerBinding, TicketViewModel>(R.layout.swipe_recycler),
    PageSelectionListener,
    TicketActionListener {
    /**
     * Scoped to this fragment, unlike viewModel, which is shared through the activity. Every list
     * and user event from this page goes here.
     */
    private val onlineViewModelLazy: TicketOnlineViewModel by viewModels()
    /**
     * Must be assigned in onViewCreated before init runs, because setupRecyclerView binds
     * viewModel::showScrollUp.
     */
    override lateinit var viewModel: TicketViewModel
    /**
     * Both listeners are created only in setupRecyclerView. observeViewModelState uses
     * endlessListener without an isInitialized check, so it relies on init running first, as
     * onViewCreated orders them.
     */
    private lateinit var topScrollListener: ScrollStateListener
    private lateinit var endlessListener: PagingScrollListener

    /**
     * Holds the open usable-count dialog. Its onDismiss clears this field, so a later request can
     * show a new dialog.
     */
    private var dialogPair: Pair<Dialog?, Any?>? = null

    private fun openHome(view: View) {
        // Reached from the empty-state header's button and routes an app-internal scheme URL
        // through AppUtils.
        AppUtils.routeUrlSimple(context, "qoo10://HomeToHome")
    }

    private fun loadFirstPage() {
        // Carries no page argument. Later pages pass currentPage from the paging listener instead.
        onlineViewModelLazy.emitEvent(UiEvent.LoadMyETicketsAllList())
    }

    private fun restoreScrollPosition() {
        // This guard is needed because onSelectedPage can run before the list and its listeners
        // have been set up.
        if (::topScrollListener.isInitialized) {
            // Waits for the next layout pass so the listener acts on a laid-out list. The callback
            // removes itself, so it fires once per selection.
            binding.rvModule.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    topScrollListener.setEnabledDeferred(displayCurrentPage)
                    binding.rvModule.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    private fun observeViewModelState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // filterNotNull skips an unset state. A negative modified value leaves the UI
            // untouched.
            onlineViewModelLazy.getStateFlow().filterNotNull().collect { state ->
                if (state.modified >= 0L) {
                    // The toolbar acts as the empty-state header, so it is hidden whenever the
                    // list has items.
                    binding.toolbar.root.isGone = state.items.isNotEmpty()
                    (binding.rvModule.adapter as? TicketRecyclerAdapter)?.replaceItems(state.items)
                    // A page number of 1 or less means the list starts over, for example after a
                    // refresh reloads page 1, so the paging counters are reset before the
                    // last-page marker is applied. Page 3, by contrast, keeps the listener's
                    // accumulated state.
                    if (state.pageState.first <= 1) {
                        endlessListener.resetState()
                    }
                    endlessListener.setLastPage(state.pageState.second)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.reloadEvents.collect {
                // Only the resumed, visible pager page scrolls, so hidden sibling pages stay where
                // they are.
                if (isResumed && displayCurrentPage) {
                    binding.rvModule.scrollToPositionDelayed(runnable = null)
                }
            }
        }
    }

    private fun observeRefreshState() {
        viewLifecycleOwner.lifecycleScope.launch {
            onlineViewModelLazy.getEffects().collect { effect ->
                when (effect) {
                    is UiEffect.ShowReleaseDateInfo -> {
                        // The release date is formatted into the string resource, and confirming
                        // does nothing further.
                        showConfirmDialog(getString(R.string.ticket_release_warning_msg2, effect.releaseDateString), {})
                    }
                    is UiEffect.ShowDialog -> {
                        // A string resource id takes precedence over the raw message text.
                        showConfirmDialog(effect.messageId?.let { getString(it) } ?: effect.message.orEmpty(), {})
                    }
                    is UiEffect.StartActivityWishUrl -> {
                        AppUtils.routeUrlSimple(activity, effect.url)
                    }
                    is UiEffect.UpdateTicketDialog -> {
                        viewModel.requestDownloadTicket(effect.ticket)
                    }
                    is UiEffect.ShowTicketDownloadPopup -> {
                        showUsableCountDialog(effect.ticket)
                    }
                    is UiEffect.ShowMessage -> {
                        viewModel.showMessage(null, effect.titleId, effect.messageId, effect.isProgress)
                    }
                    is UiEffect.ShowTicket -> {
                        viewModel.emitEvent(TicketViewModel.Event.ShowTicket(effect.ticket, this@TicketOnlineFragment))
                    }
                    is UiEffect.SaveTicket -> {
                        viewModel.saveTicketImage(effect.imageUrl, effect.json, effect.userData, effect.onEnd)
                    }
                    is UiEffect.OnRefresh -> {
                        // This effect drives the refresh spinner both on and off.
                        binding.refreshLayout.isRefreshing = effect.isRefreshing
                    }
                    is UiEffect.HideProgress -> {
                        // HideProgress is turned into a scroll-up request on the shared model.
                        viewModel.requestScrollUp()
                    }
                }
            }
        }
    }

    /**
     * The negative button is added only when cancel is given. Because the dialog is not
     * cancelable, the user must press a button to close it.
     */
    private fun showConfirmDialog(message: String, confirm: () -> Unit, cancel: (() -> Unit)? = null) {
        val ctw = ContextThemeWrapper(context, R.style.AppTheme_AlertDialogTheme)
        AlertDialog.Builder(ctw)
            .setMessage(message)
            .setPositiveButton(R.string.common_confirm) { _, _ -> confirm() }
            .apply {
                if (cancel != null) {
                    setNegativeButton(R.string.common_cancel) { _, _ -> cancel() }
                }
            }
            .setCancelable(false)
            .create()
            .show()
    }

    private fun showUsableCountDialog(ticket: TicketViewObject) {
        // An existing pair blocks a new dialog unless its dialog is present and already hidden
        dialogPair?.let { if (it.first?.isShowing != false) return }
        // The returned pair is stored so the content callback can dismiss its dialog. Confirming
        // emits a download request, and either choice closes the dialog, whose onDismiss then
        // clears dialogPair.
        dialogPair = showFullScreenDialog(
            requireActivity(),
            onDismiss = { dialogPair = null },
            rootView = binding.root,
            onContent = createDialog(
                ticket.usableTicketCount
            ) { confirm ->
                if (confirm) {
                    onlineViewModelLazy.emitEvent(UiEvent.RequestTicketDownloadData(ticket))
                }
                dialogPair?.first?.dismiss()
            },
        )
    }

    private fun init() {
        setupHeader()
        setupRecyclerView()

        binding.refreshLayout.setOnRefreshListener { onRefresh() }
    }

    private fun onRefresh() {
        // The callback's flag is false when no refresh was started, so the spinner turned on by
        // the swipe is switched off here.
        onlineViewModelLazy.refreshIfIdle {
            if (!it) {
                binding.refreshLayout.isRefreshing = false
            }
        }
    }

    private fun setupRecyclerView() {
        // Setup is skipped when an adapter is already attached, so scroll listeners and the
        // decoration are never added twice.
        if (binding.rvModule.adapter == null) {
            binding.rvModule.apply {
                adapter = TicketRecyclerAdapter(this@TicketOnlineFragment, null).apply { setHasStableIds(true) }
                setHasFixedSize(true)
                itemAnimator = null
                setItemViewCacheSize(FilterConstants.ITEM_VIEW_CACHE_SIZE)
                addItemDecoration(TicketItemDecoration())
                // Reports scroll position to the shared model so it can show or hide a scroll-up
                // control.
                topScrollListener = ScrollStateListener(binding.rvModule, viewModel::showScrollUp)
                addOnScrollListener(topScrollListener)
                // The cast needs the list's layout manager to be a LinearLayoutManager, or it
                // throws. The 2 is passed to PagingScrollListener as its second constructor
                // argument.
                endlessListener = object : PagingScrollListener(layoutManager as LinearLayoutManager, 2) {
                    override fun onLoadMore(currentPage: Int, totalItemsCount: Int, view: RecyclerView): Boolean {
                        // Each load-more callback asks for the page the listener reports, and
                        // returning true tells the listener the request was issued.
                        onlineViewModelLazy.emitEvent(UiEvent.LoadMyETicketsAllList(currentPage))
                        return true
                    }
                }
                addOnScrollListener(endlessListener)
            }
        }
    }

    private fun setupHeader() = with(binding.toolbar) {
        root.background = null
        homeButton.text = getString(R.string.common_try_to_buy)
        messageText.text = getString(R.string.ticket_no_ticket)
        homeButton.setOnClickListener { v -> openHome(v) }
    }

    override fun onSelectedPage(displayCurrentPage: Boolean, delayTime: Int, skipLogEvent: Boolean) {
        // Records whether this page is the visible one. restoreScrollPosition and reload scrolling
        // read this flag, while delayTime and skipLogEvent are ignored.
        this.displayCurrentPage = displayCurrentPage
        restoreScrollPosition()
    }

    override fun onSendTicket(ticket: TicketViewObject, subTicketViewObject: SubTicketViewObject, method: TicketSendMethod) {
        onlineViewModelLazy.emitEvent(UiEvent.SendTicket(ticket, subTicketViewObject, method))
    }

    override fun onTicketClick(ticket: TicketViewObject) {
        // A tap first checks the ticket's sending state rather than opening it directly.
        onlineViewModelLazy.emitEvent(UiEvent.CheckTicketSendingState(ticket))
    }

    override fun onSubTicketClick(ticket: TicketViewObject, subTicketViewObject: SubTicketViewObject) {
        val message = getString(R.string.itemdetail_lightning_pickup_popup)
        // Confirming cancels the sending of this sub-ticket. Passing an empty cancel lambda makes
        // the Cancel button appear.
        showConfirmDialog(
            message,
            { onlineViewModelLazy.emitEvent(UiEvent.CancelSendingTicket(ticket, subTicketViewObject)) },
            {}
        )
    }

    override fun onTicketRemoved(ticket: TicketViewObject) {
        // A removal updates the list through a direct view model call rather than an event.
        onlineViewModelLazy.replaceTicketInList(ticket)
    }

    override fun onSubTicketRemoved(ticket: TicketViewObject, subTicketViewObject: SubTicketViewObject) {
        onlineViewModelLazy.emitEvent(UiEvent.CloseToolTip(ticket, subTicketViewObject))
    }

    override fun onTicketShare(item: TicketViewObject) {
        onlineViewModelLazy.emitEvent(UiEvent.ClickTicketMore(item))
    }

    override fun onTicketDetail(ticket: TicketViewObject) {
        onlineViewModelLazy.emitEvent(UiEvent.CheckTicketDownload(ticket))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity-scoped, so it is shared with sibling pages. It must be set before init, which
        // binds its methods.
        viewModel = ViewModelProvider(requireActivity()).get(TicketViewModel::class.java)

        init()
        observeViewModelState()
        observeRefreshState()
        // The first page is requested last, after the list and every collector exist.
        loadFirstPage()
    }
}
