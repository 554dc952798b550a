/*
 * Declares the calls the move repository sends to the server. Each returns either a typed response
 * model or a JsonWrapper<*> whose payload type the signature leaves open, so callers of those
 * members cast the content themselves. The @Throws annotations matter to Java callers, which must
 * catch IOException for exactly the annotated members, while Kotlin callers are not forced to.
 * searchKeyword and getFilterAttributes return a plain value but declare no checked exception.
 */
package app.move.remote

import net.sytador.common.move.data.models.OmniousInfoData
import net.sytador.common.move.data.models.MoveModuleResponse
import net.sytador.common.move.data.models.pick.NorviRelGoodsResponse
import net.sytador.common.move.data.models.MoveSectionShopGoodsResponse
import net.sytador.common.move.data.models.MoveShopsSectionResponse
import net.sytador.common.data.models.jsonentity.ShortData
import net.sytador.common.move.data.models.MoveSectionShopStyleListResponse
import net.sytador.common.move.data.models.srp.MoveSearchResponse
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import net.sytador.common.data.models.jsonentity.JsonWrapper
import net.sytador.common.data.models.jsonentity.PMNoticeAction
import net.sytador.common.data.models.keyword.KeywordSearchDataList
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

/**
 * The remote side of the move repository: each call builds one request. Members that declare
 * IOException wait for the response; the others return the service's Observable or Single.
 */
interface MoveRemoteDataSource {

    /**
     * wishShopList is passed as one string, not a list; the result has the same shop style list
     * type that getNewShopList, getAldeVexList and getPopularShopList return.
     */
    fun getShopFavoriteList(wishShopList: String): Observable<MoveSectionShopStyleListResponse>

    fun searchKeyword(keyword: String): KeywordSearchDataList

    /**
     * Takes a page index and three strings; getInnerWearSection takes the same four arguments and
     * returns the same model.
     */
    @Throws(IOException::class)
    fun getMoveHome(pageIndex: Int, personalGdNos: String, personalGdTypes: String, wishShopList: String): MoveHomeResponse

    /**
     * Pages by number and size within one slot id.
     */
    fun getHomePromotion(pageNumber: Int, pageSize: Int, slotId: Int): Single<MoveModuleResponse>

    fun getPickGoods(requestValue: NorviRelMoreGoodsRequestValue): Single<NorviRelGoodsResponse>

    /**
     * The filter values come as a read-only map with nullable values, and the result is an untyped
     * wrapper.
     */
    fun getSectionPick(pageNumber: Int, pageSize: Int, value: Map<String, Any?>): Single<JsonWrapper<*>>

    fun getNewShopList(): Observable<MoveSectionShopStyleListResponse>

    fun getFilterAttributes(category: String, keyword: String): MoveFilterAttributes

    /**
     * The only member whose result may be null, so callers must handle a missing promotion;
     * deliveryCode and brandShopCode may be null as well.
     */
    @Throws(IOException::class)
    fun getMiniShopPromotionSearch(searchInfo: MoveSearchInfo, deliveryCode: String?, brandShopCode: String?): MoveSellerShopPromotionSearchData?

    fun getAldeVexList(): Observable<MoveSectionShopStyleListResponse>

    @Throws(IOException::class)
    fun getAldeVexPage(pageNo: Int, pageSize: Int, sort: Int): JsonWrapper<*>

    fun getVideoTagItems(pageNumber: Int, pageSize: Int, tagCode: String): Single<JsonWrapper<*>>

    @Throws(IOException::class)
    fun getMiniShopModelGoods(sellCustNo: String, goodsModel: Int): MoveSellerShopGoodsResponse

    /**
     * Takes the style code and three wish lists, each as one string, and returns an untyped
     * wrapper that the caller casts.
     */
    fun getVideo(styleCode: String, wishShopList: String, wishGoodsList: String, brandWishList: String): Single<JsonWrapper<*>>

    /**
     * Takes an Int section selector; getBestGoods returns the same response type from a whole
     * category object.
     */
    fun getCategoryGdmcItems(selectSection: Int): Observable<MoveSectionBestSellerResponse>

    @Throws(IOException::class)
    fun getInnerwearRecommendContents(contentId: String): MoveRecommendContentsDataResponse

