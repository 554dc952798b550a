/*
 * Gson target for the home banner and coupon sections, each parsed as a MoveHomeDataSection.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

data class MoveHomeContentsResponse(
    @field:SerializedName("move_main_banner")
    val moveMainBanner: MoveHomeDataSection? = MoveHomeDataSection(),
    @field:SerializedName("move_main_coupon")
    val moveMainCoupon: MoveHomeDataSection? = MoveHomeDataSection()
)
