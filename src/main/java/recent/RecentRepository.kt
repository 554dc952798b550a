/*
 * Declares the storage for recently viewed goods and interest items: a paged recent history list,
 * the per-item info behind it, and the interest item list with its invalid entries. Methods
 * returning Single or Completable do their work when subscribed, while those returning a plain
 * list hand back the result from within the call, so the caller waits for it.
 */
package recent

import io.reactivex.Completable
import io.reactivex.Single
import net.sytador.common.data.models.recent.ItemInfo
import net.sytador.common.data.models.recent.RecentHistoryEntity
import net.sytador.common.data.models.recent.RecentHistoryItemInfoEntity
import net.sytador.common.data.models.recent.RecentHistoryResponse
import net.sytador.common.data.models.recent.RecentHistoryThumbnailItemResponse
import net.sytador.common.data.models.recent.ResultResponse
import net.sytador.common.domain.models.interest.InterestItemListViewObject
import net.sytador.common.domain.models.interest.InvalidInterestEntity

/** Recently viewed goods and interest items, kept in the local database. */
interface RecentRepository {
    /**
     * pageNo and pageSize select one page of the history list.
     */
    fun getRecentHistoryItemList(pageNo: Int, pageSize: Int): Single<RecentHistoryResponse>
    fun getRecentHistoryItemListByItems(pageNo: Int, pageSize: Int, recentHistoryItemInfoList: List<RecentHistoryItemInfoEntity>): Single<RecentHistoryResponse>
    fun setRecentHistoryItemList(recentHistoryItemInfoList: List<RecentHistoryItemInfoEntity>): Single<ResultResponse>
    fun deleteRecentHistoryItemList(itemInfo: List<ItemInfo>): Single<ResultResponse>
    fun deleteRecentHistoryAllItemList(): Single<ResultResponse>
    fun getRecentHistoryTopNList(pageNo: Int): Single<RecentHistoryThumbnailItemResponse>
    fun getRecentHistoryItemListLocal(): Single<RecentHistoryEntity>
    fun insertRecentHistoryItemListLocal(recentHistoryEntity: RecentHistoryEntity): Completable
    /**
     * Returns nothing, so the caller gets no completion or error signal, unlike the Completable
     * insert above it.
     */
    fun updateRecentHistoryItemLocal(recentHistoryEntity: RecentHistoryEntity)
    fun deleteAllRecentHistoryItemLocal() : Completable
    fun insertRecentHistoryItemInfo(recentHistoryItemInfoEntity: RecentHistoryItemInfoEntity)
    /**
     * Returns the list directly, so the caller blocks until it is read.
     */
    fun getRecentHistoryItemInfo(): List<RecentHistoryItemInfoEntity>
    fun deleteRecentHistoryItemInfo(itemInfoList: List<ItemInfo>) : Completable
    fun deleteAllRecentHistoryItemInfo() : Completable
    fun getInterestItemListLocal(): Single<List<InterestItemListViewObject>>
    /**
     * Overloaded with the JSON string form at the end, and both forms return nothing.
     */
    fun insertInterestItemLocal(insertItem: InterestItemListViewObject)
    fun insertInterestItemListLocal(insertItemList: List<InterestItemListViewObject>) : Completable
    fun deleteInterestItemLocal(itemCode: String, itemType: String)
    fun deleteAllInterestItemListLocal() : Completable
    fun deleteInterestItemLocalByType(itemType: String)
    /**
     * This and getInterestGoodsCodeList return InvalidInterestEntity lists directly, the same type
     * that getInterestItemListByItems takes as input.
     */
    fun getNeededUpdateInvalidList() : List<InvalidInterestEntity>
    fun getInterestItemList() : Single<List<InterestItemListViewObject>>
    fun getInterestItemListByItems(items: List<InvalidInterestEntity>) : Single<List<InterestItemListViewObject>>
    fun getInterestGoodsCodeList() : List<InvalidInterestEntity>
    fun updateInterestItemList(insertItemList: List<InterestItemListViewObject>): Completable
    fun insertInterestItemLocal(json: String)
}
