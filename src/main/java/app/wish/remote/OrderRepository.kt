/*
 * Declares the wish list's server calls as RxJava sources: getShareShortUrl answers with an
 * Observable, and each of the other methods with a Single that emits one response model.
 * WishRemoteRepository implements every method by packing the arguments into a request map for
 * ApiService.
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
import net.sytador.common.domain.models.wish.ShareShortUrlDataHeader

/**
 * The wish list's server calls, answered with the API's response models; WishRepositoryImpl maps
 * them and caches the reads.
 */
interface OrderRepository {
    fun getShareShortUrl(header: ShareShortUrlDataHeader): Observable<ShortData>

    fun updateWishGroupOrder(groups: List<WishGroupEntity>, order: Int): Single<WishGroupByItemResponse>

    fun getBrandGoods(type: String, sellCustNo: String): Single<WishCommonResultResponse>

    fun getCpsInfo(gdNo: String): Single<WishCpsInfoResponse>

    fun getShopGoods(type: String, brandNo: String): Single<WishCommonResultResponse>

    fun getListCodes(brandYn: String, shopYn: String): Single<WishListCodeDataResponse>

    /**
     * The method sends option and pageNo as numbers and the gdNos and catalogueNos arguments each
     * as one string, all in a single flat request.
     */
    fun getCommonResult(option: Int, pageNo: Int, gdNos: String, catalogueNos: String): Single<WishCommonResultResponse>

    fun getGroupByItems(allGroupYn: String, imgCnt: Int): Single<WishGroupByItemResponse>

    fun getGroupNames(type: String, option: Int, groupName: String, refreshRedisYn: String): Single<WishCommonResultResponse>

    /**
     * All seven arguments go into one flat request; this call carries pageSize but no page number.
     */
    fun getCommonItemResult(code: String, itemType: String, productList: String, pageName: String, cpsYn: String, pageSize: Int, type: String): Single<WishCommonResultResponse>

    fun getItemResult(items: List<WishGoodsEntity>, option: Int, type: String): Single<WishCommonResultResponse>

    /**
     * In WishRemoteRepository, pageNo, pageSize, sort and personalItemYn go at the top of the
     * request, and items and sortYn are nested beneath them. getItemDataModel splits its arguments
     * the same way.
     */
    fun getItemDataModels(items: List<WishGoodsEntity>, personalItemYn: String, sortYn: String, pageNo: Int, pageSize: Int, sort: Int): Single<WishItemDataModelResponse>

    fun getCategoryGroupData(groupId: Int, sortYn: String): Single<WishCategoryGroupDataResponse>

    fun getItemDataModel(groupId: Int, codeType: String, code: String, promotionYn: String, personalItemYn: String, pageNo: Int, pageSize: Int, sort: Int): Single<WishItemDataModelResponse>

    /**
     * itemCnt travels beside the paging fields at the same level; nothing is nested, unlike the
     * item data model reads.
     */
    fun getShopGroups(pageNo: Int, pageSize: Int, type: String, itemCnt: Int): Single<WishShopDataModelResponse>
}
