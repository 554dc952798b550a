package net.sytador.common.data.models.module

import app.util3.CountParser

import o4.c_2

/**
 * Every parameter has a default, so the class also has a no-arg constructor.
 */
data class SectionInfoItem (
        @c_2("count")
        private val count: String? = null,

        @c_2("item_view_type")
        val itemViewType: String? = null,

        @c_2("max_price")
        val maxPrice: String? = null,

        @c_2("min_price")
        val minPrice: String? = null,

        @c_2("related")
        var related: List<String>? = null,

        @c_2("related_list")
        var relatedList: List<RelatedListItem>? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isRelated = false

    fun getCount(): Int {
        return CountParser.parse(count)
    }

    // False when the item view type is "card"
    val showViewType: Boolean
        get() = "card" != itemViewType
}
