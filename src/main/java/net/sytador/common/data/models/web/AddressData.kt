package net.sytador.common.data.models.web

import o4.c_2

/**
 * Every field defaults to null, so AddressData() builds an all-null instance.
 */
data class AddressData(
    @c_2("addressName") val addressName: String? = null,
    @c_2("zipCode") val zipCode: String? = null,
    @c_2("address") val address: String? = null,
    @c_2("key") val key: String? = null,
)
