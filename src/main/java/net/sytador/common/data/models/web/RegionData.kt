package net.sytador.common.data.models.web

import o4.c_2

/**
 * All three fields default to null, and all take part in equality.
 */
data class RegionData(
    @c_2("state") val state: String? = null,
    @c_2("zipCode") val zipCode: String? = null,
    @c_2("key") val key: String? = null,
)
