/*
 * Declares, as RxJava types, the wish list operations the screens call, on top of the guest
 * operations inherited from WishGuestDataSource. Completable methods report only success or
 * failure and hand back no data. Single methods yield one result, and only getShareShortUrl
 * returns an Observable. Several reads also take paging arguments (pageNo, pageSize) next to the
 * remote flag.
 */
package app.wish.data

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.wish.WishGuestDataSource
import net.sytador.common.domain.models.wish.ShareShortUrlDataHeader
import net.sytador.common.domain.models.wish.WishCategoryGroupData
import net.sytador.common.domain.models.wish.WishCommonResultObject
import net.sytador.common.domain.models.wish.WishGroup
import net.sytador.common.domain.models.wish.WishGroupByItem
import net.sytador.common.domain.models.wish.WishGroupName
import net.sytador.common.domain.models.wish.WishGuestGoods
import net.sytador.common.domain.models.wish.WishItemModel
import net.sytador.common.domain.models.wish.WishListCodeObject
import net.sytador.common.domain.models.wish.WishSelectOption
import net.sytador.common.domain.models.wish.WishShopGroup

/**
 * The wish list as the screens see it: server calls through the remote source, the guest's goods,
 * the groups and cached results through the local one (WishRepositoryImpl joins the two). The
 * reads that take remote=false answer from the cache and call the server only when it holds
 * nothing. It is also the guest's WishGuestDataSource (the goods kept on the device).
 */
interface WishRepository : WishGuestDataSource {
    /**
     * Returns a plain String rather than an Rx type, so it runs on the calling thread. Its
     * MutableList parameter also lets an implementation change the caller's list.
     */
    fun toJsonGoods(goods: MutableList<WishGuestGoods>): String

    fun isValidJson(json: String): Boolean

    /**
     * Completes without a value, so a caller that needs the cached data has to read it through
     * another method after this completes.
     */
    fun getLocalCache(api: String): Completable

    fun getShareShortUrl(shareShortUrlDataHeader: ShareShortUrlDataHeader): Observable<String>

    fun getCategoryGroups(): Single<List<WishGroup>>

    fun clearLocalCache(): Completable

    fun deleteLocalCache(code: String): Completable

    fun getGroupList(): Single<List<WishGroupName>>

    /**
     * Takes the whole group list together with an order number and answers with a WishGroupByItem,
     * the same type getGroupByItems returns.
     */
    fun updateGroupOrder(groupList: List<WishGroup>, order: Int): Single<WishGroupByItem>

    fun getLocalGroupCount(groupId: Int): Completable

    fun getLocalGroups(): Completable

    fun getBrandGoods(type: String, sellCustNo: String): Single<WishCommonResultObject>

    /**
     * The declared type lets the Single carry a null String, so callers must handle a missing
     * value.
     */
    fun getCpsInfo(gdNo: String): Single<String?>

    fun getShopGoods(type: String, brandNo: String): Single<WishCommonResultObject>

    fun saveGroupLocally(code: WishGroup): Completable

    fun getListCodes(brandYn: String, shopYn: String): Single<WishListCodeObject>

    fun getCommonResult(option: Int, pageNo: Int, gdNos: String, catalogueNos: String): Single<WishCommonResultObject>

    fun updateGroupLocally(group: WishGroup): Completable

    fun saveGuestGoods(goods: WishGuestGoods): Completable

    fun saveGroupList(groupList: List<WishGroup>): Completable

    fun getGroupByItems(allGroupYn: String, imgCnt: Int, remote: Boolean): Single<WishGroupByItem>

    fun getGroupNames(type: String, option: Int, groupName: String, refreshRedisYn: String): Single<WishCommonResultObject>

    fun getCommonItemResult(code: String, itemType: String, productList: String, pageName: String, cpsYn: String, pageSize: Int, type: String): Single<WishCommonResultObject>

    /**
     * Takes the same guest goods list as getItemDataModels, but it returns the generic
     * WishCommonResultObject and has no remote flag.
     */
    fun getItemResult(itemInfo: List<WishGuestGoods>, option: Int, type: String): Single<WishCommonResultObject>

    /**
     * Both item reads declare a nullable WishItemModel, so callers check for null before using the
     * model.
     */
    fun getItemDataModels(itemInfo: List<WishGuestGoods>, personalItemYn: String, sortYn: String, pageNo: Int, pageSize: Int, sort: Int, remote: Boolean): Single<WishItemModel?>

    fun getCategoryGroupData(groupId: Int, sortYn: String, remote: Boolean): Single<WishCategoryGroupData>

    fun getItemDataModel(selectOption: WishSelectOption, personalItemYn: String, pageNo: Int, pageSize: Int, remote: Boolean): Single<WishItemModel?>

    /**
     * Like the item reads, the nullable result means callers must allow for a missing
     * WishShopGroup.
     */
    fun getShopGroups(pageNo: Int, pageSize: Int, type: String, itemCnt: Int, remote: Boolean): Single<WishShopGroup?>
}
