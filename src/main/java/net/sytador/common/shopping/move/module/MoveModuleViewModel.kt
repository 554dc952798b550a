/*
 * Holds the row lists for several list screens (home sections, pick search, shop and tagged
 * videos) and exposes them as read-only LiveData backed by private mutable fields. Each load
 * method subscribes to a repository request on the IO scheduler, handles the result on the main
 * scheduler, and turns the response into RecyclerItems rows tagged with the view-type constants
 * from the companion object. Pick, shop and video rows replace or extend items, while home rows go
 * out through pageState as ListUpdate events. The column-change methods save the new span count
 * through SpanCountPreference, which setVideoSection and appendVideos read back when picking a row
 * type. Every subscription is collected in compositeDisposable and disposed in onCleared.
 */
package net.sytador.common.shopping.move.module

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.scheduler.MainSchedulers
import bestseller.cache.NestedMap
import io.reactivex.disposables.CompositeDisposable
import java.util.LinkedList
import app.move.api.MoveDataSource
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject
import net.sytador.common.move.domain.models.pick.NorviRelViewObject
import net.sytador.common.move.domain.models.shop.PelraDorViewObject
import net.sytador.common.move.domain.models.video.MoveVideoViewObject
import net.sytador.common.shopping.move.common.SpanCountPreference
import net.sytador.common.shopping.move.home.ListUpdate
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class MoveModuleViewModel(private val repository: MoveDataSource,
        private val application: Application) : ViewModel() {

    /**
     * Current row list for the pick, shop and video screens; home rows do not go through this
     * field.
     */
    private val items = MutableLiveData<List<RecyclerItems<*>>>()
    val items_: LiveData<List<RecyclerItems<*>>> get() = items

    private val title = MutableLiveData<String>()
    val title_: LiveData<String> get() = title

    //리스트 갱신 처리 관찰을 위한 LiveData
    private val pageState = MutableLiveData<ListUpdate>()
    val pageState_: LiveData<ListUpdate> get() = pageState

    private val loading = MutableLiveData<Boolean>()

    /**
     * Filled on every home page from the section's totalSize.
     */
    private val totalSize = MutableLiveData<Int>()
    val totalSize_: LiveData<Int> get() = totalSize

    private val videoTotalCount = MutableLiveData<Int>()
    val videoTotalCount_: LiveData<Int> get() = videoTotalCount

    val loading_: LiveData<Boolean> get() = loading

    private val scrollEvent = MutableLiveData<Unit>()
    val scrollEvent_: LiveData<Unit> get() = scrollEvent

    private val showPanel = MutableLiveData<Boolean>()
    val showPanel_: LiveData<Boolean> get() = showPanel

    private val refreshTrigger = MutableLiveData<Unit>()
    val refreshTrigger_: LiveData<Unit> get() = refreshTrigger

    // 에러 메시지 LiveData
    private val errorMessage = MutableLiveData<String?>()

    /**
     * Cleared in onCleared; nothing else in this class reads or writes it.
     */
    private val memoryCache = NestedMap()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Only writes when the value changes, so observers are not re-notified with the same
     * visibility.
     */
    fun setShowPanel(isShow: Boolean) {
        if (showPanel.value != isShow) {
            showPanel.value = isShow
        }
    }

    /**
     * 잇츠 홈 요청
     */
    fun loadHomeSection(pageNumber: Int, pageSize: Int, slotId: Int) {
        // The loading flag is only toggled for page 1 (see postLoading), and it is turned off
        // after either result because doAfterTerminate runs after both the error and the success
        // handler.
        repository.requestHomeSection(pageNumber, pageSize, slotId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { postLoading(true, pageNumber == 1) }
                .observeOn(MainSchedulers.getScheduler())
                .doAfterTerminate { postLoading(false, pageNumber == 1) }
                .subscribeBy(
                        {
                            pageState.value = ListUpdate.ErrorUpdate(it)
                            errorMessage.value = it.message
                        },
                        { buildHomeSection(it, pageNumber)  }
                )
                .addTo(compositeDisposable)
    }

    /**
     * 잇츠 pick 요청
     */
    fun loadPickPage(pageNumber: Int = 1, myKeyword: String) {
        // Every pick page asks for PICK_PAGE_COUNT rows, whatever the caller's page.
        repository.requestPick(pageNumber, PICK_PAGE_COUNT, myKeyword)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { postLoading(true, pageNumber == 1) }
                .observeOn(MainSchedulers.getScheduler())
                .doAfterTerminate { postLoading(false, pageNumber == 1) }
                .subscribeBy(
                        {
                            pageState.value = ListUpdate.ErrorUpdate(it)
                            errorMessage.value = it.message
                        },
                        {
                            // Page 1 rebuilds the whole list from this response; any later page
                            // adds its goods after the current rows.
                            if (pageNumber == 1) setPickSearchResults(it, myKeyword)
                            else appendPickSection(it)
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * 컬럼 수 변경 시 PICK, 상품 아이템을 복사하여 갱신
     */
    fun changeColumnCount(column: Int) {
        // Stores the column count first; the list rebuild below does not read it.
        setSpanCount(column)

        // Rows are rebuilt into a new list with fresh copies of their payloads, so items emits new
        // objects rather than the same references; rows whose view type is neither case are not
        // carried into changedList.
        val changedList = mutableListOf<RecyclerItems<*>>()
        val oldList = ArrayList<RecyclerItems<*>>()
        items.value?.let { oldList.addAll(it) }
        oldList.forEach {
            when (it.itemViewType) {
                CASE_MOVE_PICK_SUB_2 -> {
                    val item = it.item as? NorviRelViewObject
                    item?.let { data ->
                        val newSection = data.myKeywordSection.map { section -> section.copy(item = section.item) }
                        val viewModel = data.copy(myKeywordSection = newSection)

                        changedList.add(RecyclerItems.create(CASE_MOVE_PICK_SUB_2, viewModel))
                    }
                }
                CASE_MOVE_GOODS -> {
                    val item = it.item as? LorveTorData
                    item?.let { moveCatGoodsList ->
                        changedList.add(RecyclerItems
                                .create(CASE_MOVE_GOODS, moveCatGoodsList.copy()))
                    }
                }
            }
        }

        items.value = changedList
    }

    /**
     * 타입 별 스팬사이즈 변경
     */
    fun updateHomeSectionColumn(list: List<RecyclerItems<*>>, column: Int) {
        // The span count is saved even when no banner row is found and the method returns early.
        setSpanCount(column)

        val listCopy = list.toMutableList()
        // Uses the first CASE_MOVE_CATEGORY_AD row; with no such row, nothing is emitted.
        val findIndex = listCopy.withIndex().find {
            it.value.itemViewType == CASE_MOVE_CATEGORY_AD
        }?.index ?: return
        // 최상위 배너 처리
        if (listCopy[findIndex].itemViewType == CASE_MOVE_CATEGORY_AD) {
            val item = listCopy[findIndex].item as? MoveHomeSectionViewObject
            val obj = item?.copy()
            val homeCatSectionAd: MoveHomeSectionViewObject? = obj

            listCopy[findIndex] =
                RecyclerItems.create(CASE_MOVE_CATEGORY_AD, homeCatSectionAd)
        }

        // Goods 아이템 복사 및 업데이트
        if (listCopy.isNotEmpty()) {
            // Only goods rows after the banner are copied. For [goods, AD, goods, goods] the index
            // is 1, rows 2 and 3 are copied, and row 0 stays as it was; a banner at the last index
            // gives an empty range.
            for (index in (findIndex + 1)..listCopy.lastIndex) {
                if (listCopy[index].itemViewType == CASE_MOVE_HOME_GOODS) {
                    val item = listCopy[index].item as? LorveTorData
                    val moveCatGoodsList = item?.copy()
                    listCopy[index] =
                        RecyclerItems.create(CASE_MOVE_HOME_GOODS, moveCatGoodsList)
                }
            }

            // Sends the whole copied list, including rows that were not changed, as a replacement.
            pageState.value = ListUpdate.ReplaceUpdate(listCopy)
        }
    }

    fun triggerRefresh() { refreshTrigger.value = Unit }

    /**
     * 비디오 스팬 사이즈 변경
     */
    fun changeVideoColumn(column: Int) {
        // Each span row's new type comes from its current type, 2 becoming 3 and 3 becoming 2; the
        // column argument is only written to the preference.
        val columnChangedList = mutableListOf<RecyclerItems<*>>()

        setSpanCount(column)

        // Returns without emitting when there is no video header row, though the span count has
        // already been saved.
        val videoTypeCopy = (items.value?.firstOrNull { it.itemViewType == CASE_MOVE_VIDEO_TYPE }?.item
                as? MoveVideoViewObject)?.copy() ?: return
        // Span rows are refilled in order from the header's videos list. The first span row
        // receives videos[0], the second videos[1], and rows past that list keep their own payload.
        val videos = LinkedList(videoTypeCopy.videos)

        // Row order is kept, and rows of any other view type pass through as they are.
        items.value?.forEach {
            when (it.itemViewType) {
                CASE_MOVE_VIDEO_TYPE -> columnChangedList.add(
                    RecyclerItems.create(CASE_MOVE_VIDEO_TYPE, videoTypeCopy)
                )

                CASE_MOVE_VIDEO_SPAN_2 -> { // 2 -> 3
                    columnChangedList.add(
                        RecyclerItems.create(
                            CASE_MOVE_VIDEO_SPAN_3,
                            videos.poll() ?: it.item
                        )
                    )
                }

                CASE_MOVE_VIDEO_SPAN_3 -> { // 3 -> 2
                    columnChangedList.add(
                        RecyclerItems.create(
                            CASE_MOVE_VIDEO_SPAN_2,
                            videos.poll() ?: it.item
                        )
                    )
                }

                else -> columnChangedList.add(it)
            }
        }

        items.value = columnChangedList
    }

    /**
     * 동영상 데이터 요청
     */
    fun loadTagPage(pageNumber: Int = 1, pageSize: Int = 100, tagCode: String) {
        // The same first-page flag goes to the repository and decides whether the result replaces
        // or extends the list.
        val isFirstPage = pageNumber == 1

        repository.requestTagVideos(isFirstPage, pageNumber, pageSize, tagCode)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { postLoading(true, isFirstPage) }
                .observeOn(MainSchedulers.getScheduler())
                .doAfterTerminate { postLoading(false, isFirstPage) }
                .subscribeBy(
                        {
                            pageState.value = ListUpdate.ErrorUpdate(it)
                            errorMessage.value = it.message
                        },
                        { if (isFirstPage) setVideoSection(it.style) else appendVideos(it.style) }
                )
                .addTo(compositeDisposable)
    }

    /* PICK */
    /**
     * 서버 통신 결과에 따른 noSearchItem 유무 분기 처리
     */
    private fun setPickSearchResults(viewObject: NorviRelViewObject, keyword: String) {
        val newRecyclerItems = mutableListOf<RecyclerItems<*>>()

        // A non-empty noSearchItem list wins over any keyword section, and addNoSearchItems then
        // sets items itself.
        if (viewObject.noSearchItem.isNotEmpty()) {
            addNoSearchItems(viewObject, newRecyclerItems, keyword)
        } else {
            // The header row carries the whole view object. Only the first keyword section's goods
            // follow, so with sections of 4 and 6 items the list holds 1 + 4 rows.
            newRecyclerItems.add(RecyclerItems.create(CASE_MOVE_PICK_SUB_2, viewObject))

            if (viewObject.myKeywordSection.isNotEmpty()) {
                viewObject.myKeywordSection.first().item.forEach { item ->
                    newRecyclerItems.add(
                        RecyclerItems.create(CASE_MOVE_GOODS, item)
                    )
                }
            }
            items.value = newRecyclerItems
        }
    }

    private fun addNoSearchItems(
        viewObject: NorviRelViewObject,
        newRecyclerItems: MutableList<RecyclerItems<*>>,
        keyword: String
    ) {
        // Two header rows come before the fallback goods: one with the searched keyword and one
        // with a null payload.
        newRecyclerItems.add(RecyclerItems.create(CASE_MOVE_PICK_NO_SEARCH_SUB_1, keyword))
        newRecyclerItems.add(RecyclerItems.create(CASE_MOVE_PICK_NO_SEARCH_SUB_2, null))

        viewObject.noSearchItem.forEach { item: LorveTorData ->
            newRecyclerItems.add(RecyclerItems.create(CASE_MOVE_GOODS, item))
        }

        items.value = newRecyclerItems
    }

    /**
     * Starts from a copy of the current rows, or from an empty list if items has no value yet, and
     * adds goods from the first keyword section only.
     */
    private fun appendPickSection(viewObject: NorviRelViewObject) {
        val newRecyclerItems = mutableListOf<RecyclerItems<*>>()

        items.value?.let {
            newRecyclerItems.addAll(it)
        }

        if (viewObject.myKeywordSection.isNotEmpty()) {
            viewObject.myKeywordSection.first().item.forEach { item ->
                newRecyclerItems.add(RecyclerItems.create(CASE_MOVE_GOODS, item))
            }
        }

        // Emits even when nothing was added, so observers get the same rows again.
        items.value = newRecyclerItems
    }

    /*  SHOP*/
    fun setShopData(data: PelraDorViewObject) {
        // The shop screen is a single row carrying the whole data object.
        title.value = data.title
        items.value = listOf(RecyclerItems.create(CASE_MOVE_SHOP_VO, data))
    }

    fun setTitle(title: String) {
        this.title.value = title
    }

    /* VIDEO */

    /**
     * 동영상 홈 데이터 설정
     */
    private fun setVideoSection(data: MoveVideoViewObject?) {
        // With data, the list is a header row plus one span row per video. A null response gives
        // only a header with a default MoveVideoViewObject and leaves the title and total count
        // unchanged.
        val videoList = mutableListOf<RecyclerItems<*>>()

        if (data != null) {
            videoTotalCount.value = data.videoTotalCount
            // The title shown is the tag title prefixed with "#".
            title.value = "#" + data.title
            videoList.add(RecyclerItems.create(CASE_MOVE_VIDEO_TYPE, data))
            data.videos.forEach {
                // A stored span count of 3 picks the three-column row type, and any other stored
                // value gives the two-column type.
                videoList.add(RecyclerItems.create(
                    if (SpanCountPreference.getSpanCount(application) ==
                        SPAN_COUNT_THREE) CASE_MOVE_VIDEO_SPAN_3
                    else CASE_MOVE_VIDEO_SPAN_2,
                    it
                ))
            }
        } else videoList.add(RecyclerItems.create(CASE_MOVE_VIDEO_TYPE, MoveVideoViewObject()))

        items.value = videoList
    }

    /**
     * 추가 데이터 노출
     */
    private fun appendVideos(data: MoveVideoViewObject?) {
        // Nothing is emitted when items has no value yet or the response is null.
        items.value?.let {
            val oldList = it.toMutableList()

            if (data != null) {
                // New rows take their type from the stored span count at append time, the same way
                // as in setVideoSection.
                data.videos.forEach { video ->
                    oldList.add(
                        RecyclerItems.create(
                            if (SpanCountPreference.getSpanCount(application) ==
                                SPAN_COUNT_THREE) CASE_MOVE_VIDEO_SPAN_3
                            else CASE_MOVE_VIDEO_SPAN_2, video
                        )
                    )
                }

                items.value = oldList
            }
        }
    }

    /**
     * Only page-1 requests drive the loading flag, so loading more pages shows no full-screen
     * loading state. postValue lets this be called from any thread, and the value reaches
     * observers later on the main thread.
     */
    private fun postLoading(isLoading: Boolean, isFirstPage: Boolean) {
        if (isFirstPage) loading.postValue(isLoading)
    }

    /**
     * The value stored here is what setVideoSection and appendVideos read back to choose between
     * the two video row types.
     */
    private fun setSpanCount(count: Int) {
        SpanCountPreference.setSpanCount(application, count)
    }

    /**
     * Turns one home page into rows and sends them to the screen as an insert event rather than
     * storing them.
     */
    private fun buildHomeSection(sectionViewObject: MoveHomeSectionViewObject, pageNumber: Int) {
        val newRecyclerItems = mutableListOf<RecyclerItems<*>>()

        // Any page whose title is non-empty gets a banner row first, so page 2 with title "A" and
        // 3 goods inserts 4 rows.
        if (!sectionViewObject.title.isNullOrEmpty()) {
            newRecyclerItems
                .add(RecyclerItems.create(CASE_MOVE_CATEGORY_AD, sectionViewObject))
        }

        sectionViewObject.lorveTorList.forEach { homeSectionGoodsList ->
            newRecyclerItems
                .add(RecyclerItems.create(CASE_MOVE_HOME_GOODS, homeSectionGoodsList))
        }

        // Only page 1 sets the screen title; totalSize is updated on every page.
        if (pageNumber == 1) title.value = sectionViewObject.title

        totalSize.value = sectionViewObject.totalSize

        pageState.value = ListUpdate.InsertUpdate(newRecyclerItems)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing ends pending requests so their handlers no longer touch this cleared
        // ViewModel's LiveData.
        compositeDisposable.dispose()
        memoryCache.clear()
    }

    companion object {
        private const val PICK_PAGE_COUNT = 50
        /**
         * Compared with the stored span count to choose the three-column video row.
         */
        private const val SPAN_COUNT_THREE = 3

        // RecyclerItems 뷰 타입
        private const val CASE_MOVE_SHOP_VO = 160
        private const val CASE_MOVE_CATEGORY_AD = 161
        private const val CASE_MOVE_HOME_GOODS = 162
        private const val CASE_MOVE_VIDEO_TYPE = 180
        private const val CASE_MOVE_VIDEO_SPAN_3 = 181
        private const val CASE_MOVE_VIDEO_SPAN_2 = 182
        private const val CASE_MOVE_PICK_SUB_2 = 205
        private const val CASE_MOVE_GOODS = 206
        private const val CASE_MOVE_PICK_NO_SEARCH_SUB_1 = 212
        private const val CASE_MOVE_PICK_NO_SEARCH_SUB_2 = 213
    }

}
