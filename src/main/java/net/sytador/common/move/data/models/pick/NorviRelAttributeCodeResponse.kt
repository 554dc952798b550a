package net.sytador.common.move.data.models.pick

import o4.c_2

/**
 * Only details is var; name and value stay fixed once constructed.
 */
data class NorviRelAttributeCodeResponse(
        @c_2("details")
        var details: List<NorviRelAttributeCodeDetailResponse>? = emptyList(),
        @c_2("name")
        val name: String? = "",
        @c_2("value")
        val value: String? = "")
