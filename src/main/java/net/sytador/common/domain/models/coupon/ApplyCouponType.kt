/*
 * Four coupon-apply kinds, each paired with a fixed lowercase string value.
 */
package net.sytador.common.domain.models.coupon

enum class ApplyCouponType(val value: String) {
    QOO10("qoo10"),
    SHOP("shop"),
    QOO10_UNSELECT("qoo10_unselect"),
    SHOP_UNSELECT("shop_unselect")
}
