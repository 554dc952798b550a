package net.sytador.common.data.models.sample

import o4.c_2

/**
 * All fields have defaults but stay nullable, so readers must handle null.
 */
data class SampleLabelBackgroundEntity(
    @c_2("angle")
    val angle: Int? = 0,
    @c_2("start")
    val start: String? = "",
    @c_2("startLocation")
    val startLocation: String? = "",
    @c_2("end")
    val end: String? = "",
    @c_2("endLocation")
    val endLocation: String? = ""
)
