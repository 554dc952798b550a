/*
 * Builds and caches the rows of a promotion item list: category, style, sort and goods rows (view
 * types 224 to 227) placed after whatever rows the base class builds from coupon and banner data.
 * fetchData loads the whole section and requestItems tries the cached list first, falling back to
 * fetchData. fetchSortedPage and fetchPage load later pages through the shared buildItemList,
 * which merges new rows into the current list and marks the current selection. showItems and
 * updateState store the list and state under fixed keys that requestItems and loadSavedState read
 * back. requestSortInfo builds the bottom-sheet category groups from a separately cached category
 * list.
 */
package app.promotion2

import android.text.TextUtils
import constants.FilterConstants
import app.listutil.findLastOfViewType
import app.listutil.selectCategory
import app.move.api.MoveDataSource
import kotlinx.coroutines.rx2.awaitSingle
import app.util3.LogPrinter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import input.JsonUtils
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.move.domain.models.MoveCategoryData
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.aldevex.MoveCategoryStyleSortInfo
import net.sytador.common.move.domain.models.aldevex.MoveSectionAldeVexVO
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexBannerObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexBottomItems
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexCategoriesObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexDataState
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexItemTotalVO
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexSectionCouponObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexSortListObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexStyleListObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexStyleObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexTabValue

/**
 * Reads come from repository and writes go to the base-class cache, so a later requestItems can
 * rebuild the screen without the network.
 */
class AldeVexItemPresenter(repository: MoveDataSource, logPrinter: LogPrinter) : PromotionCache(repository, logPrinter) {
    companion object

    private fun createAllCategoryOption() = MoveCategoryData(
        gdlcName = "全体",
        imageUrl = "https://static.example/css/jp/front/m/images/2021/temp_move/ic-all@3x.png",
        isSelected = true
    )

    private fun createAllStyleOption() = MoveAldeVexStyleObject(
        styleCode = "",
        styleName = "全体",
        isSelected = true
    )

    /**
     * Returns an empty list when there is no category row or its categories are null.
     */
    private fun buildCategoryBottomItems(
        sortInfo: MoveCategoryStyleSortInfo,
        items: List<RecyclerItems<*>>
    ): List<MoveAldeVexBottomItems> {
        val categoryContent = items.findLastOfViewType(224)
            ?.value?.item as? MoveAldeVexCategoriesObject ?: return emptyList()
        val categories = categoryContent.categories ?: return emptyList()

        // Groups by code and name together, so categories with codes L1, L1, L2 give two bottom
        // items, and a code under two names would give two groups. Each group's categories pass
        // through selectCategory with the requested large and medium category.
        return categories.groupBy { it.gdlcCd to it.gdlcName }
            .map { (header, list) ->
                MoveAldeVexBottomItems(
                    gdlcCd = header.first,
                    gdlcName = header.second,
                    gdmcItems = list.selectCategory(sortInfo.largeCategory, sortInfo.mediumCategory).toMutableList()
                )
            }
    }


    /**
     * Changes only the last row of each type, replacing it in place with a copy that has an "all"
     * option first.
     */
    private fun addAllCategoryAndStyleOption(items: MutableList<RecyclerItems<*>>): MutableList<RecyclerItems<*>> {
        items.findLastOfViewType(224)?.let { found ->
            val category = found.value.item as? MoveAldeVexCategoriesObject
            // The category option is added on every call, so running this twice on one list would
            // add it twice.
            category?.let {
                items[found.index] = RecyclerItems.create(
                    224,
                    it.copy(categories = it.categories.toMutableList().also { list ->
                        list.add(0, createAllCategoryOption())
                    })
                )
            }
        }

        items.findLastOfViewType(225)?.let { found ->
            val style = found.value.item as? MoveAldeVexStyleListObject
            style?.let {
                // Styles [A, B] become [all, A, B], while a list already starting with the "all"
                // label is left as it is, so a reused style row keeps a single such option.
                if (style.styleList.firstOrNull()?.styleName != "全体") {
                    items[found.index] = RecyclerItems.create(
                        225,
                        it.copy(styleList = it.styleList.toMutableList().also { list ->
                            list.add(0, createAllStyleOption())
                        })
                    )
                }
            }
        }

        return items
    }

