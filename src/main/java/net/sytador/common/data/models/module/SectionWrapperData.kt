/*
 * Gson model that wraps a single nullable Section under the JSON key d.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

data class SectionWrapperData(
    @SerializedName("d")
    val d: Section?
)
