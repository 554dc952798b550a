package net.sytador.common.weltenor.data.models

import com.google.gson.annotations.SerializedName

/**
 * Defaults to an empty WelteNorSearchData, yet data is still nullable.
 */
data class WelteNorSearchResponse(
        @SerializedName("d")
        val data: WelteNorSearchData? = WelteNorSearchData()
)
