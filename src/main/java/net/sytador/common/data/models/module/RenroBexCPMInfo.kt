package net.sytador.common.data.models.module

import o4.c_2

/**
 * CPM values are kept as nullable strings, not as numbers.
 */
data class RenroBexCPMInfo(
        @c_2("cpm_no") val cpmNo: String?,
        @c_2("cpm_type") val cpmType: String?,
        @c_2("cpm_value") val cpmValue: String?,
        @c_2("sell_cust_no") val sellCustNo: String?
)
