/*
 * Adapts the wish feature's domain models to a remote OrderRepository and a local WishDataSource,
 * converting in both directions through WishMapper and Gson. Most methods are one-step
 * delegations: they convert the input, call one source and map what it emits. Five list reads take
 * a remote flag and share one cache flow. A remote read is written to the local source as JSON,
 * under a method name and a key string, before it is emitted. A local read treats an empty cached
 * string as a miss, fetches and stores as above, and otherwise deserializes the string with Gson.
 * Each write is chained with andThen, so a failed write fails the whole Single even when the fetch
 * succeeded.
 */
package net.sytador.common.data.repository.wish

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import constants.FilterConstants
import app.wish.data.WishRepository
import input.JsonUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Type
import app.wish.data.WishDataSource
import app.util3.LogPrinter
import mapper.WishMapper
import net.sytador.common.data.models.wish.WishGoodsEntity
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
import app.wish.remote.OrderRepository

/**
 * The remote source serves fetches, the local source serves caching and stored groups and goods,
 * and logPrinter is called only when a cached JSON string is served.
 */
class WishRepositoryImpl(private val wishRemoteDataSource: OrderRepository, private val wishLocalDataSource: WishDataSource, private val logPrinter: LogPrinter) : WishRepository {

    /**
     * Guest goods become entities before serializing, so the JSON carries the entity fields; an
     * empty list yields "[]".
     */
    override fun toJsonGoods(goods: MutableList<WishGuestGoods>): String = Gson().toJson(WishMapper.toGoodsEntities(goods))

    /**
     * Returns false only when Gson yields null, which it does for empty input or the literal null;
     * text that is not a JSON array of goods entities makes Gson throw JsonSyntaxException instead
     * of returning false.
     */
    override fun isValidJson(json: String): Boolean {
        // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
        // WishGoodsEntity objects rather than generic maps.
        val type: Type = object : TypeToken<List<WishGoodsEntity>>() {}.type
        return Gson().fromJson<List<WishGoodsEntity>>(json, type) != null
    }

    /**
     * Passes api unchanged to wishLocalDataSource.searchWishGroups and returns its Completable,
     * which emits no data.
     */
    override fun getLocalCache(api: String): Completable = wishLocalDataSource.searchWishGroups(api)

    override fun getShareShortUrl(shareShortUrlDataHeader: ShareShortUrlDataHeader): Observable<String> {
        // A response without shortURL is emitted as an empty string, so subscribers must check for
        // "" rather than for null.
        return wishRemoteDataSource.getShareShortUrl(shareShortUrlDataHeader).map { it.shortURL ?: "" }
    }

    override fun getCategoryGroups(): Single<List<WishGroup>> {
        // Group entities from wishLocalDataSource.clearWishCache() are mapped to domain groups;
        // getGroupList reads the same call but maps them to names only.
        return wishLocalDataSource.clearWishCache().map { WishMapper.toGroupList(it) }
    }

    override fun clearLocalCache(): Completable = wishLocalDataSource.loadWishGroups()

    override fun deleteLocalCache(code: String): Completable = wishLocalDataSource.deleteWishGroup(code)

    override fun getGroupList(): Single<List<WishGroupName>> {
        return wishLocalDataSource.clearWishCache().map { WishMapper.toGroupNameList(it) }
    }

    /**
     * Groups are converted to entities before sending, and the response goes through the same
     * toGroupByItem as getGroupByItems; nothing is cached here.
     */
    override fun updateGroupOrder(groupList: List<WishGroup>, order: Int): Single<WishGroupByItem> {
        return wishRemoteDataSource.updateWishGroupOrder(WishMapper.toGroupEntities(groupList), order).map { WishMapper.toGroupByItem(it) }
    }

    /**
     * Completes or fails with wishLocalDataSource.removeWishGoods(groupId); the Completable
     * carries no value.
     */
    override fun getLocalGroupCount(groupId: Int): Completable = wishLocalDataSource.removeWishGoods(groupId)

    override fun getLocalGroups(): Completable = wishLocalDataSource.fetchWishGroups()

    override fun getBrandGoods(type: String, sellCustNo: String): Single<WishCommonResultObject> {
        return wishRemoteDataSource.getBrandGoods(type, sellCustNo).map { WishMapper.toCommonResult(it) }
    }

    override fun getCpsInfo(gdNo: String): Single<String?> {
        // A missing encCpsInfo is emitted as an empty string, because an RxJava map cannot emit
        // null.
        return wishRemoteDataSource.getCpsInfo(gdNo).map { it.data?.encCpsInfo ?: "" }
    }

    override fun getShopGoods(type: String, brandNo: String): Single<WishCommonResultObject> {
        return wishRemoteDataSource.getShopGoods(type, brandNo).map { WishMapper.toCommonResult(it) }
    }

