/*
 * Holds one category tree entry read from JSON by Gson, with each nullable property bound to its
 * key by @SerializedName.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

data class CategoryTreeItem(
    @SerializedName("value")
    val value: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("selected")
    val selected: Boolean?,
    @SerializedName("image_url")
    val imageUrl: String?
)
