/*
 * Converts PriceInfo into PriceInfoVO rows, building the main list and the optional promotion list
 * with the same helper, so both lists follow one row order and one empty-string default for
 * missing text.
 */
package app.goods.mapper

import net.sytador.common.data.models.goods.PriceInfo
import net.sytador.common.data.models.goods.PriceInfoItemVO
import net.sytador.common.data.models.goods.PriceInfoPromotionVO
import net.sytador.common.data.models.goods.PriceInfoVO
import net.sytador.common.data.models.goods.PriceValue

object PriceInfoMapper {

    private fun toPriceItem(src: PriceValue, isPrice: Boolean) = PriceInfoItemVO(
        title = src.label ?: "",
        price = src.displayText ?: "",
        titleIconUrl = src.imageUrl ?: "",
        priceTextColor = src.textColor ?: "",
        isTotalPriceType = isPrice,
    )

    /**
     * Detail rows come first and are not marked as total; the price row, if present, is appended
     * last as the only total row.
     */
    private fun toPriceItems(details: List<PriceValue>?, price: PriceValue?): List<PriceInfoItemVO> {
        val items = mutableListOf<PriceInfoItemVO>()
        details?.forEach { items.add(toPriceItem(it, false)) }
        price?.let { items.add(toPriceItem(it, true)) }
        return items
    }

    fun toPriceInfoVO(priceInfo: PriceInfo): PriceInfoVO? {
        // Null is returned only when all three parts are null; an empty details list with no price
        // still yields a VO with an empty list.
        if (priceInfo.details == null && priceInfo.price == null && priceInfo.promotion == null) {
            return null
        }
        return PriceInfoVO(
            priceInfoList = toPriceItems(priceInfo.details, priceInfo.price),
            promotionInfo = priceInfo.promotion?.let { promo ->
                PriceInfoPromotionVO(
                    backgroundColor = promo.backgroundColor ?: "",
                    priceInfoList = toPriceItems(promo.details, promo.price),
                )
            },
        )
    }
}
