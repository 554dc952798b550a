package net.sytador.common.data.models.common.video

import o4.c_2

/**
 * Every field is nullable and may be absent; adultYn stays a String.
 */
data class VideoBanner(
    @c_2("index")
    val index: String?,
    @c_2("value")
    val value: String?,
    @c_2("image_url")
    val imageUrl: String?,
    @c_2("adult_yn")
    val adultYn: String?,
    @c_2("connect_url")
    val connectUrl: String?,
    @c_2("video_info")
    val videoInfo: VideoBannerInfo?
)
