/*
 * Gson model for one category entry read from PascalCase JSON keys, plus an isSelect flag that can
 * be changed after parsing.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

/**
 * isSelect has no SerializedName, so Gson only fills it from a key spelled exactly "isSelect" and
 * otherwise it stays false. A missing IsFullImage defaults to "Y" and ResultCount to 0.
 */
data class PelraDorStyleSection(@SerializedName("CategoryCode") val categoryCode: String? = "",
                                @SerializedName("CategoryName") val categoryName: String? = "",
                                @SerializedName("ResultCount") val resultCount: Int = 0,
                                @SerializedName("ConnectUrl") val connectUrl: String? = "",
                                @SerializedName("ParentCategoryCode") val parentCategoryCode: String? = "",
                                @SerializedName("CategoryType") val categoryType: String? = "",
                                @SerializedName("Priority") val priority: String? = "",
                                @SerializedName("ImageUrl") val imageUrl: String? = "",
                                @SerializedName("IsFullImage") val isFullImage: String? = "Y",
                                var isSelect: Boolean = false)
