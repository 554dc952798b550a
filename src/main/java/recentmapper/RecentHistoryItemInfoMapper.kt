package recentmapper

import net.sytador.common.data.models.recent.ItemInfo
import net.sytador.common.data.models.recent.RecentHistoryItemInfoEntity

/**
 * Turns a stored recently-viewed entry into the code/type pair the recent-history requests send
 * under item_info.
 */
object RecentHistoryItemInfoMapper {
    fun toItemInfo(entity: RecentHistoryItemInfoEntity): ItemInfo = ItemInfo(entity.goodsCode, entity.type)
}
