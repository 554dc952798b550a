package net.sytador.common.move.data.models.pick

import o4.c_2

/**
 * All fields are nullable with empty-string defaults, so callers still need null checks.
 */
data class NorviRelBannerResponse(
    @c_2("description")
    val description : String? = "",

    @c_2("GAProductType")
    val gAProductType: String? = "",

    @c_2("iconDisplayYN")
    val iconDisplayYN : String?= "",

    @c_2("title")
    val title: String? = "",

    @c_2("connectUrl")
    val connectUrl: String? = ""
)
