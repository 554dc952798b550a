/*
 * Gson target for a best-seller section: categories, items read from "bestseller", a title and a
 * description.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

/**
 * Missing JSON keys keep these defaults, while an explicit JSON null still yields null.
 */
data class MoveHomeBestSellerResponse(
    @field:SerializedName("category")
    val categories: List<MoveHomeBestSellerCategory>? = emptyList(),
    @field:SerializedName("bestseller")
    val codeItemList: List<MoveHomeBestSellerItem>? = emptyList(),
    @field:SerializedName("title")
    val title: String? = "",
    @field:SerializedName("description")
    val description: String? = ""
)
