package net.sytador.common.move.data.models.pick

import o4.c_2

/**
 * As a data class, equals and hashCode cover all four constructor fields.
 */
data class NorviRelAttributeBestResponse(
        @c_2("groupAttributes")
        val norviRelAttributeResponses: List<NorviRelAttributeResponse> = emptyList(),
        @c_2("description")
        val description: String? = "",
        @c_2("GAProductType")
        val gaProductType: String? = "",
        @c_2("title")
        val title: String? = "")
