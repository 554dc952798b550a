package goods

import net.sytador.common.data.models.goods.PriceInfoVO

/** Goods data that several screens share: price info of an item. */
interface GoodsCommonRepository {
    fun fetchPriceInfo(map: Map<String, Any>): PriceInfoVO?
}
