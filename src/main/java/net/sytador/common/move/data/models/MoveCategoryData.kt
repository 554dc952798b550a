/*
 * Carries one category record that Gson fills from JSON keys spelled with leading capitals.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key missing from the JSON leaves an empty string rather than
 * null.
 */
data class MoveCategoryData(
    @SerializedName("CategoryType") val categoryType: String? = "",
    @SerializedName("ConnectUrl") val connectUrl: String? = "",
    @SerializedName("ParentCategoryCode") val parentCategoryCode: String? = "",
    @SerializedName("CategoryCode") val categoryCode: String? = "",
    @SerializedName("CategoryName") val categoryName: String? = "",
    @SerializedName("ImageUrl") val imageUrl: String? = "",
)
