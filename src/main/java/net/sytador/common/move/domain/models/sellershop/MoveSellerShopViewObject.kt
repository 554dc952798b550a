/*
 * Holds the display data for a seller shop screen as an immutable value in which every field
 * defaults to an empty string, empty list, zero, false or null. The award properties read through
 * the optional award info and fall back to an empty string when it is absent.
 */
package net.sytador.common.move.domain.models.sellershop

import java.util.Locale

data class MoveSellerShopViewObject(
    val shopName: String = "",
    val sellCustNo: String = "",
    val shopUrl: String = "",
    val newGoodsCnt: Int = 0,
    val styleNames: List<String> = listOf(),
    val bgImageUrl: String = "",
    val officialYn: Boolean = false,
    val iconUrl: String = "",
    val tooltipMessage: String = "",
    val wishCount: Int = 0,
    val reviewScore: String = "",
    val reviewCount: Int = 0,
    val shareUrl: String = "",

    val shopPopupInfo: ShopPopupInfoViewObject? = null,

    val tabMenu: List<TabMenuViewObject> = listOf(),

    val shopEventImageUrl: String = "",
    val shopEventTitle: String = "",
    val shopEventPeriod: String = "",
    val shortIntro: String = "",

    val shopAwardInfo: ShopAwardInfoObject? = null,

    val shopSellerBannerInfo: ShopSellerBannerInfoObject? = null,
) {

    fun getWishCountText(): String {
        // Counts above 99999 show as "99,999+", while 1234 shows as "1,234"; the US locale keeps
        // the grouping separator a comma on any device.
        return if (wishCount > 99999) String.format(Locale.US, "%,d", 99999) + "+"
        else String.format(Locale.US, "%,d", wishCount)
    }

    val awardUrl: String
        get() = shopAwardInfo?.awardConnectUrl ?: ""

    val awardIconImage: String
        get() = shopAwardInfo?.awardIconImage ?: ""

    val awardBannerText: String
        get() = shopAwardInfo?.awardBannerText ?: ""

    val awardBannerBgColor: String
        get() = shopAwardInfo?.awardBannerBgColor ?: ""

    val awardLabelText: String
        get() = shopAwardInfo?.awardLabelText ?: ""

    val awardLabelBgColor: String
        get() = shopAwardInfo?.awardLabelBgColor ?: ""

}
