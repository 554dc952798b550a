/*
 * Repository that serves browsing history and interest items from two sources: the remote
 * ApiService and three local DAOs. Remote calls build request parameter maps, with item lists
 * nested under "value" → "item_info", and cast the untyped service result to the expected Single
 * type. Before the local browsing history is read, entries older than fourteen days are pruned,
 * except for entries carrying one fixed viewedDt marker. Interest items move between view objects
 * and DAO entities through InterestItemMapper. Server refreshes either wipe the local interest
 * table or mark the returned items valid before mapping them.
 */
package net.sytador.common.main.recentHistory

import recent.RecentRepository
import androidx.collection.ArrayMap
import app.interest.mapper.InterestItemMapper
import app.util2.AppUtils
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import net.sytador.common.data.models.interest.InterestItemListEntity
import net.sytador.common.data.models.interest.InterestItemListResponse
import net.sytador.common.data.models.recent.ItemInfo
import net.sytador.common.data.models.recent.RecentHistoryEntity
import net.sytador.common.data.models.recent.RecentHistoryItemInfoEntity
import net.sytador.common.data.models.recent.RecentHistoryResponse
import net.sytador.common.data.models.recent.RecentHistoryThumbnailItemResponse
import net.sytador.common.data.models.recent.ResultResponse
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.domain.models.interest.InterestItemListViewObject
import net.sytador.common.domain.models.interest.InvalidInterestEntity
import net.sytador.common.main.recentHistory.database.InterestItemDao
import net.sytador.common.main.recentHistory.database.RecentHistoryDao
import net.sytador.common.main.recentHistory.database.RecentHistoryItemInfoDao
import recentmapper.RecentHistoryItemInfoMapper

/**
 * The suppression covers the cast of each service result to a concrete Single type, which the
 * compiler cannot check.
 */
