/*
 * Wraps the list of wish groups sent under the JSON key d.
 */
package net.sytador.common.data.models.wish

import com.google.gson.annotations.SerializedName

data class WishGroupByItemResponse(
    @SerializedName("d")
    val data: List<WishGroupEntity>? = listOf(),
)
