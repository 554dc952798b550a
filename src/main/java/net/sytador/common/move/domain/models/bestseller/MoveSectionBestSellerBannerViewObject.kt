/*
 * Pairs a banner's link target with its image URL, both empty by default.
 */
package net.sytador.common.move.domain.models.bestseller

data class MoveSectionBestSellerBannerViewObject(
    val connectUrl: String = "",
    val imageUrl: String = ""
)
