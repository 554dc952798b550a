package net.sytador.common.move.data.models.pick

import o4.c_2

/**
 * Each keyword item's fields are non-null, but this wrapper's fields are all nullable.
 */
data class NorviRelMyKeywordResponse(
    @c_2("description")
    val description : String? = "",

    @c_2("GAProductType")
    val gAProductType: String? = "",

    @c_2("items")
    val items : List<NorviRelKeywordItemResponse>? = listOf(),

    @c_2("title")
    val title: String? = ""
)
