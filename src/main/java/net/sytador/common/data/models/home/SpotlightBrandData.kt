/*
 * Models one spotlight brand entry deserialized by Gson, each property bound to its JSON key;
 * brandInfo carries the brand's nested detail block.
 */
package net.sytador.common.data.models.home

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor giving empty
 * strings and zeros.
 */
data class SpotlightBrandData(

    @SerializedName("brandNo")
    val brandNo: Int = 0,

    @SerializedName("brandNm")
    val brandNm: String? = "",

    @SerializedName("brandLogo")
    val brandLogo: String? = "",

    @SerializedName("displayStartDt")
    val displayStartDt: String? = "",

    @SerializedName("displayEndDt")
    val displayEndDt: String? = "",

    @SerializedName("priority")
    val priority: Int = 0,

    @SerializedName("brandInfo")
    val brandInfo: SpotlightBrandInfoData? = null,

    @SerializedName("spotLightBrandPromotionNo")
    val spotLightBrandPromotionNo: String? = null,

    @SerializedName("sellCustNo")
    val sellCustNo: String? = null
)
