/*
 * Top-level container pairing a nullable list of PriceInfoItemVO rows with an optional
 * PriceInfoPromotionVO.
 */
package net.sytador.common.data.models.goods

data class PriceInfoVO(
        val priceInfoList : List<PriceInfoItemVO>?,
        val promotionInfo : PriceInfoPromotionVO?
)
