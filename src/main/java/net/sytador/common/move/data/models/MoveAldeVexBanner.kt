package net.sytador.common.move.data.models

import o4.c_2

/**
 * Both fields are non-null and default to empty strings, so check for emptiness, not null.
 */
data class MoveAldeVexBanner(
        @c_2("image_url")
        val imageUrl: String = "",
        @c_2("connect_url")
        val connectUrl: String = ""
)
