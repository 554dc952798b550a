package recentmapper

import net.sytador.common.data.models.recent.RecentHistoryItemInfoEntity
import net.sytador.common.domain.models.recent.RecentHistoryItemInfoRequest

/**
 * The stored viewed item as the history API's item_info entry: the entity's fields under the
 * request's JSON names (image url, sku count and sticker stay on the device).
 */
class RecentHistoryItemInfoMapper private constructor() {

    fun toItemInfo(entity: RecentHistoryItemInfoEntity): RecentHistoryItemInfoRequest =
        RecentHistoryItemInfoRequest(
            code = entity.goodsCode,
            type = entity.type,
            product_list = entity.productList,
            page_name = entity.pageName,
            enc_cps_info = entity.encCpsInfo,
            dt = entity.dt
        )

    companion object {
        val instance = RecentHistoryItemInfoMapper()
    }
}
