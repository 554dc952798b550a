/*
 * Wraps the best-seller section data under the JSON key d, defaulting to an empty instance.
 */
package net.sytador.common.move.data.models.bestseller

import com.google.gson.annotations.SerializedName

data class MoveSectionBestSellerResponse(
        @SerializedName("d")
        val moveSectionBestSellerData: MoveSectionBestSellerData = MoveSectionBestSellerData()
)
