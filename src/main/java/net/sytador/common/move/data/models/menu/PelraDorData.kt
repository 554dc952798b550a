/*
 * Gson model for the data under PelraDor.d: the shop list, wish entries, abc strings and style
 * sections. Keys that are absent keep their initial values.
 */
package net.sytador.common.move.data.models.menu

import net.sytador.common.move.data.models.PelraDorStyleSection
import com.google.gson.annotations.SerializedName

class PelraDorData {
    @SerializedName("shop")
    var shop: MoveItemList? = null

    @SerializedName("wish")
    var wish: List<PelraDorInfo>? = ArrayList()

    @SerializedName("abc")
    var abc: List<String>? = ArrayList()

    @SerializedName("style")
    var style: List<PelraDorStyleSection>? = emptyList()
}
