package net.sytador.common.data.models.home

import o4.c_2

/**
 * Fields are nullable despite empty-string defaults, so readers must still handle null.
 */
data class TagData(
    @c_2("bgColor")
    val bgColor: String? = "",
    @c_2("textColor")
    val textColor: String? = "",
    @c_2("text")
    val text: String? = "",
    @c_2("imageUrl")
    val imageUrl: String? = ""
)