    /**
     * Requests categories only and caches them under the key requestSortInfo reads, so the next
     * request can use the cache. The first callback argument is true when the built list is
     * non-empty, and null items signal a failed request.
     */
    private fun fetchCategoryList(
        onPageLoaded: (isLogin: Boolean, items: List<RecyclerItems<*>>?) -> Unit
    ) {
        runCatching {
            repository.getMoveAldeVexCategories()
        }.onSuccess { response ->
            val loadedItems = buildSectionItems(
                itemList = emptyList(),
                categoriesResult = response,
            )
            cacheList(loadedItems, "movePromotionCategoryList")
            onPageLoaded(loadedItems.isNotEmpty(), loadedItems)
        }.onFailure {
            onPageLoaded(false, null)
        }
    }

    /**
     * Appends one goods row (227) per entry; a null result or null goods list leaves items
     * unchanged.
     */
    private fun addItemList(
        items: MutableList<RecyclerItems<*>>,
        goodsData: MoveAldeVexItemTotalVO?
    ): MutableList<RecyclerItems<*>> {
        val goodsList = goodsData?.goodsList ?: return items
        goodsList.forEach {
            addItem(items, 227, it)
        }
        return items
    }

    /**
     * The category row goes before the style and sort rows because they are added in that order
     * after the base rows.
     */
    private fun buildSectionItems(
        itemList: List<RecyclerItems<*>>,
        couponResult: MoveAldeVexSectionCouponObject? = null,
        bannerResult: List<MoveAldeVexBannerObject>? = null,
        categoriesResult: MoveAldeVexCategoriesObject? = null,
        itemResult: MoveAldeVexItemTotalVO? = null,
    ): MutableList<RecyclerItems<*>> {
        return super.buildItemList(itemList, couponResult, bannerResult, MoveAldeVexTabValue.ITEM).apply {
            categoriesResult?.let {
                addItem(this, 224, it)
            }

            itemResult?.let {
                val checkExists = itemList.findLastOfViewType(225)
                // A style row is added only when the incoming list has none, so later pages keep
                // the style row already on screen rather than adding a second one.
                if (checkExists == null) {
                    it.styleList?.let { styles ->
                        addItem(this, 225, MoveAldeVexStyleListObject(styles))
                    }
                }

                it.sortList?.let { sort ->
                    addItem(this, 226, MoveAldeVexSortListObject(sort))
                }
            }
        }
    }

