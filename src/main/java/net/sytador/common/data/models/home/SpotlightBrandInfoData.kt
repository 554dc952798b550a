/*
 * Models the detail block nested in a spotlight brand entry: cover image, link, texts, an optional
 * video banner, tags and goods items.
 */
package net.sytador.common.data.models.home

import com.google.gson.annotations.SerializedName
import net.sytador.common.data.models.common.video.VideoBanner
import net.sytador.common.data.models.goods.NewGoodsData

/**
 * Because banner has no default, no no-argument constructor exists, so the other defaults apply
 * only when built from Kotlin code.
 */
data class SpotlightBrandInfoData(

    @SerializedName("brandCoverImg")
    val brandCoverImg: String? = "",

    @SerializedName("connectUrl")
    val connectUrl: String? = "",

    @SerializedName("brandLogo")
    val brandLogo: String? = "",

    @SerializedName("title")
    val title: String? = "",

    @SerializedName("description")
    val description: String? = "",

    @SerializedName("gaProductType")
    val gaProductType: String? = "",

    @SerializedName("banner")
    val banner: VideoBanner?,

    @SerializedName("tags")
    val tags: List<TagData>? = listOf(),

    @SerializedName("items")
    val items: List<NewGoodsData>? = listOf()
)
