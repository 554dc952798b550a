/*
 * One banner's images, titles, link and priority; every field has a default, so MainBannerVO()
 * builds an empty one.
 */
package net.sytador.common.domain.models.module

data class MainBannerVO(
    val analytics: String = "",
    val value: String = "",
    val adultYn: String = "",
    val imageUrl: String = "",
    val connectUrl: String = "",
    val priority: Int = 0,
    val logoImage: String = "",
    val brandName: String = "",
    val subTitle: String = "",
    val mainTitle: String = ""
) {
}
