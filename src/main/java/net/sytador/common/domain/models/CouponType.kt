/*
 * Enumerates the two coupon kinds, with no data per constant.
 */
package net.sytador.common.domain.models

enum class CouponType{
    CARTCOUPON, SELLERCOUPON
}
