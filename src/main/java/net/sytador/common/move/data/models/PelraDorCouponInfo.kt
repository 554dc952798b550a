package net.sytador.common.move.data.models

import o4.c_2

/**
 * Both fields default to empty strings but still allow null, so check for both.
 */
data class PelraDorCouponInfo(
    @c_2("type")
    val type: String? = "",
    @c_2("text")
    val text: String? = ""
)
