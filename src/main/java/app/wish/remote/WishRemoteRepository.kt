/*
 * Builds a request map for each call, hands it to the matching ApiService method and casts the
 * result to the response type that OrderRepository promises. Those are unchecked generic casts,
 * which is why the class suppresses the warning. Each map is built with mapOf or linkedMapOf, so
 * its keys keep the order in which they are written. No method subscribes, retries or transforms
 * anything itself: the returned source goes straight back to the caller.
 */
package app.wish.remote

import io.reactivex.Observable
import io.reactivex.Single
import net.sytador.common.data.models.jsonentity.ShortData
import net.sytador.common.data.models.wish.WishCategoryGroupDataResponse
import net.sytador.common.data.models.wish.WishCommonResultResponse
import net.sytador.common.data.models.wish.WishCpsInfoResponse
import net.sytador.common.data.models.wish.WishGoodsEntity
import net.sytador.common.data.models.wish.WishGroupByItemResponse
import net.sytador.common.data.models.wish.WishGroupEntity
import net.sytador.common.data.models.wish.WishItemDataModelResponse
import net.sytador.common.data.models.wish.WishListCodeDataResponse
import net.sytador.common.data.models.wish.WishShopDataModelResponse
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.domain.models.wish.ShareShortUrlDataHeader

/**
 * The wish list's server calls through the legacy ApiService. The request keys are the snake-case
 * parameter names, as in the request strings WishRepositoryImpl caches them under (the paged item
 * reads nest the selection under "value", after the paging fields).
 */
@Suppress("UNCHECKED_CAST")
class WishRemoteRepository(private val networkService: ApiService) : OrderRepository {

    /**
     * A null key becomes an empty key_value, while the other header fields go in as they are. The
     * cast checks only that the result is an Observable and leaves the element type unchecked, so
     * a wrong payload fails where its items are read.
     */
    override fun getShareShortUrl(header: ShareShortUrlDataHeader): Observable<ShortData> =
        networkService.getShareShortUrl2(
            mapOf(
                "key_value" to (header.key ?: ""),
                "url" to header.url,
                "sns_cd" to header.snsCode,
                "title" to header.title,
                "message" to header.message,
                "affiliate_contract_cd" to header.affiliateContractCode
            )
        ) as Observable<ShortData>

    /**
     * The group list object itself is placed under group_list, and the order value sits beside it.
     */
    override fun updateWishGroupOrder(groups: List<WishGroupEntity>, order: Int): Single<WishGroupByItemResponse> =
        networkService.updateWishGroupImage(linkedMapOf("group_list" to groups, "order" to order)) as Single<WishGroupByItemResponse>

    /**
     * The seller number goes under sell_cust_no, next to type.
     */
    override fun getBrandGoods(type: String, sellCustNo: String): Single<WishCommonResultResponse> =
        networkService.setWishSellerShop(linkedMapOf("type" to type, "sell_cust_no" to sellCustNo)) as Single<WishCommonResultResponse>

    override fun getCpsInfo(gdNo: String): Single<WishCpsInfoResponse> =
        networkService.getCpsInfo(linkedMapOf("gd_no" to gdNo)) as Single<WishCpsInfoResponse>

    override fun getShopGoods(type: String, brandNo: String): Single<WishCommonResultResponse> =
        networkService.setWishBrand(linkedMapOf("type" to type, "brand_no" to brandNo)) as Single<WishCommonResultResponse>

    override fun getListCodes(brandYn: String, shopYn: String): Single<WishListCodeDataResponse> =
        networkService.getWishListCodeData(linkedMapOf("brand_yn" to brandYn, "shop_yn" to shopYn)) as Single<WishListCodeDataResponse>

    /**
     * The Int values (option, page_no) and String values (gd_nos, catalogue_nos) are mixed, so the
     * map's value type is inferred as Any.
     */
    override fun getCommonResult(option: Int, pageNo: Int, gdNos: String, catalogueNos: String): Single<WishCommonResultResponse> =
        networkService.moveWishItems(
            linkedMapOf("option" to option, "page_no" to pageNo, "gd_nos" to gdNos, "catalogue_nos" to catalogueNos)
        ) as Single<WishCommonResultResponse>

