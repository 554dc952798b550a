/*
 * Pairs a banner image URL with the URL the banner links to.
 */
package net.sytador.common.move.data.models.bestseller

import com.google.gson.annotations.SerializedName

data class MoveSectionBestSellerBannerData(
        @SerializedName("connectUrl")
        val connectUrl: String? = "",
        @SerializedName("imageUrl")
        val imageUrl: String? = ""
)
