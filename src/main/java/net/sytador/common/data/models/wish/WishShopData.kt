/*
 * Gson model of one shop entry, with its link, image, name, value, type and short intro, plus a
 * nested list of WishGoodsData items.
 */
package net.sytador.common.data.models.wish

import com.google.gson.annotations.SerializedName

data class WishShopData(
    @SerializedName("connect_url")
    val connectUrl: String? = "",
    @SerializedName("image_url")
    val imageUrl: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("value")
    val value: String = "",
    @SerializedName("goods")
    val goods: List<WishGoodsData>? = emptyList(),
    @SerializedName("type")
    val type: String? = "",
    @SerializedName("short_intro")
    val shortIntro: String? = ""
)
