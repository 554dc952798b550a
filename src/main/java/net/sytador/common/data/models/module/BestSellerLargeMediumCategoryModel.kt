/*
 * Tree of categories in which each node's sub_category list nests nodes of the same type, while
 * extra fields carry grouped children, a parent value and a selection flag.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

/**
 * The last three fields lack SerializedName, so Gson matches them by field name; otherwise they
 * keep their defaults, with parentCategory starting at "0".
 */
data class BestSellerLargeMediumCategoryModel(@SerializedName("title") val title: String = "",
                                              @SerializedName("value") val value: String = "",
                                              @SerializedName("sub_category") var subMediumCategoryModels: List<BestSellerLargeMediumCategoryModel> = emptyList(),
                                              @SerializedName("image_url") val imageUrl: String? = "",
                                              var subCategoryItems: List<List<BestSellerLargeMediumCategoryModel>> = emptyList(),
                                              val parentCategory: String = "0",
                                              var isSelected: Boolean = false)
