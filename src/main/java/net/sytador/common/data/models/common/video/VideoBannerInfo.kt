package net.sytador.common.data.models.common.video

import o4.c_2

/**
 * autoPlay and muteYn are kept as nullable Strings, never converted to Boolean.
 */
data class VideoBannerInfo(
    @c_2("url")
    val url: String?,
    @c_2("auto_play_yn") // 자동 재생
    val autoPlay: String?,
    @c_2("mute_yn") // 음소거
    val muteYn: String?,
)