    override fun getGroupByItems(allGroupYn: String, imgCnt: Int): Single<WishGroupByItemResponse> =
        networkService.getWishGroupByItems(linkedMapOf("all_group_yn" to allGroupYn, "img_cnt" to imgCnt)) as Single<WishGroupByItemResponse>

    override fun getGroupNames(type: String, option: Int, groupName: String, refreshRedisYn: String): Single<WishCommonResultResponse> =
        networkService.setWishGroup(
            linkedMapOf("type" to type, "option" to option, "group_name" to groupName, "refresh_redis_yn" to refreshRedisYn)
        ) as Single<WishCommonResultResponse>

    /**
     * Every argument is sent flat, in parameter order, under its snake-case key.
     */
    override fun getCommonItemResult(code: String, itemType: String, productList: String, pageName: String, cpsYn: String, pageSize: Int, type: String): Single<WishCommonResultResponse> =
        networkService.setWishItem(
            linkedMapOf(
                "code" to code, "item_type" to itemType, "product_list" to productList, "page_name" to pageName,
                "cps_yn" to cpsYn, "page_size" to pageSize, "type" to type
            )
        ) as Single<WishCommonResultResponse>

    /**
     * Here the item list, option and type sit side by side. getItemDataModels, by contrast, nests
     * the item list one level down together with sort_yn.
     */
    override fun getItemResult(items: List<WishGoodsEntity>, option: Int, type: String): Single<WishCommonResultResponse> =
        networkService.setWishItemList(linkedMapOf("item_info" to items, "option" to option, "type" to type)) as Single<WishCommonResultResponse>

    /**
     * Example: pageNo 2 and pageSize 20 build {page_no=2, page_size=20, sort=…,
     * personal_item_yn=…, value={item_info=[…], sort_yn=…}}.
     */
    override fun getItemDataModels(items: List<WishGoodsEntity>, personalItemYn: String, sortYn: String, pageNo: Int, pageSize: Int, sort: Int): Single<WishItemDataModelResponse> =
        networkService.getWishItemDataModelByItems(
            linkedMapOf(
                "page_no" to pageNo, "page_size" to pageSize, "sort" to sort, "personal_item_yn" to personalItemYn,
                "value" to linkedMapOf("item_info" to items, "sort_yn" to sortYn)
            )
        ) as Single<WishItemDataModelResponse>

    override fun getCategoryGroupData(groupId: Int, sortYn: String): Single<WishCategoryGroupDataResponse> =
        networkService.getWishCategoryGroupData(linkedMapOf("group_id" to groupId, "sort_yn" to sortYn)) as Single<WishCategoryGroupDataResponse>

    /**
     * The outer shape is the same as in getItemDataModels. Only the inner map differs: it carries
     * group_id, code_type, code and promotion_yn instead of the item list.
     */
    override fun getItemDataModel(groupId: Int, codeType: String, code: String, promotionYn: String, personalItemYn: String, pageNo: Int, pageSize: Int, sort: Int): Single<WishItemDataModelResponse> =
        networkService.getWishItemDataModel(
            linkedMapOf(
                "page_no" to pageNo, "page_size" to pageSize, "sort" to sort, "personal_item_yn" to personalItemYn,
                "value" to linkedMapOf("group_id" to groupId, "code_type" to codeType, "code" to code, "promotion_yn" to promotionYn)
            )
        ) as Single<WishItemDataModelResponse>

    /**
     * Paging fields, type and item_cnt all stay at the top level.
     */
    override fun getShopGroups(pageNo: Int, pageSize: Int, type: String, itemCnt: Int): Single<WishShopDataModelResponse> =
        networkService.getWishShopDataModel(
            linkedMapOf("page_no" to pageNo, "page_size" to pageSize, "type" to type, "item_cnt" to itemCnt)
        ) as Single<WishShopDataModelResponse>
}
