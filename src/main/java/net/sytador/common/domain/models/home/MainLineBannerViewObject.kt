/*
 * Holds one home line banner's image, title, link and image type.
 */
package net.sytador.common.domain.models.home

data class MainLineBannerViewObject(
    var bannerImageSrc: String = "",
    val bannerTitle: String = "",
    val bannerConnectUrl: String = "",
    val bannerImageType: String = "",
) {
    /**
     * Returns a constant, whatever the fields hold.
     */
    fun getLogEventValue(): String {
        return "home_main_lineBanner"
    }
}
