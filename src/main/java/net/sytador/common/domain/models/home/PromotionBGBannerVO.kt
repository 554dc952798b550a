/*
 * Carries one promotion background banner's slot, text, image, link and display window as strings.
 */
package net.sytador.common.domain.models.home

/**
 * All fields are nullable strings that default to empty, including the slot and group numbers.
 */
data class PromotionBGBannerVO(
    val slotNo: String? = "",
    val title: String? = "",
    val text: String? = "",
    val imageBanner: String? = "",
    val connectUrl: String? = "",
    val dispStartDt: String? = "",
    val dispEndDt: String? = "",

    val groupNo: String? = "",
    val gaProductType: String? = ""
)
