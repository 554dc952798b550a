package net.sytador.common.data.models.home

import o4.c_2

/**
 * Holds promotion start and end strings, which are null until set.
 */
class HomePromotion {
    @c_2("pr_start_dt")
    var prStartDt: String? = null

    @c_2("pr_end_dt")
    var prEndDt: String? = null
}
