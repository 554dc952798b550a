/*
 * Unannotated promotion counterpart whose backgroundColor is non-null, while its row list may be
 * null.
 */
package net.sytador.common.data.models.goods

data class PriceInfoPromotionVO(
        val backgroundColor: String,
        val priceInfoList : List<PriceInfoItemVO>?
)
