/*
 * Wraps the interest item list read from JSON key "d"; it is null when absent.
 */
package net.sytador.common.data.models.interest

import com.google.gson.annotations.SerializedName

data class InterestItemListResponse(
    @SerializedName("d")
    val interestItemArrays: List<InterestItemListEntity>? = null
)
