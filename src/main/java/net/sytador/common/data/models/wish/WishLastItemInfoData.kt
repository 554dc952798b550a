/*
 * Gson model pairing a code with a type; both default to empty.
 */
package net.sytador.common.data.models.wish

import com.google.gson.annotations.SerializedName

data class WishLastItemInfoData(
    @SerializedName("code")
    val code: String? = "",
    @SerializedName("type")
    val type: String? = ""
)
