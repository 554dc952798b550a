package net.sytador.common.weltenor.data.models

import o4.c_2

/**
 * Defaults to an empty WelteNorSearchData, yet data is still nullable.
 */
data class WelteNorSearchResponse(
        @c_2("d")
        val data: WelteNorSearchData? = WelteNorSearchData()
)
