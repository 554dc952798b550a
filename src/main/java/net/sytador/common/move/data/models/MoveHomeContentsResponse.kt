package net.sytador.common.move.data.models

import o4.c_2

/**
 * Each section defaults to a default-constructed MoveHomeDataSection, but null can still be
 * passed.
 */
data class MoveHomeContentsResponse(
    @field:c_2("move_main_banner")
    val moveMainBanner: MoveHomeDataSection? = MoveHomeDataSection(),
    @field:c_2("move_main_coupon")
    val moveMainCoupon: MoveHomeDataSection? = MoveHomeDataSection()
)
