/*
 * Backs the downloaded-ticket screen. Events from the view go through handleEvent, which reads
 * cached ticket pages from the repository, turns them into recycler rows held in State, and
 * reports one-off results as Effects or through listener callbacks. Downloading a ticket fetches
 * its image with Glide, encodes it to Base64 and hands it, with the ticket data, to the repository
 * to save under the app's files directory. The list decodes each ticket's Base64 img field back
 * into an image bitmap. Using tickets asks the repository to redeem sub-tickets, then marks the
 * accepted ones used and, for offline tickets, rewrites the saved file.
 */
package net.sytador.common.shopping.ticket.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.compose.ui.graphics.asImageBitmap
import callback.UseTicketsCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.util3.BitmapCodec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import constants.FilterConstants
import mvi.UiEffect
import mvi.UiEvent
import mvi.UiState
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.data.models.menu.MenuData
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.domain.models.ticket.SubTicketViewObject
import net.sytador.common.domain.models.ticket.TicketState
import net.sytador.common.domain.models.ticket.TicketUseButtonType
import net.sytador.common.domain.models.ticket.TicketUseConfirmVO
import net.sytador.common.domain.models.ticket.TicketViewObject
import net.sytador.common.domain.models.ticket.TicketViewObjectList
import net.sytador.common.shopping.ticket.view.TicketActionListener
import net.sytador.common.viewmodels.BaseViewModel
import net.sytador.qlibrary.utils.UriHelper
import repository.TicketRepository
import app.util2.AppUtils
import app.util2.DispatcherProvider

