/*
 * Holds one mobile app content entry as nullable strings, each defaulting to empty, plus a derived
 * adult flag.
 */
package net.sytador.common.domain.models.home

data class MobileAppContentsVO(
    val seqNo: String? = "",
    val title: String? = "",
    val text: String? = "",
    val action: String? = "",
    val iconImage: String? = "",
    val brandGroup: String? = "",
    val shoppingTalkYN: String? = "",
    val priority: String? = "",
    val etc1: String? = "",
    val etc2: String? = "",
    val etc3: String? = "",
    val etc4: String? = "",
    val etc5: String? = "",
    val etc6: String? = "",
    val etc7: String? = "",
    val etc8: String? = "",
    val etc9: String? = "",
    val etc10: String? = "",
    val etc15: String? = "",
) {
    /**
     * True only when etc10 is exactly "Y"; null, empty or lowercase "y" give false, because the
     * comparison is case-sensitive.
     */
    val isAdult: Boolean
        get() = "Y" == etc10
}
