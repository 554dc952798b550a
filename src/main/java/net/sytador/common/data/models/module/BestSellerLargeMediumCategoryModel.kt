package net.sytador.common.data.models.module

import o4.c_2

/**
 * Recursive: subMediumCategoryModels holds the same type. The last three parameters have no
 * annotation; subCategoryItems and isSelected are var, so they can change after construction.
 */
data class BestSellerLargeMediumCategoryModel(@c_2("title") val title: String = "",
                                              @c_2("value") val value: String = "",
                                              @c_2("sub_category") var subMediumCategoryModels: List<BestSellerLargeMediumCategoryModel> = emptyList(),
                                              @c_2("image_url") val imageUrl: String? = "",
                                              var subCategoryItems: List<List<BestSellerLargeMediumCategoryModel>> = emptyList(),
                                              val parentCategory: String = "0",
                                              var isSelected: Boolean = false)
