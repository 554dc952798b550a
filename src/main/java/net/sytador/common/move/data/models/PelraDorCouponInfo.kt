/*
 * Gson-mapped pair of type and text strings, both nullable and defaulting to empty.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

data class PelraDorCouponInfo(
    @SerializedName("type")
    val type: String? = "",
    @SerializedName("text")
    val text: String? = ""
)
