package net.sytador.common.move.data.models

import net.sytador.common.data.models.jsonentity.CouponDownloadData

/**
 * coupon has no SerializedName annotation, unlike the other models here; it defaults to empty.
 */
data class MoveSellerCouponList(
        val coupon: List<CouponDownloadData>? = listOf()
)
