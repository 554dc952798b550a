/*
 * Gson model for a home section: a title and a list of beauty promotion entries, both defaulting
 * to empty.
 */
package net.sytador.common.data.models.home

import net.sytador.common.data.models.module.BeautyPromotionData
import com.google.gson.annotations.SerializedName

data class VelraVexHomeSection(
        @SerializedName("items")
        val items: List<BeautyPromotionData>? = emptyList(),
        @SerializedName("title")
        val title: String? = ""
)
