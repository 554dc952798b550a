/*
 * Pairs a wish group id with its list of categories, read from JSON.
 */
package net.sytador.common.data.models.wish

import com.google.gson.annotations.SerializedName

data class WishGroupCategoryData(
    @SerializedName("group_id")
    val groupId: Int = 0,
    @SerializedName("category")
    val category: List<WishCategoryData>? = listOf()
)
