/*
 * Carries an optional coupon with its title and period; any of the three may be null.
 */
package net.sytador.common.move.domain.models.sellershop

import net.sytador.common.domain.models.MoveCouponData

data class MoveSellerShopAldeVexCouponViewObject(
    val title: String?,
    val period: String?,
    val coupon: MoveCouponData?,
)
