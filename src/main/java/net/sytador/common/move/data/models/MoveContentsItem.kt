/*
 * Describes one content entry by id, title and image address, each defaulting to an empty string.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

data class MoveContentsItem(
    @SerializedName("contentId") val contentId: String? = "",
    @SerializedName("title") val title: String? = "",
    @SerializedName("imageUrl") val imageUrl: String? = ""
)
