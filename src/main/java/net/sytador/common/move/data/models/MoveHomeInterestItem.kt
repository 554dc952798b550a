/*
 * Maps one JSON object with upper-case keys onto nullable fields for a goods number, name, image,
 * adult flag and personal type, plus two optional nested objects: OmniousInfo with attribute lists
 * and brand data, and a MoveSectionItem under GOODS. Gson fills it by field name through the
 * SerializedName keys.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName
import net.sytador.common.move.data.models.goods.MoveSectionItem

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor that Gson calls, and any
 * key absent from the JSON keeps its default value.
 */
data class MoveHomeInterestItem(
    @SerializedName("GD_NO")
    val gdNo: String? = "",
    @SerializedName("GD_NM")
    val gdNm: String? = "",
    @SerializedName("IMAGE_URL")
    val imageUrl: String? = "",
    @SerializedName("ADULT_YN")
    val adultYN: String? = "",

    @SerializedName("PERSONAL_TYPE")
    val personalType: String? = "",
    @SerializedName("PERSONAL_TYPE_TEXT")
    val personalTypeText: String? = "",

    @SerializedName("OMNIOUS_INFO")
    val omniousInfo: OmniousInfo? = null,
    @SerializedName("GOODS")
    val goods: MoveSectionItem? = null,
) {
    /**
     * Every list field defaults to empty but stays nullable, so callers must handle both null and
     * empty.
     */
    data class OmniousInfo(
        @SerializedName("GD_NO")
        val gdNo: String? = "",
        @SerializedName("OPTION_MAIN_NO")
        val optionMainNo: String? = "",

        @SerializedName("MV_STYLE")
        val mvStyle: List<String>? = emptyList(),
        @SerializedName("MV_TPO")
        val mvTPO: List<String>? = emptyList(),
        @SerializedName("MV_SEASON")
        val mvSeason: List<String>? = emptyList(),
        @SerializedName("MV_ATT")
        val mvATT: List<String>? = emptyList(),
        @SerializedName("MV_MATERIAL")
        val mvMaterial: List<String>? = emptyList(),

        @SerializedName("BRAND_NO")
        val brandNo: String? = "",
        @SerializedName("ENC_SELL_CUST_NO")
        val encSellCustNo: String? = ""
    )
}
