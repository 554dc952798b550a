/*
 * Gson model for a banner's image and connect URLs, each defaulting to empty.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

data class MoveAldeVexBanner(
        @SerializedName("image_url")
        val imageUrl: String = "",
        @SerializedName("connect_url")
        val connectUrl: String = ""
)
