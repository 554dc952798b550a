/*
 * Holds one special banner read from JSON, each field mapped by SerializedName and left null when
 * absent.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

data class QSpecialBannerData(
        @SerializedName("value") val value: String?,
        @SerializedName("adult_yn") val adultYn: String?,
        @SerializedName("image_url") val imageUrl: String?,
        @SerializedName("connect_url") val connectUrl: String?)
