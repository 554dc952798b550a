/*
 * Serves the Move screens' data by combining a remote source for network calls with a local store
 * that acts as a keyed cache. Cache writes go through cacheMoveSearchKeyword. Most fixed keys
 * written by one method are read back by a matching refresh or cache getter, which turns the
 * store's Maybe into a Single or parses it into a saved object with Gson. Remote methods come in
 * two shapes. Blocking ones mostly return a mapped view object, or null when the response body is
 * missing or of another type. Rx ones map each emission through a small nested mapper class, most
 * of them held as a lazily created companion instance. getMoveHomeBestSellerList and
 * filterMoveSellerProducts expand one entry per code into several paged entries. They walk the
 * input backwards so that inserted pages never shift the indices still to be visited.
 */
package app.move.repository

import app.move.api.MoveDataSource
import app.move.cache.MoveLocalDataSource
import app.move.mapper.HomeSectionMapper
import app.listutil.groupChunksFiltered
import app.move.mapper.MoveBestSellerViewMapper
import app.move.mapper.MoveFilterMapper
import app.move.mapper.LorveTorMapper
import app.move.mapper.NorviRelMapper
import app.move.mapper.MoveSearchMapper
import app.move.mapper.MoveVideoMapper
import app.move.mapper.AldeVexMapper
import app.move.mapper.SellerShopMapper
import app.move.mapper.ShopDataMapper
import app.move.remote.MoveRemoteDataSource

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.io.IOException

import net.sytador.common.data.models.jsonentity.JsonWrapper
import net.sytador.common.data.models.jsonentity.ShortData
import net.sytador.common.data.models.keyword.SearchAutoResult
import net.sytador.common.domain.models.wish.ShareShortUrlDataHeader
import net.sytador.common.move.data.models.MoveCategoryItem
import net.sytador.common.move.data.models.MoveHomeBestSellerItem
import net.sytador.common.move.data.models.MoveModuleResponse
import net.sytador.common.move.data.models.MoveSectionAldeVexData
import net.sytador.common.move.data.models.MoveSectionAldeVexItemData
import net.sytador.common.move.data.models.MoveSellerCouponList
import net.sytador.common.move.data.models.MoveAldeVexCouponTotalData
import net.sytador.common.move.data.models.MoveAldeVexItemTotalData
import net.sytador.common.move.data.models.MoveAldeVexTotalData
import net.sytador.common.move.data.models.MoveSectionShopGoodsResponse
import net.sytador.common.move.data.models.MoveSectionShopStyleListResponse
import net.sytador.common.move.data.models.MoveShopsSectionResponse
import net.sytador.common.move.data.models.MoveVideoTagDataResponse
import net.sytador.common.move.data.models.bestseller.MoveSectionBestSellerResponse
import net.sytador.common.move.data.models.pick.NorviRelGoodsResponse
import net.sytador.common.move.data.models.pick.NorviRelResponseData
import net.sytador.common.move.data.models.srp.MoveSearchResponse
import net.sytador.common.move.data.models.video.MoveVideoSectionData
import net.sytador.common.move.data.models.video.MoveVideoStyleSectionResponse
import net.sytador.common.move.domain.models.MoveCategoryData
import net.sytador.common.move.domain.models.bestseller.MoveBestSellerViewObject
import net.sytador.common.move.domain.models.bestseller.MoveSectionBestSellerCategory
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.home.MoveHomeCategoryBestData
import net.sytador.common.move.domain.models.home.MoveHomeCategoryBestItemObject
import net.sytador.common.move.domain.models.home.MoveHomeCategoryBestObject
import net.sytador.common.move.domain.models.home.MoveHomeSavedObject
import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject
import net.sytador.common.move.domain.models.home.MoveHomeTotalViewObject
import net.sytador.common.move.domain.models.home.MoveInnerWearSavedObject
import net.sytador.common.move.domain.models.home.MoveInterestCategoryData
import net.sytador.common.move.domain.models.home.MoveRecommendInterestItemData
import net.sytador.common.move.domain.models.pick.NorviRelMoreGoodsRequestValue
import net.sytador.common.move.domain.models.pick.NorviRelResponseDataVO
import net.sytador.common.move.domain.models.pick.NorviRelViewObject
import net.sytador.common.move.domain.models.aldevex.MoveCategoryStyleSortInfo
import net.sytador.common.move.domain.models.aldevex.MoveSectionAldeVexVO
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexCategoriesObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexDataState
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexItemTotalVO
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexSectionCouponObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexTotalVO
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopExhibitionViewObject
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopHomeViewObject
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopPromotionSearchObject
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopViewObject
import net.sytador.common.move.domain.models.sellershop.ShopModelItemListViewObject
import net.sytador.common.move.domain.models.PelraDorData
import net.sytador.common.move.domain.models.shop.PelraDorSectionViewObject
import net.sytador.common.move.domain.models.srp.MoveFilterAttributesVO
import net.sytador.common.move.domain.models.srp.MoveFilterDataVO
import net.sytador.common.move.domain.models.srp.MoveSearchInfo
import net.sytador.common.move.domain.models.srp.MoveSearchVO
import net.sytador.common.move.domain.models.video.MoveVideoSectionDataVO

/**
 * Holds no state of its own beyond the two sources, so every cached value lives in localDataSource
 * and every fresh value comes from remoteDataSource.
 */
