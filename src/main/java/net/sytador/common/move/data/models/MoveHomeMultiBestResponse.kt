/*
 * Wraps the list of multi-best blocks under the JSON key d.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

data class MoveHomeMultiBestResponse(
    @SerializedName("d")
    val moveHomeData: List<MoveHomeMultiBestItem>? = emptyList()
)
