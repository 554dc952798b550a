/*
 * A name and value pair, the innermost level of the attribute code data.
 */
package net.sytador.common.move.data.models.pick

import com.google.gson.annotations.SerializedName

data class NorviRelAttributeCodeDetailResponse(
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("value")
        val value: String? = "")
