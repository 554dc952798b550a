/*
 * Immutable value carrying a shop coupon's strings, including image and link URLs, as read-only
 * properties.
 */
package net.sytador.common.move.domain.models.sellershop

data class ShopCouponViewObject(
    val shopName: String,
    val discountRate: String,
    val period: String,
    val message: String,
    val type: ShopCouponType,
    val imageUrl: String,
    val connectUrl: String,
    val title: String,
    val value: String,
) {

    /**
     * Every coupon carries exactly one of these three kinds, NONE included.
     */
    enum class ShopCouponType {
        NONE,
        COUPON,
        MOVECOUPON
    }
}
