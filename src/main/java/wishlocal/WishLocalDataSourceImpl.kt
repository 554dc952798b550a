/*
 * Serves the wish list from the device: the goods and group tables through their DAOs, and stored
 * server answers through the network cache table, keyed by api name plus a parameter string.
 * Completable methods write or delete rows, and the Single<List> methods read every goods or group
 * row. The Single<String> methods rebuild the parameter map a request used and look up the cached
 * answer under it, giving "" when the lookup fails. The class holds no state besides the three
 * DAOs.
 */
package wishlocal

import app.cache.NetworkCacheDao
import app.converter.WishGoodsDao
import app.converter.WishGroupDao
import app.wish.data.WishDataSource
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import net.sytador.common.data.models.NetworkCacheEntity
import net.sytador.common.data.models.wish.WishGoodsEntity
import net.sytador.common.data.models.wish.WishGroupEntity

class WishLocalDataSourceImpl(
    private val goodsDao: WishGoodsDao,
    private val groupsDao: WishGroupDao,
    private val cacheDao: NetworkCacheDao
    ) : WishDataSource {

    /**
     * Removes every cached answer stored under this api name, whatever its parameters.
     */
    override fun searchWishGroups(api: String): Completable {
        return cacheDao.deleteByApi(api)
    }

    /**
     * Emits all goods rows.
     */
    override fun clearWishGoods(): io.reactivex.Single<List<WishGoodsEntity>> {
        return goodsDao.all
    }

    /**
     * Deletes every goods row; the group rows stay.
     */
    override fun loadWishGroups(): Completable {
        return goodsDao.deleteAll()
    }

    /**
     * Deletes the goods rows matching this code.
     */
    override fun deleteWishGroup(code: String): Completable {
        return goodsDao.deleteByCode(code)
    }

    override fun clearWishCache(): io.reactivex.Single<List<WishGroupEntity>> {
        return groupsDao.all
    }

    /**
     * Stores a server answer; the Single<String> lookups find it only when their rebuilt parameter
     * string equals params exactly.
     */
    override fun addWishGoods(api: String, params: String, result: String): Completable {
        return cacheDao.insert(NetworkCacheEntity(api, params, result))
    }

    /**
     * Deletes the group with this id.
     */
    override fun removeWishGoods(groupId: Int): Completable {
        return groupsDao.deleteGroup(groupId)
    }

    /**
     * Deletes every group row.
     */
    override fun fetchWishGroups(): Completable {
        return groupsDao.deleteAll()
    }

    override fun updateWishGoods(
        groupId: Int,
        codeType: String,
        code: String,
        promotionYn: String,
        personalItemYn: String,
        pageNo: Int,
        pageSize: Int,
        sort: Int
    ): io.reactivex.Single<String> {
        // LinkedHashMap keeps insertion order, so the same arguments always print the same key,
        // e.g. {page_no=1, page_size=20, sort=0, value={group_id=3, code_type=G, code=A1,
        // promotion_yn=N}}.
        val params: MutableMap<String, Any> = LinkedHashMap()
        val valueMap: MutableMap<String, Any> = LinkedHashMap()
        valueMap["group_id"] = groupId
        valueMap["code_type"] = codeType
        valueMap["code"] = code
        // personalItemYn is not in the key, so calls differing only in it read the same cached
        // answer.
        valueMap["promotion_yn"] = promotionYn
        params["page_no"] = pageNo
        params["page_size"] = pageSize
        params["sort"] = sort
        params["value"] = valueMap

        // The api name here must match the one the answer was stored under with addWishGoods.
        val cachedData = cacheDao.getResult("GetWishItemDataModel", params.toString())
        // A failed cache lookup yields an empty result instead of an error
        return cachedData.onErrorResumeNext(Function { e -> Single.just("") })

    }

    override fun saveWishGroup(code: WishGroupEntity): Completable {
        return groupsDao.insert(code)
    }

    override fun updateGoods(goods: WishGoodsEntity): Completable {
        return goodsDao.insert(goods)
    }

    override fun updateWishGroupName(groupId: Int, sortYn: String): io.reactivex.Single<String> {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["group_id"] = groupId
        params["sort_yn"] = sortYn

        // Key example: {group_id=5, sort_yn=Y}; a miss or error gives "".
        val cachedData = cacheDao.getResult("GetWishCategoryGroupData", params.toString())
        return cachedData.onErrorResumeNext() { e -> Single.just("") }
    }

    override fun updateWishGroupOrder(allGroupYn: String, imgCnt: Int): io.reactivex.Single<String> {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["all_group_yn"] = allGroupYn
        params["img_cnt"] = imgCnt

        // Key example: {all_group_yn=Y, img_cnt=4}.
        val cachedData = cacheDao.getResult("GetWishGroupByItems", params.toString())

        return cachedData.onErrorResumeNext() { e -> Single.just("") }

    }

    override fun addWishGoodsItem(groupList: List<WishGroupEntity>): Completable {
        // The DAO takes varargs, so the list is copied to an array and spread.
        val wishGroupEntity: Array<WishGroupEntity> = groupList.toTypedArray()
        return groupsDao.insertAll(*wishGroupEntity)
    }

    override fun saveWishGoods(itemInfo: List<*>, personalItemYn: String, sortYn: String, pageNo: Int, pageSize: Int, sort: Int): io.reactivex.Single<String> {
        val params: MutableMap<String, Any> = LinkedHashMap()
        val valueMap: MutableMap<String, Any> = LinkedHashMap()
        // The key holds the list's toString, so the same items in another order miss the cache.
        valueMap["item_info"] = itemInfo
        valueMap["sort_yn"] = sortYn
        params["page_no"] = pageNo
        params["page_size"] = pageSize
        params["sort"] = sort
        params["value"] = valueMap

        val cachedData = cacheDao.getResult("GetWishItemDataModelByItems", params.toString())

        return cachedData.onErrorResumeNext() { e -> Single.just("") }
    }

    override fun updateWishGroup(group: WishGroupEntity): Completable {
        return groupsDao.update(group)
    }

    override fun fetchWishGoods(api: String, pageNo: Int, pageSize: Int, type: String, itemCnt: Int): io.reactivex.Single<String> {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["page_no"] = pageNo
        params["page_size"] = pageSize
        params["type"] = type
        params["item_cnt"] = itemCnt

        // The caller picks the api name, so this lookup serves any paged list cached with these
        // four parameters.
        val cachedData = cacheDao.getResult(api, params.toString())
        return cachedData.onErrorResumeNext() { e -> Single.just("") }
    }

}
