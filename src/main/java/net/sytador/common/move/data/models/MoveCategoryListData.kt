/*
 * Wraps a list of category records together with one text value.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

data class MoveCategoryListData(
    @SerializedName("items") val items: List<MoveCategoryData>? = listOf(),
    @SerializedName("value") val value: String? = "",
)
