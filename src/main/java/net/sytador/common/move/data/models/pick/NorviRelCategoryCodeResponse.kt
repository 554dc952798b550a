package net.sytador.common.move.data.models.pick

import o4.c_2

/**
 * Entry under "codes"; every field is nullable, defaulting to an empty string.
 */
data class NorviRelCategoryCodeResponse(
    @c_2("code")
    val code: String? = "",

    @c_2("codeType")
    val codeType: String? = "",

    @c_2("imageUrl")
    val imageUrl: String? = "",

    @c_2("name")
    val name: String? = ""
)
