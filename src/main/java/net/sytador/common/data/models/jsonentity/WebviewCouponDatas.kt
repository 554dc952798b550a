/*
 * Parcelable wrapper carrying a mutable list of coupon download entries.
 */
package net.sytador.common.data.models.jsonentity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebviewCouponDatas(
    val list: MutableList<CouponDownloadData>
) : Parcelable
