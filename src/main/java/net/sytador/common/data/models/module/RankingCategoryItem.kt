/*
 * Describes one ranking category parsed from JSON, with optional sub-categories and two mutable
 * flags for selection and more-state.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

/**
 * Ranking Category 모델
 */
class RankingCategoryItem {

    @SerializedName("title")
    val title: String? = null

    @SerializedName("image_url")
    val imageUrl: String? = null

    /**
     * Value is the only mutable JSON-mapped field, so it can be reassigned after parsing.
     */
    @SerializedName("value")
    var value: String? = null

    @SerializedName("sub_category")
    val subCategory: List<SectionItem>? = null

    /**
     * These flags have no SerializedName and start false.
     */
    var isSelect = false

    var isMore = false
}
