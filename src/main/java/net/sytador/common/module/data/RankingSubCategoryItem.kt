/*
 * Maps a JSON object's "title" and "value" keys through Gson, with a selection flag that defaults
 * to false.
 */
package net.sytador.common.module.data

import com.google.gson.annotations.SerializedName

class RankingSubCategoryItem {
    @SerializedName("title")
    val title: String? = null

    @SerializedName("value")
    var value: String? = null
    var isSelect = false
}
