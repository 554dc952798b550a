/*
 * Pairs a goods number with its recommended interest items; both default to empty when absent from
 * JSON.
 */
package net.sytador.common.data.models.interest

import com.google.gson.annotations.SerializedName

data class InterestItemListWithRecommendEntity(
    @SerializedName("gd_no")
    val gdNo: String = "",
    @SerializedName("recommend")
    val recommend: List<InterestItemListEntity> = emptyList()
)
