/*
 * Wraps a list of shop banner view objects, empty by default.
 */
package net.sytador.common.move.domain.models.sellershop

data class SellerShopBannerListObject(
    val banner: List<ShopBannerViewObject> = listOf(),
)
