/*
 * Gson model of a delivery-address payload that carries label strings, a list of RegionData, a
 * list of saved AddressData and a selectedKey string.
 */
package net.sytador.common.data.models.web

import com.google.gson.annotations.SerializedName

/**
 * All seven properties default to null, so an empty instance can be built directly.
 */
data class DeliveryAddressData(
    @SerializedName("selectOtherAddress") val selectOtherAddress: String? = null,
    @SerializedName("addNewAddress") val addNewAddress: String? = null,
    @SerializedName("selectAddress") val selectAddress: String? = null,
    @SerializedName("loginButton") val loginButton: String? = null,
    @SerializedName("addressList") val addressList: List<RegionData>? = null,
    @SerializedName("savedAddressList") val savedAddressList: List<AddressData>? = null,
    @SerializedName("selectedKey") val selectedKey: String? = null,
)
