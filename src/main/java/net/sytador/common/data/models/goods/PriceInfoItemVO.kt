/*
 * Unannotated price row; the icon URL and text colour default to empty strings, and
 * isTotalPriceType defaults to false.
 */
package net.sytador.common.data.models.goods

data class PriceInfoItemVO(
        val title: String,
        val price: String,
        val titleIconUrl: String = "",
        val priceTextColor: String = "",
        val isTotalPriceType : Boolean = false
)
