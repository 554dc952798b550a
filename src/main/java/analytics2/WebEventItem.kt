package analytics2

import o4.c_2

/**
 * Price and quantity are kept as strings, and itemId and itemCategory stay mutable.
 */
data class WebEventItem(
    @c_2("item_id") var itemId: String? = null,
    @c_2("item_category") var itemCategory: String? = null,
    @c_2("price") val price: String? = null,
    @c_2("quantity") val quantity: String? = null,
)
