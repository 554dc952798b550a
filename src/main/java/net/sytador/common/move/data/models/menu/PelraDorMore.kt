package net.sytador.common.move.data.models.menu

import com.google.gson.annotations.SerializedName

/**
 * Same shape as PelraDor, but d holds a MoveItemList and starts null.
 */
class PelraDorMore {
    @SerializedName("d")
    var d: MoveItemList? = null
}
