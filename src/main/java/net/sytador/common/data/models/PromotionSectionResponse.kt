/*
 * Gson response wrapper holding the ApiResult found under JSON key "d".
 */
package net.sytador.common.data.models

import net.sytador.common.data.models.module.ApiResult
import com.google.gson.annotations.SerializedName

data class PromotionSectionResponse(
    @SerializedName("d")
    val d: ApiResult?
)
