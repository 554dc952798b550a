package net.sytador.common.move.data.models.menu

import com.google.gson.annotations.SerializedName

/**
 * d starts null, so callers must null-check before reaching PelraDorData.
 */
class PelraDor {
    @SerializedName("d")
    var d: PelraDorData? = null
}
