/*
 * Gson model for a response whose "d" object holds four groups of id strings, each beside its own
 * count field; the counts are read from JSON as given, not computed from list sizes.
 */
package net.sytador.common.data.models.wish

import com.google.gson.annotations.SerializedName

data class WishListCodeDataResponse(
    @SerializedName("d")
    val data: WishListCodeData? = WishListCodeData()
) {
    /**
     * All fields have defaults, so a missing count stays 0, but an explicit JSON null list
     * replaces its empty default with null.
     */
    data class WishListCodeData(
        @SerializedName("gd_no_cnt")
        val gdNoCnt: Int = 0,
        @SerializedName("gd_nos")
        val gdNos: List<String>? = emptyList(),
        @SerializedName("catalogue_no_cnt")
        val catalogueNoCnt: Int = 0,
        @SerializedName("catalogue_nos")
        val catalogueNos: List<String>? = emptyList(),
        @SerializedName("brand_no_cnt")
        val brandNoCnt: Int = 0,
        @SerializedName("brand_nos")
        val brandNos: List<String>? = emptyList(),
        @SerializedName("sell_cust_no_cnt")
        val sellCustNoCnt: Int = 0,
        @SerializedName("sell_cust_nos")
        val sellCustNos: List<String>? = emptyList()
    )
}
