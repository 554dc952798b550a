/*
 * Gson maps the JSON keys "label" and "displayText" into this price entry; either field may be
 * null.
 */
package net.sytador.common.data.models.goods

import com.google.gson.annotations.SerializedName

data class PriceInfoDetail(
    @SerializedName("label")
    val label: String?,
    @SerializedName("displayText")
    val displayText: String?
)
