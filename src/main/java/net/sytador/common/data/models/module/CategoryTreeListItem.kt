/*
 * Groups three lists of CategoryTreeItem under their JSON keys; a list whose key is absent
 * deserializes as null rather than empty.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

data class CategoryTreeListItem(
    @SerializedName("gdlcList")
    val gdlcList: List<CategoryTreeItem>?,
    @SerializedName("gdmcList")
    val gdmcList: List<CategoryTreeItem>?,
    @SerializedName("gdscList")
    val gdscList: List<CategoryTreeItem>?
)
