/*
 * Gson wrapper whose d key holds MoveHomeTotalData, defaulting to a new instance.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

data class MoveHomeResponse(
    @SerializedName("d")
    val moveHomeTotalData: MoveHomeTotalData? = MoveHomeTotalData()
)
