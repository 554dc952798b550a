/*
 * Turns the arguments of each data-source call into nested maps of request keys, sends them
 * through one of two injected services, and casts what comes back to the type the interface
 * promises. Three private builders share part of the work. buildSearchParams and
 * buildAldeVexSearchParams copy fields from a MoveSearchInfo into a MoveSearchValueData placed
 * under "value". buildPageParams makes the flat page_no, page_size and sort trio, and the
 * remaining methods build their maps inline. The class keeps no state between calls, so they may
 * come in any order, and the file-wide suppression silences the unchecked warnings raised by
 * generic casts such as Single<MoveModuleResponse>.
 */
@file:Suppress("UNCHECKED_CAST")

package app.move.remote

import net.sytador.common.move.data.models.OmniousInfoData
import net.sytador.common.move.data.models.MoveModuleResponse
import net.sytador.common.move.data.models.pick.NorviRelGoodsResponse
import net.sytador.common.move.data.models.MoveSectionShopGoodsResponse
import net.sytador.common.move.data.models.MoveShopsSectionResponse
import net.sytador.common.data.models.jsonentity.ShortData
import net.sytador.common.move.data.models.MoveSectionShopStyleListResponse
import net.sytador.common.move.data.models.srp.MoveSearchResponse
import android.text.TextUtils
import androidx.collection.ArrayMap
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import input.ResponseUtils
import net.sytador.common.data.models.jsonentity.JsonWrapper
import net.sytador.common.data.models.jsonentity.PMNoticeAction
import net.sytador.common.data.models.keyword.KeywordSearchDataList
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.data.remote.service.SearchListService
import net.sytador.common.domain.models.wish.ShareShortUrlDataHeader
import net.sytador.common.move.data.models.MoveHomeBestSellerResponse
import net.sytador.common.move.data.models.MoveHomeMultiBestResponse
import net.sytador.common.move.data.models.MoveHomeResponse
import net.sytador.common.move.data.models.MoveRecommendContentsDataResponse
import net.sytador.common.move.data.models.MoveSellerShopExhibitionResponse
import net.sytador.common.move.data.models.MoveSellerShopGoodsResponse
import net.sytador.common.move.data.models.MoveSellerShopHomeResponse
import net.sytador.common.move.data.models.MoveSellerShopPromotionSearchData
import net.sytador.common.move.data.models.MoveSellerShopResponse
import net.sytador.common.move.data.models.bestseller.MoveSectionBestSellerResponse
import net.sytador.common.move.data.models.srp.MoveFilterAttributes
import net.sytador.common.move.data.models.srp.MoveSearchFilterResponse
import net.sytador.common.move.domain.models.bestseller.CategoryCode
import net.sytador.common.move.domain.models.bestseller.MoveSectionBestSellerCategory
import net.sytador.common.move.domain.models.pick.NorviRelMoreGoodsRequestValue
import net.sytador.common.move.domain.models.aldevex.MoveCategoryStyleSortInfo
import net.sytador.common.move.domain.models.srp.MoveSearchInfo
import net.sytador.common.move.domain.models.srp.MoveSearchValueData

/**
 * Builds request bodies for the remote data source and passes them to ApiService or
 * SearchListService. Most bodies put paging keys at the top level and filters in a nested "value"
 * entry. Methods returning Observable or Single hand back the service result without waiting; the others
 * unwrap it on the calling thread through ResponseUtils.body.
 */
