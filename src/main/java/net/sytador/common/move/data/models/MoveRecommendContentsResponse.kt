/*
 * Wraps one home data section read from the JSON key "d".
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

data class MoveRecommendContentsResponse(
        @SerializedName("d")
        val data: MoveHomeDataSection? = MoveHomeDataSection()
)
