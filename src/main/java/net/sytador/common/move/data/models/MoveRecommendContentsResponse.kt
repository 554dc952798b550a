package net.sytador.common.move.data.models

import o4.c_2

/**
 * Same "d" key as MoveRecommendContentsDataResponse, but holds a MoveHomeDataSection.
 */
data class MoveRecommendContentsResponse(
        @c_2("d")
        val data: MoveHomeDataSection? = MoveHomeDataSection()
)
