/*
 * Builds a scrollable pick screen as one flat list of RecyclerItems keyed by numeric view types,
 * either from server sections or from a cached copy of the last screen, and exposes it through
 * LiveData. A page load stores five filter strings and fills three in-memory holders: style
 * entries, video entries and attribute entries keyed by position. Later paging, selection and
 * load-more calls read these holders when they rebuild single rows or runs of rows in the current
 * list. Each list rebuilt from server data or user actions goes through publishItems, which sets
 * the LiveData and passes a snapshot of the list, holders and filters to
 * repository.cacheMoveSectionObject. Network calls run on the io scheduler, deliver on the main
 * thread and are tracked in one CompositeDisposable that onCleared disposes.
 */
package net.sytador.common.shopping.move.pick

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.move.api.MoveDataSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import constants.FilterConstants
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList
import input.JsonUtils
import app.listutil.chunkByIndexDivision
import app.util3.LogPrinter
import move.home.state.MoveStateStore
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.pick.NorviRelAttributeCodeDetailVO
import net.sytador.common.move.domain.models.pick.NorviRelBestGoods
import net.sytador.common.move.domain.models.pick.NorviRelCategoryCode
import net.sytador.common.move.domain.models.pick.NorviRelMoreGoodsRequestValue
import net.sytador.common.move.domain.models.pick.NorviRelResponseSectionVO
import net.sytador.common.move.domain.models.pick.NorviRelStyleVO
import net.sytador.common.move.domain.models.pick.NorviRelViewObject
import net.sytador.common.move.domain.models.video.MoveVideoData
import net.sytador.common.shopping.move.home.model.MoveRecyclerViewStateObject
import net.sytador.common.shopping.move.pick.attributebest.NorviRelAttributeItemList
import net.sytador.common.shopping.move.pick.model.NorviRelCache
import net.sytador.common.shopping.move.pick.style.NorviRelStyleItemList
import net.sytador.common.shopping.move.pick.video.NorviRelVideoItemList

/**
 * application is used only for AppPreferences and MoveStateStore lookups, and logPrinter only when
 * a cached screen is restored.
 */
