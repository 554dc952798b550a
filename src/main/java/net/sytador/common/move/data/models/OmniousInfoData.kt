/*
 * Carries product attributes under upper-case JSON keys: identifiers and codes as strings, and
 * style, TPO, season, attribute and material tags as string lists.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Kotlin emits a no-arg constructor and Gson keeps these empty
 * values for keys the JSON omits.
 */
data class OmniousInfoData(
    @SerializedName("GD_NO")
    val gdNo: String = "",
    @SerializedName("OPTION_MAIN_NO")
    val optionMainNo: String = "",
    @SerializedName("MV_STYLE")
    val mvStyle: List<String> = emptyList(),
    @SerializedName("MV_TPO")
    val mvTPO: List<String> = emptyList(),
    @SerializedName("MV_SEASON")
    val mvSeason: List<String> = emptyList(),
    @SerializedName("MV_ATT")
    val mvATT: List<String> = emptyList(),
    @SerializedName("MV_MATERIAL")
    val mvMaterial: List<String> = emptyList(),
    @SerializedName("BRAND_NO")
    val brandNo: String = "",
    @SerializedName("ENC_SELL_CUST_NO")
    val encSellCustNo: String = "",
    @SerializedName("GDSC_CD")
    val gdscCd: String = "",
    @SerializedName("GDMC_CD")
    val gdmcCd: String = ""
)
