/*
 * Wraps a list of coupon download entries, empty by default.
 */
package net.sytador.common.move.domain.models.sellershop

import net.sytador.common.data.models.jsonentity.CouponDownloadData

data class MoveCouponObject (
        val couponList: List<CouponDownloadData> = listOf()
)
