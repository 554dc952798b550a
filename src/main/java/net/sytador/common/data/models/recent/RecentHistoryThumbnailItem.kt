/*
 * Holds one thumbnail entry parsed from snake_case JSON keys. All four fields are strings
 * defaulting to empty, so adult_yn is kept as text rather than a Boolean.
 */
package net.sytador.common.data.models.recent

import com.google.gson.annotations.SerializedName

data class RecentHistoryThumbnailItem (
    @SerializedName("item_type")
    val itemType : String = "",
    @SerializedName("item_code")
    val itemCode : String = "",
    @SerializedName("image_url")
    val imageUrl : String = "",
    @SerializedName("adult_yn")
    val adultYn : String = ""
)