@Suppress("UNCHECKED_CAST")
class RecentHistoryRepositoryImpl(val networkService : ApiService,
                                  private val recentHistoryDao: RecentHistoryDao,
                                  private val recentHistoryItemInfoDao: RecentHistoryItemInfoDao,
                                  private val interestItemDao: InterestItemDao) : RecentRepository {

    /** 閲覧履歴 **/
    override fun getRecentHistoryItemList(pageNo: Int, pageSize: Int): Single<RecentHistoryResponse> {
        // The request holds only the two paging keys, in insertion order.
        val params = LinkedHashMap<String, Any>()
        params["page_no"] = pageNo
        params["page_size"] = pageSize
        return networkService.getRecentHistoryItemList(params) as Single<RecentHistoryResponse>
    }

    /**
     * The body nests the items one level down. For example, page 1, size 20 and two entities give
     * {page_no=1, page_size=20, value={item_info=[info1, info2]}}.
     */
    override fun getRecentHistoryItemListByItems(pageNo: Int, pageSize: Int, recentHistoryItemInfoList: List<RecentHistoryItemInfoEntity>): Single<RecentHistoryResponse> {
        val params = LinkedHashMap<String, Any>()
        val value = LinkedHashMap<String, Any>()
        val itemInfoList = recentHistoryItemInfoList.map {
            RecentHistoryItemInfoMapper.toItemInfo(it)
        }
        value["item_info"] = itemInfoList
        params["page_no"] = pageNo
        params["page_size"] = pageSize
        params["value"] = value
        return networkService.getRecentHistoryItemListByItems(params) as Single<RecentHistoryResponse>
    }

    /**
     * Unlike the paged calls, this body has a single top-level key, "value", with no paging
     * fields.
     */
    override fun setRecentHistoryItemList(recentHistoryItemInfoList: List<RecentHistoryItemInfoEntity>): Single<ResultResponse> {
        val params = ArrayMap<String, Any>()
        val value = LinkedHashMap<String, Any>()
        val itemInfoList = recentHistoryItemInfoList.map {
            RecentHistoryItemInfoMapper.toItemInfo(it)
        }
        value["item_info"] = itemInfoList
        params["value"] = value
        return networkService.setRecentHistoryItemList(params) as Single<ResultResponse>
    }

    /**
     * These ItemInfo objects go into the body as given; no mapper runs here, unlike the
     * entity-based calls above.
     */
    override fun deleteRecentHistoryItemList(itemInfo: List<ItemInfo>): Single<ResultResponse> {
        val params = ArrayMap<String, Any>()
        val value = LinkedHashMap<String, Any>()
        value["item_info"] = itemInfo
        params["value"] = value
        return networkService.deleteRecentHistoryItems(params) as Single<ResultResponse>
    }

    override fun deleteRecentHistoryAllItemList(): Single<ResultResponse> {
        return networkService.deleteRecentHistoryAll() as Single<ResultResponse>
    }

    /**
     * Only the page number is sent; no page size is set here.
     */
    override fun getRecentHistoryTopNList(pageNo: Int): Single<RecentHistoryThumbnailItemResponse> {
        val params = LinkedHashMap<String, Any>()
        params["page_no"] = pageNo
        return networkService.getRecentHistoryTopNList(params) as Single<RecentHistoryThumbnailItemResponse>
    }

    /*================================================================================
    * 閲覧履歴 Local Database
    *================================================================================*/
    override fun getRecentHistoryItemListLocal(): Single<RecentHistoryEntity> {
        // andThen subscribes to the DAO read only after the pruning Completable has finished, so
        // the returned history never contains entries that pruning would remove.
        return deleteOldData().andThen(recentHistoryDao.getRecentHistory())
    }

    override fun insertRecentHistoryItemListLocal(recentHistoryEntity: RecentHistoryEntity): Completable {
        // The insert runs only when the Completable is subscribed, not when this method is called.
        // If it throws, the Completable ends with that error instead of completing.
        return Completable.create { emitter ->
            recentHistoryDao.insert(recentHistoryEntity)
            emitter.onComplete()
        }
    }

    override fun updateRecentHistoryItemLocal(recentHistoryEntity: RecentHistoryEntity) {
        recentHistoryDao.update(recentHistoryEntity)
    }

    override fun deleteAllRecentHistoryItemLocal() : Completable {
        return recentHistoryDao.deleteAll()
    }

    /** 閲覧履歴 Local Database Delete Old Data **/
    private fun deleteOldData() : Completable {
        // Work inside fromCallable is deferred until subscription and runs on whatever scheduler
        // the caller subscribes on.
        return Completable.fromCallable {
            val currentTime = System.currentTimeMillis()
            // The window is 14 × 24 × 60 × 60 × 1000 = 1,209,600,000 ms. With now =
            // 2,000,000,000,000, the cutoff is 1,998,790,400,000.
            val time = 1209600000L  // 14 Days
            val oldTime = currentTime - time
            val recentHistoryList = recentHistoryDao.getAll()
            if(recentHistoryList.isNotEmpty()) {
                for (meta in recentHistoryList) {
                    val oldList = meta.recentGoodsItemList
                    val newList = oldList.filter {
                        // Entries whose viewedDt equals this exact marker are kept without
                        // parsing, so they never expire.
                        if (it.viewedDt == "以前の履歴") return@filter true
                        val viewDtInMills = AppUtils.parseDateToMillis(it.viewedDt)
                        // The comparison is strict, so an entry viewed exactly at the cutoff
                        // millisecond is dropped.
                        viewDtInMills > oldTime
                    }
                    // filter can only remove items, so a change in size is enough to detect
                    // pruning. Rows with nothing pruned are not written back.
                    val isUpdateNeeded = newList.size != meta.recentGoodsItemList.size
                    if (isUpdateNeeded) {
                        meta.recentGoodsItemList = newList.toMutableList()
                        // setTotalCnt is called after the list is replaced, so it sees the pruned
                        // list before the row is saved.
                        meta.setTotalCnt()
                        recentHistoryDao.update(meta)
                    }
                }
            }
        }
    }

    /*================================================================================
    * RecentHistoryItemInfo Local Database
    *================================================================================*/
    override fun insertRecentHistoryItemInfo(recentHistoryItemInfoEntity: RecentHistoryItemInfoEntity) {
        return recentHistoryItemInfoDao.insertRecentHistoryItemInfo(recentHistoryItemInfoEntity)
    }

    override fun getRecentHistoryItemInfo(): List<RecentHistoryItemInfoEntity> {
        return recentHistoryItemInfoDao.getRecentHistoryItemInfo()
    }

    override fun deleteRecentHistoryItemInfo(itemInfoList: List<ItemInfo>) : Completable {
        // Deletion is keyed by the code of each ItemInfo only. Any other ItemInfo fields play no
        // part in which rows go.
        return recentHistoryItemInfoDao.deleteByGoodsCodes(itemInfoList.map { it.code })
    }

    override fun deleteAllRecentHistoryItemInfo() : Completable {
        return recentHistoryItemInfoDao.deleteAll()
    }

    /*================================================================================
    * 関心商品 Local Database
    *================================================================================*/
    override fun getInterestItemListLocal(): Single<List<InterestItemListViewObject>> {
        // The mapping runs on each list the DAO emits.
        return interestItemDao.getInterest()
                .map { InterestItemMapper.toViewObjectList(it) }
    }

    override fun insertInterestItemLocal(insertItem: InterestItemListViewObject) {
        return interestItemDao.insertInterestItem(InterestItemMapper.toEntity(insertItem))
    }

    override fun insertInterestItemListLocal(insertItemList: List<InterestItemListViewObject>) : Completable {
        // Inserts run one by one on subscription. If one throws, the remaining items are skipped
        // and the Completable errors instead of completing.
        return Completable.create { emitter ->
            insertItemList.forEach {
                interestItemDao.insertInterestItem(InterestItemMapper.toEntity(it))
            }
            emitter.onComplete()
        }
    }

    override fun deleteInterestItemLocal(itemCode: String, itemType: String) {
        return interestItemDao.delete(itemCode, itemType)
    }

    override fun deleteAllInterestItemListLocal() : Completable {
        return interestItemDao.deleteAll()
    }

    override fun deleteInterestItemLocalByType(itemType: String) {
        return interestItemDao.deleteByType(itemType)
    }

    override fun getNeededUpdateInvalidList() : List<InvalidInterestEntity>{
        // A null code or type becomes an empty string in the result.
        val invalidItemList = interestItemDao.getNeededUpdateInterestList()
        val result = arrayListOf<InvalidInterestEntity>()
        invalidItemList.forEach{
            result.add(InvalidInterestEntity(it.code ?: "", it.type ?: ""))
        }
        return result
    }

    override fun getInterestItemList() : Single<List<InterestItemListViewObject>> {
        // Once the server list arrives, the whole local interest table is cleared, and only then
        // is the mapped server list emitted. This method does not write that list back locally. If
        // the delete fails, the Single errors.
        return (networkService.getInterestItemList() as Single<InterestItemListResponse>).flatMap { originList ->
            deleteAllInterestItemListLocal()
                .andThen(Single.just(InterestItemMapper.fromResponse(originList)))
        }
    }

    override fun getInterestItemListByItems(items: List<InvalidInterestEntity>) : Single<List<InterestItemListViewObject>> {
        val itemCodeList = arrayListOf<Int>()
        val itemTypeList = arrayListOf<String?>()

        // Entries with an empty code are dropped before toInt, and every remaining code must parse
        // as an Int or toInt throws. Both lists grow together, so positions stay aligned. For
        // example, [("12","A"), ("","B"), ("7","C")] gives gd_nos "12,7" and gd_types "A,C".
        items.filter { it.code.isNotEmpty() }.forEach {
            itemCodeList.add(it.code.toInt())
            itemTypeList.add(it.type)
        }

        val params = ArrayMap<String, Any>()
        params["gd_nos"] = itemCodeList.joinToString(",")
        params["gd_types"] = itemTypeList.joinToString(",")

        return (networkService.getInterestItemListByItems(params) as Single<InterestItemListResponse>).flatMap { originList ->
            originList.interestItemArrays?.forEach {
                it.isValid = "Y"
            }
            Single.just(InterestItemMapper.fromResponse(originList))
        }
    }

    override fun getInterestGoodsCodeList() : List<InvalidInterestEntity> {
        // As in getNeededUpdateInvalidList, a null code or type is replaced with an empty string.
        return interestItemDao.getInterestList().map {
            InvalidInterestEntity(it.code ?: "", it.type ?: "")
        }
    }

    override fun updateInterestItemList(insertItemList: List<InterestItemListViewObject>): Completable {
        // This read happens when the method is called, not when the Completable is subscribed.
        // Matches are made against the table as it was at call time.
        val cachedList = interestItemDao.getInterestList()
        return Completable.create { emitter ->
            insertItemList.forEach { new ->
                val cached = cachedList.firstOrNull { it.code == new.code && it.isValid == "N" }
                // copy keeps every other field of the incoming item; only seq is replaced before
                // the DAO update.
                new.copy(
                        seq = cached?.seq ?: 0
                ).also { transformed ->
                    interestItemDao.update(InterestItemMapper.toEntity(transformed))
                }
            }
            emitter.onComplete()
        }
    }

    override fun insertInterestItemLocal(json: String) {
        // Whatever the JSON says, isValid is forced to "Y" and type to "T" before insertion.
        // Malformed JSON makes Gson throw before anything is inserted.
        val interestItem = Gson().fromJson(json, InterestItemListEntity::class.java).apply {
            isValid = "Y"
            type = "T"
        }
        interestItemDao.insertInterestItem(interestItem)
    }

}
