package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

/**
 * The banner_name key maps to bannerNm. Every field may be null.
 */
data class RenroBexHeader(
        @SerializedName("banner_name") val bannerNm: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("logo_url") val logoUrl: String?
)
