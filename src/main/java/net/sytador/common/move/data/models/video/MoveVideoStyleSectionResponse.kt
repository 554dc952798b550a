/*
 * Holds one style section as Gson parses it: its title, description, GAProductType text, section
 * items and style entries.
 */
package net.sytador.common.move.data.models.video

import net.sytador.common.move.data.models.PelraDorStyleSection
import net.sytador.common.move.data.models.MoveVideoSectionItemResponse
import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep the empty-string and empty-list defaults, and only a JSON null makes a field
 * null.
 */
data class MoveVideoStyleSectionResponse(
    @SerializedName("description")
    val description: String? = "",

    @SerializedName("GAProductType")
    val gAProductType: String? = "",

    @SerializedName("items")
    val items: List<MoveVideoSectionItemResponse>? = listOf(),

    @SerializedName("styles")
    val styles: List<PelraDorStyleSection>? = listOf(),

    @SerializedName("title")
    val title: String? = ""
)
