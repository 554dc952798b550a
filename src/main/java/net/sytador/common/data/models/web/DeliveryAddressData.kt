package net.sytador.common.data.models.web

import o4.c_2

/**
 * All fields default to null. Data-class equality also compares both lists element by element.
 */
data class DeliveryAddressData(
    @c_2("selectOtherAddress") val selectOtherAddress: String? = null,
    @c_2("addNewAddress") val addNewAddress: String? = null,
    @c_2("selectAddress") val selectAddress: String? = null,
    @c_2("loginButton") val loginButton: String? = null,
    @c_2("addressList") val addressList: List<RegionData>? = null,
    @c_2("savedAddressList") val savedAddressList: List<AddressData>? = null,
    @c_2("selectedKey") val selectedKey: String? = null,
)
