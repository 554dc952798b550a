package net.sytador.common.move.data.models

import o4.c_2

/**
 * Defaults cover omitted arguments only; the fields stay nullable, so readers must still
 * null-check.
 */
data class MoveHomeBestSellerResponse(
    @field:c_2("category")
    val categories: List<MoveHomeBestSellerCategory>? = emptyList(),
    @field:c_2("bestseller")
    val codeItemList: List<MoveHomeBestSellerItem>? = emptyList(),
    @field:c_2("title")
    val title: String? = "",
    @field:c_2("description")
    val description: String? = ""
)
