/*
 * Holds one best-seller category parsed by Gson from JSON keys named like its properties;
 * isSelected is the only var, so only it can change after parsing.
 */
package net.sytador.common.move.data.models.bestseller

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing JSON key leaves that field as an empty string or
 * false.
 */
data class MoveBestSellerCategory(
        @SerializedName("gdlcCd")
        val gdlcCd: String? = "",
        @SerializedName("gdlcName")
        val gdlcName: String? = "",
        @SerializedName("gdmcCd")
        val gdmcCd: String? = "",
        @SerializedName("gdmcName")
        val gdmcName: String? = "",
        @SerializedName("imageUrl")
        val imageUrl: String? = "",

        var isSelected: Boolean = false
)
