package net.sytador.common.weltenor.data.models

import com.google.gson.annotations.SerializedName

/**
 * One sort option as the server sends it: name is the label, value the sort type sent back.
 * Both may be absent (WelteNorSortMapper turns null into "").
 */
data class WelteNorSort(
        @SerializedName("name") val name: String? = null,
        @SerializedName("value") val value: String? = null
)
