/*
 * Drives a paged interest list. reloadWithCodes splits the given items into one list of codes per
 * page and emits a load event, which handleEvent routes to loadPage. loadPage sends one page of
 * codes to the repository's process call and turns the result into pairs of recycler rows. The
 * rows build up in itemList across pages and are published with SetItems, and pageNumber moves on
 * after each page that returns rows. Every load path ends by clearing the loading and refresh
 * indicators.
 */
package net.sytador.common.shopping.interest.presentation.viewmodel

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import app.batch.ItemProcessor
import app.listutil.groupChunksFiltered
import app.util2.DispatcherProvider
import measure.ItemHeightMeasurer

import java.text.SimpleDateFormat
import java.util.Calendar

import mvi.UiEffect
import mvi.UiEvent
import mvi.UiState
import net.sytador.common.R
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.domain.models.interest.InterestArrayItem
import net.sytador.common.domain.models.interest.InterestArrayItemViewObject
import net.sytador.common.domain.models.interest.InterestItemListViewObject
import net.sytador.common.viewmodels.BaseViewModel

class InterestViewModel(
    private val repository: ItemProcessor,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<InterestViewModel.InterestEvent, InterestViewModel.State, InterestViewModel.InterestEffect>(dispatcherProvider.mainDispatcher) {
    // Event Sealed class =========================================================================

    sealed class InterestEvent : UiEvent {
        /**
         * Carries the 1-based page number; loadPage reads the code list at pageNumber - 1.
         */
        data class LoadInterestItemListWithRecommend(val pageNumber: Int) : InterestEvent()
    }

    // State  ======================================================================================
    data class State(
        val modified: Long,
        val homeData: List<RecyclerItems<*>>? = null,
        val isErrorPage: Boolean = false
    ) : UiState

    // Effect Sealed class ================================================
    sealed class InterestEffect : UiEffect {
        data class OnLoading              (val isLoading: Boolean) : InterestEffect()
        data class OnRefresh              (val isRefreshing: Boolean) : InterestEffect()
    }

    // Item List =========================================================================
    private val items             = MutableLiveData<List<List<String>>>()
    /**
     * Next page to append, starting at 1; buildItemRows also uses it to pick the code entries for
     * the 300 rows, so it must match the page being loaded.
     */
    private var pageNumber        = 1
    /**
     * Items from the last reloadWithCodes, kept so each 300 row can reuse the matching code entry.
     */
    private var itemCodeList : List<InterestArrayItem>        = emptyList()
    /**
     * Rows from all pages loaded so far; buildItemRows appends to this same list object.
     */
    private var itemList     : MutableList<RecyclerItems<*>>     = mutableListOf()

    override fun createInitialState(): State = State(modified = 0)

    private fun setState(reduce: (State) -> State) {
        // If the current state is null, the reducer gets a fresh initial state instead.
        reduceState { reduce(this ?: createInitialState()) }
    }

    // 다음에 불러올 페이지 번호
    fun getPageNumber(): Int {
        return pageNumber
    }
    /**
     * 조회 일시를 경과 기간 문구로 변환
     */
    fun formatViewedDate(context: Context, viewedDt: String?): String {
        // Null or empty input counts as viewed just now.
        if (viewedDt.isNullOrEmpty()) {
            return context.getString(R.string.caption_today) + context.getString(R.string.caption_now_latest)
        }

        var dateText: String
        var viewDateText = viewedDt
        val dateFormat: java.text.SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
        val format: java.text.SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
        val todayCalendar = Calendar.getInstance()
        val yesterdayCalendar = Calendar.getInstance()

        var calendarDay: Int
        // Parses the full timestamp, then reformats and reparses only the date, so
        // yesterdayCalendar holds local midnight of the viewed day; text not in yyyy-MM-dd
        // HH:mm:ss makes parse throw ParseException.
        viewDateText = format.format(dateFormat.parse(viewDateText))
        yesterdayCalendar.time = format.parse(viewDateText)
        // Counts whole days elapsed, rounding down: an item viewed on the previous day, with the
        // time now 10:00, gives 34 hours, and 34 / 24 = 1, so the yesterday caption. 86,400,000 ms
        // fits in an Int.
        calendarDay = ((todayCalendar.timeInMillis - yesterdayCalendar.timeInMillis) / (1000 * 60 * 60 * 24)).toInt()

        // Days 7 to 27 map to whole weeks and 28 to 40 to one month; larger counts, and a negative
        // count from a future date, fall to caption_over.
        dateText = when (calendarDay) {
            0 -> context.getString(R.string.caption_today) + context.getString(R.string.caption_now_latest)
            1 -> context.getString(R.string.caption_yesterday) + context.getString(R.string.caption_now_latest)
            in 2..6 -> calendarDay.toString() + context.getString(R.string.caption_days_ago)
            in 7..13 -> "1" + context.getString(R.string.caption_weeks_ago)
            in 14..20 -> "2" + context.getString(R.string.caption_weeks_ago)
            in 21..27 -> "3" + context.getString(R.string.caption_weeks_ago)
            in 28..40 -> "1" + context.getString(R.string.caption_months_ago)
            else -> context.getString(R.string.caption_over)
        }

        return dateText
    }
    /**
     * Key Type
     */
    fun formatTypeLabel(context: Context, type: String?) : String {
        // Null, empty and "T" give the deeplink caption; any other value gives the URL caption.
        return if(!TextUtils.isEmpty(type)) {
            if (type == "T") context.getString(R.string.caption_deeplink)
            else context.getString(R.string.caption_url)
        } else context.getString(R.string.caption_deeplink)
    }

    // 이벤트 전달 ==============================================================================
    override fun handleEvent(event: InterestEvent) {
        when (event) {
            is InterestEvent.LoadInterestItemListWithRecommend -> loadPage(event.pageNumber)
        }
    }

    private fun loadPage(requestedPage: Int) {
        // Before reloadWithCodes sets codes, this clears loading and refresh and returns without
        // requesting a page.
        if (items.value.isNullOrEmpty()) {
            isRunning = false
            sendEffect { InterestEffect.OnLoading(isLoading = isRunning) }
            sendEffect(ResetRefresh)
            return
        }

        val responseResult = runCatching {
            // getOrNull turns an out-of-range page into null, which skips process and ends in an
            // empty success with no state change.
            val pageCodes = items.value?.getOrNull(requestedPage - 1)
            pageCodes?.let { repository.process(it) }
        }

        responseResult.onSuccess { loadResponse ->
            if (loadResponse.isNullOrEmpty()) return@onSuccess
            // buildItemRows runs outside runCatching, so an exception there is not caught here.
            @Suppress("UNCHECKED_CAST")
            val data = buildItemRows(loadResponse as List<InterestArrayItem>)
            setState(SetItems(data))
        }.onFailure {
            // Only a failure on page 1 sets isErrorPage; on later pages the rows already shown
            // stay in state.
            setState(SetErrorPage(requestedPage))
        }

        // stop loading spinner/refresher
        isRunning = false
        sendEffect { InterestEffect.OnLoading(isLoading = isRunning) }
        sendEffect(ResetRefresh)
    }

    /**
     * item List 초기 세팅 및 리스트 이동 항목 세팅 값 초기화 진행
     */
    fun reloadWithCodes(codes: List<InterestArrayItem>) {
        isRunning = true
        sendEffect { InterestEffect.OnLoading(isLoading = isRunning) } // fetch 시작

        // Replaces the previous list outright: the rows built so far are dropped and paging
        // restarts at page 1.
        itemCodeList = codes
        itemList     = mutableListOf()
        pageNumber   = 1

        // InterestArrayItem 객체 안에 있는 code를 밖으로 꺼낸다
        val pageModels: MutableList<MutableList<String>> = mutableListOf()

        // Each input item becomes one page of codes, with null codes stored as empty strings and
        // the order kept, so index i in a page matches entry i of that page in itemCodeList.
        codes.forEach { pageItem ->
            val rowCodes = mutableListOf<String>()
            pageItem.interestArrayItem.mapTo(rowCodes) { interestArrayItem ->
                interestArrayItem.code ?: ""
            }

            pageModels.add(rowCodes)
        }

        // loadPage reads this value and stops early while it is null or empty.
        items.value = pageModels

        // 첫 번째 페이지 요청
        val pageNumber = getPageNumber()
        emitEvent(InterestEvent.LoadInterestItemListWithRecommend(pageNumber))
    }

    private fun buildItemRows(interestArrayItems: List<InterestArrayItem>) :List<RecyclerItems<*>> {
        // Home Item return
        val ret: MutableList<RecyclerItems<*>> = itemList

        // Vertical Item
        var data = InterestArrayItem()

        var interestArrayItem: InterestArrayItemViewObject
        var interestList: List<InterestItemListViewObject>

        interestArrayItems.forEachIndexed { index, interestArrayitem ->
            interestArrayItem = InterestArrayItemViewObject()
            interestList = interestArrayitem.interestArrayItem

            // Each response entry yields a 300 row holding the code entry at the same index of the
            // current page, so the response must not have more entries than that page had codes.
            ret.add(RecyclerItems.create(300, itemCodeList[pageNumber-1].interestArrayItem[index]))
            ItemHeightMeasurer.let { measurer ->
                interestArrayItem.firstRowHeight = measurer.maxCompactItemHeight(interestList, false)
                interestArrayItem.hasSecondRow = false // Vertical 이기 때문에 무조건 없음.
            }
            val mList: MutableList<InterestArrayItem> = mutableListOf()
            // Each chunk goes into its own InterestArrayItem in mList, which becomes the view
            // object's list ahead of its 301 row.
            interestList.groupChunksFiltered(1, null).forEach { child ->
                data.interestArrayItem = child.toMutableList()
                mList.add(data)
                interestArrayItem.interestArrayItem = mList
                // A fresh instance after each add keeps the chunks from sharing one object.
                data = InterestArrayItem()
            }
            ret.add(RecyclerItems.create(301, interestArrayItem))
        }

        itemList    = ret
        // Moves on only after a response with rows, so an empty or failed load requests the same
        // page again next time.
        pageNumber += 1

        return ret
    }

    fun refreshIfNotLoading(isRefresh: Boolean, doRefresh: (ok: Boolean) -> Unit) {
        // The callback always runs and is told whether a refresh may start; the refreshing effect
        // is sent only when nothing is loading.
        val ok = !isRunning
        doRefresh(ok)
        if (ok) sendEffect(SetRefreshing(isRefresh))
    }

    /**
     * 다음 페이지 로딩하도록 요청
     */
    fun loadNextPage(pageNumber: Int) {
        // Callers should pass getPageNumber(), because buildItemRows picks codes by pageNumber
        // rather than by the requested page.
        isRunning = true
        sendEffect { InterestEffect.OnLoading(isLoading = isRunning) }
        emitEvent(InterestEvent.LoadInterestItemListWithRecommend(pageNumber))
    }
}
