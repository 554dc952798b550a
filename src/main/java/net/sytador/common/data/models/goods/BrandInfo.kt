/*
 * Brand record read from upper-case JSON keys; each annotation must match its key exactly, or the
 * property stays null.
 */
package net.sytador.common.data.models.goods

import com.google.gson.annotations.SerializedName

data class BrandInfo(
        @SerializedName("BRAND_NM") val brandNm: String?,
        @SerializedName("BRAND_NO") val brandNo: String?,
        @SerializedName("OFFICIAL_IMG_LINK") val officialImgLink: String?,
        @SerializedName("TEXT_COLOR") val textColor: String?
)
