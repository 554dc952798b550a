package net.sytador.common.weltenor.data.models

import o4.c_2

/**
 * Defaults to null, unlike WelteNorSearchResponse, so callers must null-check data.
 */
data class WelteNorModuleResponse (
        @c_2("d")
        val data: WelteNorModuleContentData? = null
)