    /**
     * Only one of sectionResult, couponResult and itemResult is used, checked in that order. The
     * chosen branch builds extraItems, which go after a copy of itemList unless itemLoadedSuccess
     * is set.
     */
    private fun buildItemList(
        itemList: List<RecyclerItems<*>>,
        sectionResult: MoveSectionAldeVexVO? = null,
        couponResult: MoveAldeVexSectionCouponObject? = null,
        itemResult: MoveAldeVexItemTotalVO? = null,
        categoryStyleSortInfo: MoveCategoryStyleSortInfo? = null,
    ): MutableList<RecyclerItems<*>> {
        var items = itemList.toMutableList()
        var itemLoadedSuccess = false
        var extraItems = emptyList<RecyclerItems<*>>()
        when {
            // Full section load: rows from categories, styles, sort, coupon and banners, then the
            // "all" options, then the goods rows.
            sectionResult != null -> {
                extraItems = sectionResult.let {
                    val itemLists = buildSectionItems(
                        itemList = itemList,
                        categoriesResult = it.categories,
                        itemResult = it.item,
                        couponResult = it.coupon,
                        bannerResult = it.banners
                    )
                    addAllCategoryAndStyleOption(itemLists)
                    addItemList(itemLists, sectionResult.item)
                }
            }

            couponResult != null -> {
                // Setting the flag keeps extraItems from being appended, so only what
                // appendCoupons does to items reaches the result.
                itemLoadedSuccess = true
                couponResult.let {
                    extraItems = appendCoupons(items, it)
                }
            }

            itemResult != null -> {
                val itemLists = buildSectionItems(
                    itemList = itemList,
                    itemResult = itemResult
                ).let { addAllCategoryAndStyleOption(it) }
                // With no new section rows, the goods go straight onto the copy of itemList;
                // otherwise they follow the new style and sort rows inside extraItems.
                if (itemLists.isEmpty()) {
                    itemLoadedSuccess = true
                    itemResult.let { addItemList(items, it) }
                } else {
                    extraItems = itemResult.let { addItemList(itemLists, it) }
                }
            }
        }

        if (!itemLoadedSuccess) items.addAll(extraItems)
        // Marks the chosen sort, style and category in the last row of each type.
        categoryStyleSortInfo?.let {
            items = applySelection(items, it)
        }

        // An empty result is not cached, so an earlier cached list stays in place.
        if (items.isNotEmpty()) showItems(items)
        return items
    }

    /**
     * Works on a copy, so the caller's list is not changed.
     */
    private fun applySelection(
        itemList: MutableList<RecyclerItems<*>>,
        sortInfo: MoveCategoryStyleSortInfo
    ): MutableList<RecyclerItems<*>> {
        val items = itemList.toMutableList()
        items.findLastOfViewType(226)?.let { found ->
            val sortingItem = found.value.item as? MoveAldeVexSortListObject
            sortingItem?.let { it ->
                items[found.index] = RecyclerItems.create(226, it.copy(sortList = it.sortList.map {
                    // A sort value that is not an integer never matches, so with sort 2 and values
                    // "1", "2", "x" only the "2" entry is selected.
                    it.copy(isSelected = sortInfo.sort == it.value.toIntOrNull())
                }))

            }
        }

        items.findLastOfViewType(225)?.let { found ->
            val style = found.value.item as? MoveAldeVexStyleListObject
            style?.let {
                items[found.index] = RecyclerItems.create(225, it.copy(styleList = it.styleList.map {
                    // Exactly the styles whose code equals styleValue are selected; the "all"
                    // option has an empty code, so an empty styleValue selects it.
                    it.copy(isSelected = sortInfo.styleValue == it.styleCode)
                }))
            }
        }

        items.findLastOfViewType(224)?.let { found ->
            val category = found.value.item as? MoveAldeVexCategoriesObject
            category?.let {
                val categories =
                    it.categories.selectCategory(sortInfo.largeCategory, sortInfo.mediumCategory)
                items[found.index] =
                    RecyclerItems.create(224, it.copy(categories = categories))
            }
        }
        return items
    }

    /**
     * Reads the state stored by updateState, or null when none can be read.
     */
    suspend fun loadSavedState(): MoveAldeVexDataState? {
        return fetchCachedItems("moveAldeVexItemState")
    }

    override fun showItems(list: List<RecyclerItems<*>>) {
        // Every list shown is cached under the key requestItems reads on the next load.
        cacheList(list, "qoo10://moveAldeVexItem")
    }

    override fun updateState(state: MoveAldeVexDataState) {
        cacheState(state, "moveAldeVexItemState")
    }

