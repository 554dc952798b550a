/*
 * Holds one page of home sections parsed by Gson, together with its page number and a total size.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

data class MoveHomeTotalData (
        @SerializedName("page_number")
        val pageNumber: Int? = 0,

        @SerializedName("sections")
        val moveHomeDataSections: List<MoveHomeDataSection>? = emptyList(),

        @SerializedName("total_size")
        val totalSize: Int? = 0
)
