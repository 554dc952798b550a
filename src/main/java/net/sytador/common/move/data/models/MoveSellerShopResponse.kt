/*
 * Maps the JSON returned by the seller shop call onto Kotlin types that Gson fills by the
 * @SerializedName keys, with the payload under the top-level key "d". The main info type holds the
 * shop's header values and nests types for the contact popup, tab menu entries, award banner and
 * seller banner. Properties other than those of SellerInfo are nullable and have defaults, so
 * Kotlin gives these classes a no-argument constructor: a key missing from the JSON keeps its
 * default, while an explicit JSON null still becomes null, so readers must handle both.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

/**
 * 셀러샵 api 모델 only response
 */
data class MoveSellerShopResponse(
    @SerializedName("d")
    val data: MoveSectionMiniShopMainInfo? = MoveSectionMiniShopMainInfo(),
) {
    /**
     * Counts, scores and flags arrive as mixed types: newGoodsCnt, wishCount and reviewCount are
     * Int, but reviewScore and isOfficialShop are Strings, so callers parse or compare those as
     * text. The three nested objects default to null rather than an empty instance, so a shop
     * without a popup, award or seller banner reads as null here.
     */
    data class MoveSectionMiniShopMainInfo(
        @SerializedName("shopName")
        val shopName: String? = "",
        @SerializedName("sellCustNo")
        val sellCustNo: String? = "",
        @SerializedName("shopUrl")
        val shopUrl: String? = "",
        @SerializedName("newGoodsCnt")
        val newGoodsCnt: Int? = 0,
        @SerializedName("styleNames")
        val styleNames: List<String>? = listOf(),
        @SerializedName("bgImageUrl")
        val bgImageUrl: String? = "",
        @SerializedName("isOfficialShop")
        val isOfficialShop: String? = "",
        @SerializedName("iconUrl")
        val iconUrl: String? = "",
        @SerializedName("tooltipMessage")
        val tooltipMessage: String? = "",
        @SerializedName("wishCount")
        val wishCount: Int? = 0,
        @SerializedName("reviewScore")
        val reviewScore: String? = "",
        @SerializedName("reviewCount")
        val reviewCount: Int? = 0,
        @SerializedName("shareUrl")
        val shareUrl: String? = "",
        @SerializedName("shoppopupinfo")
        val shopPopupInfo: ShopPopupInfo? = null,
        @SerializedName("tabMenu")
        val tabMenu: List<TabMenu>? = listOf(),
        @SerializedName("shopEventImageUrl")
        val shopEventImageUrl: String? = "",
        @SerializedName("shopEventTitle")
        val shopEventTitle: String? = "",
        @SerializedName("shopEventPeriod")
        val shopEventPeriod: String? = "",
        @SerializedName("shortIntro")
        val shortIntro: String? = "",
        @SerializedName("shopAwardInfo")
        val shopAwardInfo: ShopAwardInfo? = null,
        @SerializedName("shopSellerBannerInfo")
        val shopSellerBannerInfo: ShopSellerBannerInfo? = null
    ) {
        // Colors, texts and a link URL for the award banner and label, all kept as raw strings.
        data class ShopAwardInfo(
            @SerializedName("awardIconImage")
            val awardIconImage: String? = "",
            @SerializedName("awardBannerBgColor")
            val awardBannerBgColor: String? = "",
            @SerializedName("awardBannerText")
            val awardBannerText: String? = "",
            @SerializedName("awardLabelBgColor")
            val awardLabelBgColor: String? = "",
            @SerializedName("awardLabelText")
            val awardLabelText: String? = "",
            @SerializedName("awardConnectUrl")
            val awardConnectUrl: String? = ""
        )

        // The two Qoo10 keys start with an uppercase letter in the JSON, and the properties use
        // lowercase names, so @SerializedName is what binds them.
        data class ShopPopupInfo(
            @SerializedName("sellerPeriod")
            val sellerPeriod: String? = "",
            @SerializedName("sellerPhoneNumber")
            val sellerPhoneNumber: String? = "",
            @SerializedName("sellerEmail")
            val sellerEmail: String? = "",
            @SerializedName("Qoo10PhoneNumber")
            val qoo10PhoneNumber: String? = "",
            @SerializedName("Qoo10ContactUrl")
            val qoo10ContactUrl: String? = "",
            @SerializedName("info")
            val info: List<SellerInfo>? = listOf()
        ) {
            /**
             * Unlike the other classes, both fields are non-null and have no defaults.
             */
            data class SellerInfo(
                @SerializedName("title")
                val title: String,
                @SerializedName("value")
                val value: String
            )
        }

        // Here the JSON key "image_url" uses snake case while the property is camel case.
        data class TabMenu(
            @SerializedName("cid")
            val cid: String? = "",
            @SerializedName("title")
            val title: String? = "",
            @SerializedName("connectUrl")
            val connectUrl: String? = "",
            @SerializedName("isNew")
            val isNew: Boolean? = false,
            @SerializedName("image_url")
            val imageUrl: String? = "",
            @SerializedName("promotionNo")
            val promotionNo: Int? = 0,
            @SerializedName("tooltip")
            val tooltip: String? = ""
        )

        // The JSON keys start with uppercase "Shop", so renaming these properties needs the
        // annotations kept.
        data class ShopSellerBannerInfo(
            @SerializedName("ShopSellerBannerImage")
            val shopSellerBannerImage: String? = "",
            @SerializedName("ShopSellerBannerConnectUrl")
            val shopSellerBannerConnectUrl: String? = ""
        )
    }
}
