/*
 * An attribute code with a name, a value and nested detail pairs. Unlike the other properties,
 * details is a var and can be reassigned.
 */
package net.sytador.common.move.data.models.pick

import com.google.gson.annotations.SerializedName

data class NorviRelAttributeCodeResponse(
        @SerializedName("details")
        var details: List<NorviRelAttributeCodeDetailResponse>? = emptyList(),
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("value")
        val value: String? = "")
