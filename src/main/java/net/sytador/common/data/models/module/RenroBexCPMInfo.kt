/*
 * Gson-mapped CPM record whose number, type, value and sell_cust_no fields are all nullable
 * strings.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

data class RenroBexCPMInfo(
        @SerializedName("cpm_no") val cpmNo: String?,
        @SerializedName("cpm_type") val cpmType: String?,
        @SerializedName("cpm_value") val cpmValue: String?,
        @SerializedName("sell_cust_no") val sellCustNo: String?
)