    /**
     * The group is converted to an entity first; updateGroupLocally does the same conversion but
     * calls updateWishGroup.
     */
    override fun saveGroupLocally(code: WishGroup): Completable {
        return wishLocalDataSource.saveWishGroup(WishMapper.toGroupEntity(code))
    }

    override fun getListCodes(brandYn: String, shopYn: String): Single<WishListCodeObject> {
        return wishRemoteDataSource.getListCodes(brandYn, shopYn).map { WishMapper.toListCode(it) }
    }

    override fun getCommonResult(option: Int, pageNo: Int, gdNos: String, catalogueNos: String): Single<WishCommonResultObject> {
        return wishRemoteDataSource.getCommonResult(option, pageNo, gdNos, catalogueNos).map { WishMapper.toCommonResult(it) }
    }

    override fun updateGroupLocally(group: WishGroup): Completable {
        return wishLocalDataSource.updateWishGroup(WishMapper.toGroupEntity(group))
    }

    override fun saveGuestGoods(goods: WishGuestGoods): Completable {
        // One guest item is converted and handed to updateGoods, whereas saveGroupList passes a
        // whole list to addWishGoodsItem.
        return wishLocalDataSource.updateGoods(WishMapper.toGuestGoodsEntity(goods))
    }

    override fun saveGroupList(groupList: List<WishGroup>): Completable {
        return wishLocalDataSource.addWishGoodsItem(WishMapper.toGroupEntities(groupList))
    }

    override fun getGroupByItems(allGroupYn: String, imgCnt: Int, remote: Boolean): Single<WishGroupByItem> {
        // This name is written with each stored result, next to the key string built below.
        val methodName = "GetWishGroupByItems"
        // mutableMapOf keeps insertion order, so for allGroupYn "Y" and imgCnt 3 the key string is
        // "{all_group_yn=Y, img_cnt=3}"; reordering the puts changes the stored key.
        val mapiCallValue = mutableMapOf<String, Any>().apply {
            put("all_group_yn", allGroupYn)
            put("img_cnt", imgCnt)
        }
        // Remote: fetch and cache the result. Otherwise use the cached JSON, fetching only when the cache is empty.
        return if (remote) {
            // The stored value is the mapped domain object serialized by JsonUtils, and it is
            // emitted only after addWishGoods completes.
            wishRemoteDataSource.getGroupByItems(allGroupYn, imgCnt).map { WishMapper.toGroupByItem(it) }.flatMap { value ->
                wishLocalDataSource.addWishGoods(methodName, mapiCallValue.toString(), JsonUtils.toJson(value)).andThen(Single.just(value))
            }
        } else {
            // The local source looks up by the raw arguments, not by the key string, and emits an
            // empty string for a miss.
            wishLocalDataSource.updateWishGroupOrder(allGroupYn, imgCnt).flatMap { json ->
                if (json.isEmpty()) {
                    // A miss repeats the remote branch step for step (fetch, map, store, then
                    // emit), so both branches must be changed together.
                    wishRemoteDataSource.getGroupByItems(allGroupYn, imgCnt).map { WishMapper.toGroupByItem(it) }.flatMap { body ->
                        wishLocalDataSource.addWishGoods(methodName, mapiCallValue.toString(), JsonUtils.toJson(body)).andThen(Single.just(body))
                    }
                } else {
                    logPrinter.d("GetWishCategoryGroupData", "mapiCallValue", mapiCallValue.toString(), FilterConstants.DOMAIN_MAPI_ETC)
                    // The cached text is parsed straight into WishGroupByItem, so it must stay
                    // readable by Gson as that type.
                    Single.just(Gson().fromJson(json, WishGroupByItem::class.java))
                }
            }
        }
    }

    override fun getGroupNames(type: String, option: Int, groupName: String, refreshRedisYn: String): Single<WishCommonResultObject> {
        return wishRemoteDataSource.getGroupNames(type, option, groupName, refreshRedisYn).map { WishMapper.toCommonResult(it) }
    }

    override fun getCommonItemResult(code: String, itemType: String, productList: String, pageName: String, cpsYn: String, pageSize: Int, type: String): Single<WishCommonResultObject> {
        return wishRemoteDataSource.getCommonItemResult(code, itemType, productList, pageName, cpsYn, pageSize, type).map { WishMapper.toCommonResult(it) }
    }

    override fun getItemResult(itemInfo: List<WishGuestGoods>, option: Int, type: String): Single<WishCommonResultObject> {
        return wishRemoteDataSource.getItemResult(WishMapper.toGoodsEntities(itemInfo), option, type).map { WishMapper.toCommonResult(it) }
    }

