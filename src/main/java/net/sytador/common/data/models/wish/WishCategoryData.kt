package net.sytador.common.data.models.wish

import com.google.gson.annotations.SerializedName

/**
 * 찜 카테고리 정보
 */
data class WishCategoryData(
    @SerializedName("CategoryCode")
    val categoryCode: String? = "",
    @SerializedName("CategoryName")
    val categoryName: String? = "",
    @SerializedName("ResultCount")
    val resultCount: Int = 0,
    @SerializedName("ConnectUrl")
    val connectUrl: String? = "",
    @SerializedName("ParentCategoryCode")
    val parentCategoryCode: String? = "",
    @SerializedName("CategoryType")
    val categoryType: String? = "",
    @SerializedName("Priority")
    val priority: String? = "",
    @SerializedName("ImageUrl")
    val imageUrl: String? = ""
)
