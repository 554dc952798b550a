/*
 * Supplies a base for promotion screens that load coupon, banner and tab sections from a data
 * source, turn them into recycler rows, and keep paging state alongside them. Subclasses provide
 * the fetching, sorting and display steps. The helpers here build, merge and patch row lists and
 * derive page state. Rows are told apart by view type: 220 carries the coupon section, 221 a
 * banner, and 231 the tab strip. Writes to the repository cache happen only while hasCache is
 * true.
 */
package app.promotion2

import app.listutil.findLastOfViewType
import app.move.api.MoveDataSource
import kotlinx.coroutines.rx2.awaitSingleOrNull
import app.util3.LogPrinter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import input.JsonUtils
import input.nullIfEmpty
import net.sytador.common.domain.models.MoveCouponData
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.move.domain.models.aldevex.MoveCategoryStyleSortInfo
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexBannerObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexBottomItems
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexDataState
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexItemTotalVO
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexSectionCouponObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexTab
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexTabObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexTabValue
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexTotalVO

// 프로모션 데이터 캐시/api fetch를 담당하는 베이스 클래스.
abstract class PromotionCache(
    val repository: MoveDataSource,
    val logPrinter: LogPrinter
) {
    /**
     * Gates both cache writes below, and ensureCache throws when it is false, so a subclass can
     * turn this off to fetch without persisting anything.
     */
    var hasCache: Boolean = true

    abstract fun updateState(state: MoveAldeVexDataState)

    /**
     * When hasCache is false, this does nothing: no error, and nothing is written.
     */
    protected fun cacheList(list: List<RecyclerItems<*>>, key: String) {
        if (hasCache) {
            repository.cacheMoveSellerProducts(list, key)
        }
    }

    protected fun cacheState(state: MoveAldeVexDataState, key: String) {
        if (hasCache) {
            repository.updateMoveAldeVexState(state, key)
        }
    }

    @Suppress("SameParameterValue")
    protected fun addItem(recyclerItems: MutableList<RecyclerItems<*>>, viewType: Int, item: Any?) {
        recyclerItems.add(RecyclerItems.create(viewType, item))
    }

    /**
     * Takes only the coupon paging from state, when it is non-null, and keeps every other field of
     * toState. For example, with state = null the result equals toState.
     */
    fun mergePageState(state: MoveAldeVexDataState?, toState: MoveAldeVexDataState): MoveAldeVexDataState {
        return toState.copy(
            couponCurrentPage = state?.couponCurrentPage ?: toState.couponCurrentPage,
            couponLastPage = state?.couponLastPage ?: toState.couponLastPage
        )
    }

    /**
     * Guards code paths that must read the cache, throwing IllegalArgumentException instead of
     * silently returning nothing.
     */
    protected fun ensureCache() {
        if (!hasCache) {
            throw IllegalArgumentException("has not cache.")
        }
    }

    /**
     * Each TypeToken subclass captures its generic type, so Gson can rebuild the concrete model
     * from JSON.
     */
    protected class TabObjectType : TypeToken<MoveAldeVexTabObject>()

    protected class CouponObjectType : TypeToken<MoveAldeVexSectionCouponObject>()

    protected class BannerObjectType : TypeToken<MoveAldeVexBannerObject>()

    protected class DataStateType : TypeToken<MoveAldeVexDataState>()

    /**
     * Converts each cached row's item back to JSON and parses it with the model that matches its
     * view type. Rows of any other view type are dropped, so the result can be shorter than cache.
     */
    protected open fun deserializeItems(cache: List<RecyclerItems<*>>): MutableList<RecyclerItems<*>> {
        val list = mutableListOf<RecyclerItems<*>>()
        cache.forEach {
            // A null item becomes an empty JSON string before parsing.
            val itemJson = it.item?.let { stringData -> JsonUtils.toJson(stringData) } ?: ""

            if (it.itemViewType == 220) {
                val sectionCoupon = Gson().fromJson<MoveAldeVexSectionCouponObject>(itemJson, CouponObjectType().type)
                list.add(RecyclerItems.create(it.itemViewType, sectionCoupon))

            } else if (it.itemViewType == 221) {
                val banner =
                    Gson().fromJson<MoveAldeVexBannerObject>(itemJson, BannerObjectType().type)
                list.add(RecyclerItems.create(it.itemViewType, banner))

            } else if (it.itemViewType == 231) {
                val tab =
                    Gson().fromJson<MoveAldeVexTabObject>(itemJson, TabObjectType().type)
                list.add(RecyclerItems.create(it.itemViewType, tab))
            }
        }

        return list
    }

    abstract suspend fun fetchPage(
        state: MoveAldeVexDataState,
        originItems: List<RecyclerItems<*>>,
        tab: Int,
        onSelectByTab: (Boolean, List<RecyclerItems<*>>?, MoveAldeVexDataState?) -> Unit
    )

    abstract suspend fun fetchSortedPage(
        currentState: MoveAldeVexDataState,
        originItems: List<RecyclerItems<*>>,
        tab: Int,
        loadPage: Int,
        sortInfo: MoveCategoryStyleSortInfo,
        onSelectByTab: (Boolean, List<RecyclerItems<*>>?, MoveAldeVexDataState?) -> Unit
    )

    // 쿠폰 섹션을 불러와 buildItems로 아이템을 만들고, 결과를 콜백으로 전달
    protected open suspend fun fetchCouponPage(
        dataState: MoveAldeVexDataState,
        originItems: List<RecyclerItems<*>>,
        page: Int,
        buildItems: (MoveAldeVexSectionCouponObject) -> List<RecyclerItems<*>>,
        onSelectByTab: (Boolean, List<RecyclerItems<*>>?, MoveAldeVexDataState?) -> Unit
    ) {
        // The non-null assertion turns a null response into a failure, so it is reported like any
        // other error.
        runCatching {
            repository.getMoveAldeVexCoupon(page)!!
        }.onSuccess { couponSection ->
            val items = buildItems(couponSection)

            // An empty build result is reported as false, which callers treat as nothing inserted.
            val isInsert = items.isNotEmpty()

            val tempState = createPromotionDataState(dataState, couponSection)

            // Shared state is updated only when rows were produced, but the callback still
            // receives the derived state either way.
            if(isInsert) {
                updateState(tempState)
            }

            onSelectByTab.invoke(isInsert, items, tempState)

        }.onFailure {
            // On any failure, the callback gets false with null rows and null state.
            onSelectByTab.invoke(false, null, null)
        }
    }

    // fetchData 결과를 (items, state, isEnd, extra) 형태로 전달
    suspend fun requestAndNotify(
        currentState: MoveAldeVexDataState,
        onSelectByItems: (List<RecyclerItems<*>>?, MoveAldeVexDataState?, Boolean, Any?) -> Unit,
    ) {
        // Reports the end of the list as the inverse of the insert flag: no rows means no more
        // pages. The extra argument is always null.
        fetchData(
            currentState
        ) { isInsert, items, updatedState ->
            onSelectByItems.invoke(items, updatedState, !isInsert, null)
        }
    }

    // 캐시가 있으면 캐시에서, 없으면 fetchData로 불러옴 (items, state, isEnd, extra)
    abstract suspend fun requestItems(
        currentState: MoveAldeVexDataState,
        onSelectByItems: (List<RecyclerItems<*>>?, MoveAldeVexDataState?, Boolean, Any?) -> Unit
    )

    // 탭의 첫 페이지를 새로 불러옴
    abstract suspend fun fetchData(
        currentState: MoveAldeVexDataState,
        onSelectByTab: (Boolean, List<RecyclerItems<*>>?, MoveAldeVexDataState?) -> Unit
    )

    /**
     * Orders the output as tab strip first, then the coupon section, then one row per banner.
     */
    protected open fun buildItemList(
        currentItem: List<RecyclerItems<*>>,
        couponObject: MoveAldeVexSectionCouponObject?,
        subItems: List<MoveAldeVexBannerObject>?,
        tab: MoveAldeVexTabValue
    ): MutableList<RecyclerItems<*>> {
        val list = mutableListOf<RecyclerItems<*>>()

        // The tab strip is added only when the current list is empty, so it appears on the first
        // page and is not repeated on later pages.
        if (currentItem.isEmpty()) {
            val tabs = mutableListOf<MoveAldeVexTab>()
            tabValues.forEach {
                // BENEFITS gets a default count of 6, and every other tab gets 20.
                val defaultItemCount =
                    if (it == MoveAldeVexTabValue.BENEFITS) 6 else 20
                // Only the tab equal to the requested tab is flagged as selected.
                tabs.add(MoveAldeVexTab(it, it.title, defaultItemCount, tab == it))
            }
            // This local tab shadows the parameter, so later lines in this block refer to the tab
            // object.
            val tab = MoveAldeVexTabObject(tabs)
            addItem(list, 231, tab)
        }

        // Skips the coupon row when the object is null or its list is null or empty.
        if (couponObject != null && !couponObject.couponList.isNullOrEmpty()) {
            addItem(list, 220, couponObject)
        }

        subItems?.nullIfEmpty()?.forEach {
            addItem(list, 221, it)
        }

        return list
    }

    abstract fun buildSortedItems(
        originItems: MutableList<RecyclerItems<*>>,
        sortInfo: MoveCategoryStyleSortInfo
    ): List<RecyclerItems<*>>

    /**
     * Works on a copy, so the caller's list is not modified.
     */
    fun removeItemsByType(currentItem: List<RecyclerItems<*>>, viewType: Int): List<RecyclerItems<*>> {
        val list = currentItem.toMutableList()
        list.removeAll { it.itemViewType == viewType }
        return list
    }

    /**
     * Patches the download and expiry flags of matching coupons in the last coupon section only,
     * then pushes the result to showItems when it is non-empty.
     */
    fun updateCoupon(
        couponData: MoveCouponData,
        isDownloaded: Boolean,
        isExpired: Boolean,
        currentItem: List<RecyclerItems<*>>
    ): List<RecyclerItems<*>> {
        val list = currentItem.toMutableList()

        list.findLastOfViewType(220)?.let { couponItem ->
            val obj = couponItem.value.item as? MoveAldeVexSectionCouponObject

            if (obj != null) {
                val couponList = obj.couponList.map {
                    // A coupon matches only when eid, gEid and sellerId all equal those of
                    // couponData.
                    if (it.eid == couponData.eid && it.gEid == couponData.gEid && it.sellerId == couponData.sellerId) {
                        it.copy(isDownloaded = isDownloaded, isExpired = isExpired)
                    } else {
                        it
                    }
                }

                val updateCouponItem =
                    RecyclerItems.create(220, obj.copy(couponList = couponList))

                // Replaces the row at its original index, so the position of the section is
                // preserved.
                list[couponItem.index] = updateCouponItem
            }
        }

        if (list.isNotEmpty()) {
            showItems(list)
        }

        return list
    }

    /**
     * Copies the last coupon section of fromDataList into the position of the last coupon section
     * in toDataList. If toDataList has no such row, its contents are unchanged, but it is still
     * shown.
     */
    fun syncCouponSection(fromDataList: List<RecyclerItems<*>>, toDataList: List<RecyclerItems<*>>)
            : List<RecyclerItems<*>> {
        val couponItem = fromDataList.findLastOfViewType(220)
        val couponObject = couponItem?.value?.item as? MoveAldeVexSectionCouponObject

        val list = toDataList.toMutableList()

        list.findLastOfViewType(220)?.let { lastCouponItem ->
            if (lastCouponItem.value.item is MoveAldeVexSectionCouponObject) {
                val updateCouponItem = RecyclerItems.create(220, couponObject)
                list[lastCouponItem.index] = updateCouponItem
            }
        }

        if (list.isNotEmpty()) {
            showItems(list)
        }

        return list
    }

    abstract fun showItems(currentItems: List<RecyclerItems<*>>)

    /**
     * Mutates recyclerItems in place and returns that same list. New coupons go after the existing
     * ones in the last coupon section. If there is no coupon section, or couponObject or its list
     * is null, the list comes back unchanged.
     */
    protected fun appendCoupons(
        recyclerItems: MutableList<RecyclerItems<*>>,
        couponObject: MoveAldeVexSectionCouponObject?
    ): List<RecyclerItems<*>> {
        val newItems = couponObject?.couponList
        if (newItems == null) return recyclerItems

        recyclerItems.findLastOfViewType(220)?.let { itemViewPair ->
            (itemViewPair.value.item as? MoveAldeVexSectionCouponObject)?.let { item ->
                val totalItems = item.couponList.toMutableList()
                totalItems.addAll(newItems)

                val updateCouponItem = RecyclerItems.create(
                    220,
                    item.copy(couponList = totalItems)
                )

                recyclerItems[itemViewPair.index] = updateCouponItem
            }
        }

        return recyclerItems
    }

    /**
     * Coupon pages resolve as couponObject, then fallbackPage, then currentState; item pages as
     * totalVo, then itemTotalVo, then fallbackPage, then currentState. pageSize is never
     * carried over from currentState and falls back to 10. For example, with only fallbackPage =
     * 1, both coupon pages become 1 and both item pages become 1.
     */
    protected fun createPromotionDataState(
        currentState: MoveAldeVexDataState,
        couponObject: MoveAldeVexSectionCouponObject? = null,
        totalVo: MoveAldeVexTotalVO? = null,
        itemTotalVo: MoveAldeVexItemTotalVO? = null,
        sortInfo: MoveCategoryStyleSortInfo? = null,
        fallbackPage: Int? = null
    ): MoveAldeVexDataState {
        // The sort info falls back to currentState.info when sortInfo is not given.
        return MoveAldeVexDataState(
            couponCurrentPage = couponObject?.currentPage ?: fallbackPage ?: currentState.couponCurrentPage,
            couponLastPage = couponObject?.totalPage ?: fallbackPage ?: currentState.couponLastPage,
            itemCurrentPage = totalVo?.currentPage
                ?: itemTotalVo?.currentPage
                ?: fallbackPage
                ?: currentState.itemCurrentPage,
            itemLastPage = totalVo?.totalPage
                ?: itemTotalVo?.totalPage
                ?: fallbackPage
                ?: currentState.itemLastPage,
            info = sortInfo ?: currentState.info,
            pageSize = totalVo?.pageSize ?: itemTotalVo?.pageSize ?: 10
        )
    }

    /**
     * Each read builds a fresh array of all tab values, in declaration order.
     */
    val tabValues: Array<MoveAldeVexTabValue> get() = MoveAldeVexTabValue.values()

    /**
     * Reads the cached state for tabKey and parses it with Gson. An empty cache result fails the
     * non-null assertion, and that failure, like any other thrown inside runCatching, leaves the
     * result null.
     */
    protected suspend fun fetchCachedItems(tabKey: String?): MoveAldeVexDataState? {
        var state: MoveAldeVexDataState? = null
        runCatching {
            val cache = repository.getMoveCachedData(tabKey).awaitSingleOrNull()
            state = Gson().fromJson<MoveAldeVexDataState>(cache!!, DataStateType().type)
        }
        return state
    }

    abstract suspend fun requestSortInfo(
        sortInfo: MoveCategoryStyleSortInfo,
        onUpdate: (Boolean, List<MoveAldeVexBottomItems>) -> Unit
    )
}
