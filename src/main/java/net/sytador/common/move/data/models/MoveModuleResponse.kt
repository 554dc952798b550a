package net.sytador.common.move.data.models

import o4.c_2

/**
 *   개별 API 응답 모델
 */
data class MoveModuleResponse(
        @c_2("d")
        val moveDataSection: MoveHomeDataSection = MoveHomeDataSection()
)
