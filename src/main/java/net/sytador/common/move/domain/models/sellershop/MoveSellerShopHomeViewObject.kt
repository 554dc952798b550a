/*
 * Groups the sections of a seller shop home screen into one immutable value.
 */
package net.sytador.common.move.domain.models.sellershop

import net.sytador.common.move.domain.models.goods.LorveTorData

/**
 * Every property has a default, so a caller sets only the sections it has: missing lists stay
 * empty rather than null, and missing single sections stay null.
 */
data class MoveSellerShopHomeViewObject(
    val notice: List<ShopNoticeViewObject> = emptyList(),
    val banner: List<ShopBannerViewObject> = emptyList(),
    val coupon: List<ShopCouponViewObject> = emptyList(),
    val newItem: ShopNewItemViewObject? = null,
    val video: ShopVideoViewObject? = null,
    val model: ShopModelViewObject? = null,
    val bestItemTitle: ShopItemTitleViewObject? = null,
    val bestItemList: List<LorveTorData> = emptyList(),
)