    /**
     * The whole list of interest items goes out in a single call.
     */
    @Throws(IOException::class)
    fun getOmniousInterestItems(omniousList: List<OmniousInfoData>): MoveHomeMultiBestResponse

    @Throws(IOException::class)
    fun getHomeBestSellerGoods(codes: String, pageSize: Int): MoveHomeBestSellerResponse

    @Throws(IOException::class)
    fun getInnerwearBestSeller(pageSize: Int, dataType: String?): MoveHomeBestSellerResponse

    fun getBestGoods(selectedCategory: MoveSectionBestSellerCategory): Observable<MoveSectionBestSellerResponse>

    /**
     * The short URL request travels as one header object and comes back as ShortData.
     */
    fun getSharedShortUrl(shareShortUrlDataHeader: ShareShortUrlDataHeader): Observable<ShortData>

    /**
     * Takes a page number and size like getAldeVexPage, but sorts by a MoveCategoryStyleSortInfo
     * instead of an Int.
     */
    @Throws(IOException::class)
    fun getAldeVexItemList(pageNo: Int, paveSize: Int, info: MoveCategoryStyleSortInfo): JsonWrapper<*>

    @Throws(IOException::class)
    fun getMiniShopCategoryItems(sellCustNo: String, cid: String, pageNumber: Int): MoveSellerShopExhibitionResponse

    @Throws(IOException::class)
    fun getSearchFilterInfo(searchInfo: MoveSearchInfo, deliveryCode: String?, brandShopCode: String?): MoveSearchFilterResponse

    fun getMiniShopGoodsList(sellCustNo: String): Single<MoveSectionShopGoodsResponse>

    fun getVideoStyleItems(pageNumber: Int, pageSize: Int, value: MutableMap<String, Any?>): Single<JsonWrapper<*>>

    @Throws(IOException::class)
    fun getAldeVexCouponList(pageSize: Int): JsonWrapper<*>

    @Throws(IOException::class)
    fun getMiniShopHome(sellCustNo: String): MoveSellerShopHomeResponse

    fun getPopularShopList(): Observable<MoveSectionShopStyleListResponse>

    fun getStyleShopList(styleCode: String): Single<MoveShopsSectionResponse>

    /**
     * getAldeVexItemData, getAldeVexItemCategory and getAldeVexData take no arguments and return
     * untyped wrappers.
     */
    @Throws(IOException::class)
    fun getAldeVexItemData(): JsonWrapper<*>

    /**
     * Needs the seller, filter type and promotion number on top of the search info, whereas
     * getSearchFilterInfo needs only the optional delivery and brand shop codes.
     */
    @Throws(IOException::class)
    fun getAldeVexSearchFilterInfo(searchInfo: MoveSearchInfo, sellCustNo: String, filterType: String, promotionNo: String): MoveSearchFilterResponse

    fun getKeywordSearchData(pageNumber: Int, pageSize: Int, myKeyword: String): Single<MoveSearchResponse>

    /**
     * getSearchData, getKeywordSearchData and getCategorySection all return MoveSearchResponse,
     * each from different inputs.
     */
    fun getSearchData(searchInfo: MoveSearchInfo, deliveryCode: String?, brandShopCode: String?): Single<MoveSearchResponse>

    @Throws(IOException::class)
    fun getAldeVexItemCategory(): JsonWrapper<*>

    @Throws(IOException::class)
    fun getMiniShopCouponList(sellCustNo: String): JsonWrapper<*>

    fun getCategorySection(searchInfo: MoveSearchInfo): Single<MoveSearchResponse>

    @Throws(IOException::class)
    fun getShopBestSellers(pageSize: Int, sellCustNo: String, isSuperBest: Boolean): MoveSectionBestSellerResponse

    @Throws(IOException::class)
    fun getAldeVexData(): JsonWrapper<*>

    @Throws(IOException::class)
    fun getInnerWearSection(pageIndex: Int, personalGdNos: String, personalGdTypes: String, wishShopList: String): MoveHomeResponse

    @Throws(IOException::class)
    fun getMiniShopMainInfo(sellCustNo: String): MoveSellerShopResponse
}