    /**
     * Rows 224 to 227 are rebuilt by turning each cached item back into JSON and parsing it as its
     * concrete type, then appended after the rows the base class rebuilt, in cache order. Other
     * view types are left to the base class.
     */
    override fun deserializeItems(cache: List<RecyclerItems<*>>): MutableList<RecyclerItems<*>> {
        val recyclerItems: MutableList<RecyclerItems<*>> = super.deserializeItems(cache)
        cache.forEach { item ->
            val displayItemJson =
                item.item?.let { JsonUtils.toJson(it) } ?: ""
            // 224: categories, 225: styles, 226: sort options, 227: goods rows
            when (item.itemViewType) {
                224 -> {
                    val categoryItem: MoveAldeVexCategoriesObject =
                        Gson().fromJson(displayItemJson, object : TypeToken<MoveAldeVexCategoriesObject>() {}.type)
                    recyclerItems.add(RecyclerItems.create(item.itemViewType, categoryItem))
                }

                225 -> {
                    val styleItem: MoveAldeVexStyleListObject =
                        Gson().fromJson(displayItemJson, object : TypeToken<MoveAldeVexStyleListObject>() {}.type)
                    recyclerItems.add(RecyclerItems.create(item.itemViewType, styleItem))
                }

                226 -> {
                    val sortingItem: MoveAldeVexSortListObject =
                        Gson().fromJson(displayItemJson, object : TypeToken<MoveAldeVexSortListObject>() {}.type)
                    recyclerItems.add(RecyclerItems.create(item.itemViewType, sortingItem))
                }

                227 -> {
                    val goodsItem: LorveTorData =
                        Gson().fromJson(displayItemJson, object : TypeToken<LorveTorData>() {}.type)
                    recyclerItems.add(RecyclerItems.create(item.itemViewType, goodsItem))
                }
            }
        }
        return recyclerItems
    }

    /**
     * Paging goes through the base-class coupon page loader, which gets a builder that merges the
     * coupon response into the current list.
     */
    override suspend fun fetchPage(
        state: MoveAldeVexDataState,
        itemList: List<RecyclerItems<*>>,
        pageNumber: Int,
        onResponse: (isLogin: Boolean, items: List<RecyclerItems<*>>?, state: MoveAldeVexDataState?) -> Unit
    ) {
        fetchCouponPage(
            dataState = state,
            originItems = itemList,
            page = pageNumber,
            buildItems = { response -> buildItemList(itemList, couponResult = response) },
            onSelectByTab = onResponse
        )
    }

    /**
     * The !! turns a null response into a failure, which reports false with no items or state.
     */
    override suspend fun fetchSortedPage(
        state: MoveAldeVexDataState,
        itemList: List<RecyclerItems<*>>,
        pageNumber: Int,
        pagingSize: Int,
        sortInfo: MoveCategoryStyleSortInfo,
        onResponse: (isLogin: Boolean, items: List<RecyclerItems<*>>?, state: MoveAldeVexDataState?) -> Unit
    ) {
        runCatching {
            repository.getMoveAldeVexItems(
                pageNumber,
                pagingSize,
                sortInfo
            )!!
        }.onSuccess { response ->
            val loadedItems = buildItemList(itemList, itemResult = response, categoryStyleSortInfo = sortInfo)
            // The first callback argument and the decision to store the new state both depend only
            // on whether the built list is non-empty.
            val itemLoadedSuccess = loadedItems.isNotEmpty()
            val newState = createPromotionDataState(
                currentState = state,
                itemTotalVo = response,
                sortInfo = sortInfo
            )
            if (itemLoadedSuccess) {
                updateState(newState)
            }
            onResponse(itemLoadedSuccess, loadedItems, newState)
        }.onFailure {
            onResponse(false, null, null)
        }
    }

    /**
     * Any failure, including a null cache value hitting the !!, falls through to a full fetchData.
     * Only that path reports isForceLoad true, and only when fetchData reports false.
     */
    override suspend fun requestItems(
        state: MoveAldeVexDataState,
        onResponse: (items: List<RecyclerItems<*>>?, state: MoveAldeVexDataState?, isForceLoad: Boolean, cause: Any?) -> Unit
    ) {
        runCatching {
            ensureCache()

            repository.getMoveCachedData("qoo10://moveAldeVexItem").awaitSingle()
        }
            .onSuccess { cacheData ->
                logPrinter.d(
                    "GetMoveSectionAldeVexItemData",
                    "mapiCallValue",
                    "",
                    FilterConstants.DOMAIN_MAPI_MOVE
                )
                val cacheItems = deserializeItems(Gson().fromJson(cacheData!!, object : TypeToken<List<RecyclerItems<*>>>() {}.type))
                // Cached rows come with the saved state when there is one, otherwise with the
                // state passed in.
                val dataState = loadSavedState() ?: state
                onResponse(cacheItems, dataState, false, null)
            }
            .onFailure {
                // The cause passed on is always null, even after a failed fetch.
                fetchData(state = state) { isLogin, items, newState ->
                    onResponse(items, newState, isLogin.not(), null)
                }
            }
    }

