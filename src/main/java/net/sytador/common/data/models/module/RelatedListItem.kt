/*
 * Holds a related search word with its previous and next words and its background and font colors,
 * all nullable strings from snake-case JSON keys.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

class RelatedListItem {
    @SerializedName("bg_color")
    val bg_color: String? = null

    @SerializedName("font_color")
    val font_color: String? = null

    @SerializedName("next_word")
    val next_word: String? = null

    @SerializedName("prev_word")
    val prev_word: String? = null

    @SerializedName("search_word")
    val search_word: String? = null
}