class NorviRelViewModel(
        private val repository: MoveDataSource,
        private val application: Application,
        private val logPrinter: LogPrinter,
) : ViewModel() {

    companion object {}

    /**
     * Every subscription in this class is added here, so disposing it in onCleared stops callbacks
     * from pending requests once the ViewModel is gone.
     */
    private val disposables by lazy(::CompositeDisposable)
    /**
     * Set by updateLoadingFlags around every request, including load-more and attribute requests,
     * so runIfNotLoading also refuses to start while any of those is running.
     */
    private var isLoading = false
    /**
     * Changes only for requests of the first page, so paging further down never toggles this flag.
     */
    private val _loadingFlag = MutableLiveData<Boolean>(false) // 로딩 상태 LiveData

    /**
     * The options map sends goods_page_size as 20 alongside the pageSize argument; both go to the
     * repository unchanged.
     */
    fun loadGoodsPage(page: Int = 1, pageSize: Int = 10) {
        val options = mutableMapOf("goods_page_size" to "20")
        val single = repository.requestLorveTorWithOptions(page, pageSize, options)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // Reset to false at the start of each request, so loadingLiveData reports true
                    // only after the latest load failed or returned no sections.
                    loadingState.postValue(false)
                    updateLoadingFlags(isLoading = true, isFirstPage = (page == 1))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    // doAfterTerminate runs after both success and error, so isLoading is cleared
                    // whichever way the request ends.
                    updateLoadingFlags(isLoading = false, isFirstPage = (page == 1))
                }

        // On success, null filter fields become empty strings before they are stored, and
        // loadMoreForType later sends them with every load-more request.
        single.subscribeBy(
                onError = {
                    loadingState.value = true
                },
                onSuccess = {
                    val dataVO = it
                    lastSection = dataVO.lastSection ?: ""
                    pickStyle = dataVO.style ?: ""
                    pickTpo = dataVO.tpo ?: ""
                    pickAtt = dataVO.att ?: ""
                    pickGdsc = dataVO.gdsc ?: ""
                    dataVO.norviRelResponseSections?.let { sections ->
                        val resultItems = buildSectionItems(sections)
                        // The built list replaces the whole current list for any page value; an
                        // empty section list publishes an empty list rather than setting
                        // loadingState.
                        publishItems(resultItems)
                    } ?: run {
                        // Only a null section list counts as a failed load here.
                        loadingState.value = true
                    }
                }
        ).addTo(disposables)
    }

    /**
     * Combines the caller's paging values with the type key of the view type and the filter
     * strings kept from the last page load or cache restore.
     */
    fun loadMoreForType(page: Int, pageSize: Int, type: Int) {
        val typeKey = getTypeKey(type)
        val request = NorviRelMoreGoodsRequestValue(
                page,
                pageSize,
                typeKey,
                style = pickStyle,
                gdsc = pickGdsc,
                tpo = pickTpo,
                att = pickAtt
        )
        requestMoreGoods(type, request)
    }

    /**
     * Shows the next attribute entry for one attribute block, found by its 208 item whose
     * attributePos equals itemPos; it returns without change when there is no list or no such
     * item.
     */
    fun updateAttributeSelection(itemPos: Int) {
        val currentItems = itemsLiveData.value?.toMutableList() ?: return
        val targetItem = itemsLiveData.value?.find {
            it.itemViewType == 208 && itemPos == (it.item as NorviRelViewObject).attributePos
        }?.item as? NorviRelViewObject ?: return
        // Example: with currentIndex 0 and size 3 before the call, currentStyleIndex becomes 1 and
        // totalStyleIndex 3; nextItem of the holder supplies the goods.
        val updatedVO = targetItem.copy(
                items = attributeItems[itemPos]!!.nextItem,
                currentStyleIndex = attributeItems[itemPos]!!.currentIndex + 1,
                totalStyleIndex = attributeItems[itemPos]!!.size
        )
        val resultItems = mutableListOf<RecyclerItems<*>>()
        // The queue holds the goods that replace the 209 rows following the matched 208 item.
        val queue = LinkedList<LorveTorData>(updatedVO.items)
        var skipping = false
        // skipping marks that the walk is inside the matched block; queueConsumed makes the new
        // rows appear once, at the first 209 row.
        var queueConsumed = false

        // Trace: for [207, 208(pos 0), 209, 209, 209, 210(pos 0)] and a next entry of 2 goods, the
        // result is [207, new 208, 209, 209, new 210]; the three old 209 rows are dropped and two
        // new ones take their place.
        currentItems.forEach { item ->
            when (item.itemViewType) {
                208 -> {
                    val vo = item.item as NorviRelViewObject
                    if (itemPos == vo.attributePos) {
                        resultItems.add(createItem(208, updatedVO))
                        skipping = true
                        queueConsumed = false
                    } else {
                        resultItems.add(item)
                        skipping = false
                        queueConsumed = false
                    }
                }

                209 -> {
                    if (skipping) {
                        if (!queueConsumed) {
                            // The loop over updatedVO.items only sets how many polls happen; the
                            // queue holds the same goods, so every new good is added once.
                            updatedVO.items.forEach { data ->
                                if (queue.isNotEmpty()) {
                                    resultItems.add(createItem(209, queue.poll()))
                                }
                            }
                            queueConsumed = true
                        }
                    } else {
                        resultItems.add(item)
                    }
                }

                // A 210 item closes the block, so 209 rows after it belong to no selected
                // attribute and are kept.
                210 -> {
                    val vo = item.item as NorviRelViewObject
                    if (itemPos == vo.attributePos) {
                        resultItems.add(createItem(210, updatedVO))
                    } else {
                        resultItems.add(item)
                    }
                    skipping = false
                    queueConsumed = false
                }

                else -> {
                    resultItems.add(item)
                    skipping = false
                    queueConsumed = false
                }
            }
        }

        publishItems(resultItems)
    }

    /**
     * Swaps the payload of the first 194 item for one carrying styleItems.nextItem and its index
     * values; every 194 item in the list receives that same payload.
     */
    fun updateStyleItem() {
        val items = itemsLiveData.value ?: return
        val existing = items.find { it.itemViewType == 194 }?.item as? NorviRelViewObject ?: return
        val updated = existing.copy(
            shop = styleItems.nextItem,
            currentStyleIndex = styleItems.getCurrentIndex(),
            totalStyleIndex = styleItems.size
        )
        val resultList = mutableListOf<RecyclerItems<*>>()
        val it = items.iterator()
        while (it.hasNext()) {
            val item = it.next()
            when {
                item.itemViewType == 194 -> resultList.add(createItem(194, updated))
                else -> resultList.add(item)
            }
        }

        publishItems(resultList)
    }

    /**
     * Swaps the video block in place: 195 and 197 items get the updated payload and 196 rows are
     * refilled from the next video entry.
     */
    fun updateVideoItems() {
        val items = itemsLiveData.value ?: return
        val existing = items.find { it.itemViewType == 195 }?.item as? NorviRelViewObject ?: return
        val updated = existing.copy(
            videos = videoItems.getNextItem(),
            currentStyleIndex = videoItems.currentIndex + 1,
            totalStyleIndex = videoItems.size
        )
        val resultList = mutableListOf<RecyclerItems<*>>()
        val queue = LinkedList<MoveVideoData>(updated.videos)
        val it = items.iterator()
        while (it.hasNext()) {
            val item = it.next()
            when (item.itemViewType) {
                195 -> resultList.add(createItem(195, updated))
                196 -> {
                    // Each existing 196 row takes the next queued video; rows beyond the queue are
                    // dropped and queued videos beyond the existing rows are not added. Example:
                    // six rows and four videos leave four rows.
                    if (queue.isEmpty()) continue
                    resultList.add(createItem(196, queue.poll()))
                }
                197 -> resultList.add(createItem(197, updated))
                else -> resultList.add(item)
            }
        }

        publishItems(resultList)
    }

    fun setOpenUrl(url: String) {
        _urlLiveData.value = url
    }

    /**
     * The flag is read once, so onRun receives true exactly when this call starts loadGoodsPage
     * with page 1.
     */
    fun runIfNotLoading(onRun: (Boolean) -> Unit = {}) {
        val isLoading = isLoading
        onRun(!isLoading)
        if (!isLoading) {
            loadGoodsPage()
        }
    }

    fun setMapData(map: Map<*, *>) {
        _mapLiveData.value = map
    }

    fun setOpenUrlFromCache(url: String) {
        _urlLiveData.value = url
    }

    /**
     * Drops every 204 item, which buildBannerItem creates, and records the banner setting that
     * buildSectionItems compares with the current time before adding 204 again.
     */
    fun removeAttributeItems() {
        val filtered = mutableListOf<RecyclerItems<*>>()
        val items = itemsLiveData.value ?: return
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.itemViewType == 204) {
                continue
            }
            filtered.add(item)
        }

        AppPreferences.getInstance(application).setPickParticipationHistoryBannerShow()
        publishItems(filtered)
    }

    /**
     * Marks one attribute detail as selected inside the 208 block at itemPos, republishes the
     * list, then either reuses the goods stored on that detail or requests them.
     */
    fun selectAttributeDetail(parent: Int, position: Int, code: NorviRelAttributeCodeDetailVO, itemPos: Int, gaProductType: String) {
        val attributePickVO = itemsLiveData.value
                ?.find { it.itemViewType == 208 && itemPos == (it.item as NorviRelViewObject).attributePos }
                ?.item as? NorviRelViewObject ?: return

        // The first pass sets selected to false on every detail of every attribute, changing those
        // detail objects in place.
        var i = 0
        attributePickVO.attributeList.forEach {
            var j = 0
            attributePickVO.attributeList[i].details!!.forEach {
                attributePickVO.attributeList[i].details!![j++].selected = false
            }
            i++
        }

        // Replaces the chosen attribute's detail list with copies in which only the index equal to
        // position is selected.
        attributePickVO.attributeList[parent].details = attributePickVO.attributeList[parent].details!!.mapIndexed { index, detail ->
            detail.copy(selected = (position == index))
        }

        // copy keeps the same attributeList, so the new item shares the detail objects;
        // requestAttributeDetail stores its response on them.
        val updatedVO = attributePickVO.copy(
            attributeList = attributePickVO.attributeList
        )

        val newItems = mutableListOf<RecyclerItems<*>>()
        itemsLiveData.value?.forEach {
            if (it.itemViewType == 208 && itemPos == (it.item as NorviRelViewObject).attributePos) {
                newItems.add(createItem(208, updatedVO))
            } else {
                newItems.add(it)
            }
        }
        publishItems(newItems)

        // Any exception in this block, such as a null code value or an index out of range, ends
        // the method without a request or goods update.
        try {
            // A detail without a stored response leads to a request for page 1 with 30 goods under
            // the attributeBest key and the detail's code.
            if (updatedVO.attributeList[parent].details!![position].response == null) {
                val value = code.value!!
                val request = NorviRelMoreGoodsRequestValue(
                        1,
                        30,
                        getTypeKey(208),
                        code = value
                )
                requestAttributeDetail(208, itemPos, request, updatedVO, parent, position, gaProductType)
            } else {
                // A stored response is shown again without a network call.
                val response = updatedVO.attributeList[parent].details!![position].response!!
                updateAttributeGoods(response, 208, itemPos, gaProductType)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Marks the code at position as selected in the 198 item, republishes, then requests page 1 of
     * 30 goods for that code; requestMoreGoods routes 198 results to updateCategoryGoods.
     */
    fun selectCategoryCode(position: Int, code: NorviRelCategoryCode) {
        val categoryPickVO = itemsLiveData.value
                ?.find { it.itemViewType == 198 }
                ?.item as? NorviRelViewObject ?: return
        val updatedVO = categoryPickVO.copy(
                codeMoves = categoryPickVO.codeMoves.mapIndexed { index, dataVO ->
                    dataVO.copy(selected = (position == index))
                }
        )
        val newItems = mutableListOf<RecyclerItems<*>>()
        itemsLiveData.value?.forEach {
            if (it.itemViewType == 198) {
                newItems.add(createItem(198, updatedVO))
            } else {
                newItems.add(it)
            }
        }
        publishItems(newItems)
        val request = NorviRelMoreGoodsRequestValue(
                1,
                30,
                getTypeKey(198),
                code = code.code
        )
        requestMoreGoods(198, request)
    }

    /**
     * Same steps as selectCategoryCode, applied to the 200 item under the styleBest key.
     */
    fun selectStyleCode(position: Int, code: NorviRelCategoryCode) {
        val stylePickVO = itemsLiveData.value
                ?.find { it.itemViewType == 200 }
                ?.item as? NorviRelViewObject ?: return
        val updatedVO = stylePickVO.copy(
                codeMoves = stylePickVO.codeMoves.mapIndexed { index, dataVO ->
                    dataVO.copy(selected = (position == index))
                }
        )

        val newItems = mutableListOf<RecyclerItems<*>>()
        itemsLiveData.value?.forEach {
            if (it.itemViewType == 200) {
                newItems.add(createItem(200, updatedVO))
            } else {
                newItems.add(it)
            }
        }
        publishItems(newItems)
        val request = NorviRelMoreGoodsRequestValue(
                1,
                30,
                getTypeKey(200),
                code = code.code
        )

        requestMoreGoods(200, request)
    }

    /**
     * Same steps as selectCategoryCode, applied to the 201 item under the tpoBest key.
     */
    fun selectTpoCode(position: Int, code: NorviRelCategoryCode) {
        val tpoPickVO = itemsLiveData.value
                ?.find { it.itemViewType == 201 }
                ?.item as? NorviRelViewObject ?: return
        val updatedVO = tpoPickVO.copy(
                codeMoves = tpoPickVO.codeMoves.mapIndexed { index, dataVO ->
                    dataVO.copy(selected = (position == index))
                }
        )

        val newItems = mutableListOf<RecyclerItems<*>>()
        itemsLiveData.value?.forEach {
            if (it.itemViewType == 201) {
                newItems.add(createItem(201, updatedVO))
            } else {
                newItems.add(it)
            }
        }
        publishItems(newItems)
        val request = NorviRelMoreGoodsRequestValue(
                1,
                30,
                getTypeKey(201),
                code = code.code
        )

        requestMoreGoods(201, request)
    }

    /**
     * Writes to the same store that the viewState getter reads, so a saved state is returned on
     * the next read.
     */
    fun saveViewState(viewState: MoveRecyclerViewStateObject) {
        MoveStateStore.obtain(application).savePickState(viewState)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Restores the screen from the cached JSON, read on the io thread, and refills the style, video
     * and attribute holders and filter values on the main thread. The attribute map is only added
     * to, not cleared, so entries at other positions survive.
     */
    fun loadPickSections(page: Int = 1, pageSize: Int = 10) {
        val single = repository.refreshMoveBanner()
                .subscribeOn(Schedulers.io())
                .map { json -> Gson().fromJson<NorviRelCache>(json, object : TypeToken<NorviRelCache>() {}.type) }
                .observeOn(AndroidSchedulers.mainThread())
                .map { cache ->
                    styleItems.allClear()
                    styleItems.addAll(cache.styleItems)
                    videoItems.allClear()
                    videoItems.putAll(cache.videoItems)
                    attributeItems.putAll(cache.attributeItems)
                    pickStyle = cache.pickStyle
                    pickGdsc = cache.pickGdsc
                    pickAtt = cache.pickAtt
                    pickTpo = cache.pickTpo
                    lastSection = cache.lastSection
                    deserializeItems(cache.items)
                }
                .observeOn(AndroidSchedulers.mainThread())

        // On error the screen is loaded from the server. On success the restored list is set
        // directly, not through publishItems, so it is not cached again, and refreshEvents fires
        // after the list is set.
        single.subscribeBy(
                onError = {
                    // no usable cache: load from the server instead
                    loadGoodsPage(page, pageSize)
                },
                onSuccess = {
                    val method = "GetMoveSectionPick"
                    val key = "mapiCallValue"
                    val param = ""
                    val domain = FilterConstants.DOMAIN_MAPI_MOVE

                    logPrinter.d(method, key, param, domain)
                    itemsLiveData.value = it
                    _refreshEvents.value = Unit
                }
        ).addTo(disposables)
    }

    val items: LiveData<List<RecyclerItems<*>>> get() = itemsLiveData
    /**
     * Read from MoveStateStore on each access rather than held in this ViewModel.
     */
    val viewState: MoveRecyclerViewStateObject? get() = MoveStateStore.obtain(application).pickState
    val refreshEvents: LiveData<Unit> get() = _refreshEvents
    val loadingFlag: LiveData<Boolean> get() = _loadingFlag

    val mapLiveData: LiveData<Map<*, *>> get() = _mapLiveData
    val urlLiveData: LiveData<String> get() = _urlLiveData

    /**
     * Set to true by loadGoodsPage on error or on a null section list, and to false when a request
     * starts.
     */
    private val loadingState = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> get() = loadingState

    private val itemsLiveData = MutableLiveData<List<RecyclerItems<*>>>()
    private val _urlLiveData = MutableLiveData<String>()
    private val _mapLiveData = MutableLiveData<Map<*, *>>()
    private val _refreshEvents = MutableLiveData<Unit>()

    /**
     * Keyed by the attributePos of each attribute block; each value holds the entries built by
     * chunkByIndexDivision(6) from that block's goods.
     */
    private val attributeItems = mutableMapOf<Int, NorviRelAttributeItemList>()
    private val styleItems = NorviRelStyleItemList()
    private val videoItems = NorviRelVideoItemList()

    /**
     * These five values come from the last page load or cache restore and are sent with load-more
     * requests and saved with each cache snapshot.
     */
    private var lastSection = ""
    private var pickStyle = ""
    private var pickGdsc = ""
    private var pickAtt = ""
    private var pickTpo = ""

    /**
     * Each section adds rows for its first non-null field in the order of this when, so a section
     * carrying several fields contributes only one of them.
     */
    private fun buildSectionItems(sections: List<NorviRelResponseSectionVO>): List<RecyclerItems<*>> {
        val resultItems = mutableListOf<RecyclerItems<*>>()
        if (sections.isEmpty()) {
            return listOf()
        }
        sections.forEach { section ->
            when {
                section.norviRelBanner != null -> {
                    // The banner is added only once the current time is later than the value
                    // stored by setPickParticipationHistoryBannerShow.
                    if (System.currentTimeMillis() > AppPreferences.getInstance(application).pickParticipationHistoryBannerShow) {
                        buildBannerItem(section.norviRelBanner)?.let { resultItems.add(it) }
                    }
                }
                section.norviRelAttributeBest != null -> {
                    // The index within the section becomes attributePos, which later selections
                    // and goods updates use to find this block.
                    section.norviRelAttributeBest!!.forEachIndexed { index, item ->
                        buildAttributeItems(index, item)?.let { resultItems.addAll(it) }
                    }
                }
                section.norviRelCategoryBest != null -> {
                    // A 199 item with a Unit payload is placed before each category-best item.
                    resultItems.add(createItem(199, Unit))
                    buildCategoryBestItem(section.norviRelCategoryBest)?.let { resultItems.add(it) }
                }
                section.norviRelMyKeyword != null -> {
                    buildMyKeywordItem(section.norviRelMyKeyword)?.let { resultItems.add(it) }
                }
                section.norviRelMyPick != null -> {
                    buildMyPickItem(section.norviRelMyPick)?.let { resultItems.add(it) }
                }
                section.norviRelMyRelatedGoods != null -> {
                    buildMyRelatedGoodsItem(section.norviRelMyRelatedGoods)?.let { resultItems.add(it) }
                }
                section.norviRelMyShop != null -> {
                    buildMyShopItem(section.norviRelMyShop)?.let { resultItems.add(it) }
                }
                section.norviRelMyVideo != null -> {
                    buildMyVideoItems(section.norviRelMyVideo)?.let { resultItems.addAll(it) }
                }
                section.norviRelStyleBest != null -> {
                    buildStyleBestItem(section.norviRelStyleBest)?.let { resultItems.add(it) }
                }
                section.norviRelShopBest != null -> {
                    resultItems.add(createItem(202, section.norviRelShopBest))
                }
                section.norviRelTpoBest != null -> {
                    buildTpoBestItem(section.norviRelTpoBest)?.let { resultItems.add(it) }
                }
            }
        }
        return resultItems
    }

    /**
     * Builds one attribute block as 207, then 208 when there is an attribute list, then one 209
     * per good of the current entry, then 210. It also resets the holder for itemPos.
     */
    private fun buildAttributeItems(itemPos: Int, attribute: NorviRelViewObject?): List<RecyclerItems<*>>? {
        if (attribute == null) return null
        val items = mutableListOf<RecyclerItems<*>>()
        putAttributeItems(attribute, itemPos)
        if (attributeItems.isEmpty()) return null

        // This local attributeItems is the holder for itemPos and shadows the map field for the
        // rest of the method.
        val attributeItems = attributeItems[itemPos]!!
        val items1 = attributeItems[attributeItems.currentIndex] ?: return null
        // Example: a new holder with currentIndex 0 and size 4 gives currentStyleIndex 1 and
        // totalStyleIndex 4.
        val updatedAttribute = attribute.copy(
                items = items1,
                currentStyleIndex = attributeItems.currentIndex + 1,
                totalStyleIndex = attributeItems.size
        )
        updatedAttribute.attributePos = itemPos
        items.add(createItem(207, updatedAttribute))

        val attributeList = updatedAttribute.attributeList
        if (attributeList != null && attributeList.isNotEmpty()) {
            // The first attribute and its first detail are marked selected by changing those
            // objects in place before the 208 row is added.
            attributeList[0].selected = true

            val details = attributeList[0].details
            if (details != null && details.isNotEmpty()) {
                attributeList[0].details!![0].selected = true
            }
            items.add(createItem(208, updatedAttribute))
        }

        // Each good is tagged with itemPos in place, and its 209 row carries a copy with the
        // block's gaProductType.
        updatedAttribute.items.forEach {
            it.attributePos = itemPos
            items.add(createItem(209, it.copy(gaProductList = attribute.gaProductType)))
        }

        items.add(createItem(210, updatedAttribute))
        return items
    }

    private fun buildBannerItem(banner: NorviRelViewObject?) = banner?.let { createItem(204, it) }

    private fun buildCategoryBestItem(category: NorviRelViewObject?) =
            category?.let { createItem(198, it) }

    private fun buildStyleBestItem(category: NorviRelViewObject?) =
            category?.let { createItem(200, it) }

    private fun buildTpoBestItem(category: NorviRelViewObject?) =
            category?.let { createItem(201, it) }

    /**
     * The 197 footer is added only when there are videos and more than one page. putVideoItems
     * clears the holder before refilling it.
     */
    private fun buildMyVideoItems(myVideo: NorviRelViewObject?): List<RecyclerItems<*>>? {
        if (myVideo == null) return null
        val items = mutableListOf<RecyclerItems<*>>()
        putVideoItems(myVideo)
        if (videoItems.isEmpty()) return null
        // A null entry at currentIndex leaves the section out entirely.
        val items1 = videoItems[videoItems.currentIndex] ?: return null
        val updateMyVideo = myVideo.copy(
                videos = items1,
                currentStyleIndex = videoItems.currentIndex + 1,
                totalStyleIndex = videoItems.size
        )
        items.add(createItem(195, updateMyVideo))
        updateMyVideo.videos.forEach { items.add(createItem(196, it)) }
        if (updateMyVideo.videos.isNotEmpty() && updateMyVideo.totalStyleIndex > 1) items.add(createItem(197, updateMyVideo))
        return items
    }

    /**
     * Refills styleItems from norviRelShopList; the 194 row carries pickData, and updateStyleItem
     * later swaps in entries from styleItems.
     */
    private fun buildMyShopItem(myShop: NorviRelStyleVO?): RecyclerItems<*>? {
        if (myShop == null) return null
        styleItems.allClear()
        styleItems.addAll(myShop.norviRelShopList)
        if (styleItems.isEmpty()) return null
        // An empty shop list adds no row.
        val updatedMyShop = myShop.pickData
        return createItem(194, updatedMyShop)
    }

    /**
     * A keyword section is shown only when keywordItems is not empty.
     */
    private fun buildMyKeywordItem(myRelatedGoods: NorviRelViewObject?): RecyclerItems<*>? {
        if (myRelatedGoods == null || myRelatedGoods.keywordItems.isEmpty()) return null
        return createItem(193, myRelatedGoods)
    }

    private fun buildMyRelatedGoodsItem(myPick: NorviRelViewObject?): RecyclerItems<*>? {
        if (myPick == null) return null
        return createItem(192, myPick)
    }

    private fun buildMyPickItem(myRelatedGoods: NorviRelViewObject?): RecyclerItems<*>? {
        if (myRelatedGoods == null) return null
        return createItem(191, myRelatedGoods)
    }

    /**
     * Maps a view type to the type key sent with load-more requests; any unlisted type falls back
     * to myPick.
     */
    private fun getTypeKey(type: Int): String {
        return when (type) {
            191 -> "myPick"
            192 -> "myRelatedGoods"
            198 -> "categoryBest"
            200 -> "styleBest"
            201 -> "tpoBest"
            208 -> "attributeBest"
            else -> "myPick"
        }
    }

    private fun createItem(type: Int, item: Any?): RecyclerItems<*> {
        val recyclerItems = RecyclerItems.create(type, item)
        return recyclerItems
    }

    /**
     * Requests more goods for one view type. 198, 200 and 201 results replace that item's
     * bestGoods; results for any other type are appended to its goods list. Errors leave the list
     * unchanged.
     */
    private fun requestMoreGoods(type: Int, request: NorviRelMoreGoodsRequestValue) {
        val single = repository.getNorviRelMoreGoods(request)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    loadingState.postValue(false)
                    updateLoadingFlags(isLoading = true, isFirstPage = (request.pageNumber == 1))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    updateLoadingFlags(isLoading = false, isFirstPage = (request.pageNumber == 1))
                }
        single.subscribeBy(
                onError = {},
                onSuccess = {
                    if (type == 198 || type == 200 || type == 201) {
                        updateCategoryGoods(it, type)
                    } else {
                        updateCategoryBestGoods(it, type)
                    }
                }
        ).addTo(disposables)
    }

    /**
     * Example: a request for page 2 sets isLoading to true but leaves loadingFlag unchanged; only
     * first-page requests post to loadingFlag.
     */
    private fun updateLoadingFlags(isLoading: Boolean, isFirstPage: Boolean) {
        this.isLoading = isLoading
        if (isFirstPage) _loadingFlag.postValue(isLoading)
    }

    /**
     * Like requestMoreGoods, but on success it stores the goods on the chosen detail so
     * selectAttributeDetail can reuse them, then rebuilds the block at itemPos.
     */
    private fun requestAttributeDetail(type: Int, itemPos: Int, request: NorviRelMoreGoodsRequestValue, parent: NorviRelViewObject, parentPos: Int, detailPos: Int, gaProductType: String) {
        val single = repository.getNorviRelMoreGoods(request)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    loadingState.postValue(false)
                    updateLoadingFlags(isLoading = true, isFirstPage = (request.pageNumber == 1))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    updateLoadingFlags(isLoading = false, isFirstPage = (request.pageNumber == 1))
                }
        single.subscribeBy(
                onError = {},
                onSuccess = {
                    try {
                        // If the indexes no longer fit the attribute list, the goods are still
                        // shown but not stored.
                        parent.attributeList[parentPos].details!![detailPos].response = it
                    } catch (e: Exception) {
                    }
                    updateAttributeGoods(it, type, itemPos, gaProductType)
                }
        ).addTo(disposables)
    }

    /**
     * Appends the new goods to the first item of this view type. Example: 10 goods already shown
     * plus 10 returned gives a payload of 20.
     */
    private fun updateCategoryBestGoods(goods: List<LorveTorData>, type: Int) {
        val currentList = itemsLiveData.value?.toMutableList() ?: return
        val (pos, item) = currentList.withIndex()
                .find { it.value.itemViewType == type } ?: return
        val categoryVO = (item.item as? NorviRelViewObject) ?: return
        val currentItems = categoryVO.items.toMutableList().apply { addAll(goods) }
        val updatedCategoryVO = categoryVO.copy(items = currentItems)
        currentList[pos] = createItem(type, updatedCategoryVO)

        publishItems(currentList)
    }

    /**
     * Replaces the bestGoods of every item of this view type with groups built by
     * chunkByIndexDivision(3) from the returned goods.
     */
    private fun updateCategoryGoods(goods: List<LorveTorData>, type: Int) {
        val items = itemsLiveData.value ?: return
        val item = items.find { it.itemViewType == type }?.item as? NorviRelViewObject ?: return
        val bestGoods = goods.chunkByIndexDivision(3).map { (key, value) -> NorviRelBestGoods(key, value) }
        val categoryVO = item.copy(bestGoods = bestGoods)
        val newItems = mutableListOf<RecyclerItems<*>>()
        items.forEach {
            when (it.itemViewType) {
                type -> newItems.add(createItem(type, categoryVO))
                else -> newItems.add(it)
            }
        }

        publishItems(newItems)
    }

    /**
     * Rebuilds the attribute block at pos from new goods: the holder is reset from the goods, the
     * 208 row gets the goods with currentStyleIndex 1, and the old 209, 211 and trailing 210 rows
     * are replaced.
     */
    private fun updateAttributeGoods(goods: List<LorveTorData>, type: Int, pos: Int, gaProductType: String) {
        val items = itemsLiveData.value ?: return
        // The holder must be reset before the block is rebuilt, because the rows below read entry
        // 0 and the size from it.
        putAttributeItems(goods, pos)
        val attributeItem = items.find { it.itemViewType == type && pos == (it.item as NorviRelViewObject).attributePos }?.item as? NorviRelViewObject ?: return
        val currentAttributeItems = attributeItem.items.toMutableList()
        currentAttributeItems.clear()
        currentAttributeItems.addAll(goods)
        val attributeItemList = attributeItems[pos]!!
        val updatedAttribute = attributeItem.copy(items = currentAttributeItems, currentStyleIndex = 1, totalStyleIndex = attributeItemList.size)

        val newItems = mutableListOf<RecyclerItems<*>>()
        var skipping = false
        var queueConsumed = false
        // Trace: for [208(pos), 209, 209, 210] and a holder of one entry of 3 goods, the result is
        // [new 208, 209, 209, 209]; a 210 is added only when the holder has more than one entry.
        items.forEach {
            when {
                it.itemViewType == 208 && pos == (it.item as NorviRelViewObject).attributePos -> {
                    newItems.add(createItem(type, updatedAttribute))
                    skipping = true
                }
                (it.itemViewType == 209 || it.itemViewType == 211) && skipping -> {
                    // the goods rows of the selected attribute are rebuilt only once
                    if (!queueConsumed) {
                        try {
                            if (attributeItems[pos]!!.size > 0) {
                                attributeItems[pos]!![0]!!.forEach { data ->
                                    newItems.add(
                                        createItem(
                                            209,
                                            data.copy(gaProductList = gaProductType)
                                        )
                                    )
                                }
                                if (attributeItems[pos]!!.size > 1) newItems.add(createItem(210, updatedAttribute))
                            } else {
                                // An empty holder leaves a single 211 row with a null payload,
                                // which the 211 case above replaces on the next update.
                                newItems.add(createItem(211, null))
                            }
                            queueConsumed = true
                        } catch (e: Exception) {
                        }
                    }
                }
                else -> {
                    // The old 210 right after the replaced rows is dropped, since a new one was
                    // already added when needed; any other row ends the block.
                    if (it.itemViewType != 210 || !skipping) {
                        newItems.add(it)
                    }
                    skipping = false
                }
            }
        }

        publishItems(newItems)
    }

    /**
     * Replaces the holder at pos with one built from chunkByIndexDivision(6) of the returned
     * goods; this overload serves updateAttributeGoods.
     */
    private fun putAttributeItems(goods: List<LorveTorData>, pos: Int) {
        val attributeItems = NorviRelAttributeItemList()
        attributeItems.putAll(goods.chunkByIndexDivision(6))
        this.attributeItems[pos] = attributeItems
    }

    /**
     * Same as the overload above, but takes the goods from the block's own items;
     * buildAttributeItems uses it.
     */
    private fun putAttributeItems(attribute: NorviRelViewObject, pos: Int) {
        val attributeItems = NorviRelAttributeItemList()
        attributeItems.putAll(attribute.items.chunkByIndexDivision(6))
        this.attributeItems[pos] = attributeItems
    }

    /**
     * Clears the shared video holder first, so only one video section's entries are held at a
     * time.
     */
    private fun putVideoItems(myVideo: NorviRelViewObject) {
        videoItems.allClear()
        videoItems.putAll(myVideo.videos.chunkByIndexDivision(6))
    }

    /**
     * Restores typed payloads for items read from the cache: each payload is serialized again and
     * parsed into the class its view type uses, with 199 rebuilt as Unit.
     */
    private fun deserializeItems(cache: List<RecyclerItems<*>>): List<RecyclerItems<*>> {
        val newItems = mutableListOf<RecyclerItems<*>>()
        cache.forEach {
            // A null payload is parsed from an empty string, whatever the view type.
            val serializedItem = it.item?.let { item -> JsonUtils.toJson(item) } ?: ""
            when (it.itemViewType) {
                199 -> {
                    newItems.add(RecyclerItems.create(it.itemViewType, Unit))
                }

                209 -> {
                    val item = Gson().fromJson<LorveTorData>(
                        serializedItem,
                        object : TypeToken<LorveTorData>() {}.type
                    )
                    newItems.add(RecyclerItems.create(it.itemViewType, item))
                }
                196 -> {
                    val item = Gson().fromJson<MoveVideoData>(
                        serializedItem,
                        object : TypeToken<MoveVideoData>() {}.type
                    )
                    newItems.add(RecyclerItems.create(it.itemViewType, item))
                }

                else -> {
                    val item = Gson().fromJson<NorviRelViewObject>(
                        serializedItem,
                        object : TypeToken<NorviRelViewObject>() {}.type
                    )
                    newItems.add(RecyclerItems.create(it.itemViewType, item))
                }
            }
        }
        return newItems
    }

    /**
     * Builds the cache object from the given list and the current holders and filter strings, and
     * writes it on the io scheduler; a failed write is ignored.
     */
    private fun saveItemsAsync(recyclerItems: List<RecyclerItems<*>>) {
        Completable.fromCallable {
            val pickCache = NorviRelCache(
                    items = recyclerItems,
                    styleItems = styleItems,
                    videoItems = videoItems,
                    attributeItems = attributeItems,
                    pickStyle = pickStyle,
                    pickGdsc = pickGdsc,
                    pickAtt = pickAtt,
                    pickTpo = pickTpo,
                    lastSection = lastSection)
            repository.cacheMoveSectionObject(pickCache)
        }
        .subscribeOn(Schedulers.io())
        .subscribeBy(onError = {}, onComplete = {})
        .addTo(disposables)
    }

    /**
     * Uses setValue, so it must run on the main thread; its callers run from user actions or from
     * Rx callbacks that observe on the main thread.
     */
    private fun publishItems(items: List<RecyclerItems<*>>) {
        saveItemsAsync(items)
        itemsLiveData.value = items
    }
}