class MoveRepositoryImpl(
    private val remoteDataSource: MoveRemoteDataSource,
    private val localDataSource: MoveLocalDataSource,
) : MoveDataSource {
    /**
     * Writes under the fixed key that refreshMoveBanner reads, so the two must keep the same key
     * string.
     */
    override fun cacheMoveSectionObject(`object`: Any?) {
        cacheMoveSearchKeyword("qoo10://norviRel", `object`)
    }

    /**
     * Stores under whatever key the caller gives; the same key passed to getMoveCachedData reads
     * the value back, and a later call with that key overwrites it.
     */
    override fun cacheMoveSellerProducts(list: List<*>?, key: String) {
        cacheMoveSearchKeyword(key, list)
    }

    /**
     * Read back by refreshMoveHome.
     */
    override fun cacheMoveSearchObject(`object`: Any?) {
        cacheMoveSearchKeyword("qoo10://moveVideo", `object`)
    }

    /**
     * Shares its key with refreshMoveSearchResult, which returns the stored value as a raw string.
     */
    override fun cacheMoveSellerShop(`object`: Any?) {
        cacheMoveSearchKeyword("qoo10://pelraDor", `object`)
    }

    /**
     * The value stored here is read back by refreshMoveSearchFilter, which parses it as
     * MoveInnerWearSavedObject and falls back to the home saved format.
     */
    override fun cacheMoveInnerWearSection(`object`: Any?) {
        cacheMoveSearchKeyword("qoo10://moveInnerWear", `object`)
    }

    /**
     * Read back by refreshMoveCategories, which parses the stored string with Gson into
     * MoveHomeSavedObject, so what is saved here must serialize to that shape.
     */
    override fun cacheMoveCategories(`object`: Any?) {
        cacheMoveSearchKeyword("qoo10://moveHome", `object`)
    }

    /**
     * The single write path for object caches: every cacheMove* method and updateMoveAldeVexState
     * end here, so a change to how saving works affects all of them.
     */
    override fun cacheMoveSearchKeyword(key: String, `object`: Any?) {
        localDataSource.saveData(key, `object`)
    }

    /**
     * getCategoryCache reads with selectedCategory.toString() as its key, so it only finds this
     * data if saveCategoryData stores under that same string.
     */
    override fun saveCategoryCache(list: List<*>, selectedCategory: MoveSectionBestSellerCategory) {
        localDataSource.saveCategoryData(list, selectedCategory)
    }

    /**
     * toSingle turns an empty Maybe into an error with NoSuchElementException, so a missing cache
     * entry reaches the subscriber as a failure, not as an empty value.
     */
    override fun refreshMoveHome(): Single<String> {
        return localDataSource.getData("qoo10://moveVideo").toSingle()
    }

    /**
     * The category's toString() is the cache key, so two categories with equal string forms share
     * one entry.
     */
    override fun getCategoryCache(selectedCategory: MoveSectionBestSellerCategory): Single<String> {
        return localDataSource.getData(selectedCategory.toString()).toSingle()
    }

    /**
     * The map step runs only when a value is present; a Gson parse failure thrown inside it is
     * delivered as the Single's error, and an empty cache fails with NoSuchElementException.
     */
    override fun refreshMoveCategories(): Single<MoveHomeSavedObject> {
        return localDataSource.getData("qoo10://moveHome").map { jsonString ->
            SavedObjectJsonMapper.instance.parseSavedObject(jsonString)
        }.toSingle()
    }

    /**
     * Returns the raw string stored by cacheMoveSellerShop; a missing entry fails the Single.
     */
    override fun refreshMoveSearchResult(): Single<String> {
        return localDataSource.getData("qoo10://pelraDor").toSingle()
    }

    /**
     * Paired with cacheMoveSectionObject through the same fixed key.
     */
    override fun refreshMoveBanner(): Single<String> {
        return localDataSource.getData("qoo10://norviRel").toSingle()
    }

    /**
     * The state object is cached under the caller's key like any other object, replacing whatever
     * was stored there before.
     */
    override fun updateMoveAldeVexState(state: MoveAldeVexDataState, key: String) {
        cacheMoveSearchKeyword(key, state)
    }

    /**
     * The parser is created for each value; if neither saved format parses, the error from the
     * fallback parse becomes the Single's error.
     */
    override fun refreshMoveSearchFilter(): Single<MoveInnerWearSavedObject> {
        return localDataSource.getData("qoo10://moveInnerWear").map { json ->
            InnerWearJsonMapper().parseInnerWearSaved(json)
        }.toSingle()
    }

    /**
     * Reads a fixed key, whereas saveBestSellerCache stores through saveMoveBest, not through
     * cacheMoveSearchKeyword.
     */
    override fun getBestSellerCache(): Single<String> {
        return localDataSource.getData("qoo10://moveBest").toSingle()
    }

    override fun getBottomItemsCache(): Single<String> {
        return localDataSource.getData("moveBestBottomCategory").toSingle()
    }

    @Throws(IOException::class)
    override fun getMoveHomeTotalViewData(
        defaultStyleCode: Int,
        personalGdNos: String,
        personalGdTypes: String,
        wishShopList: String,
    ): MoveHomeTotalViewObject? {
        // Calls the inner wear endpoint and passes true as the mapper's second argument, while
        // getMoveHomeTotalView uses the home endpoint without it; both return null when
        // moveHomeTotalData is absent.
        val response = remoteDataSource.getInnerWearSection(defaultStyleCode, personalGdNos, personalGdTypes, wishShopList)
        return response.moveHomeTotalData?.let { data ->
            HomeSectionMapper.toHomeTotalViewObject(data, true)
        }
    }

    @Throws(IOException::class)
    override fun getMoveHomeTotalView(
        defaultStyleCode: Int,
        personalGdNos: String,
        personalGdTypes: String,
        wishShopList: String,
    ): MoveHomeTotalViewObject? {
        // Same parameters as getMoveHomeTotalViewData but a different endpoint; the mapper's
        // default second argument applies here.
        val response = remoteDataSource.getMoveHome(defaultStyleCode, personalGdNos, personalGdTypes, wishShopList)
        return response.moveHomeTotalData?.let { data ->
            HomeSectionMapper.toHomeTotalViewObject(data)
        }
    }

    @Throws(IOException::class)
    override fun getMoveRecommendContentsList(
        contentId: String,
        gaProductType: String,
    ): List<LorveTorData> {
        // Only contentId is sent; gaProductType is used only in mapping. A null data or items
        // field gives an empty list.
        val response = remoteDataSource.getInnerwearRecommendContents(contentId)
        return response.data?.items?.let { items ->
            with(LorveTorMapper) { items.toRankedGoodsList(gaProductType) }
        } ?: emptyList()
    }

    @Throws(IOException::class)
    override fun getMoveHomeBestSellerList(
        codes: String,
        pickIndex: Int,
        gaProductType: String,
        goodsCount: Int,
        categoryList: List<MoveHomeCategoryBestData>,
    ): List<MoveHomeCategoryBestData> {
        // One remote call serves all categories. The result is a mutable copy of categoryList,
        // walked from the last index to the first, so pages inserted after index i never move
        // entries not yet visited. Example: with [A, B], where A has 2 groups and B has 3, i=1
        // gives [A, B0, B1, B2], then i=0 gives [A0, A1, B0, B1, B2]. Entries that match nothing
        // stay as they were.
        val bestSellerResponse = remoteDataSource.getHomeBestSellerGoods(codes, pickIndex)
        return categoryList.toMutableList().also { sortedList ->
            categoryList.indices.reversed().forEach { i ->
                val item = categoryList[i]
                // A null codeItemList leaves every entry unchanged; the check sits inside the
                // loop, so it repeats for each index.
                val codeItemList = bestSellerResponse.codeItemList ?: return@forEach
                // buildBestSellerItems picks the first code item whose code equals the entry's
                // code, ranks its goods from 1, and splits them with
                // groupChunksFiltered(goodsCount); no match gives null and the entry is kept.
                val goodsList = buildBestSellerItems(codeItemList, gaProductType, goodsCount) {
                    it.code == item.code
                } ?: return@forEach
                // An empty group list also leaves the entry untouched.
                val goods = goodsList.firstOrNull() ?: return@forEach
                // The entry keeps its own page and takes the first group. totalPage is the
                // group count for that code, and the entry and its trailing copies all share it.
                sortedList[i] = item.copy(totalPage = goodsList.size, items = goods)
                if (goodsList.size > 1) {
                    val nextIndex = i + 1
                    // Trailing copies are numbered from 1. With 3 groups they get page 1
                    // and 2, and totalPage 3.
                    val trailingItemList = goodsList.drop(1).mapIndexed { index, goods ->
                        MoveHomeCategoryBestData(
                            code = item.code,
                            page = index + 1,
                            parentIndex = item.parentIndex,
                            totalPage = goodsList.size,
                            items = goods
                        )
                    }
                    // Inserting at i + 1 puts the trailing pages directly after their entry, ahead
                    // of any pages added earlier for later indices.
                    sortedList.addAll(nextIndex, trailingItemList)
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun getMoveSectionAldeVex(): MoveSectionAldeVexVO? {
        val response = remoteDataSource.getAldeVexItemCategory()
        // The safe cast gives null when data is missing or of another type, so callers see null
        // rather than an exception.
        return (response.data as? MoveSectionAldeVexItemData)?.let {
            AldeVexMapper.toItemSectionVO(it)
        }
    }

    @Throws(IOException::class)
    override fun getMoveAldeVexTotal(
        styleCode: Int,
        sellerNo: Int,
        pageNo: Int,
    ): MoveAldeVexTotalVO? {
        // The three arguments go to the remote call unchanged; a body that is not
        // MoveAldeVexTotalData yields null.
        val response = remoteDataSource.getAldeVexPage(styleCode, sellerNo, pageNo)
        return (response.data as? MoveAldeVexTotalData)?.let { data ->
            AldeVexMapper.toTotalVO(data)
        }
    }

    @Throws(IOException::class)
    override fun getMoveFilterData(
        searchInfo: MoveSearchInfo,
        category: String?,
        attribute: String?,
    ): MoveFilterDataVO? {
        // A response without moveSearchData gives null rather than an empty filter object.
        val response = remoteDataSource.getSearchFilterInfo(searchInfo, category, attribute)
        return response.moveSearchData?.let { data ->
            with(MoveFilterMapper) { data.toFilterDataVO() }
        }
    }

    override fun requestMoveSearchData(
        searchInfo: MoveSearchInfo,
        keyword: String?,
        attribute: String?,
    ): Single<MoveSearchVO> {
        // The mapping runs on each emitted response; an exception thrown by the mapper becomes the
        // Single's error.
        return remoteDataSource.getSearchData(searchInfo, keyword, attribute).map { response ->
            SearchResultMapper.instance.toSearchVO(response)
        }
    }

    override fun getMoveSearchResult(searchInfo: MoveSearchInfo): MoveSearchVO {
        // blockingGet blocks the calling thread until the remote Single finishes, and rethrows its
        // error here instead of passing it down an Rx chain.
        val response = remoteDataSource.getCategorySection(searchInfo).blockingGet()
        return with(MoveSearchMapper) { response.moveSearchData.toSearchVO() }
    }

    @Throws(IOException::class)
    override fun getMoveFilterDataWithCategory(
        searchInfo: MoveSearchInfo,
        sellCustNo: String,
        filterType: String,
        promotionNo: String,
    ): MoveFilterDataVO? {
        // Same null handling as getMoveFilterData, but the filter comes from the AldeVex endpoint
        // with the seller, filter type and promotion number.
        val response = remoteDataSource.getAldeVexSearchFilterInfo(searchInfo, sellCustNo, filterType, promotionNo)
        return response.moveSearchData?.let { data ->
            with(MoveFilterMapper) { data.toFilterDataVO() }
        }
    }

    override fun getMoveSearchSuggestions(): Observable<PelraDorSectionViewObject> {
        // Each emitted response is mapped; a missing moveShopsSection gives a view object whose
        // section is null.
        return remoteDataSource.getNewShopList().map { response ->
            ShopStyleDataMapper.instance.toShopStyleSectionObject(response)
        }
    }

    /**
     * Only reads the value stored under key; it emits that value or completes empty, and nothing
     * is removed from the store.
     */
    override fun deleteMoveRecommendKeyword(key: String): Maybe<String> {
        return localDataSource.getData(key)
    }

    /**
     * Same behaviour as deleteMoveRecommendKeyword: emits the stored string, or completes empty if
     * nothing is stored.
     */
    override fun getMoveCachedData(key: String): Maybe<String> {
        return localDataSource.getData(key)
    }

    @Throws(IOException::class)
    override fun getMoveAldeVexCategories(): MoveAldeVexCategoriesObject? {
        val response = remoteDataSource.getAldeVexData()
        // Unlike the other AldeVex calls, this is a hard cast. Null data gives null, and data that
        // is not a List throws ClassCastException at this line.
        @Suppress("UNCHECKED_CAST")
        return (response.data as List<MoveCategoryItem>?)?.let { dataList ->
            MoveAldeVexCategoriesObject(
                categories = dataList.map { categoryItem ->
                    with(MoveBestSellerViewMapper) { categoryItem.toCategoryData() }
                }
            )
        }
    }

    @Throws(IOException::class)
    override fun getMoveAldeVexCoupon(styleCode: Int): MoveAldeVexSectionCouponObject? {
        // styleCode goes to the remote call; a body of another type gives null.
        val response = remoteDataSource.getAldeVexCouponList(styleCode)
        return (response.data as? MoveAldeVexCouponTotalData)?.let { data ->
            AldeVexMapper.toCouponObject(data)
        }
    }

    override fun requestMoveAldeVexFilter(
        defaultStyleCode: String,
        styleCode: String,
        wishShopList: String,
        wishGoodsList: String,
        brandWishList: String,
    ): Single<MoveVideoSectionDataVO> {
        // A new mapper is built per call to carry defaultStyleCode into the mapping, while
        // styleCode and the wish lists are only sent to the server.
        val mapper = VideoSectionMapper(defaultStyleCode)
        return remoteDataSource.getVideo(styleCode, wishShopList, wishGoodsList, brandWishList).map {
            mapper.toVideoSectionObject(it)
        }
    }

    @Throws(IOException::class)
    override fun getMoveAldeVexItems(
        styleCode: Int,
        sellerNo: Int,
        info: MoveCategoryStyleSortInfo,
    ): MoveAldeVexItemTotalVO? {
        // info carries the sort settings for the remote call; a body that is not
        // MoveAldeVexItemTotalData yields null.
        val response = remoteDataSource.getAldeVexItemList(styleCode, sellerNo, info)
        return (response.data as? MoveAldeVexItemTotalData)?.let { data ->
            AldeVexMapper.toItemTotalVO(data)
        }
    }

    @Throws(IOException::class)
    override fun getMoveSectionAldeVexInfo(): MoveSectionAldeVexVO? {
        // Differs from getMoveSectionAldeVex by endpoint, expected body type and mapper method,
        // but both return the same view type.
        val response = remoteDataSource.getAldeVexItemData()
        return (response.data as? MoveSectionAldeVexData)?.let { data ->
            AldeVexMapper.toSectionVO(data)
        }
    }

    override fun getMoveBannerList(wishShopList: String): Observable<PelraDorSectionViewObject> {
        // Passes moveShopsSection to the shop mapper even when it is null, unlike
        // getMoveSearchSuggestions.
        return remoteDataSource.getShopFavoriteList(wishShopList).map { response ->
            ShopStyleSectionMapper.instance.toShopSectionObject(response)
        }
    }

    override fun requestTagVideos(
        followFlag: Boolean,
        tagNo: Int,
        sellerNo: Int,
        tagCode: String,
    ): Single<MoveVideoSectionDataVO> {
        // followFlag becomes the mapper's isDownload flag, which chooses between
        // createTagViewObject (true) and toTagViewObject (false).
        val mapper = VideoTagSectionMapper(followFlag)
        return remoteDataSource.getVideoTagItems(tagNo, sellerNo, tagCode).map { response ->
            mapper.toVideoTagSectionObject(response)
        }
    }

    override fun createMoveShareShortUrl(shareShortUrlDataHeader: ShareShortUrlDataHeader): Observable<String> {
        // A response without shortURL maps to an empty string, so subscribers never receive null.
        return remoteDataSource.getSharedShortUrl(shareShortUrlDataHeader).map { shortData ->
            ShortUrlMapper.instance.getShortUrlText(shortData)
        }
    }

    override fun getMoveCategoryList(keyword: String): List<SearchAutoResult> {
        // A null keywordList gives an empty list.
        val response = remoteDataSource.searchKeyword(keyword)
        return response.keywordList?.toList() ?: emptyList()
    }

    override fun getMoveSectionTopBanner(): Observable<PelraDorSectionViewObject> {
        // The promotion is null when moveShopsSection is null or has no promotions; section is
        // always null here.
        return remoteDataSource.getAldeVexList().map { response ->
            ShopPromotionSectionMapper.instance.toShopPromotionObject(response)
        }
    }

    @Throws(IOException::class)
    override fun getMoveSellerCouponList(sellCustNo: String): MoveSellerCouponList? {
        // Returns the body only when it is already a MoveSellerCouponList; any other type or a
        // missing body gives null.
        return remoteDataSource.getMiniShopCouponList(sellCustNo).data as? MoveSellerCouponList
    }

    override fun requestLorveTorWithFilters(
        styleCode: Int,
        sellerNo: Int,
        value: Map<String, String?>,
    ): Single<MoveVideoSectionDataVO> {
        // The filter map is copied into a new HashMap<String, Any?> to match the remote method's
        // parameter type; the caller's map is not passed on.
        return remoteDataSource.getVideoStyleItems(styleCode, sellerNo, HashMap<String, Any?>(value)).map { response ->
            VideoStyleSectionMapper.instance.toVideoStyleSectionObject(response)
        }
    }

    override fun requestMoveSearchHistory(styleCode: String): Single<List<PelraDorData>> {
        // Shops get 1-based ids, and only the first one is flagged; a missing list gives an empty
        // list.
        return remoteDataSource.getStyleShopList(styleCode).map { response ->
            ShopsSectionMapper.instance.toShopsSectionList(response)
        }
    }

    override fun deleteMoveSearchKeyword(sellCustNo: String): Single<List<LorveTorData>> {
        // Fetches the seller's goods list for sellCustNo and maps it; nothing is deleted.
        return remoteDataSource.getMiniShopGoodsList(sellCustNo).map { response ->
            ShopGoodsMapper.instance.toShopGoodsList(response)
        }
    }

    override fun getNorviRelMoreGoods(requestValue: NorviRelMoreGoodsRequestValue): Single<List<LorveTorData>> {
        // A missing goods list maps to an empty list.
        return remoteDataSource.getPickGoods(requestValue).map { response ->
            PickGoodsMapper.instance.toGoodsList(response)
        }
    }

    override fun requestLorveTorWithOptions(styleCode: Int, sellerNo: Int, value: Map<String, String>): Single<NorviRelResponseDataVO?> {
        // The result may be null when the body is not NorviRelResponseData.
        return remoteDataSource.getSectionPick(styleCode, sellerNo, value)
            .map { response -> PickResponseMapper.instance.toPickResponseVO(response) }
    }

    override fun requestHomeSection(styleCode: Int, sellerNo: Int, couponNo: Int): Single<MoveHomeSectionViewObject> {
        // The three numbers go to the promotion endpoint unchanged; the section mapper does the
        // conversion.
        return remoteDataSource.getHomePromotion(styleCode, sellerNo, couponNo).map { response ->
            ModuleSectionMapper.instance.toSectionObject(response)
        }
    }

    override fun requestPick(couponNo: Int, sellerNo: Int, myKeyword: String): Single<NorviRelViewObject?> {
        // The view object is built with a fixed page index, whatever the request.
        return remoteDataSource.getKeywordSearchData(couponNo, sellerNo, myKeyword).map { response ->
            PickFromSearchMapper.instance.toPickViewObject(response)
        }
    }

    @Throws(IOException::class)
    override fun getMoveSortedPair(
        categoryNo: Int,
        gaProductType: String,
        goodsCount: Int,
        selectPosition: Int,
        goodsInfo: String?,
    ): Pair<MoveHomeCategoryBestObject, MoveHomeCategoryBestItemObject> {
        // Returns a header object with the category tabs and a flat list of paged goods rows, both
        // built from one remote response.
        val response = remoteDataSource.getInnerwearBestSeller(categoryNo, goodsInfo)
        // Marks only the category at selectPosition as selected. With 3 categories and
        // selectPosition 1, the list is [c0, c1 selected, c2, label]. A position outside the range
        // selects none.
        val moveCategoryList = buildList {
            response.categories?.forEachIndexed { index, category ->
                add(with(HomeSectionMapper) { category.toCategoryData() }.copy(isSelected = index == selectPosition))
            }
            // The fixed label entry is appended only when at least one category exists, so an
            // empty or null category list stays empty.
            if(isNotEmpty()) {
                add(
                    MoveCategoryData(
                        gdmcName = "さらに表示"
                    )
                )
            }
        }
        // Null title or description becomes an empty string.
        val dataType = MoveHomeCategoryBestObject(
            title = response.title ?: "",
            description = response.description ?: "",
            gaProductType = gaProductType,
            categoryList = moveCategoryList
        )
        // Flattens the pages of all categories into one list. Pages start at 0, and parentIndex is
        // the category's position in response.categories.
        val moveBestSellerList = arrayListOf<MoveHomeCategoryBestData>().also { bestSellerList ->
            response.categories?.forEachIndexed { categoryIndex, category ->
                val goodsList = response.codeItemList?.let { codeItemList ->
                    buildBestSellerItems(codeItemList, gaProductType, goodsCount) {
                        // Matches on gdmcCd, and the first code item with that code wins.
                        it.code == category.gdmcCd
                    }
                }
                // A category whose goods list cannot be built still gets one placeholder row with
                // totalPage 0 and no items, so it keeps a row in this list. A category whose
                // matching code item yields an empty list adds no row at all.
                if (goodsList != null) {
                    // Example: category index 2 with 2 groups adds (page 0, parent 2, total 2) and
                    // (page 1, parent 2, total 2).
                    goodsList.forEachIndexed { index, goods ->
                        bestSellerList.add(
                            MoveHomeCategoryBestData(
                                code = category.gdmcCd ?: "",
                                page = index,
                                parentIndex = categoryIndex,
                                totalPage = goodsList.size,
                                items = goods
                            )
                        )
                    }
                } else {
                    bestSellerList.add(
                        MoveHomeCategoryBestData(
                            code = category.gdmcCd ?: "",
                            page = 0,
                            parentIndex = categoryIndex,
                            totalPage = 0,
                            items = emptyList()
                        )
                    )
                }
            }
        }
        // selectedItemPosition keeps the category index passed in; it is not converted to a
        // position in the flattened items list.
        val items = MoveHomeCategoryBestItemObject(
            gaProductType = gaProductType,
            items = moveBestSellerList,
            selectedItemPosition = selectPosition,
        )
        return Pair(dataType, items)
    }

    override fun getMoveSectionCategoryGdmcItems(
        styleCode: Int,
        gdlcCd: String,
        gdmcCd: String,
    ): Observable<MoveBestSellerViewObject> {
        // styleCode goes to the server, while gdlcCd and gdmcCd travel in a per-call mapper into
        // the view object.
        return remoteDataSource.getCategoryGdmcItems(styleCode).map { response ->
            BestSellerCategoryMapper(gdlcCd, gdmcCd).toBestSellerCategoryObject(response)
        }
    }

    override fun getMoveSectionBestGoods(
        selectedCategory: MoveSectionBestSellerCategory,
        gdlcCd: String,
        gdmcCd: String,
        selectCategory: Int,
    ): Observable<MoveBestSellerViewObject> {
        // selectCategory is handed to the view mapper as totalGoodsCount.
        return remoteDataSource.getBestGoods(selectedCategory).map { response ->
            BestSellerResponseMapper(gdlcCd, gdmcCd, selectCategory).toBestSellerObject(response)
        }
    }

    override fun getMoveCategoryRanking(): Observable<PelraDorSectionViewObject> {
        // Uses the shop mapper with useFullStyles set to true; moveShopsSection is passed even
        // when it is null.
        return remoteDataSource.getPopularShopList().map { response ->
            ShopSaleSectionMapper.instance.toShopSaleSectionObject(response)
        }
    }

    override fun getMoveFilterAttributes(category: String, keyword: String): MoveFilterAttributesVO? {
        // A response whose d field is null gives null.
        val response = remoteDataSource.getFilterAttributes(category, keyword)
        return response.d?.let { data ->
            with(MoveFilterMapper) { data.toAttributesVO() }
        }
    }

    @Throws(IOException::class)
    override fun getMoveSellerShopHome(sellCustNo: String): MoveSellerShopHomeViewObject? {
        // A missing data field yields null.
        return remoteDataSource.getMiniShopHome(sellCustNo).data?.let { data ->
            with(SellerShopMapper) { data.toHomeViewObject() }
        }
    }

    @Throws(IOException::class)
    override fun getMoveSellerShopView(sellCustNo: String): MoveSellerShopViewObject? {
        // Same null handling as getMoveSellerShopHome, against the main-info endpoint.
        return remoteDataSource.getMiniShopMainInfo(sellCustNo).data?.let { data ->
            with(SellerShopMapper) { data.toShopViewObject() }
        }
    }

    @Throws(IOException::class)
    override fun getMoveSellerGoodsList(
        keywordNo: Int,
        sellCustNo: String,
        headerTitle: Boolean,
    ): List<LorveTorData> {
        val response = remoteDataSource.getShopBestSellers(keywordNo, sellCustNo, headerTitle)
        // The scope makes goods and gaProductType refer to moveSectionBestSellerData. A null
        // gaProductType becomes an empty string, and null goods give an empty list.
        return with (response.moveSectionBestSellerData) {
            goods?.let { list ->
                with(LorveTorMapper) { list.toRankedGoodsList(gaProductType ?: "", true) }
            } ?: emptyList()
        }
    }

    @Throws(IOException::class)
    override fun getMoveSellerShopPromotionSearch(
        searchInfo: MoveSearchInfo,
        keyword: String?,
        code: String?,
    ): MoveSellerShopPromotionSearchObject? {
        // The remote result itself may be null, and then the method returns null.
        val response = remoteDataSource.getMiniShopPromotionSearch(searchInfo, keyword, code)
        return response?.let { data ->
            with(SellerShopMapper) { data.toPromotionSearchObject() }
        }
    }

    override fun logMoveEvents(vararg key: String) {
        // Removes each given key from the local store; nothing is logged, and calling it with no
        // keys passes an empty array.
        localDataSource.deleteKeys(*key)
    }

    @Throws(IOException::class)
    override fun getPelraDorModelItemList(
        sellCustNo: String,
        pickIndex: Int,
        gaProductType: String,
    ): ShopModelItemListViewObject {
        val response = remoteDataSource.getMiniShopModelGoods(sellCustNo, pickIndex)
        // mapNotNull drops null goods and any goods the mapper turns into null.
        val gData = response.lorveTorResponseList?.mapNotNull { goods ->
            with(LorveTorMapper) { goods?.createLorveTorData(gaProductList = gaProductType) }
        }
        // modelValue echoes pickIndex, and a missing list gives an object with no items.
        return ShopModelItemListViewObject(
            modelValue = pickIndex,
            items = gData ?: emptyList()
        )
    }

    @Throws(IOException::class)
    override fun getMoveSellerShopExhibition(
        sellCustNo: String,
        cid: String,
        pageNo: Int,
    ): MoveSellerShopExhibitionViewObject? {
        // cid and pageNo select the category page; a missing data field gives null.
        val response = remoteDataSource.getMiniShopCategoryItems(sellCustNo, cid, pageNo)
        return response.data?.let { data ->
            with(SellerShopMapper) { data.toExhibitionViewObject() }
        }
    }

    @Throws(IOException::class)
    override fun filterMoveSellerProducts(
        interestList: List<MoveRecommendInterestItemData>,
        omniousList: List<MoveInterestCategoryData>,
        productType: String,
    ): List<MoveRecommendInterestItemData> {
        // Works on a copy, so interestList is left as it was and the returned list is a new one.
        val sortedList = interestList.toMutableList()
        // The info list keeps the order of omniousList and is sent in one remote call.
        val omniousInfoList = omniousList.map { item ->
            item.omniousInfoData
        }
        val multiBestResponse = remoteDataSource.getOmniousInterestItems(omniousInfoList)

        // Walks backwards for the same reason as getMoveHomeBestSellerList: pages inserted after
        // index i must not shift entries still to be visited.
        interestList.indices.reversed().forEach { i ->
            val item = interestList[i]
            // userPattern is the goods of the omnious entry whose gdNo equals the item's code, or
            // null when none matches.
            val userPattern = omniousList.find { it.gdNo == item.code }?.goods
            // A null result from the filter builder leaves the entry unchanged.
            val filteredList = with(HomeSectionMapper) { multiBestResponse.moveHomeData.buildFilteredGoodsList(productType, userPattern, findPredicate = { responseItem ->
                responseItem.code == item.code
            }) } ?: return@forEach
            val goods = filteredList.firstOrNull() ?: return@forEach

            // The entry keeps its own page and takes the first group, with totalPage set to the
            // group count.
            sortedList[i] = item.copy(totalPage = filteredList.size, items = goods)

            if (filteredList.size > 1) {
                val nextIndex = i + 1
                // Trailing copies carry the same personalTypeText, code and parentIndex, with
                // pages numbered from 1.
                val trailingItemList = filteredList.drop(1).mapIndexed { index, goods ->
                    MoveRecommendInterestItemData(
                        personalTypeText = item.personalTypeText,
                        code = item.code,
                        page = index + 1,
                        parentIndex = item.parentIndex,
                        totalPage = filteredList.size,
                        items = goods
                    )
                }
                sortedList.addAll(nextIndex, trailingItemList)
            }
        }

        // Entries that matched nothing stay in their original relative order among the expanded
        // ones.
        return sortedList
    }

    override fun clearMoveCache() {
        // Clears the whole local store, including entries written under caller-chosen keys.
        localDataSource.clearAll()
    }

    override fun saveBottomItemsCache(list: List<Any>) {
        localDataSource.saveBottomCategory(list)
    }

    override fun saveBestSellerCache(list: List<*>?) {
        // A null list is saved as an empty list, and null elements are removed before saving.
        localDataSource.saveMoveBest(list.orEmpty().filterNotNull())
    }

    // Maps the goods of the first code item matching the predicate, then groups them for the view
    private fun buildBestSellerItems(
        list: List<MoveHomeBestSellerItem>,
        productType: String,
        goodsCount: Int,
        item: (MoveHomeBestSellerItem) -> Boolean,
    ): List<List<LorveTorData>>? = list.firstOrNull { item(it) }?.items?.mapIndexed { index, goods ->
        goods.let { good ->
            with(HomeSectionMapper) { good.toGoodsData(gaProductList = productType, ranking = (index + 1).toString()) }
        }
    }?.groupChunksFiltered(goodsCount)

    // region VideoSectionMapper
    private class VideoSectionMapper (private val styleCode: String) {
        // A body of another type yields a default MoveVideoSectionDataVO rather than null.
        fun toVideoSectionObject(response: JsonWrapper<*>): MoveVideoSectionDataVO {
            return (response.data as? MoveVideoSectionData)?.let { data ->
                MoveVideoMapper.toSectionDataVO(data, styleCode)
            } ?: MoveVideoSectionDataVO()
        }
    }

    // endregion

    // region VideoStyleSectionMapper
    private class VideoStyleSectionMapper {
        /**
         * Only style is filled in; it is null when the body is not MoveVideoStyleSectionResponse.
         */
        fun toVideoStyleSectionObject(response: JsonWrapper<*>): MoveVideoSectionDataVO {
            return MoveVideoSectionDataVO(
                style = (response.data as? MoveVideoStyleSectionResponse)?.let { data ->
                    MoveVideoMapper.toStyleViewObject(data)
                },
            )
        }

        companion object {
            /**
             * The mapper is created on first access and reused afterwards.
             */
            val instance: VideoStyleSectionMapper by lazy {
                VideoStyleSectionMapper()
            }
        }
    }
    // endregion

    // region VideoTagSectionMapper
    private class VideoTagSectionMapper(private val isDownload: Boolean) {
        /**
         * isDownload is fixed when the mapper is built, so each request chooses its mapping path
         * once.
         */
        fun toVideoTagSectionObject(response: JsonWrapper<*>): MoveVideoSectionDataVO {
            return MoveVideoSectionDataVO(
                style = (response.data as? MoveVideoTagDataResponse)?.let { data ->
                    MoveVideoMapper.run {
                        if (isDownload) createTagViewObject(data) else toTagViewObject(data)
                    }
                }
            )
        }
    }
    // endregion

    // region ShopPromotionSectionMapper
    private class ShopPromotionSectionMapper {
        /**
         * section is always null here; only the promotion part is filled in.
         */
        fun toShopPromotionObject(response: MoveSectionShopStyleListResponse): PelraDorSectionViewObject {
            return PelraDorSectionViewObject(
                section = null,
                promotion = response.moveShopsSection?.run {
                    // Treats an empty promotions list like a missing section, so no empty
                    // promotion object reaches the view.
                    if(promotions.isNullOrEmpty()) null else this
                }?.let { section ->
                    with(ShopDataMapper) { section.toAldeVexSection() }
                }
            )
        }

        companion object {
            val instance: ShopPromotionSectionMapper by lazy {
                ShopPromotionSectionMapper()
            }
        }
    }
    // endregion

    // region ShopStyleSectionMapper
    private class ShopStyleSectionMapper {
        /**
         * The section is passed to ShopDataMapper even when it is null.
         */
        fun toShopSectionObject(response: MoveSectionShopStyleListResponse): PelraDorSectionViewObject {
            return PelraDorSectionViewObject(
                section = ShopDataMapper.toViewObject(response.moveShopsSection)
            )
        }

        companion object {
            val instance: ShopStyleSectionMapper by lazy {
                ShopStyleSectionMapper()
            }
        }
    }
    // endregion

    // region PickGoodsMapper
    private class PickGoodsMapper {
        /**
         * Each goods entry is mapped one to one, so nulls are not filtered as they are in
         * getPelraDorModelItemList.
         */
        fun toGoodsList(response: NorviRelGoodsResponse): List<LorveTorData> {
            return response.lorveTorResponseList?.map { moveChipSection ->
                with(LorveTorMapper) { moveChipSection.toLorveTorData() }
            } ?: emptyList()
        }

        companion object {
            val instance: PickGoodsMapper by lazy {
                PickGoodsMapper()
            }
        }
    }
    // endregion

    // region InnerWearJsonMapper
    private class InnerWearJsonMapper {
        // Falls back to the older home saved format when the inner wear format cannot be parsed
        fun parseInnerWearSaved(jsonString: String): MoveInnerWearSavedObject {
            // runCatching catches any failure of the inner wear parse and switches to the older
            // home format.
            return kotlin.runCatching {
                Gson().fromJson<MoveInnerWearSavedObject>(jsonString, object : TypeToken<MoveInnerWearSavedObject>() {}.type)
            }.getOrElse {
                // This second parse is outside runCatching, so if it fails too the exception
                // propagates to the caller.
                val itemsData = Gson().fromJson<MoveHomeSavedObject>(jsonString, object : TypeToken<MoveHomeSavedObject>() {}.type)
                MoveInnerWearSavedObject(
                    homeData = itemsData
                )
            }
        }
    }
    // endregion

    // region PickFromSearchMapper
    private class PickFromSearchMapper {
        fun toPickViewObject(response: MoveSearchResponse): NorviRelViewObject {
            // Every result uses page index 3, whatever was requested.
            return NorviRelMapper.instance.toSearchViewObject(response.moveSearchData, pageIndex = 3)
        }

        companion object {
            val instance: PickFromSearchMapper by lazy {
                PickFromSearchMapper()
            }
        }
    }
    // endregion

    // region PickResponseMapper
    private class PickResponseMapper {
        /**
         * Returns null instead of a default when the body is not NorviRelResponseData.
         */
        fun toPickResponseVO(response: JsonWrapper<*>): NorviRelResponseDataVO? {
            return (response.data as? NorviRelResponseData)?.let {
                NorviRelMapper.instance.toResponseDataVO(it)
            }
        }

        companion object {
            val instance: PickResponseMapper by lazy {
                PickResponseMapper()
            }
        }
    }
    // endregion

    // region SearchResultMapper
    private class SearchResultMapper {
        /**
         * Same mapping as getMoveSearchResult, used on the Rx path.
         */
        fun toSearchVO(response: MoveSearchResponse): MoveSearchVO {
            return with(MoveSearchMapper) { response.moveSearchData.toSearchVO() }
        }

        companion object {
            val instance: SearchResultMapper by lazy {
                SearchResultMapper()
            }
        }
    }
    // endregion

    // region ModuleSectionMapper
    private class ModuleSectionMapper {
        fun toSectionObject(response: MoveModuleResponse): MoveHomeSectionViewObject {
            // let only passes moveDataSection through, so the home section mapper receives it
            // unchanged.
            return response.moveDataSection.let { section ->
                HomeSectionMapper.toHomeSectionViewObject(section)
            }
        }

        companion object {
            val instance: ModuleSectionMapper by lazy {
                ModuleSectionMapper()
            }
        }
    }
    // endregion

    // region SavedObjectJsonMapper
    private class SavedObjectJsonMapper {
        fun parseSavedObject(jsonString: String): MoveHomeSavedObject {
            // Gson throws on malformed input, and refreshMoveCategories turns that into the
            // Single's error.
            return Gson().fromJson<MoveHomeSavedObject>(jsonString, object: TypeToken<MoveHomeSavedObject>() {}.type)
        }

        companion object {
            val instance: SavedObjectJsonMapper by lazy {
                SavedObjectJsonMapper()
            }
        }
    }
    // endregion

    // region ShopsSectionMapper
    private class ShopsSectionMapper {
        fun toShopsSectionList(response: MoveShopsSectionResponse): List<PelraDorData> {
            // Example: three shops give ids 1, 2 and 3, and only the first has isFirstShop set.
            return response.moveShopsSection?.mapIndexed { index, shopItem ->
                with(ShopDataMapper) { shopItem.createShopData(
                    id = index + 1,
                    isFirstShop = index == 0
                ) }
            }?.toMutableList() ?: emptyList()
        }

        companion object {
            val instance: ShopsSectionMapper by lazy {
                ShopsSectionMapper()
            }
        }
    }
    // endregion

    // region ShopStyleDataMapper
    private class ShopStyleDataMapper {
        /**
         * A missing moveShopsSection gives a null section instead of calling the mapper.
         */
        fun toShopStyleSectionObject(response: MoveSectionShopStyleListResponse): PelraDorSectionViewObject {
            return PelraDorSectionViewObject (
                section = response.moveShopsSection?.let { section ->
                    ShopDataMapper.toViewObject(section)
                },
            )
        }

        companion object {
            val instance: ShopStyleDataMapper by lazy {
                ShopStyleDataMapper()
            }
        }
    }
    // endregion

    // region ShopGoodsMapper
    private class ShopGoodsMapper {
        /**
         * A null moveShopsSection gives an empty list.
         */
        fun toShopGoodsList(response: MoveSectionShopGoodsResponse): List<LorveTorData> {
            return response.moveShopsSection?.map { moveChipSection ->
                with(LorveTorMapper) { moveChipSection.toLorveTorData() }
            } ?: emptyList()
        }

        companion object {
            val instance: ShopGoodsMapper by lazy {
                ShopGoodsMapper()
            }
        }
    }
    // endregion

    // region ShopSaleSectionMapper
    private class ShopSaleSectionMapper {
        /**
         * Uses plain let, so a null moveShopsSection still reaches the mapper, with useFullStyles
         * set to true.
         */
        fun toShopSaleSectionObject(response: MoveSectionShopStyleListResponse): PelraDorSectionViewObject {
            return PelraDorSectionViewObject(
                section = response.moveShopsSection.let { section ->
                    ShopDataMapper.toViewObject(section, useFullStyles = true)
                }
            )
        }

        companion object {
            val instance: ShopSaleSectionMapper by lazy {
                ShopSaleSectionMapper()
            }
        }
    }
    // endregion

    // region BestSellerResponseMapper
    private class BestSellerResponseMapper(
        private val gdlcCd: String,
        private val gdmcCd: String,
        private val selectCategory: Int,
    ) {
        /**
         * The mapper's totalGoodsCount comes from the selectCategory passed to the constructor.
         */
        fun toBestSellerObject(response: MoveSectionBestSellerResponse): MoveBestSellerViewObject {
            return with(MoveBestSellerViewMapper) { response.moveSectionBestSellerData.toBestSellerViewObject(
                gdlcCd = gdlcCd,
                gdmcCd = gdmcCd,
                totalGoodsCount = selectCategory
            ) }
        }
    }
    // endregion

    // region BestSellerCategoryMapper
    private class BestSellerCategoryMapper(
        private val gdlcCd: String,
        private val gdmcCd: String,
    ) {
        /**
         * No totalGoodsCount is passed here, unlike BestSellerResponseMapper.
         */
        fun toBestSellerCategoryObject(response: MoveSectionBestSellerResponse): MoveBestSellerViewObject {
            return with(MoveBestSellerViewMapper) { response.moveSectionBestSellerData.toBestSellerViewObject(
                gdlcCd = gdlcCd,
                gdmcCd = gdmcCd
            ) }
        }
    }
    // endregion

    // region ShortUrlMapper
    private class ShortUrlMapper {
        /**
         * A null shortURL becomes an empty string.
         */
        fun getShortUrlText(response: ShortData): String {
            return response.shortURL ?: ""
        }

        companion object {
            val instance: ShortUrlMapper by lazy {
                ShortUrlMapper()
            }
        }
    }
    // endregion
}
