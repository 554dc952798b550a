/*
 * Gson model for one video banner, with image, link and adult flag. Every field is nullable, so
 * missing JSON keys stay null, and playback settings sit in the nested VideoBannerInfo.
 */
package net.sytador.common.data.models.common.video

import com.google.gson.annotations.SerializedName

data class VideoBanner(
    @SerializedName("index")
    val index: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("adult_yn")
    val adultYn: String?,
    @SerializedName("connect_url")
    val connectUrl: String?,
    @SerializedName("video_info")
    val videoInfo: VideoBannerInfo?
)
