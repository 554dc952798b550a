/*
 * Gson model of one menu row. hasBottomMargin has no JSON name; flattenMenuItems sets it, and the
 * fragment adds 15 dp of height for it.
 */
package net.sytador.common.newweb.purchaseHistories

import com.google.gson.annotations.SerializedName

data class PurchaseHistory(
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("iconImgUrl") val iconImgUrl: String? = null,
        @field:SerializedName("funcKey") val funcKey: String? = null,
        @field:SerializedName("funcParams") val funcParams: String? = null,
        @field:SerializedName("type") val type: String? = null,
        val hasBottomMargin: Boolean = false
) : java.io.Serializable {
    /**
     * Computed from type once, when the object is constructed.
     */
    val isIconText: Boolean = type == "icontext"
}
