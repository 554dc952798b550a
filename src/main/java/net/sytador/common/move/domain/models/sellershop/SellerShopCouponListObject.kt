/*
 * Holds a shop's coupon view objects, defaulting to an empty list.
 */
package net.sytador.common.move.domain.models.sellershop

data class SellerShopCouponListObject(
        val coupon: List<ShopCouponViewObject> = emptyList()
)