    override suspend fun fetchData(
        state: MoveAldeVexDataState,
        onResponse: (isLogin: Boolean, items: List<RecyclerItems<*>>?, state: MoveAldeVexDataState?) -> Unit
    ) {
        // A fresh sort info is used, so the first load applies the default selection rather than
        // anything held in state.
        val categoryStyleSortInfo = MoveCategoryStyleSortInfo()
        runCatching {
            repository.getMoveSectionAldeVex()!!
        }.onSuccess { response ->
            val items = buildItemList(
                itemList = emptyList(),
                sectionResult = response,
                categoryStyleSortInfo = categoryStyleSortInfo
            )
            val totalItem = response.item
            val couponItem = response.coupon
            val itemLoadedSuccess = items.isNotEmpty()
            val newState = createPromotionDataState(
                state,
                couponItem,
                itemTotalVo = totalItem,
                sortInfo = categoryStyleSortInfo,
                fallbackPage = 0
            )
            if (itemLoadedSuccess) {
                updateState(newState)
            }
            onResponse.invoke(itemLoadedSuccess, items, newState)
        }.onFailure {
            onResponse.invoke(false, null, null)
        }
    }

    /**
     * A cache hit always reports true, even when no category groups can be built. On the fallback
     * path the flag is true only if the network call succeeded, and a failure gives an empty group
     * list.
     */
    override suspend fun requestSortInfo(sortInfo: MoveCategoryStyleSortInfo, onResponse: (Boolean, List<MoveAldeVexBottomItems>) -> Unit) {
        runCatching {
            ensureCache()
            repository.getMoveCachedData("movePromotionCategoryList").awaitSingle()
        }.onSuccess { cacheData ->
            logPrinter.d("GetMoveSectionAldeVexItemCategory", "mapiCallValue", "", FilterConstants.DOMAIN_MAPI_MOVE)
            val cacheItems = deserializeItems(
                Gson().fromJson(cacheData!!, object : TypeToken<List<RecyclerItems<*>>>() {}.type)
            )
            onResponse(true, buildCategoryBottomItems(sortInfo, cacheItems))
        }.onFailure {
            fetchCategoryList { _, items ->
                onResponse(items != null, buildCategoryBottomItems(sortInfo, items.orEmpty()))
            }
        }
    }

    /**
     * Strips rows before a re-sorted page is loaded: sort and goods always go, and the style row
     * also goes unless the selected style is in it.
     */
    override fun buildSortedItems(
        currentItem: MutableList<RecyclerItems<*>>,
        info: MoveCategoryStyleSortInfo
    ): MutableList<RecyclerItems<*>> {
        // Keep the style row only when the selected style is one of the listed styles
        if (!TextUtils.isEmpty(info.styleValue) && currentItem.findLastOfViewType(225)?.value?.item?.let { item ->
                item as? MoveAldeVexStyleListObject
            }?.styleList?.any {
                info.styleValue == it.styleCode
            } == true) {
            // The style row stays here, which is why buildSectionItems does not add a second one
            // when the new page arrives.
            return removeItemsByType(removeItemsByType(currentItem, 226), 227).toMutableList()
        }
        return removeItemsByType(removeItemsByType(removeItemsByType(currentItem, 225), 226), 227).toMutableList()

    }
}
