/*
 * Builds and caches recycler item lists for a benefits promotion screen on top of PromotionCache.
 * fetchData loads the section from the repository and returns either a recommendation list (header
 * 229 plus goods 230) when noSearchItems is present, or a coupon, banner, sort bar (223) and
 * promotion (222) list built through combineItems. fetchPage appends coupon pages and
 * fetchSortedPage appends a page of promotions for a chosen sort, both through combineItems.
 * Non-empty built lists go to the cache under MOVE_URI_PROMOTION via showItems, and states go
 * under KEY_PROMOTION_DATA_STATE when the built list is non-empty. requestItems reads the cached
 * list back, rebuilding typed items per view type in deserializeItems, and falls back to fetchData
 * when that read fails.
 */
package app.promotion2

import constants.FilterConstants
import app.listutil.findLastOfViewType
import app.move.api.MoveDataSource
import app.sort.SortOrder
import app.util3.LogPrinter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import input.JsonUtils
import input.toCollectionOrNull
import kotlinx.coroutines.rx2.awaitSingleOrNull
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.move.domain.models.MoveSortData
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.aldevex.MoveCategoryStyleSortInfo
import net.sytador.common.move.domain.models.aldevex.MoveSectionAldeVexVO
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexBannerObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexBottomItems
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexDataState
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexHeaderObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexSectionCouponObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexSortListObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexTabValue
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexTotalVO

