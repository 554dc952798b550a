/*
 * Gson model of one saved address entry; every field defaults to null, so missing JSON keys leave
 * it null.
 */
package net.sytador.common.data.models.web

import com.google.gson.annotations.SerializedName

data class AddressData(
    @SerializedName("addressName") val addressName: String? = null,
    @SerializedName("zipCode") val zipCode: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("key") val key: String? = null,
)
