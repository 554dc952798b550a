package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

/**
 *   개별 API 응답 모델
 */
data class MoveModuleResponse(
        @SerializedName("d")
        val moveDataSection: MoveHomeDataSection = MoveHomeDataSection()
)
