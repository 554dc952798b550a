package net.sytador.common.data.models.sample

import o4.c_2

/**
 * backgroundColor nests an object and defaults to null, not an empty string.
 */
data class SampleLabelEntity(
    @c_2("text")
    val text: String? = "",
    @c_2("textColor")
    val textColor: String? = "",
    @c_2("backgroundColor")
    val backgroundColor: SampleLabelBackgroundEntity? = null
)