class MoveApiImpl(
    private val networkService: ApiService,
    private val searchService: SearchListService
) : MoveRemoteDataSource {

    /**
     * Serves both getSearchData and getMiniShopPromotionSearch, so a key added here reaches both
     * endpoints. Paging and sort sit at the top level. Every filter from moveSearchInfo is copied
     * into value without checks, so null or empty filters travel as they are.
     */
    private fun buildSearchParams(
        moveSearchInfo: MoveSearchInfo,
        deliveryCode: String?,
        brandShopCode: String?
    ): Map<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        val value = MoveSearchValueData()

        params["page_no"] = moveSearchInfo.pageNo
        params["page_size"] = moveSearchInfo.pageSize
        params["sort"] = moveSearchInfo.sort

        value.search_keyword = moveSearchInfo.searchKeyword
        value.search_subKeyword = moveSearchInfo.searchSubKeyword
        value.brand = moveSearchInfo.brand
        value.category = moveSearchInfo.category
        value.free_shipping = moveSearchInfo.freeShipping
        value.max_price = moveSearchInfo.maxPrice
        value.min_price = moveSearchInfo.minPrice
        value.official_shop = moveSearchInfo.officialShop
        value.promotion_yn = moveSearchInfo.promotionYn
        value.shipping_from = moveSearchInfo.shippingFrom
        value.review_score = moveSearchInfo.reviewScore
        value.color = moveSearchInfo.color
        value.attribute = moveSearchInfo.attribute
        value.only_total_count = moveSearchInfo.onlyTotalCount
        value.keyword_type = moveSearchInfo.keywordType
        value.related_bg_color = moveSearchInfo.related_bg_color
        value.coupon_label = moveSearchInfo.coupon

        // TextUtils.isEmpty is true for both null and "", so the non-null assertion below holds. A
        // delivery code also sets nosearch_yn to "N". With a null or empty code, neither field is
        // assigned on the fresh MoveSearchValueData.
        if (!TextUtils.isEmpty(deliveryCode)) {
            value.sell_cust_no = deliveryCode!!
            value.nosearch_yn = "N"
        }

        // A non-empty brandShopCode is written into page_type; otherwise page_type keeps whatever
        // MoveSearchValueData starts with.
        if (!TextUtils.isEmpty(brandShopCode)) {
            value.page_type = brandShopCode!!
        }

        // value is a MoveSearchValueData object rather than a map, so the key names that reach the
        // request come from that class and not from this method.
        params["value"] = value
        return params
    }

    /**
     * Narrower variant of buildSearchParams used by the filter-info calls: only keyword, brand,
     * category and keyword_type are copied. Each of the three optional strings is set only when
     * non-null and non-empty. Example: deliveryCode "A1", filterType null and promotionNo "" give
     * a value with sell_cust_no "A1" and no assignment to filter_type or seller_promotion_no.
     */
    private fun buildAldeVexSearchParams(
        moveSearchInfo: MoveSearchInfo,
        deliveryCode: String?,
        filterType: String?,
        promotionNo: String? = null
    ): Map<String, Any?> {
        val body = mutableMapOf<String, Any?>()
        val value = MoveSearchValueData()

        with(body) {
            put("page_no", moveSearchInfo.pageNo)
            put("page_size", moveSearchInfo.pageSize)
            put("sort", moveSearchInfo.sort)
        }

        value.search_keyword = moveSearchInfo.searchKeyword
        value.brand = moveSearchInfo.brand
        value.category = moveSearchInfo.category
        value.keyword_type = moveSearchInfo.keywordType

        if (!TextUtils.isEmpty(deliveryCode)) {
            value.sell_cust_no = deliveryCode!!
        }
        if (!TextUtils.isEmpty(filterType)) {
            value.filter_type = filterType!!
        }
        if (!TextUtils.isEmpty(promotionNo)) {
            value.seller_promotion_no = promotionNo!!
        }

        body["value"] = value
        return body
    }

    /**
     * Flat paging body with no value entry. Called with no arguments it yields page_no 1,
     * page_size 10 and sort 0. Arguments are positional in the order page, size, sort, and all
     * three are stored as Ints.
     */
    private fun buildPageParams(page: Int = 1, size: Int = 10, sort: Int = 0): Map<String, Any?> {
        val body = mutableMapOf<String, Any?>()
        with(body) {
            put("page_no", page)
            put("page_size", size)
            put("sort", sort)
        }
        return body
    }

    /**
     * The wish list string is nested under value exactly as given, with no paging keys at all.
     */
    override fun getShopFavoriteList(wishShopList: String): Observable<MoveSectionShopStyleListResponse> {
        val params = mutableMapOf<String, Any?>()
        val value = mutableMapOf<String, Any?>()

        value["wish_sellershop_list"] = wishShopList
        params["value"] = value

        // The service result is handed back without subscribing, so nothing is unwrapped on this
        // thread.
        return networkService.getMoveSectionShopFavoriteList(params) as Observable<MoveSectionShopStyleListResponse>
    }

    /**
     * Blocks the calling thread: firstOrError takes the first item the service Observable emits,
     * and blockingGet waits for it, so keep this off the main thread. If the Observable completes
     * with no item, firstOrError signals an error and blockingGet throws. The body is an ArrayMap
     * holding only the keyword key.
     */
    override fun searchKeyword(keyword: String): KeywordSearchDataList {
        val params: MutableMap<String, Any> = ArrayMap()
        params["keyword"] = keyword
        return networkService.getMoveAutoKeywordSearch(params, PMNoticeAction.IGNORE_PM_NOTICE)
            .firstOrError().blockingGet() as KeywordSearchDataList
    }

    @Throws(IOException::class)
    override fun getMoveHome(
        pageIndex: Int, personalGdNos: String,
        personalGdTypes: String, wishShopList: String
    ): MoveHomeResponse {
        // The three personal and wish strings go under value unchanged, empty strings included,
        // unlike getVideo, which drops empty ones.
        val value = mutableMapOf<String, Any?>()
        value["personal_gd_nos"] = personalGdNos
        value["personal_gd_types"] = personalGdTypes
        value["wish_sellershop_list"] = wishShopList

        val params = mutableMapOf<String, Any?>()
        // page_no goes in as a String here (pageIndex 2 becomes "2"), whereas getSectionPick puts
        // the Int itself.
        params["page_no"] = pageIndex.toString()
        params["value"] = value

        // ResponseUtils.body unwraps the result on this thread. The cast that follows throws if
        // the body is null or of another type.
        val result = networkService.getSectionMoveHome(params)
        return ResponseUtils.body(result) as MoveHomeResponse
    }

    override fun getHomePromotion(
        pageNumber: Int,
        pageSize: Int,
        slotId: Int
    ): Single<MoveModuleResponse> {
        // All three numbers are sent as Strings, and there is no value entry.
        val body = mutableMapOf<String, Any?>()
        body["page_no"] = pageNumber.toString()
        body["page_size"] = pageSize.toString()
        body["slot_id"] = slotId.toString()

        // The cast checks only that the result is a Single; its element type is not verified, so a
        // wrong payload fails later, where an item is used.
        return networkService.getMoveSectionHomePromotion(body) as Single<MoveModuleResponse>
    }

    override fun getPickGoods(requestValue: NorviRelMoreGoodsRequestValue): Single<NorviRelGoodsResponse> {
        val body = mutableMapOf<String, Any?>()
        val value = mutableMapOf<String, Any?>()
        body["page_no"] = requestValue.pageNumber
        body["page_size"] = requestValue.pageSize
        // Each of the six filter strings is added only when non-empty, yet value is always sent,
        // as an empty map if every filter is empty. Example: att "x" with the other five empty
        // gives value = {att=x}.
        if (requestValue.att.isNotEmpty()) {
            value["att"] = requestValue.att
        }
        if (requestValue.code.isNotEmpty()) {
            value["code"] = requestValue.code
        }
        if (requestValue.gdsc.isNotEmpty()) {
            value["gdsc"] = requestValue.gdsc
        }
        if (requestValue.style.isNotEmpty()) {
            value["style"] = requestValue.style
        }
        if (requestValue.tpo.isNotEmpty()) {
            value["tpo"] = requestValue.tpo
        }
        if (requestValue.template.isNotEmpty()) {
            value["template"] = requestValue.template
        }
        body["value"] = value
        return networkService.getNorviRelGoodsData(body) as Single<NorviRelGoodsResponse>
    }

    override fun getSectionPick(
        pageNumber: Int,
        pageSize: Int,
        value: Map<String, Any?>
    ): Single<JsonWrapper<*>> {
        val body = mutableMapOf<String, Any?>()
        body["page_no"] = pageNumber
        body["page_size"] = pageSize
        // Unlike getPickGoods, an empty value map leaves the value key out of the body altogether.
        if (value.isNotEmpty()) {
            body["value"] = value
        }

        return networkService.getMoveSectionPick(body) as Single<JsonWrapper<*>>
    }

    override fun getNewShopList(): Observable<MoveSectionShopStyleListResponse> {
        return networkService.getMoveSectionShopNewShopList() as Observable<MoveSectionShopStyleListResponse>
    }

    override fun getFilterAttributes(
        category: String,
        keyword: String
    ): MoveFilterAttributes {
        // The body is typed non-null. Only category and search_keyword are set on the value, both
        // even when empty.
        val body: MutableMap<String, Any> = mutableMapOf()
        val value = MoveSearchValueData()
        value.category = category
        value.search_keyword = keyword
        body["value"] = value

        // blockingGet waits on the calling thread for the service result and rethrows its error
        // instead of returning.
        return networkService.getMoveSearchAttrFilterInfo(body).blockingGet() as MoveFilterAttributes
    }

    @Throws(IOException::class)
    override fun getMiniShopPromotionSearch(
        searchInfo: MoveSearchInfo,
        deliveryCode: String?,
        brandShopCode: String?
    ): MoveSellerShopPromotionSearchData? {
        // Reuses the full search body of getSearchData but sends it on the blocking path to a
        // different endpoint.
        val body = buildSearchParams(searchInfo, deliveryCode, brandShopCode)
        // The unwrapped body must be a JsonWrapper. Its data is then cast to the nullable
        // promotion type, so null data comes back as null rather than throwing.
        val wrapper = ResponseUtils.body(networkService.getMoveSectionMiniShopAldeVex(body)) as JsonWrapper<*>
        return wrapper.data as MoveSellerShopPromotionSearchData?
    }

    override fun getAldeVexList(): Observable<MoveSectionShopStyleListResponse> {
        return networkService.getMoveSectionShopAldeVexList() as Observable<MoveSectionShopStyleListResponse>
    }

    @Throws(IOException::class)
    override fun getAldeVexPage(
        pageNo: Int,
        pageSize: Int,
        sort: Int
    ): JsonWrapper<*> {
        // The body carries only page_no, page_size and sort, taken straight from the three
        // arguments.
        val params = buildPageParams(pageNo, pageSize, sort)
        return ResponseUtils.body(networkService.getMoveSectionAldeVexList(params)) as JsonWrapper<*>
    }

    override fun getVideoTagItems(
        pageNumber: Int,
        pageSize: Int,
        tagCode: String
    ): Single<JsonWrapper<*>> {
        val params = mutableMapOf<String, Any?>()
        val paramDict = mutableMapOf<String, Any?>()

        params["page_no"] = pageNumber
        params["page_size"] = pageSize

        // An empty tagCode leaves value as an empty map. The key here is camelCase, while the page
        // keys beside it are snake_case.
        if (tagCode.isNotEmpty()) {
            paramDict["tagCode"] = tagCode
        }
        params["value"] = paramDict

        return networkService.getMoveSectionVideoTagItemList(params) as Single<JsonWrapper<*>>
    }

    @Throws(IOException::class)
    override fun getMiniShopModelGoods(
        sellCustNo: String,
        goodsModel: Int
    ): MoveSellerShopGoodsResponse {
        // Flat body with no value entry. goodsCnt is fixed at 30 and sent as an Int, so callers
        // cannot change the item count.
        val params = mutableMapOf<String, Any?>()
        params["sell_cust_no"] = sellCustNo
        params["model_no"] = goodsModel
        params["goodsCnt"] = 30

        return ResponseUtils.body(networkService.getMoveSectionMiniShopModelGoodsList(params)) as MoveSellerShopGoodsResponse
    }

    override fun getVideo(
        styleCode: String,
        wishShopList: String,
        wishGoodsList: String,
        brandWishList: String
    ): Single<JsonWrapper<*>> {
        val params = mutableMapOf<String, Any?>()
        val paramDict = mutableMapOf<String, Any?>()

        // Each of the four caller strings is added only when non-empty.
        if (styleCode.isNotEmpty()) {
            paramDict["styleCode"] = styleCode
        }

        if (wishShopList.isNotEmpty()) {
            paramDict["wish_sellershop"] = wishShopList
        }

        // 위시리스트 정보
        if (wishGoodsList.isNotEmpty()) {
            paramDict["wish_goods"] = wishGoodsList
        }

        if (brandWishList.isNotEmpty()) {
            paramDict["wish_brand"] = brandWishList
        }

        // Both page sizes are fixed at "30" and sent as Strings. value is therefore never empty,
        // even when all four inputs are.
        paramDict["pagesize_recommendation"] = "30"
        paramDict["pagesize_style"] = "30"
        params["value"] = paramDict

        return networkService.getMoveSectionVideo(params) as Single<JsonWrapper<*>>
    }

    override fun getCategoryGdmcItems(selectSection: Int): Observable<MoveSectionBestSellerResponse> {
        val params = mutableMapOf<String, Any?>()
        // The section index is sent under sort, alone and at the top level, with no paging keys.
        params["sort"] = selectSection

        return networkService.getMoveSectionCategoryGdmcItems(params) as Observable<MoveSectionBestSellerResponse>
    }

    @Throws(IOException::class)
    override fun getInnerwearRecommendContents(contentId: String): MoveRecommendContentsDataResponse {
        val params = mutableMapOf<String, Any?>()
        params["content_id"] = contentId
        return ResponseUtils.body(networkService.getMoveInnerwearSectionRecommendContentsData(params)) as MoveRecommendContentsDataResponse
    }

    @Throws(IOException::class)
    override fun getOmniousInterestItems(omniousList: List<OmniousInfoData>): MoveHomeMultiBestResponse {
        val value = mutableMapOf<String, Any?>()
        // The map holds a reference to the caller's list as given, without copying or filtering
        // it.
        value["interest_items"] = omniousList

        val params = mutableMapOf<String, Any?>()
        params["value"] = value
        return ResponseUtils.body(networkService.getMoveSectionOmniousInterestItems(params)) as MoveHomeMultiBestResponse
    }

    @Throws(IOException::class)
    override fun getHomeBestSellerGoods(
        codes: String,
        pageSize: Int
    ): MoveHomeBestSellerResponse {
        // Goes through searchService with a String-only map, so pageSize is turned into text: 20
        // becomes "20".
        val params = mutableMapOf<String, String>()
        params["gdmcCdList"] = codes
        params["pageSize"] = pageSize.toString()

        val commonNetworkData = ResponseUtils.body(searchService.getMoveHomeBestsellerGoods(params)) as JsonWrapper<*>
        // The wrapper's data is asserted non-null, so a response without data throws
        // NullPointerException here instead of returning.
        return commonNetworkData.data!! as MoveHomeBestSellerResponse
    }

    @Throws(IOException::class)
    override fun getInnerwearBestSeller(
        pageSize: Int,
        dataType: String?
    ): MoveHomeBestSellerResponse {
        val params = mutableMapOf<String, String>()
        params["pageSize"] = pageSize.toString()
        // isNullOrEmpty smart-casts dataType to String, so no assertion is needed. A null or empty
        // dataType leaves innerwearYn out, and only pageSize is sent.
        if (!dataType.isNullOrEmpty()) {
            params["innerwearYn"] = dataType
        }

        val commonNetworkData = ResponseUtils.body(searchService.getMoveHomeBestseller(params)) as JsonWrapper<*>
        return commonNetworkData.data!! as MoveHomeBestSellerResponse
    }

    override fun getBestGoods(selectedCategory: MoveSectionBestSellerCategory): Observable<MoveSectionBestSellerResponse> {
        val body: MutableMap<String, Any?> = mutableMapOf()
        // Paging values go in as Strings.
        body["page_no"] = selectedCategory.pageNo.toString()
        body["page_size"] = selectedCategory.pageSize.toString()
        // The category code is rebuilt field by field into a new CategoryCode, so the body does
        // not hold the caller's categoryCode object itself.
        body["value"] = CategoryCode(
            selectedCategory.categoryCode.gdlcCd,
            selectedCategory.categoryCode.gdmcCd,
            selectedCategory.categoryCode.styleCode,
            selectedCategory.categoryCode.sort
        )
        return networkService.getMoveSectionBestGoods(body) as Observable<MoveSectionBestSellerResponse>
    }

    override fun getSharedShortUrl(shareShortUrlDataHeader: ShareShortUrlDataHeader): Observable<ShortData> {
        // The body comes from buildShareUrlParams and has no paging or value keys.
        val body = buildShareUrlParams(shareShortUrlDataHeader)
        return networkService.getShareShortUrl2(body) as Observable<ShortData>
    }

    @Throws(IOException::class)
    override fun getAldeVexItemList(
        pageNo: Int,
        paveSize: Int,
        info: MoveCategoryStyleSortInfo
    ): JsonWrapper<*> {
        val params = mutableMapOf<String, Any?>()

        params["page_no"] = pageNo
        params["page_size"] = paveSize

        // The four fields of info go under value with camelCase keys. Null fields are put in as
        // null rather than left out.
        val paramDict = mutableMapOf<String, Any?>()
        paramDict["gdlcCd"] = info.largeCategory
        paramDict["gdmcCd"] = info.mediumCategory
        paramDict["styleCode"] = info.styleValue
        paramDict["sort"] = info.sort
        params["value"] = paramDict

        val wrapper = ResponseUtils.body(
            networkService.getMoveSectionAldeVexItemList(
                params
            )
        ) as JsonWrapper<*>

        // Returns the whole wrapper, not its data, leaving the unpacking to the caller.
        return wrapper
    }

    @Throws(IOException::class)
    override fun getMiniShopCategoryItems(
        sellCustNo: String,
        cid: String,
        pageNumber: Int
    ): MoveSellerShopExhibitionResponse {
        val params = mutableMapOf<String, Any?>()
        params["sell_cust_no"] = sellCustNo
        params["cid"] = cid
        params["page_no"] = pageNumber
        // Flat body: page_size is fixed at 30 as an Int, and only page_no varies per call.
        params["page_size"] = 30
        return ResponseUtils.body(networkService.getMoveSectionMiniShopCategoryItemList(params)) as MoveSellerShopExhibitionResponse
    }

    @Throws(IOException::class)
    override fun getSearchFilterInfo(
        searchInfo: MoveSearchInfo,
        deliveryCode: String?,
        brandShopCode: String?
    ): MoveSearchFilterResponse {
        val body = buildAldeVexSearchParams(searchInfo, deliveryCode, brandShopCode)
        return ResponseUtils.body(networkService.getMoveSearchFilterInfo(body)) as MoveSearchFilterResponse
    }

    override fun getMiniShopGoodsList(sellCustNo: String): Single<MoveSectionShopGoodsResponse> {
        val params = mutableMapOf<String, Any?>()
        params["sell_cust_no"] = sellCustNo

        // Only sell_cust_no is sent; the Single is returned without subscribing.
        return networkService.getMoveSectionShopGoodsList(params) as Single<MoveSectionShopGoodsResponse>
    }

    override fun getVideoStyleItems(
        pageNumber: Int,
        pageSize: Int,
        value: MutableMap<String, Any?>
    ): Single<JsonWrapper<*>> {
        val params = mutableMapOf<String, Any?>()
        params["page_no"] = pageNumber
        params["page_size"] = pageSize
        // Unlike getSectionPick, value is always set, even when the caller's map is empty. The
        // caller's map is stored by reference, so changing it afterwards changes this body too.
        params["value"] = value
        return networkService.getMoveSectionVideoStyleItemList(params) as Single<JsonWrapper<*>>
    }

    @Throws(IOException::class)
    override fun getAldeVexCouponList(pageSize: Int): JsonWrapper<*> {
        val params = buildPageParams(pageSize)
        return ResponseUtils.body(networkService.getMoveSectionAldeVexCouponList(params)) as JsonWrapper<*>
    }

    @Throws(IOException::class)
    override fun getMiniShopHome(sellCustNo: String): MoveSellerShopHomeResponse {
        val params = mutableMapOf<String, Any?>()
        params["sell_cust_no"] = sellCustNo
        return ResponseUtils.body(networkService.getMoveSectionMiniShopHomeData(params)) as MoveSellerShopHomeResponse
    }

    override fun getPopularShopList(): Observable<MoveSectionShopStyleListResponse> {
        return networkService.getMoveSectionShopPopularShopList() as Observable<MoveSectionShopStyleListResponse>
    }

    /**
     * styleCode is sent at the top level even when empty.
     */
    override fun getStyleShopList(styleCode: String): Single<MoveShopsSectionResponse> {
        val params = mutableMapOf<String, Any?>()
        params["styleCode"] = styleCode
        return networkService.getMoveSectionShopStyleShopList(params) as Single<MoveShopsSectionResponse>
    }

    @Throws(IOException::class)
    override fun getAldeVexItemData(): JsonWrapper<*> {
        // Same no-argument page body as getAldeVexItemCategory and getAldeVexData; only the
        // endpoint differs.
        val params = buildPageParams()
        val jsonStr =
            networkService.getMoveSectionAldeVexItemData(params)
        return ResponseUtils.body(jsonStr) as JsonWrapper<*>
    }

    //프로모션 검색 Filter 정보 조회
    @Throws(IOException::class)
    override fun getAldeVexSearchFilterInfo(
        searchInfo: MoveSearchInfo,
        sellCustNo: String,
        filterType: String,
        promotionNo: String
    ): MoveSearchFilterResponse {
        // All four arguments are non-null, but the builder still skips empty strings, so passing
        // "" as promotionNo sends no seller_promotion_no.
        val params = buildAldeVexSearchParams(searchInfo, sellCustNo, filterType, promotionNo)
        return ResponseUtils.body(networkService.getMoveAldeVexSearchFilterInfo(params)) as MoveSearchFilterResponse
    }

    override fun getKeywordSearchData(
        pageNumber: Int,
        pageSize: Int,
        myKeyword: String
    ): Single<MoveSearchResponse> {
        val body = mutableMapOf<String, Any?>()
        val value = mutableMapOf<String, Any?>()

        body["page_no"] = pageNumber
        body["page_size"] = pageSize

        // With a non-empty keyword, value gets search_keyword and page_type "pick_keyword". With
        // an empty one, value goes out as an empty map. The endpoint is the same one getSearchData
        // uses, but this body is much smaller.
        if (myKeyword.isNotEmpty()) {
            value["search_keyword"] = myKeyword
            value["page_type"] = "pick_keyword"
        }

        body["value"] = value
        return networkService.getMoveSearchData(body) as Single<MoveSearchResponse>
    }

    override fun getSearchData(
        searchInfo: MoveSearchInfo,
        deliveryCode: String?,
        brandShopCode: String?
    ): Single<MoveSearchResponse> {
        // The full buildSearchParams body, returned as the service Single without blocking.
        val body: Map<String, Any?> = buildSearchParams(searchInfo, deliveryCode, brandShopCode)
        return networkService.getMoveSearchData(body) as Single<MoveSearchResponse>
    }

    @Throws(IOException::class)
    override fun getAldeVexItemCategory(): JsonWrapper<*> {
        val params = buildPageParams()
        val jsonStr =
            networkService.getMoveSectionAldeVexItemCategory(params)
        return ResponseUtils.body(jsonStr) as JsonWrapper<*>
    }

    @Throws(IOException::class)
    override fun getMiniShopCouponList(sellCustNo: String): JsonWrapper<*> {
        val body: MutableMap<String, Any?> = mutableMapOf()
        val value: MutableMap<String, Any?> = mutableMapOf()
        // sellCustNo is put under enc_seller_cust_no unchanged; no encoding is applied in this
        // method.
        value["enc_seller_cust_no"] = sellCustNo
        body["value"] = value
        return ResponseUtils.body(networkService.getMoveMiniShopCouponList(body)) as JsonWrapper<*>
    }

    /**
     * Copies the same filters as buildSearchParams except related_bg_color, adds last_section, and
     * has no delivery or brand-shop handling. A new search filter must therefore be added in both
     * places to reach both endpoints.
     */
    override fun getCategorySection(searchInfo: MoveSearchInfo): Single<MoveSearchResponse> {
        val body: MutableMap<String, Any?> = mutableMapOf()
        val value = MoveSearchValueData()

        body["page_no"] = searchInfo.pageNo
        body["page_size"] = searchInfo.pageSize
        body["sort"] = searchInfo.sort

        value.search_keyword = searchInfo.searchKeyword
        value.search_subKeyword = searchInfo.searchSubKeyword
        value.brand = searchInfo.brand
        value.category = searchInfo.category
        value.free_shipping = searchInfo.freeShipping
        value.max_price = searchInfo.maxPrice
        value.min_price = searchInfo.minPrice
        value.official_shop = searchInfo.officialShop
        value.promotion_yn = searchInfo.promotionYn
        value.shipping_from = searchInfo.shippingFrom
        value.review_score = searchInfo.reviewScore
        value.color = searchInfo.color
        value.attribute = searchInfo.attribute
        value.only_total_count = searchInfo.onlyTotalCount
        value.keyword_type = searchInfo.keywordType
        value.last_section = searchInfo.lastSection
        value.coupon_label = searchInfo.coupon

        body["value"] = value
        return networkService.getMoveSectionCategory(body) as Single<MoveSearchResponse>
    }

    @Throws(IOException::class)
    override fun getShopBestSellers(
        pageSize: Int,
        sellCustNo: String,
        isSuperBest: Boolean
    ): MoveSectionBestSellerResponse {
        val paramSub = mutableMapOf<String, Any?>()
        paramSub["sellCustNo"] = sellCustNo
        // isSuperBest picks the page code: true sends "I", false sends "H".
        paramSub["pageCode"] = if (isSuperBest) "I" else "H"

        val params = mutableMapOf<String, Any?>()
        // page_size goes in as a String, and sellCustNo is nested under value with a camelCase
        // key.
        params["page_size"] = pageSize.toString()
        params["value"] = paramSub
        return ResponseUtils.body(networkService.getMoveSectionBestItems(params)) as MoveSectionBestSellerResponse
    }

    @Throws(IOException::class)
    override fun getAldeVexData(): JsonWrapper<*> {
        val params = buildPageParams()
        val jsonStr =
            networkService.getMoveSectionAldeVexData(params)
        return ResponseUtils.body(jsonStr) as JsonWrapper<*>
    }

    @Throws(IOException::class)
    override fun getInnerWearSection(
        pageIndex: Int, personalGdNos: String,
        personalGdTypes: String, wishShopList: String
    ): MoveHomeResponse {
        // Same body shape and String page_no as getMoveHome, posted to the innerwear endpoint
        // instead.
        val value = mutableMapOf<String, Any?>()
        value["personal_gd_nos"] = personalGdNos
        value["personal_gd_types"] = personalGdTypes
        value["wish_sellershop_list"] = wishShopList

        val params = mutableMapOf<String, Any?>()
        params["page_no"] = pageIndex.toString()
        params["value"] = value

        val result = networkService.getMoveInnerwearSectionHome(params)
        return ResponseUtils.body(result) as MoveHomeResponse
    }

    @Throws(IOException::class)
    override fun getMiniShopMainInfo(sellCustNo: String): MoveSellerShopResponse {
        val params = mutableMapOf<String, Any?>()
        // Flat body with only sell_cust_no, the same shape getMiniShopHome sends.
        params["sell_cust_no"] = sellCustNo

        return ResponseUtils.body(networkService.getMoveSectionMiniShopMainInfo(params)) as MoveSellerShopResponse
    }

    /**
     * A null key becomes "", so key_value is always a String. Every other field is copied as is
     * and may be null. There is no value nesting and no paging, unlike most other bodies here.
     */
    private fun buildShareUrlParams(shortUrlDataHeader: ShareShortUrlDataHeader): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>(
            "key_value" to (shortUrlDataHeader.key ?: ""),
            "url" to shortUrlDataHeader.url,
            "sns_cd" to shortUrlDataHeader.snsCode,
            "title" to shortUrlDataHeader.title,
            "message" to shortUrlDataHeader.message,
            "affiliate_contract_cd" to shortUrlDataHeader.affiliateContractCode
        )
    }
}
