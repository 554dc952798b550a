/*
 * Gson model of a name and value pair, both defaulting to empty.
 */
package net.sytador.common.data.models.wish

import com.google.gson.annotations.SerializedName

data class WishSortData(
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("value")
    val value: String? = ""
)
