/*
 * Runs the online ticket list screen. handleEvent takes each UiEvent, calls TicketRepository,
 * folds the results into State through reduceState and sends dialogs, progress messages and
 * navigation to the view as UiEffect values. State keeps the list rows, a modified stamp and the
 * last loaded page with the total page count, and that pair decides which later pages may load. A
 * changed ticket reaches the screen through updateTicket, which refreshes the open ticket dialog
 * and replaces the matching list row by contrNo. The download flow keeps isDownloading set from
 * the start of a request until the save callback or a failure branch clears it.
 */
package net.sytador.common.shopping.ticket.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.collection.ArrayMap
import analytics2.AnalyticsLogger
import app.util2.DispatcherProvider
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.domain.models.ticket.SubTicketViewObject
import net.sytador.common.domain.models.ticket.TicketSendMethod
import net.sytador.common.domain.models.ticket.TicketState
import net.sytador.common.domain.models.ticket.TicketViewObject
import net.sytador.common.domain.models.ticket.TicketViewObjectList
import net.sytador.common.viewmodels.BaseViewModel
import repository.TicketRepository
import app.analytics2.AnalyticsKeys

class TicketOnlineViewModel(
    private val application: Application,
    private val repository: TicketRepository,
    private val analyticsManager: AnalyticsLogger,
    private val dispatcherProvider: DispatcherProvider
) :
    BaseViewModel<TicketOnlineViewModel.UiEvent, TicketOnlineViewModel.State, TicketOnlineViewModel.UiEffect>(
        dispatcherProvider.mainDispatcher) {

    companion object {}

    override fun createInitialState(): State {
        // -1 marks a state that has never loaded. refreshIfIdle resets this to 0, and each loaded
        // page sets it to the current time.
        return State(modified = -1L)
    }

    /**
     * refreshIfIdle calls this with true just before it reloads page 1.
     */
    override fun onRefreshingChanged(isRefreshing: Boolean) {
        sendEffect { UiEffect.OnRefresh(isRefreshing) }
    }

    sealed class UiEvent : mvi.UiEvent {
        /**
         * Defaults to page 1, which replaces the list instead of appending to it.
         */
        data class LoadMyETicketsAllList(val page: Int = 1) : UiEvent()
        data class ClickTicketMore(val ticket: TicketViewObject) : UiEvent()
        data class CheckTicketDownload(val ticket: TicketViewObject) : UiEvent()
        data class RequestTicketDownloadData(val ticket: TicketViewObject) : UiEvent()
        data class CheckTicketSendingState(val ticket: TicketViewObject) : UiEvent()
        data class CloseToolTip(
            val ticket: TicketViewObject,
            val subTicketViewObject: SubTicketViewObject
        ) : UiEvent()

        data class CancelSendingTicket(
            val ticket: TicketViewObject,
            val subTicketViewObject: SubTicketViewObject
        ) : UiEvent()

        data class SendTicket(
            val ticket: TicketViewObject,
            val subTicketViewObject: SubTicketViewObject,
            val method: TicketSendMethod
        ) : UiEvent()
    }

    sealed class UiEffect : mvi.UiEffect {
        object HideProgress : UiEffect()
        data class StartActivityWishUrl(val url: String) : UiEffect()
        data class ShowTicket(val ticket: TicketViewObject) : UiEffect()
        /**
         * json carries the ticket code and userData the customer number. The view must call onEnd
         * with the save result, and the download handler continues from that callback.
         */
        data class SaveTicket(val json: String, val imageUrl: String, val userData: String, val onEnd: (Boolean) -> Unit) : UiEffect()
        data class UpdateTicketDialog(val ticket: TicketViewObject) : UiEffect()
        data class ShowDialog(val messageId: Int? = null, val message: String? = null) : UiEffect()
        data class ShowMessage(val titleId: Int?, val messageId: Int?, val isProgress: Boolean) : UiEffect()
        data class ShowReleaseDateInfo(val releaseDateString: String): UiEffect()
        data class ShowTicketDownloadPopup(val ticket: TicketViewObject): UiEffect()
        data class OnRefresh(val isRefreshing: Boolean): UiEffect()
    }

    override fun handleEvent(event: UiEvent) {
        when (event) {
            is UiEvent.LoadMyETicketsAllList -> launchWithLoading(isRunning.not()) {
                // pageState.second holds the total page count from the last response. Page 1 is
                // always let through, and a later page only while it does not exceed that total.
                if (event.page == 1 || event.page <= getState()!!.pageState.second) {
                    // Example: after a response with totalPage 3, pageState.second is 3, so page 4
                    // is skipped. After refreshIfIdle resets pageState to 0 to 0, only page 1 can
                    // pass.
                    val list = repository.getTicketPage(event.page)
                    loadTicketPage(list, event.page)
                }
            }
            is UiEvent.ClickTicketMore -> {
                // The first matching branch wins. A ticket that is both downloaded and released
                // later goes to the download data request, not to the release date info.
                when  {
                    event.ticket.isInDelivery -> sendEffect { UiEffect.ShowDialog(2131887338) }
                    event.ticket.moreViewWebUrl.isNotEmpty() -> sendEffect { UiEffect.StartActivityWishUrl(event.ticket.moreViewWebUrl) }
                    event.ticket.isDownloaded -> {
                        // Routes back through handleEvent so the download guard and analytics in
                        // RequestTicketDownloadData apply.
                        emitEvent(UiEvent.RequestTicketDownloadData(event.ticket))
                    }
                    repository.isAfterToday(event.ticket.releaseDate) -> {
                        //TODO 배포일이 우선인지 다운로드 여부가 우선인지 (현재는 다운로드 여부가 우선)
                        sendEffect { UiEffect.ShowReleaseDateInfo(event.ticket.releaseDateString) }
                    }
                    else -> {
                        launchWithLoading {
                            sendEffect {
                                // The dialog receives the ticket returned by updateTicketState,
                                // not the clicked one.
                                UiEffect.ShowTicket(
                                    repository.updateTicketState(item = event.ticket, isSelected = null, pair = "" to true, function = null)
                                )
                            }
                        }
                    }
                }
            }
            is UiEvent.CheckTicketDownload -> launchWithLoading(isRunning.not()) {
                // A null ticketList makes the comparison false, so the download popup is shown.
                if (event.ticket.ticketList?.any { it.ticketState == TicketState.Sending } == true) {
                    sendEffect { UiEffect.ShowDialog(2131887328) }
                } else {
                    sendEffect { UiEffect.ShowTicketDownloadPopup(event.ticket) }
                }

            }
            is UiEvent.RequestTicketDownloadData -> {
                // Takes a snapshot before the flag is set, so a second request made while one is
                // running passes false to launchWithLoading and leaves the flag set.
                val noEndDownloadTicket = isDownloading
                if (noEndDownloadTicket.not()) {
                    isDownloading = true
                }
                launchWithLoading(noEndDownloadTicket.not()) {
                    // Shows the failure dialog, hides the progress and allows a new download.
                    fun downloadFailed() {
                        sendEffect { UiEffect.ShowDialog(2131887345) }
                        sendEffect { UiEffect.HideProgress }
                        isDownloading = false
                    }

                    sendAnalyticsEvents()

                    // With no stored customer number, the flow stops before any network call, and
                    // downloadFailed clears the flag.
                    val customNo = getCustNo()
                    if (TextUtils.isEmpty(customNo)) {
                        downloadFailed()
                        return@launchWithLoading
                    }

                    showProgress(2131887352, 2131887351, true)

                    val ticketData = repository.fetchTicketResult(event.ticket.contrNo)

                    val myTicketCode = ticketData.myTicket ?: ""
                    // Both parts are needed. A successful result with a null myTicket becomes ""
                    // and falls through to the multiLang checks.
                    if (ticketData.isSuccess && TextUtils.isEmpty(myTicketCode).not()) {
                        val imageUrl = repository.getTicketImageUrl(myTicketCode)
                        if (imageUrl != null) {
                            sendEffect {
                                UiEffect.SaveTicket(myTicketCode,
                                    imageUrl,
                                    customNo) { isSuccess ->
                                    if (isSuccess) {
                                        showProgress(null, 2131887353, false)
                                        isDownloading = false
                                        downloadTicketData(event.ticket, myTicketCode)
                                    } else {
                                        downloadFailed()
                                    }
                                }
                            } ?: downloadFailed()
                        } else {
                            downloadFailed()
                        }
                    } else if (TextUtils.isEmpty(ticketData.multiLang)) {
                        downloadFailed()
                    } else {
                        sendEffect { UiEffect.ShowDialog(message = ticketData.multiLang) }
                        sendEffect { UiEffect.HideProgress }
                        isDownloading = false
                    }
                }
            }
            is UiEvent.CheckTicketSendingState -> launchWithLoading {

                // A null result leaves the dialog and the list unchanged.
                val ticket = repository.markTicketSent(event.ticket)
                if (ticket != null) {
                    updateTicket(ticket)
                }
            }
            is UiEvent.CloseToolTip -> launchWithLoading {
                // Only the sub-ticket whose couponNo matches loses its tooltip. Others are
                // returned as the same instance. The result goes to the dialog only, and the list
                // row is not replaced.
                val changedTicket =
                    repository.updateTicketState(item = event.ticket, isSelected = null, pair = null, function = { it.run {
                        if (event.subTicketViewObject.couponNo == couponNo) {
                            copy(isShowSendTooltip = false)
                        } else {
                            this
                        }
                    } })
                sendEffect { UiEffect.UpdateTicketDialog(changedTicket) }
            }
            is UiEvent.CancelSendingTicket -> launchWithLoading {
                // On success the repository recomputes the sub-ticket state. On failure, a
                // non-empty message first forces a Send state to stay Send and then shows the
                // message. A failure with an empty message changes nothing on screen.
                val r = repository.getSubTicketResult(event.ticket, event.subTicketViewObject)
                if (r.isSuccess) {
                    useCoupon(event.ticket, event.subTicketViewObject.couponNo) {
                        repository.computeSubTicketState(this)
                    }
                } else {
                    if (TextUtils.isEmpty(r.multiLang).not()) {
                        if (r.ticketState == TicketState.Send) {
                            useCoupon(event.ticket, event.subTicketViewObject.couponNo) {
                                TicketState.Send
                            }
                        }
                        sendEffect { UiEffect.ShowDialog(message = r.multiLang) }
                    }
                }
            }
            is UiEvent.SendTicket -> launchWithLoading(isRunning.not()) {
                // On success the matching sub-ticket becomes Sending in both the dialog and the
                // list. On failure only a non-progress message is shown, and the ticket stays as
                // it was.
                val r = repository.sendSubTicket(event.subTicketViewObject, event.method)

                if (r.isSuccess) {
                    updateTicket(
                        repository.updateTicketState(
                            item = event.ticket,
                            isSelected = null,
                            pair = event.subTicketViewObject.couponNo to true,
                            function = { it.run {
                                if (event.subTicketViewObject.couponNo == couponNo) {
                                    copy(ticketState = TicketState.Sending)
                                } else {
                                    this
                                }
                            } })
                    )
                } else {
                    showProgress(null, 2131887374, false)
                }
            }
        }
    }

    /**
     * Applies onState to the sub-ticket whose couponNo equals the argument and leaves the others
     * as they are, then pushes the result through updateTicket.
     */
    private fun useCoupon(
        ticket: TicketViewObject,
        couponNo: String,
        onState: SubTicketViewObject.() -> TicketState
    ) {
        val changedTicket =
            repository.updateTicketState(item = ticket, isSelected = null, pair = couponNo to true, function = { it.run {
                if (this.couponNo == couponNo) {
                    this.copy(ticketState = onState(this))
                } else {
                    this
                }
            } })
        updateTicket(changedTicket)
    }

    private fun getCustNo(): String {
        // The preference lookup may yield null, which is turned into "". Either way an empty value
        // makes the download fail early.
        return (AppPreferences.getInstance(application)
            .getRawValueOrDefault("user_cust_no", "") ?: "")
    }

    /**
     * Set at the start of a download request and cleared by downloadFailed, by the server message
     * branch or after a successful save.
     */
    private var isDownloading = false

    /**
     * The caller learns whether the model was idle before any reset. When busy, nothing else
     * happens. When idle, the state is cleared, the refresh indicator is turned on and page 1 is
     * requested.
     */
    fun refreshIfIdle(onRun: (isIdle: Boolean) ->Unit) {
        val idle = isRunning.not()
        onRun(idle)
        if (idle) {
            reduceState { this!!.copy(modified = 0, pageState = 0 to 0) }
            onRefreshingChanged(true)
            emitEvent(UiEvent.LoadMyETicketsAllList(1))
        }
    }

    private fun loadTicketPage(ticketList: TicketViewObjectList, pageNumber: Int) {
        // Page 1 starts a new list and drops the old rows. Later pages append to a copy of the
        // current rows, so 10 rows plus a 10-ticket page 2 give 20 rows.
        val items = if (pageNumber == 1) {
            ArrayList<RecyclerItems<*>>()
        } else {
            getState()!!.items.toMutableList()
        }
        ticketList.list.forEach {
            // Every ticket row uses view type 504, which the row lookups below match on.
            items.add(RecyclerItems.create(504, it))
        }
        reduceState {
            // Stores the page just loaded and the total from the response for the paging check in
            // handleEvent.
            this!!.copy(modified = System.currentTimeMillis(), items = items, pageState = pageNumber to ticketList.totalPage)
        }
    }


    /**
     * Updates are made with copy in reduceState, so a new State replaces the old one on each
     * change.
     */
    data class State(
        val modified: Long,
        var items: List<RecyclerItems<*>> = listOf(),
        var pageState: Pair<Int, Int> = 0 to 0
    ) : mvi.UiState

    private fun sendAnalyticsEvents() {
        // Sent at the start of each download attempt, before the customer number check, so failed
        // attempts are counted too.
        val eventFields = ArrayMap<String, String>()
        eventFields[AnalyticsKeys.category] = "eticket"
        eventFields[AnalyticsKeys.action] = "eticket_download"
        analyticsManager.sendGaEvent(eventFields, "")
    }

    private fun showProgress(titleId: Int? = null, msgId: Int?, isProgress: Boolean) {
        sendEffect {
            UiEffect.ShowMessage(titleId, msgId, isProgress)
        }
    }

    /**
     * Runs only for a ticket not already marked downloaded. It finds the row by view type 504 and
     * contrNo, asks the repository for an updated ticket, and updates the state and dialog only
     * when that ticket is non-null.
     */
    private fun downloadTicketData(ticket: TicketViewObject, json: String) {
        launchWithLoading {
            // 2. 파일을 처리하기 위한 데이터를 업데이트 한다.
            if (ticket.isDownloaded.not()) {
                val items = getState()!!.items.toMutableList()
                val found = items.withIndex().firstOrNull {
                    val itemData = it.value.item
                    it.value.itemViewType == 504 && itemData is TicketViewObject && itemData.contrNo == ticket.contrNo
                }
                if (found != null) {
                    val ticketTemp = found.value.item as TicketViewObject
                    val changedTicket =
                        repository.updateTicketState(ticketTemp, true, null, null)
                    items[found.index] = RecyclerItems.create(504, changedTicket)
                    if (changedTicket != null) {
                        reduceState { this!!.copy(modified = System.currentTimeMillis(), items = items) }
                        sendEffect { UiEffect.UpdateTicketDialog(changedTicket) }
                    }
                }
            }
        }
    }

    /**
     * Replaces the first row whose ticket has the same contrNo and keeps that row's view type.
     * When no row matches, the state is left unchanged.
     */
    fun replaceTicketInList(ticket: TicketViewObject) {
        val items = getState()!!.items.toMutableList()
        val found = items.withIndex().firstOrNull {
            val itemData = it.value.item
            it.value.itemViewType == 504 && itemData is TicketViewObject && itemData.contrNo == ticket.contrNo
        }
        if (found != null) {
            items[found.index] = RecyclerItems.create(found.value.itemViewType, ticket)
            reduceState { this!!.copy(modified = System.currentTimeMillis(), items = items) }
        }
    }

    private fun updateTicket(changedTicket: TicketViewObject) {
        // The dialog effect is sent before the list row is replaced, and both receive the same
        // ticket.
        sendEffect { UiEffect.UpdateTicketDialog(changedTicket) }
        replaceTicketInList(changedTicket)
    }
}
