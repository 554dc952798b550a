package net.sytador.common.weltenor.data.models

import net.sytador.common.data.models.goods.NewGoodsData
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so WelteNorSearchData() is valid; totalCnt is a String here, not Int.
 */
data class WelteNorSearchData(
        @SerializedName("items")
        val items: List<NewGoodsData>? = emptyList(),
        @SerializedName("GAProductType")
        val GAProductType: String? = "",
        @SerializedName("nextApi")
        val api: WelteNorAPIData? = null,
        @SerializedName("ctgList")
        val ctgList: List<WelteNorCategory>? = emptyList(),
        @SerializedName("sort")
        val sort: List<WelteNorSort>? = emptyList(),
        @SerializedName("brand")
        val brand: WelteNorBrandData? = null,
        @SerializedName("totalCnt")
        val totalCnt: String? = null
)
