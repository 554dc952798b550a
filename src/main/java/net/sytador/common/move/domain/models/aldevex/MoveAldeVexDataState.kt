/*
 * Tracks the current and last page separately for the coupon list and the item list, together with
 * category, style and sort info and the page size.
 */
package net.sytador.common.move.domain.models.aldevex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MoveAldeVexDataState(
    val couponCurrentPage: Int = 0,
    val couponLastPage: Int = 0,
    val itemCurrentPage: Int = 0,
    val itemLastPage: Int = 0,
    val info: MoveCategoryStyleSortInfo = MoveCategoryStyleSortInfo(),
    val pageSize: Int = 10,
) : Parcelable