    override fun getItemDataModels(itemInfo: List<WishGuestGoods>, personalItemYn: String, sortYn: String, pageNo: Int, pageSize: Int, sort: Int, remote: Boolean): Single<WishItemModel?> {
        val methodName = "GetWishItemDataModelByItems"
        val mapiGetSubValue = LinkedHashMap<String, Any>()
        // The entities are built once and reused for the remote call, the local lookup and the key
        // string.
        val mapiCallValue = WishMapper.toGoodsEntities(itemInfo)
        val value = mutableMapOf<String, Any>().apply {
            put("item_info", mapiCallValue)
            put("sort_yn", sortYn)
        }
        // The key nests the request options under value, giving for example "{page_no=1,
        // page_size=20, sort=0, value={item_info=[...], sort_yn=Y}}"; item_info prints through the
        // entities' toString, and personalItemYn is not part of the key.
        mapiGetSubValue["page_no"] = pageNo
        mapiGetSubValue["page_size"] = pageSize
        mapiGetSubValue["sort"] = sort
        mapiGetSubValue["value"] = value
        // Same remote/cache flow as getGroupByItems. Here a response without data maps to an
        // empty model.
        return if (remote) {
            wishRemoteDataSource.getItemDataModels(mapiCallValue, personalItemYn, sortYn, pageNo, pageSize, sort).map { it.data?.let { WishMapper.toItemModel(it) } ?: WishItemModel(hideSelectAllButton = "") }.flatMap { value ->
                wishLocalDataSource.addWishGoods(methodName, mapiGetSubValue.toString(), JsonUtils.toJson(value)).andThen(Single.just(value))
            }
        } else {
            // The cache lookup takes the same arguments as the remote call, and an empty string
            // sends the read down the fetch-and-store path.
            wishLocalDataSource.saveWishGoods(mapiCallValue, personalItemYn, sortYn, pageNo, pageSize, sort).flatMap { json ->
                if (json.isEmpty()) {
                    wishRemoteDataSource.getItemDataModels(mapiCallValue, personalItemYn, sortYn, pageNo, pageSize, sort).map { it.data?.let { WishMapper.toItemModel(it) } ?: WishItemModel(hideSelectAllButton = "") }.flatMap { body ->
                        wishLocalDataSource.addWishGoods(methodName, mapiGetSubValue.toString(), JsonUtils.toJson(body)).andThen(Single.just(body))
                    }
                } else {
                    logPrinter.d("GetWishItemDataModelByItems", "mapiCallValue", mapiGetSubValue.toString(), FilterConstants.DOMAIN_MAPI_ETC)
                    // Parsed as WishItemModel, the type that both fetch paths store.
                    Single.just(Gson().fromJson(json, WishItemModel::class.java))
                }
            }
        }
    }

