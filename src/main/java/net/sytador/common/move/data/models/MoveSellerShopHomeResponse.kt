package net.sytador.common.move.data.models

import net.sytador.common.move.data.models.goods.MoveSectionItem

import o4.c_2

/**
 * Without an argument, data is an empty section object whose sections are all null, not null
 * itself. It is still nullable, so callers must null-check.
 */
data class MoveSellerShopHomeResponse(@c_2("d") val data: MoveSectionMiniShopHomeData? = MoveSectionMiniShopHomeData()) {

    /**
     * Every section defaults to null, so a missing section differs from one present with an empty
     * list.
     */
    data class MoveSectionMiniShopHomeData(
            @c_2("notice") val notice: List<ShopNoticeData>? = null,
            @c_2("seller_banner") val banner: List<ShopBannerData>? = null,
            @c_2("coupon") val coupon: List<ShopCouponData>? = null,
            @c_2("newItem") val newItem: ShopItemData? = null,
            @c_2("video") val video: ShopVideoData? = null,
            @c_2("model") val model: ShopModelData? = null,
            @c_2("bestItem") val bestItem: ShopItemData? = null
    ) {

        /**
         * String fields default to "" but stay nullable, so an explicit null can still reach the
         * UI.
         */
        data class ShopNoticeData(
                @c_2("title") val title: String? = "",
                @c_2("message") val message: String? = ""
        )

        data class ShopBannerData(
                @c_2("shopEventTitle") val shopEventTitle: String? = "",
                @c_2("shopEventStickerImageUrl") val shopEventStickerImageUrl: String? = "",
                @c_2("shopEventStickerTxtTitle") val shopEventStickerTxtTitle: String? = "",
                @c_2("shopEventStickerTxtTitleColor") val shopEventStickerTxtTitleColor: String? = "",

                @c_2("type") val type: String? = "",
                @c_2("imageUrl") val imageUrl: String? = "",
                @c_2("connectUrl") val connectUrl: String? = "",
                @c_2("title") val title: String? = "",
                @c_2("value") val value: String? = ""
        )

        data class ShopCouponData(
                @c_2("shopName") val shopName: String? = "",
                @c_2("discountRate") val discountRate: String? = "",
                @c_2("period") val period: String? = "",
                @c_2("message") val message: String? = "",
                @c_2("type") val type: String? = "",
                @c_2("imageUrl") val imageUrl: String? = "",
                @c_2("connectUrl") val connectUrl: String? = "",
                @c_2("title") val title: String? = "",
                @c_2("value") val value: String? = ""
        )

        /**
         * Items default to an empty list, unlike the null section defaults above.
         */
        data class ShopItemData(
                @c_2("title") val title: String? = "",
                @c_2("GAProductType") val gaProductType: String? = "",
                @c_2("items") val items: List<MoveSectionItem>? = emptyList()
        )

        data class ShopVideoData(
                @c_2("title") val title: String? = "",
                @c_2("GAProductType") val gaProductType: String? = "",
                @c_2("items") val items: List<MoveVideoSectionItemResponse>? = emptyList()
        )

        data class ShopModelData(
                @c_2("title") val title: String? = "",
                @c_2("GAProductType") val gaProductType: String? = "",
                @c_2("items") val items: List<MoveSectionItem>? = emptyList(),
                @c_2("models") val models: List<ShopModelItemData>? = emptyList()) {

            // value is the only numeric field here and defaults to 0, so 0 can mean either absent
            // or an actual zero.
            data class ShopModelItemData(
                    @c_2("name") val name: String? = "",
                    @c_2("description") val description: String? = "",
                    @c_2("imageUrl") val imageUrl: String? = "",
                    @c_2("value") val value: Int? = 0
            )
        }
    }
}
