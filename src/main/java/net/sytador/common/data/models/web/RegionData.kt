/*
 * Gson model of one region entry with state, zip code and key, all nullable.
 */
package net.sytador.common.data.models.web

import com.google.gson.annotations.SerializedName

data class RegionData(
    @SerializedName("state") val state: String? = null,
    @SerializedName("zipCode") val zipCode: String? = null,
    @SerializedName("key") val key: String? = null,
)