    override fun getCategoryGroupData(groupId: Int, sortYn: String, remote: Boolean): Single<WishCategoryGroupData> {
        val methodName = "GetWishCategoryGroupData"
        // For groupId 5 and sortYn "N" the key string is "{group_id=5, sort_yn=N}".
        val mapiCallValue: MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
            put("group_id", groupId)
            put("sort_yn", sortYn)
        }
        return if (remote) {
            wishRemoteDataSource.getCategoryGroupData(groupId, sortYn).map { WishMapper.toCategoryGroupData(it) }.flatMap { value ->
                wishLocalDataSource.addWishGoods(methodName, mapiCallValue.toString(), JsonUtils.toJson(value)).andThen(Single.just(value))
            }
        } else {
            // The local lookup is wishLocalDataSource.updateWishGroupName with the raw arguments,
            // and an empty result counts as a miss.
            wishLocalDataSource.updateWishGroupName(groupId, sortYn).flatMap { json ->
                if (json.isEmpty()) {
                    wishRemoteDataSource.getCategoryGroupData(groupId, sortYn).map { WishMapper.toCategoryGroupData(it) }.flatMap { body ->
                        wishLocalDataSource.addWishGoods(methodName, mapiCallValue.toString(), JsonUtils.toJson(body)).andThen(Single.just(body))
                    }
                } else {
                    logPrinter.d("GetWishCategoryGroupData", "mapiCallValue", mapiCallValue.toString(), FilterConstants.DOMAIN_MAPI_ETC)
                    Single.just(Gson().fromJson(json, WishCategoryGroupData::class.java))
                }
            }
        }
    }

    override fun getItemDataModel(selectOption: WishSelectOption, personalItemYn: String, pageNo: Int, pageSize: Int, remote: Boolean): Single<WishItemModel?> {
        val methodName = "GetWishItemDataModel"
        // The key nests the selected option under value, for example "{page_no=1, page_size=20,
        // sort=2, value={group_id=7, code_type=..., code=..., promotion_yn=...}}"; personalItemYn
        // is passed to both sources but left out of the key.
        val mapiGetSubValue: MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
            put("page_no", pageNo)
            put("page_size", pageSize)
            put("sort", selectOption.sort)
            put("value", mutableMapOf<String, Any>().apply {
                put("group_id", selectOption.groupId)
                put("code_type", selectOption.categoryType)
                put("code", selectOption.categoryCode)
                put("promotion_yn", selectOption.promotionYn)
            })
        }
        return if (remote) {
            // All four selectOption fields and personalItemYn go to the remote call in this order,
            // and the same argument list is repeated for the local lookup and on a miss.
            wishRemoteDataSource.getItemDataModel(selectOption.groupId, selectOption.categoryType, selectOption.categoryCode, selectOption.promotionYn, personalItemYn, pageNo, pageSize, selectOption.sort).map { it.data?.let { WishMapper.toItemModel(it) } ?: WishItemModel(hideSelectAllButton = "") }.flatMap { value ->
                wishLocalDataSource.addWishGoods(methodName, mapiGetSubValue.toString(), JsonUtils.toJson(value)).andThen(Single.just(value))
            }
        } else {
            wishLocalDataSource.updateWishGoods(selectOption.groupId, selectOption.categoryType, selectOption.categoryCode, selectOption.promotionYn, personalItemYn, pageNo, pageSize, selectOption.sort).flatMap { json ->
                if (json.isEmpty()) {
                    wishRemoteDataSource.getItemDataModel(selectOption.groupId, selectOption.categoryType, selectOption.categoryCode, selectOption.promotionYn, personalItemYn, pageNo, pageSize, selectOption.sort).map { it.data?.let { WishMapper.toItemModel(it) } ?: WishItemModel(hideSelectAllButton = "") }.flatMap { body ->
                        wishLocalDataSource.addWishGoods(methodName, mapiGetSubValue.toString(), JsonUtils.toJson(body)).andThen(Single.just(body))
                    }
                } else {
                    logPrinter.d("GetWishItemDataModel", "mapiCallValue", mapiGetSubValue.toString(), FilterConstants.DOMAIN_MAPI_ETC)
                    Single.just(Gson().fromJson(json, WishItemModel::class.java))
                }
            }
        }
    }

    override fun getShopGroups(pageNo: Int, pageSize: Int, type: String, itemCnt: Int, remote: Boolean): Single<WishShopGroup?> {
        val mapiCallValue: MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
            put("page_no", pageNo)
            put("page_size", pageSize)
            put("type", type)
            put("item_cnt", itemCnt)
        }
        // Chosen case-insensitively: type "Brand" gives GetWishBrandDataModel, while "shop", "" or
        // any other value gives GetWishShopDataModel.
        val methodName = if (type.equals("brand", true)) "GetWishBrandDataModel" else "GetWishShopDataModel"
        return if (remote) {
            // Brand and shop results are stored under different method names, and the key string
            // also carries type.
            wishRemoteDataSource.getShopGroups(pageNo, pageSize, type, itemCnt).map { it.data?.let { WishMapper.toShopGroup(it) } ?: WishShopGroup() }.flatMap { value ->
                wishLocalDataSource.addWishGoods(methodName, mapiCallValue.toString(), JsonUtils.toJson(value)).andThen(Single.just(value))
            }
        } else {
            // Unlike the other cached reads, the local lookup here also receives methodName.
            wishLocalDataSource.fetchWishGoods(methodName, pageNo, pageSize, type, itemCnt).flatMap { json ->
                if (json.isEmpty()) {
                    // A response without data maps to an empty shop group, which is stored like any
                    // other result.
                    wishRemoteDataSource.getShopGroups(pageNo, pageSize, type, itemCnt).map { it.data?.let { WishMapper.toShopGroup(it) } ?: WishShopGroup() }.flatMap { body ->
                        wishLocalDataSource.addWishGoods(methodName, mapiCallValue.toString(), JsonUtils.toJson(body)).andThen(Single.just(body))
                    }
                } else {
                    logPrinter.d("GetWishShopDataModel", "mapiCallValue", mapiCallValue.toString(), FilterConstants.DOMAIN_MAPI_ETC)
                    Single.just(Gson().fromJson(json, WishShopGroup::class.java))
                }
            }
        }
    }

    /** The goods a guest wished, as the local source keeps them. */
    override fun loadGuestWishGoods(): Single<List<WishGuestGoods>> {
        // Each stored row is copied into a WishGuestGoods by position, so these six arguments must
        // stay in the constructor's parameter order.
        return wishLocalDataSource.clearWishGoods().map { list ->
            list.map { WishGuestGoods(it.code, it.type, it.productList, it.pageName, it.encCpsInfo, it.date) }
        }
    }
}
