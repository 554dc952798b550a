package net.sytador.common.newweb.purchaseHistories

import o4.c_2

data class PurchaseHistory(
        @field:c_2("title") val title: String? = null,
        @field:c_2("iconImgUrl") val iconImgUrl: String? = null,
        @field:c_2("funcKey") val funcKey: String? = null,
        @field:c_2("funcParams") val funcParams: String? = null,
        @field:c_2("type") val type: String? = null,
        val hasBottomMargin: Boolean = false
) : java.io.Serializable {
    /**
     * Computed once at construction by an exact, case-sensitive match on type.
     */
    val isIconText: Boolean = type == "icontext"
}
