package net.sytador.common.move.data.models

import o4.c_2

/**
 * 셀러샵 api 모델 only response
 */
data class MoveSellerShopResponse(
    @c_2("d")
    val data: MoveSectionMiniShopMainInfo? = MoveSectionMiniShopMainInfo(),
) {
    /**
     * Every field is nullable but has a default, so a no-argument instance holds empty strings,
     * zeros and empty lists; only the three nested info objects default to null. isOfficialShop
     * and reviewScore are Strings, not Boolean or number. The annotation string for shopPopupInfo
     * is all lowercase, unlike the property name.
     */
    data class MoveSectionMiniShopMainInfo(
        @c_2("shopName")
        val shopName: String? = "",
        @c_2("sellCustNo")
        val sellCustNo: String? = "",
        @c_2("shopUrl")
        val shopUrl: String? = "",
        @c_2("newGoodsCnt")
        val newGoodsCnt: Int? = 0,
        @c_2("styleNames")
        val styleNames: List<String>? = listOf(),
        @c_2("bgImageUrl")
        val bgImageUrl: String? = "",
        @c_2("isOfficialShop")
        val isOfficialShop: String? = "",
        @c_2("iconUrl")
        val iconUrl: String? = "",
        @c_2("tooltipMessage")
        val tooltipMessage: String? = "",
        @c_2("wishCount")
        val wishCount: Int? = 0,
        @c_2("reviewScore")
        val reviewScore: String? = "",
        @c_2("reviewCount")
        val reviewCount: Int? = 0,
        @c_2("shareUrl")
        val shareUrl: String? = "",
        @c_2("shoppopupinfo")
        val shopPopupInfo: ShopPopupInfo? = null,
        @c_2("tabMenu")
        val tabMenu: List<TabMenu>? = listOf(),
        @c_2("shopEventImageUrl")
        val shopEventImageUrl: String? = "",
        @c_2("shopEventTitle")
        val shopEventTitle: String? = "",
        @c_2("shopEventPeriod")
        val shopEventPeriod: String? = "",
        @c_2("shortIntro")
        val shortIntro: String? = "",
        @c_2("shopAwardInfo")
        val shopAwardInfo: ShopAwardInfo? = null,
        @c_2("shopSellerBannerInfo")
        val shopSellerBannerInfo: ShopSellerBannerInfo? = null
    ) {
        data class ShopAwardInfo(
            @c_2("awardIconImage")
            val awardIconImage: String? = "",
            @c_2("awardBannerBgColor")
            val awardBannerBgColor: String? = "",
            @c_2("awardBannerText")
            val awardBannerText: String? = "",
            @c_2("awardLabelBgColor")
            val awardLabelBgColor: String? = "",
            @c_2("awardLabelText")
            val awardLabelText: String? = "",
            @c_2("awardConnectUrl")
            val awardConnectUrl: String? = ""
        )

        // The annotation strings for the Qoo10 fields start with a capital letter, unlike their
        // property names; renaming a property leaves them unchanged.
        data class ShopPopupInfo(
            @c_2("sellerPeriod")
            val sellerPeriod: String? = "",
            @c_2("sellerPhoneNumber")
            val sellerPhoneNumber: String? = "",
            @c_2("sellerEmail")
            val sellerEmail: String? = "",
            @c_2("Qoo10PhoneNumber")
            val qoo10PhoneNumber: String? = "",
            @c_2("Qoo10ContactUrl")
            val qoo10ContactUrl: String? = "",
            @c_2("info")
            val info: List<SellerInfo>? = listOf()
        ) {
            /**
             * Unlike every other model here, title and value are non-null with no defaults, so
             * both must be given to build a SellerInfo.
             */
            data class SellerInfo(
                @c_2("title")
                val title: String,
                @c_2("value")
                val value: String
            )
        }

        // isNew is a Boolean here, while isOfficialShop above is a String. The annotation string
        // for imageUrl is "image_url".
        data class TabMenu(
            @c_2("cid")
            val cid: String? = "",
            @c_2("title")
            val title: String? = "",
            @c_2("connectUrl")
            val connectUrl: String? = "",
            @c_2("isNew")
            val isNew: Boolean? = false,
            @c_2("image_url")
            val imageUrl: String? = "",
            @c_2("promotionNo")
            val promotionNo: Int? = 0,
            @c_2("tooltip")
            val tooltip: String? = ""
        )

        // Both annotation strings start with a capital letter, unlike the property names.
        data class ShopSellerBannerInfo(
            @c_2("ShopSellerBannerImage")
            val shopSellerBannerImage: String? = "",
            @c_2("ShopSellerBannerConnectUrl")
            val shopSellerBannerConnectUrl: String? = ""
        )
    }
}