class TicketViewModel(
    private val application: Application,
    private val repository: TicketRepository,
    private val dispatcherProvider: DispatcherProvider,
) : BaseViewModel<TicketViewModel.Event, TicketViewModel.State, TicketViewModel.Effect>(dispatcherProvider.mainDispatcher) {

    /**
     * Emitted by requestReload. A MutableSharedFlow with no replay hands an emission only to
     * collectors subscribed at that moment.
     */
    val refreshEvents = MutableSharedFlow<Unit>()
    /**
     * Emitted by requestScrollUp, with the same no-replay behaviour as refreshEvents.
     */
    val reloadEvents = MutableSharedFlow<Unit>()
    /**
     * Holds the latest ticket passed to requestDownloadTicket and starts as null. As a StateFlow
     * it ignores an emission equal to its current value.
     */
    val changedTicketFlow = MutableStateFlow<TicketViewObject?>(null)

    /**
     * Set when a DownloadTicket event starts and cleared by showDownloadMessage. While it is set,
     * further download requests are launched with the flag false.
     */
    private var downloadInProgress = false
    /**
     * Holds the result of the last saveTicketImage. It is reset to false whenever a ticket page is
     * fetched.
     */
    private var saveSucceeded = false

    /**
     * The tooltip is due once the current time passes the deadline stored by
     * saveTooltipCloseDelay.
     */
    private fun isTooltipExpired(): Boolean {
        val appPreferences = AppPreferences.getInstance(application)
        val tooltipExpireTime = appPreferences.getLongValue("ticket_tooltip_close_delay")
        return System.currentTimeMillis() > tooltipExpireTime
    }

    /**
     * Clears the previous save result and drops saved tickets older than 180 days before the list is
     * read.
     */
    private fun fetchTicketList(userCustNo: String, page: Int?): TicketViewObjectList {
        saveSucceeded = false
        val basePath = getFilesDirPath()
        repository.clearTicketCache(basePath)
        // A null page is passed only by the state-only InitDownloadedTicketList path.
        return repository.getCachedTicketPage(basePath, userCustNo, page)
    }

    /**
     * Page 1 starts a fresh row list and later pages append to the current rows, so pages must be
     * requested in order for the list to stay in page order.
     */
    private fun applyTicketList(ticketList: TicketViewObjectList, requestedPage: Int) {
        val items = if (requestedPage == 1) {
            mutableListOf<RecyclerItems<*>>()
        } else {
            getState()!!.items.toMutableList()
        }

        if (ticketList.list.isNotEmpty()) {
            // Rows 500 and 501 are added only when the list is still empty, so they appear once,
            // ahead of the first ticket row.
            if (items.isEmpty()) {
                items.add(RecyclerItems.create(500))
                items.add(RecyclerItems.create(501))
            }
            for ((index, value) in ticketList.list.withIndex()) {
                val ticket = value.copy(
                    imgBitmap = if (!TextUtils.isEmpty(value.img)) {
                        // Decodes the ticket's Base64 img string into a bitmap usable by Compose.
                        // An empty string leaves imgBitmap null.
                        with(BitmapCodec) { value.img.decodeBase64Bitmap() }.asImageBitmap()
                    } else {
                        null
                    }
                )
                // 503 marks the last ticket of the last page, 502 any other ticket
                if (requestedPage == ticketList.totalPage && index == ticketList.list.lastIndex) {
                    items.add(RecyclerItems.create(503, ticket))
                } else {
                    items.add(RecyclerItems.create(502, ticket))
                }
            }
        }

        // downloadPageState records the last loaded page and the total page count. For example,
        // after page 2 of 5 it is 2 to 5. LoadDownloadedTicketList checks requested pages against
        // the second value.
        reduceState {
            this!!.copy(
                modified = System.currentTimeMillis(),
                items = items,
                downloadPageState = requestedPage to ticketList.totalPage
            )
        }
    }

    val isSaveSucceeded: Boolean
        get() = saveSucceeded

    /**
     * Calls block with true only when isRunning is false, and only in that case queues a full
     * InitDownloadedTicketList load.
     */
    fun runIfNotInitialized(block: (Boolean) -> Unit) {
        val isLoading = isRunning
        block.invoke(!isLoading)
        if (!isLoading) {
            emitEvent(Event.InitDownloadedTicketList(false))
        }
    }

    fun requestScrollUp() {
        getLaunchScope().launch {
            reloadEvents.emit(Unit)
        }
    }

    fun requestReload() {
        getLaunchScope().launch {
            refreshEvents.emit(Unit)
        }
    }

    /**
     * Replaces the current effect with Idle on the main dispatcher.
     */
    fun clearEffect() {
        getLaunchScope().launch(Dispatchers.Main) {
            sendEffect { Effect.Idle }
        }
    }

    fun saveTooltipCloseDelay() {
        // 24 hours in milliseconds is 86,400,000, which fits in an Int before it is widened by the
        // Long addition below.
        val tooltipIntervalMillis = 24 * 60 * 60 * 1000
        val tooltipCloseDelay = System.currentTimeMillis() + tooltipIntervalMillis
        val appPreferences = AppPreferences.getInstance(application)
        appPreferences.putLongPref("ticket_tooltip_close_delay", tooltipCloseDelay)
    }

    fun showScrollUp(visibility: Boolean) {
        sendEffect { Effect.ShowScrollUp(visibility) }
    }

    /**
     * A null listener routes the message through the ShowMessage effect. Otherwise the listener is
     * called directly. Both paths run on the main dispatcher.
     */
    fun showMessage(listener: MessageListener?, titleId: Int? = null, msgId: Int?, isProgress: Boolean) {
        getLaunchScope().launch(Dispatchers.Main) {
            if (listener == null) {
                sendEffect { Effect.ShowMessage(titleId, msgId, isProgress) }
            } else {
                listener.showMessage(titleId, msgId, isProgress)
            }
        }
    }

    /**
     * Shows a non-progress message, falling back to alert_unknown when msgId is null. It then
     * clears downloadInProgress so the next download request is launched with the flag true again.
     */
    private fun showDownloadMessage(event: Event.DownloadTicket, msgId: Int?) {
        showMessage(event.listener, msgId = msgId ?: R.string.alert_unknown, isProgress = false)
        downloadInProgress = false
    }

    /**
     * Builds two tabs: one with the online-ticket filter path as its action and one with the
     * "download" action. Each entry uses the same string for both title languages.
     */
    fun getTabMenuList(): List<MenuData> {
        val onlineTicketKey = FilterConstants.TICKET_ITEMS_PATH
        return listOf(
            MenuData(action = onlineTicketKey, titleJA = "\u30aa\u30f3\u30e9\u30a4\u30f3\u30c1\u30b1\u30c3\u30c8", titleEN = "\u30aa\u30f3\u30e9\u30a4\u30f3\u30c1\u30b1\u30c3\u30c8"),
            MenuData(action = "download", titleJA = "\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u30c1\u30b1\u30c3\u30c8", titleEN = "\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u30c1\u30b1\u30c3\u30c8")
        )
    }

    /**
     * Buttons are offered only when three things hold: the sub-ticket is Enable, its ticket is
     * offline or not yet downloaded, and the redeem date is not after today. For example, an
     * enabled online ticket that has not been downloaded, with both flags set, gets USE and
     * ALL_USE, while the same ticket once downloaded gets none.
     */
    fun getUseButtonTypes(ticket: TicketViewObject, subTicket: SubTicketViewObject): List<TicketUseButtonType> {
        val isUsable = subTicket.ticketState == TicketState.Enable
                && (ticket.isOfflineTicket || !ticket.isDownloaded)
        val isRedeemUnavailable = repository.isAfterToday(ticket.redeemAvailableDate)
        val buttonTypes = ArrayList<TicketUseButtonType>()
        if (!isRedeemUnavailable && isUsable) {
            if (ticket.useButton) {
                buttonTypes.add(TicketUseButtonType.USE)
            }
            if (ticket.useAllButton) {
                buttonTypes.add(TicketUseButtonType.ALL_USE)
            }
        }
        return buttonTypes
    }

    /**
     * Lets a caller receive download messages itself instead of through the ShowMessage effect.
     */
    interface MessageListener {
        fun showMessage(titleId: Int?, msgId: Int?, isProgress: Boolean)
    }

    /**
     * Every reduction stamps modified with the current time, so a new state differs from the old
     * one even when its items are equal.
     */
    data class State(
            val modified: Long,
            val items: List<RecyclerItems<*>> = emptyList(),
            val downloadPageState: Pair<Int, Int> = 0 to 0,
    ) : UiState

    sealed class Event : UiEvent {

        /**
         * When isOnlyState is true, the handler only counts usable tickets for the
         * OnDownloadedTicketState effect. When it is false, page 1 is loaded into the list.
         */
        data class InitDownloadedTicketList(val isOnlyState: Boolean) : Event()

        data class LoadDownloadedTicketList(val page: Int) : Event()

        data class ChangeTab(val action: String) : Event()

        data class ShowTicket(
            val ticket: TicketViewObject,
            val ticketEventListener: TicketActionListener,
        ) : Event()

        /**
         * json is passed both to the image-URL lookup and to the repository save, along with the
         * encoded image.
         */
        data class DownloadTicket(
            val json: String,
            val listener: MessageListener,
        ) : Event()

        data class ShowUseTicketDialog(
            val ticket: TicketViewObject,
            val requestUseTickets: List<SubTicketViewObject>,
            val ticketEventListener: TicketActionListener,
        ) : Event()

        data class RequestUseTickets(
                val ticket: TicketViewObject,
                val usedTicketList: List<SubTicketViewObject>,
                val onComplete: UseTicketsCallback,
        ) : Event()

    }

    sealed class Effect : UiEffect {

        data class ShowMessage(
            val titleId: Int?,
            val msgId: Int?,
            val isProgress: Boolean,
        ) : Effect()

        data class ShowScrollUp(val visibility: Boolean) : Effect()

        data class ChangeTab(val action: String) : Effect()

        data class ShowTicket(
            val ticket: TicketViewObject,
            val ticketEventListener: TicketActionListener,
        ) : Effect()

        data class ShowUseTicketDialog(
            val ticket: TicketViewObject,
            val requestUseTickets: List<SubTicketViewObject>,
            val ticketEventListener: TicketActionListener,
        ) : Effect()

        data class OnDownloadedTicketState(
                val hasDownloadedTicket: Boolean,
                val hasToolTip: Boolean,
                val usableTicketSize: Int,
        ) : Effect()

        object Idle: Effect()
    }

    /**
     * The reductions in this class always stamp the current time, so -1 is seen only before any of
     * them runs.
     */
    override fun createInitialState() = State(-1L)

    override fun onRefreshingChanged(isRefreshing: Boolean) {
    }

    /**
     * Replaces the first 502 or 503 row whose ticket has a matching contrNo. The row keeps its
     * view type, so the last-row 503 marker is preserved. If nothing matches, the state is left
     * unchanged.
     */
    fun updateTicket(changedTicket: TicketViewObject) {
        val itemsList = getState()!!.items.toMutableList()
        val index = itemsList.indexOfFirst {
            (it.itemViewType == 502 || it.itemViewType == 503)
                    && (it.item as? TicketViewObject)?.contrNo == changedTicket.contrNo
        }

        if (index != -1) {
            val oldRecycler = itemsList[index]
            itemsList[index] = RecyclerItems.create(oldRecycler.itemViewType, changedTicket)
            reduceState { this!!.copy(modified = System.currentTimeMillis(), items = itemsList) }
        }
    }

    /**
     * Publishes the ticket to changedTicketFlow from inside launchWithLoading.
     */
    fun requestDownloadTicket(ticket: TicketViewObject?) {
        launchWithLoading { changedTicketFlow.emit(ticket) }
    }

    override fun handleEvent(event: Event) {
        when (event) {
            is Event.InitDownloadedTicketList -> {
                launchWithLoading {
                    // An empty customer number still updates modified, so the state changes while
                    // the items stay as they were.
                    val userCustNo = userCustNo
                    if (TextUtils.isEmpty(userCustNo)) {
                        reduceState { this!!.copy(modified = System.currentTimeMillis()) }
                        return@launchWithLoading
                    }
                    val ticketList = fetchTicketList(userCustNo, if (event.isOnlyState) null else 1)
                    if (event.isOnlyState) {
                        val usableTicketSize = repository.countUsableTickets(ticketList.list)
                        val hasTicketToDownload = usableTicketSize > 0
                        // The tooltip is shown only when there is at least one usable ticket and
                        // the stored deadline has passed.
                        val isShowToolTip = hasTicketToDownload && isTooltipExpired()
                        sendEffect { Effect.OnDownloadedTicketState(hasTicketToDownload, isShowToolTip, usableTicketSize) }
                    } else {
                        applyTicketList(ticketList, 1)
                    }
                }
            }
            is Event.LoadDownloadedTicketList -> {
                // The flag passed to launchWithLoading is false while another load is running.
                launchWithLoading(!isRunning) {
                    // Pages beyond the known total are ignored; with 3 total pages, a request for
                    // page 4 returns early. Before any load the total is 0, so every page request
                    // is ignored until InitDownloadedTicketList has filled the list.
                    if (getState()!!.downloadPageState.second < event.page) {
                        return@launchWithLoading
                    }
                    val userCustNo = userCustNo
                    if (TextUtils.isEmpty(userCustNo)) {
                        reduceState { this!!.copy(modified = System.currentTimeMillis()) }
                        return@launchWithLoading
                    }
                    val ticketList = fetchTicketList(userCustNo, event.page)
                    applyTicketList(ticketList, event.page)
                }
            }

            is Event.ChangeTab -> {
                sendEffect { Effect.ChangeTab(event.action) }
            }

            is Event.ShowTicket -> {
                sendEffect { Effect.ShowTicket(event.ticket, event.ticketEventListener) }
            }

            is Event.DownloadTicket -> {
                val ticketCouponNos = event.json

                // Only the first of several overlapping download requests launches with the flag
                // true. downloadInProgress stays true until showDownloadMessage ends that
                // download.
                val showProgress = !downloadInProgress
                if (!downloadInProgress) {
                    downloadInProgress = true
                }

                launchWithLoading(showProgress) {
                    val userCustNo = userCustNo
                    if (TextUtils.isEmpty(userCustNo)) {
                        showDownloadMessage(event, null)
                        return@launchWithLoading
                    }

                    // A null URL means no image can be fetched, so the request ends with the
                    // alert_unknown message.
                    val imageUrl = repository.getTicketImageUrl(ticketCouponNos)
                    if (imageUrl != null) {
                        showMessage(
                            event.listener,
                            R.string.ticket_download_title,
                            R.string.ticket_download_message,
                            true
                        )

                        // The success message is shown only when the repository saved the ticket.
                        // Otherwise the message falls back to alert_unknown.
                        saveTicketImage(imageUrl, ticketCouponNos, userCustNo) { isSuccess ->
                            showDownloadMessage(event, if (isSuccess) R.string.ticket_download_success_message else null)
                        }
                    } else {
                        showDownloadMessage(event, null)
                    }
                }
            }

            is Event.ShowUseTicketDialog -> {
                launchWithLoading {
                    // Only Enable sub-tickets are offered. If none remain, no dialog effect is
                    // sent.
                    val filterTickets = event.requestUseTickets.filter { it.ticketState == TicketState.Enable }
                    if (filterTickets.isNotEmpty()) {
                        sendEffect { Effect.ShowUseTicketDialog(event.ticket, filterTickets, event.ticketEventListener) }
                    }
                }
            }

            is Event.RequestUseTickets -> {
                launchWithLoading {
                    val (isSuccess, data) = requestTicketUse(event.ticket, event.usedTicketList)
                    // On failure, a non-empty failure list keeps the sub-tickets whose coupon
                    // number, trimmed, is not listed. For example, 3 requested with one listed
                    // leaves 2, giving removeCount 1. A null list drops all of them, so
                    // removeCount equals the request size. An empty list keeps all of them.
                    val afterFilter = when {
                        isSuccess -> event.usedTicketList
                        data == null -> emptyList()
                        data.isNotEmpty() ->
                            event.usedTicketList.filter { item ->
                                data.none { it.trim() == item.couponNo }
                            }
                        else -> event.usedTicketList
                    }
                    val removeCount = event.usedTicketList.size - afterFilter.size

                    // Sub-tickets are marked used when the call succeeded or some survived
                    // filtering. Offline tickets also rewrite their saved file. onComplete reports
                    // success only when both the call and that save succeeded.
                    if (isSuccess || afterFilter.isNotEmpty()) {
                        val updatedTicket = repository.markSubTicketsUsed(event.ticket, afterFilter)
                        val isDownloaded = if (event.ticket.isOfflineTicket) {
                            repository.saveTicketFile(getFilesDirPath(), updatedTicket)
                        } else true
                        if (isSuccess && isDownloaded) {
                            event.onComplete.invoke(true, updatedTicket, removeCount)
                        } else {
                            event.onComplete.invoke(false, updatedTicket, removeCount)
                        }
                    } else {
                        // No sub-ticket was accepted, so onComplete gets no updated ticket.
                        event.onComplete.invoke(false, null, removeCount)
                    }
                }
            }
        }
    }

    /**
     * Returns the result paired with the failed coupon numbers. For an offline ticket the call
     * runs in a separate launch, so the pair is always true with a null list.
     */
    private fun requestTicketUse(
        ticket: TicketViewObject,
        subTickets: List<SubTicketViewObject>
    ): Pair<Boolean, List<String>?> {
        if (ticket.isOfflineTicket) {
            // offline tickets are reported in the background and treated as used right away
            launchWithLoading {
                runCatching {
                    repository.useTicket(application, ticket, subTickets)
                }
            }
            return true to null
        } else {
            // runCatching turns any thrown error into a null response, which is read below as
            // failure with no failure list.
            val response: TicketUseConfirmVO? = runCatching {
                repository.useTicket(application, ticket, subTickets)
            }.getOrNull()
            return (response?.result == true) to response?.failTicketCouponNoList
        }
    }

    private fun getFilesDirPath(): String {
        return application.filesDir.absolutePath
    }

    /**
     * Read from preferences on every access. A missing value becomes the empty string, which makes
     * each event handler stop early.
     */
    private val userCustNo: String
        get() = AppPreferences.getInstance(application)
            .getRawValueOrDefault("user_cust_no", "").orEmpty()

    /**
     * Calls onEnd with the Base64 string once encoding succeeds. It calls onEnd with the empty
     * string when the URL is empty, the resource is not a BitmapDrawable, encoding throws, or
     * loading fails.
     */
    private fun loadTicketImage(imageUrl: String, onEnd: (String) -> Unit) {
        var bitmapString = ""
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(application).load(imageUrl).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    (resource as? BitmapDrawable)?.bitmap?.let {
                        runCatching {
                            bitmapString = with(BitmapCodec) { it.encodeBase64() }
                            onEnd(bitmapString)
                        }.onFailure {
                            onEnd(bitmapString)
                        }
                    } ?: onEnd(bitmapString)
                }

                // The bitmap is already encoded in onResourceReady, so there is nothing to release
                // here.
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    onEnd(bitmapString)
                }
            })
        } else {
            onEnd(bitmapString)
        }
    }

     /**
      * Stores the save result in saveSucceeded before calling onEnd, so isSaveSucceeded already
      * returns it when the callback runs.
      */
     fun saveTicketImage(imageUrl: String, json: String, userCustNo: String, onEnd: (Boolean) -> Unit) {
        loadTicketImage(imageUrl) {
            saveSucceeded = repository.saveTicketData(getFilesDirPath(), json, it, userCustNo)
            onEnd(saveSucceeded)
        }
    }

    /**
     * When the user is logged out, opens the member login URL built from the configured domain and
     * path, then returns false.
     */
    fun checkLogin(context: Context): Boolean {
        val isLoggedIn = LoginPreferences.getInstance(context).isLoggedIn
        if (!isLoggedIn) {
            val url = AppInitializer.resourceInfo.memberDomain + AppInitializer.resourceInfo.memberLoginPath
            AppUtils.routeUrlSimple(context, UriHelper(url).uri.toString())
        }
        return isLoggedIn
    }

}
