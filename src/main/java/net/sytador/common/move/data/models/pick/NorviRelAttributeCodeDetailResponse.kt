package net.sytador.common.move.data.models.pick

import o4.c_2

/**
 * As a data class, details with equal name and value compare equal.
 */
data class NorviRelAttributeCodeDetailResponse(
        @c_2("name")
        val name: String? = "",
        @c_2("value")
        val value: String? = "")
