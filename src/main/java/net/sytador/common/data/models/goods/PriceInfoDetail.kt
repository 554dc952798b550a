package net.sytador.common.data.models.goods

import Z3.SerializedName

/**
 * Both fields are nullable, so callers must handle a missing label or text.
 */
data class PriceInfoDetail(
    @SerializedName("label")
    val label: String?,
    @SerializedName("displayText")
    val displayText: String?
)
