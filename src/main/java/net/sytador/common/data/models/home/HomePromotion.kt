/*
 * Holds a promotion's start and end date strings, both null until Gson sets them.
 */
package net.sytador.common.data.models.home

import com.google.gson.annotations.SerializedName

class HomePromotion {
    @SerializedName("pr_start_dt")
    var prStartDt: String? = null

    @SerializedName("pr_end_dt")
    var prEndDt: String? = null
}
