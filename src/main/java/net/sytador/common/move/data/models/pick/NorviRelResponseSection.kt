/*
 * Describes one section of the paged pick response as Gson-deserialized data: each section carries
 * a type string plus eleven nullable payload properties, one per JSON key such as attributeBest or
 * pickBanner.
 */
package net.sytador.common.move.data.models.pick

import com.google.gson.annotations.SerializedName

/**
 * Payloads default to null, and nothing here ties a payload to the type value, so readers must
 * check which payload is present; type is non-null in Kotlin, but Gson does not enforce that.
 */
data class NorviRelResponseSection(

    @SerializedName("attributeBest")
    val norviRelAttributeBestResponse: NorviRelAttributeBestResponse? = null,

    @SerializedName("categoryBest")
    val norviRelCategoryBestResponse: NorviRelCategoryBestResponse? = null,

    @SerializedName("myKeyword")
    val norviRelMyKeywordResponse: NorviRelMyKeywordResponse? = null,

    @SerializedName("myPick")
    val norviRelMyPickResponse: NorviRelMyPickResponse? = null,

    @SerializedName("myRelatedGoods")
    val norviRelMyRelatedGoodsResponse: NorviRelMyRelatedGoodsResponse? = null,

    @SerializedName("myShop")
    val norviRelMyShopResponse: NorviRelMyShopResponse? = null,

    @SerializedName("myVideo")
    val norviRelMyVideoResponse: NorviRelMyVideoResponse? = null,

    @SerializedName("shopBest")
    val norviRelShopBestResponse: NorviRelShopBestResponse? = null,

    @SerializedName("styleBest")
    val norviRelStyleBestResponse: NorviRelStyleBestResponse? = null,

    @SerializedName("tpoBest")
    val norviRelTpoBestResponse: NorviRelTpoBestResponse? = null,

    @SerializedName("pickBanner")
    val norviRelBannerResponse: NorviRelBannerResponse? = null,

    @SerializedName("type")
    val type: String
)
