package net.sytador.common.data.models.contents

import o4.c_2

/**
 * The getters below turn an absent list into an empty one, never null.
 */
data class ColorLensEntity(
    @c_2("keyword")
    val keyword: List<String>? = null,
    @c_2("category")
    val category: List<String>? = null,
) {
    val categories
        get() = category ?: emptyList()

    val keywords
        get() = keyword ?: emptyList()
}
