/*
 * Gson reads a JSON body into this nested tree of immutable data classes, with the payload under
 * the key "d" and its sections below it. The notice, banner and coupon sections are lists, while
 * the new item, best item, video and model sections are single blocks, each with a title, a
 * GAProductType tag and its own item list. The classes hold no logic, so callers must check each
 * nullable field themselves.
 */
package net.sytador.common.move.data.models

import net.sytador.common.move.data.models.goods.MoveSectionItem

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also makes a no-argument constructor. Gson
 * can use that constructor, which means a missing "d" key leaves an empty section holder, but an
 * explicit JSON null still stores null.
 */
data class MoveSellerShopHomeResponse(@SerializedName("d") val data: MoveSectionMiniShopHomeData? = MoveSectionMiniShopHomeData()) {

    /**
     * The list sections default to null while the item lists inside the blocks default to empty,
     * so callers must treat null and empty as separate cases.
     */
    data class MoveSectionMiniShopHomeData(
            @SerializedName("notice") val notice: List<ShopNoticeData>? = null,
            @SerializedName("seller_banner") val banner: List<ShopBannerData>? = null,
            @SerializedName("coupon") val coupon: List<ShopCouponData>? = null,
            @SerializedName("newItem") val newItem: ShopItemData? = null,
            @SerializedName("video") val video: ShopVideoData? = null,
            @SerializedName("model") val model: ShopModelData? = null,
            @SerializedName("bestItem") val bestItem: ShopItemData? = null
    ) {

        data class ShopNoticeData(
                @SerializedName("title") val title: String? = "",
                @SerializedName("message") val message: String? = ""
        )

        /**
         * The first four fields are a sticker overlay, and the remaining five use the same keys as
         * ShopCouponData.
         */
        data class ShopBannerData(
                @SerializedName("shopEventTitle") val shopEventTitle: String? = "",
                @SerializedName("shopEventStickerImageUrl") val shopEventStickerImageUrl: String? = "",
                @SerializedName("shopEventStickerTxtTitle") val shopEventStickerTxtTitle: String? = "",
                @SerializedName("shopEventStickerTxtTitleColor") val shopEventStickerTxtTitleColor: String? = "",

                @SerializedName("type") val type: String? = "",
                @SerializedName("imageUrl") val imageUrl: String? = "",
                @SerializedName("connectUrl") val connectUrl: String? = "",
                @SerializedName("title") val title: String? = "",
                @SerializedName("value") val value: String? = ""
        )

        data class ShopCouponData(
                @SerializedName("shopName") val shopName: String? = "",
                @SerializedName("discountRate") val discountRate: String? = "",
                @SerializedName("period") val period: String? = "",
                @SerializedName("message") val message: String? = "",
                @SerializedName("type") val type: String? = "",
                @SerializedName("imageUrl") val imageUrl: String? = "",
                @SerializedName("connectUrl") val connectUrl: String? = "",
                @SerializedName("title") val title: String? = "",
                @SerializedName("value") val value: String? = ""
        )

        /**
         * Used for both newItem and bestItem, so the two sections share one layout.
         */
        data class ShopItemData(
                @SerializedName("title") val title: String? = "",
                @SerializedName("GAProductType") val gaProductType: String? = "",
                @SerializedName("items") val items: List<MoveSectionItem>? = emptyList()
        )

        /**
         * Same layout as ShopItemData, except that its items are MoveVideoSectionItemResponse
         * entries.
         */
        data class ShopVideoData(
                @SerializedName("title") val title: String? = "",
                @SerializedName("GAProductType") val gaProductType: String? = "",
                @SerializedName("items") val items: List<MoveVideoSectionItemResponse>? = emptyList()
        )

        /**
         * Carries the plain items list and the models list side by side, and either one may be
         * empty.
         */
        data class ShopModelData(
                @SerializedName("title") val title: String? = "",
                @SerializedName("GAProductType") val gaProductType: String? = "",
                @SerializedName("items") val items: List<MoveSectionItem>? = emptyList(),
                @SerializedName("models") val models: List<ShopModelItemData>? = emptyList()) {

            // value is the only numeric field in this file, and a missing key leaves it at 0.
            data class ShopModelItemData(
                    @SerializedName("name") val name: String? = "",
                    @SerializedName("description") val description: String? = "",
                    @SerializedName("imageUrl") val imageUrl: String? = "",
                    @SerializedName("value") val value: Int? = 0
            )
        }
    }
}
