/*
 * Holds the values of one search request in one object: single values, including the prices, are
 * stored as strings, and filters that take several values are stored as string lists.
 */
package net.sytador.common.move.domain.models.srp

/**
 * Every property is a var with a default, so an instance can be built with no arguments and filled
 * in later; equals, hashCode and copy cover all 23 properties.
 */
data class MoveSearchValueData(
    var search_keyword: String = "",
    var search_subKeyword: String = "",
    var brand: List<String> = listOf(),
    var category: String = "",
    var free_shipping: String = "",
    var max_price: String = "",
    var min_price: String = "",
    var official_shop: String = "",
    var promotion_yn: String = "",
    var shipping_from: List<String> = listOf(),
    var review_score: String = "",
    var color: List<String> = listOf(),
    var attribute: List<String> = listOf(),
    var only_total_count: String = "",
    var keyword_type: String = "",
    var last_section: String = "",
    var related_bg_color: String = "",
    var coupon_label: String = "",
    var sell_cust_no: String = "",
    var page_type: String = "",
    var nosearch_yn: String = "",
    var filter_type: String = "",
    var seller_promotion_no: String = ""
)
