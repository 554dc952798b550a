/*
 * Gson model holding a banner video's URL and its autoplay and mute flags, all as nullable
 * strings.
 */
package net.sytador.common.data.models.common.video

import com.google.gson.annotations.SerializedName

data class VideoBannerInfo(
    @SerializedName("url")
    val url: String?,
    @SerializedName("auto_play_yn") // 자동 재생
    val autoPlay: String?,
    @SerializedName("mute_yn") // 음소거
    val muteYn: String?,
)
