/*
 * Gson model wrapping the PelraDorItemSection list read from JSON key "d".
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

data class MoveShopsSectionResponse(@SerializedName("d") val moveShopsSection: List<PelraDorItemSection>? = listOf())
