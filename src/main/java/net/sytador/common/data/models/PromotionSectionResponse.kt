package net.sytador.common.data.models

import net.sytador.common.data.models.module.ApiResult
import o4.c_2

/**
 * The single field d is nullable, so callers must handle its absence.
 */
data class PromotionSectionResponse(
    @c_2("d")
    val d: ApiResult?
)
