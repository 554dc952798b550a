package net.sytador.common.weltenor.data.models

import com.google.gson.annotations.SerializedName

/**
 * Defaults to null, unlike WelteNorSearchResponse, so callers must null-check data.
 */
data class WelteNorModuleResponse (
        @SerializedName("d")
        val data: WelteNorModuleContentData? = null
)
