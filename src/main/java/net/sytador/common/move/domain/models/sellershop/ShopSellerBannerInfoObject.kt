/*
 * Pairs a seller banner image string with its connect URL, both defaulting empty.
 */
package net.sytador.common.move.domain.models.sellershop

data class ShopSellerBannerInfoObject(
    val shopSellerBannerImage: String = "",
    val shopSellerBannerConnectUrl: String = ""
)
