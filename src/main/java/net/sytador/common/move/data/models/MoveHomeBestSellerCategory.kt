/*
 * Reads a best-seller category from short JSON keys into property names shared with
 * MoveCategoryItem, which also has gdlcName.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

data class MoveHomeBestSellerCategory(
    @SerializedName("l_ctg") val gdlcCd: String? = "",
    @SerializedName("m_ctg") val gdmcCd: String? = "",
    @SerializedName("m_ctg_nm") val gdmcName: String? = "",
    @SerializedName("m_ctg_img") val imageUrl: String? = "",
)
