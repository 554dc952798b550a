/*
 * Models an info entry that has a raw count string, a minimum and maximum price, and related
 * terms, with helpers that parse the count and decide whether the view type is shown.
 */
package net.sytador.common.data.models.module

import app.util3.CountParser

import com.google.gson.annotations.SerializedName

data class SectionInfoItem (
        @SerializedName("count")
        private val count: String? = null,

        @SerializedName("item_view_type")
        val itemViewType: String? = null,

        @SerializedName("max_price")
        val maxPrice: String? = null,

        @SerializedName("min_price")
        val minPrice: String? = null,

        @SerializedName("related")
        var related: List<String>? = null,

        @SerializedName("related_list")
        var relatedList: List<RelatedListItem>? = null
) {
    /**
     * This has no SerializedName, so Gson matches it by its field name. It defaults to false when
     * the JSON lacks that key.
     */
    var isRelated = false

    /**
     * The count field is private, so this is the only way to read it, and every call parses the
     * raw string again with CountParser.
     */
    fun getCount(): Int {
        return CountParser.parse(count)
    }

    // False when the item view type is "card"
    val showViewType: Boolean
        get() = "card" != itemViewType
}
