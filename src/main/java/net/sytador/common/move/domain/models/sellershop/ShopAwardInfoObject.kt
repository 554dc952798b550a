/*
 * Holds award display strings, each defaulting to an empty string, so callers may pass any subset.
 */
package net.sytador.common.move.domain.models.sellershop

data class ShopAwardInfoObject(
    val awardIconImage: String = "",
    val awardBannerBgColor: String = "",
    val awardBannerText: String = "",
    val awardLabelBgColor: String = "",
    val awardLabelText: String = "",
    val awardConnectUrl: String = ""
)