class AldeVexBenefits(
    repository: MoveDataSource,
    logPrinter: LogPrinter
) : PromotionCache(repository, logPrinter) {

    /**
     * Each token gives Gson the concrete class for one view type in deserializeItems, because
     * RecyclerItems<*> carries no element type Gson could use.
     */
    class PromotionTypeToken : TypeToken<MoveAldeVexObject>()
    class SortListTypeToken : TypeToken<MoveAldeVexSortListObject?>()
    class HeaderObjectTypeToken : TypeToken<MoveAldeVexHeaderObject>()
    class GoodsTypeToken : TypeToken<LorveTorData>()

    companion object {
        private const val KEY_PROMOTION_DATA_STATE = "moveAldeVexBenefitsState"
        private const val MOVE_URI_PROMOTION = "qoo10://moveAldeVex"
    }

    /**
     * Returns only the items to append, starting with buildItemList for the BENEFITS tab;
     * combineItems adds them after the existing list.
     */
    private fun buildBenefitItems(
        currentItems: List<RecyclerItems<*>>,
        sortOrders: Array<SortOrder>?,
        coupon: MoveAldeVexSectionCouponObject?,
        banners: List<MoveAldeVexBannerObject>?,
        data: MoveAldeVexTotalVO?
    ): List<RecyclerItems<*>> {

        val newItems = buildItemList(
            currentItems,
            coupon,
            banners,
            MoveAldeVexTabValue.BENEFITS
        )

        sortOrders?.let { order ->
            val sortDataList = order.map { MoveSortData(it.text, it.ordinal.toString()) }
            // 정렬
            addItem(newItems, 223, MoveAldeVexSortListObject(sortDataList))
        }

        data?.promotions?.let { promotions ->
            promotions.toCollectionOrNull()?.let { list ->
                // 고객혜택 인덱스는 마지막 고객혜택 아이템 다음부터 이어짐
                var index = currentItems.findLastOfViewType(222)?.value?.item
                    .let { it as? MoveAldeVexObject }
                    .let { it?.index?.plus(1) ?: 0 }

                list.forEach {
                    // The copy overrides any index from the response, and the post-increment gives
                    // each promotion its own consecutive number.
                    addItem(newItems, 222, it.copy(index = index++))
                }
            }
        }

        return newItems
    }


    // 프로모션 UI 아이템
    private fun combineItems(
        currentItem: List<RecyclerItems<*>>,
        data: MoveSectionAldeVexVO?,
        couponData: MoveAldeVexSectionCouponObject?,
        totalProduct: MoveAldeVexTotalVO?,
        sortInfo: MoveCategoryStyleSortInfo?
    ): List<RecyclerItems<*>> {

        val list = currentItem.toMutableList()
        val items: List<RecyclerItems<*>>
        var alreadyApplyCoupon = false

        // Only the first non-null source is used, checked in the order data, couponData,
        // totalProduct; any later arguments are ignored.
        when {
            data != null -> {
                // Only a full section load passes sort orders, so the sort bar is added on the
                // first load and not on page appends.
                items = buildBenefitItems(currentItem, SortOrder.values(), data.coupon, data.banners, data.promotion)
            }

            couponData != null -> {
                // The flag skips the addAll below for this branch, so the items returned by
                // appendCoupons are not appended to list.
                alreadyApplyCoupon = true
                items = appendCoupons(list, couponData)
            }

            totalProduct != null -> {
                items = buildBenefitItems(currentItem, null, null, null, totalProduct)
            }

            else -> {
                items = emptyList()
            }
        }

        if (!alreadyApplyCoupon) {
            list.addAll(items)
        }

        // Runs after appending, so it updates the sort bar that is in the final list; fetchPage
        // passes null and leaves the selection as it was.
        sortInfo?.let { info ->
            val sortedItems = applySortToItems(list, info)
            list.clear()
            list.addAll(sortedItems)
        }

        // Caching is a side effect of building, and an empty result is neither cached nor treated
        // as success by the callers.
        return list.also { if (it.isNotEmpty()) showItems(it) }
    }

    /**
     * Only the last 223 item is rewritten; if there is none or its item is not a
     * MoveAldeVexSortListObject, an unchanged copy is returned.
     */
    private fun applySortToItems(items: List<RecyclerItems<*>>, sortInfo: MoveCategoryStyleSortInfo): MutableList<RecyclerItems<*>> {
        val list = items.toMutableList()

        list.findLastOfViewType(223)?.let { indexedValue ->
            indexedValue.value.item
                .let { it as? MoveAldeVexSortListObject }
                ?.let { moveSortListObject ->
                    list.set(indexedValue.index, RecyclerItems.create(
                        223,
                        moveSortListObject.copy(
                            sortList = moveSortListObject.sortList.map { sortData ->
                                sortData.copy(isSelected = sortInfo.sort == sortData.value.toIntOrNull())
                            }
                        )
                    ))
                }
        }

        return list
    }

    private fun buildNoSearchItems(noSearchItems: List<LorveTorData>): List<RecyclerItems<*>> {
        val recentBest = mutableListOf<RecyclerItems<*>>()
        // The header is always added first, so the list is never empty and is always cached.
        addItem(recentBest, 229, MoveAldeVexHeaderObject("おすすめアイテム", "このようなアイテムはいかがでしょうか"))
        noSearchItems.forEach { item ->
            addItem(recentBest, 230, item)
        }
        return recentBest.also { if (it.isNotEmpty()) showItems(it) }
    }

    override fun showItems(list: List<RecyclerItems<*>>) {
        cacheList(list, MOVE_URI_PROMOTION)
    }

    /**
     * Items are added after whatever the base class returns; each cached item is turned back into
     * JSON and parsed with the token for its view type, and view types other than 222, 223, 229
     * and 230 are not added here.
     */
    override fun deserializeItems(cache: List<RecyclerItems<*>>): MutableList<RecyclerItems<*>> {
        val list = super.deserializeItems(cache)
        cache.forEach { cacheItem ->
            val item = cacheItem.item
            // A null item gives an empty JSON string instead of a serialization call.
            val json = if (item == null) "" else JsonUtils.toJson(item) ?: ""
            when (cacheItem.itemViewType) {
                // 고객혜택
                222 -> {
                    val t: MoveAldeVexObject = Gson().fromJson(json, PromotionTypeToken().type)
                    list.add(RecyclerItems.create(cacheItem.itemViewType, t))
                }
                // 정렬
                223 -> {
                    val t: MoveAldeVexSortListObject = Gson().fromJson(json, SortListTypeToken().type)
                    list.add(RecyclerItems.create(cacheItem.itemViewType, t))
                }
                // 헤더
                229 -> {
                    val t: MoveAldeVexHeaderObject = Gson().fromJson(json, HeaderObjectTypeToken().type)
                    list.add(RecyclerItems.create(cacheItem.itemViewType, t))
                }
                // goods
                230 -> {
                    val t: LorveTorData = Gson().fromJson(json, GoodsTypeToken().type)
                    list.add(RecyclerItems.create(cacheItem.itemViewType, t))
                }
            }
        }
        return list
    }

    override fun updateState(state: MoveAldeVexDataState) {
        cacheState(state, KEY_PROMOTION_DATA_STATE)
    }

    suspend fun fetchBenefitsState() = fetchCachedItems(KEY_PROMOTION_DATA_STATE)

    /**
     * info is unused; the current items are passed to removeItemsByType with 222, the promotion
     * view type.
     */
    override fun buildSortedItems(
        currentItem: MutableList<RecyclerItems<*>>,
        info: MoveCategoryStyleSortInfo
    ): List<RecyclerItems<*>> = removeItemsByType(currentItem, 222)

    override suspend fun fetchData(state: MoveAldeVexDataState, callback: (Boolean, List<RecyclerItems<*>>?, MoveAldeVexDataState?) -> Unit) {

        // The default sort info sets the sort bar selection on first load and is stored in the new
        // state.
        val sortInfo = MoveCategoryStyleSortInfo()
        runCatching {
            repository.getMoveSectionAldeVexInfo()
        }.onSuccess { result ->
            result?.noSearchItems?.let {
                val list = buildNoSearchItems(it)
                callback.invoke(true, list, null)
            } ?: run {
                // result may be null here; combineItems then gets no source, returns an empty
                // list, and the load reports failure while still passing newState.
                val currentItem = combineItems(emptyList(), result, null, null, sortInfo)

                val couponData = result?.coupon
                val totalData = result?.promotion

                val isSuccess = currentItem.isNotEmpty()
                val newState = createPromotionDataState(state, couponData, totalData, sortInfo = sortInfo, fallbackPage = 0)
                // The state is stored only when items were built, so a failed load does not
                // overwrite the cached state.
                if (isSuccess) {
                    updateState(newState)
                }

                callback.invoke(isSuccess, currentItem, newState)
            }
        }.onFailure {
            // Any exception from the repository call ends in a failure callback with no items and
            // no state.
            callback.invoke(false, null, null)
        }
    }

    /**
     * No request is made and the callback is never called.
     */
    override suspend fun requestSortInfo(sortInfo: MoveCategoryStyleSortInfo, callback: (Boolean, List<MoveAldeVexBottomItems>) -> Unit) {}

    override suspend fun fetchPage(
        state: MoveAldeVexDataState,
        currentItem: List<RecyclerItems<*>>,
        pageIndex: Int,
        callback: (Boolean, List<RecyclerItems<*>>?, MoveAldeVexDataState?) -> Unit
    ) {
        // Coupon responses are combined onto currentItem with no sort info, so the sort bar
        // selection is not changed.
        fetchCouponPage(state, currentItem, pageIndex, { response: MoveAldeVexSectionCouponObject ->
            combineItems(currentItem, null, response, null, null)
        }, callback)
    }

    override suspend fun fetchSortedPage(
        state: MoveAldeVexDataState,
        currentItem: List<RecyclerItems<*>>,
        pageIndex: Int,
        pageSize: Int,
        sortInfo: MoveCategoryStyleSortInfo,
        callback: (Boolean, List<RecyclerItems<*>>?, MoveAldeVexDataState?) -> Unit
    ) {
        runCatching {
            // The non-null assertion turns a null response into an exception, which reaches
            // onFailure and the failure callback.
            repository.getMoveAldeVexTotal(pageIndex, pageSize, sortInfo.sort)!!
        }.onSuccess { result ->
            val list = combineItems(
                currentItem,
                null,
                null,
                result,
                sortInfo
            )

            val isSuccess = list.isNotEmpty()
            val newState = createPromotionDataState(state, totalVo = result, sortInfo = sortInfo)
            if (isSuccess) {
                updateState(newState)
            }
            callback.invoke(isSuccess, list, newState)
        }.onFailure {
            callback.invoke(false, null, null)
        }
    }

    override suspend fun requestItems(
        state: MoveAldeVexDataState,
        callback: (List<RecyclerItems<*>>?, MoveAldeVexDataState?, Boolean, Any?) -> Unit
    ) {
        runCatching {
            // Runs before the read, and any exception from either call reaches onFailure.
            ensureCache()

            // A missing cache entry throws here, which sends control to onFailure and a fresh
            // fetchData.
            return@runCatching repository.getMoveCachedData(MOVE_URI_PROMOTION).awaitSingleOrNull()!!
        }.onSuccess {
            logPrinter.d("GetMoveSectionAldeVexData", "mapiCallValue", "", FilterConstants.DOMAIN_MAPI_MOVE)

            // The anonymous subclass keeps the generic List type for Gson.
            val type = object : TypeToken<List<RecyclerItems<*>>?>() {}.type
            // This runs in onSuccess, outside runCatching, so a parse error propagates to the
            // caller instead of triggering the refetch.
            val list = deserializeItems(Gson().fromJson<List<RecyclerItems<*>>>(it, type))
            // When no cached state comes back, the state passed in is reused.
            val cacheState = fetchBenefitsState() ?: state

            // The third argument is false for a cache hit; on the fallback path it is true only
            // when fetchData failed.
            callback.invoke(list, cacheState, false, null)
        }.onFailure {
            // 캐시가 없으면 새로 불러옴
            fetchData(state) { isSuccess, items, newState ->
                callback.invoke(items, newState, !isSuccess, null)
            }
        }
    }
}
