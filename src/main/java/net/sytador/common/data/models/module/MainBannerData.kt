package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

/**
 * 메인 공통 배너 Data
 */
data class MainBannerData(
    @SerializedName("analytics") val analytics: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("adult_yn") val adultYn: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("connect_url") val connectUrl: String?,
    @SerializedName("priority") val priority: Int?,
    @SerializedName("logo_img") val logoImg: String?,
    @SerializedName("brand_nm") val brandNm: String?,
    @SerializedName("sub_title") val subTitle: String?, // 서브 타이틀
    @SerializedName("main_title") val mainTitle: String? // 메인 타이틀
)
