/*
 * Holds the mutable search request state: sort 0, page 1 and 30 items per page by default, with
 * single-value filters as strings that start empty and multi-value filters such as brand and color
 * as lists.
 */
package net.sytador.common.move.domain.models.srp

import com.google.gson.Gson

class MoveSearchInfo {
    var sort: Int = 0
    var pageNo: Int = 1
    var pageSize: Int = 30
    var searchKeyword: String = ""
    var searchSubKeyword: String = ""
    var brand: List<String> = mutableListOf()
    var category: String = ""
    var freeShipping: String = ""
    var maxPrice: String = ""
    var minPrice: String = ""
    var officialShop: String = ""
    var promotionYn: String = ""
    var shippingFrom: List<String> = mutableListOf()
    var reviewScore: String = ""
    var color: List<String> = emptyList()
    var attribute: List<String> = emptyList()
    var onlyTotalCount: String = ""
    var keywordType: String = ""
    var related_bg_color: String = ""
    var cust_no: String = ""
    var lastSection: String = ""
    var gartaVelType: String = ""
    var coupon: String = ""

    // deep copy via a JSON round trip
    fun deepCopy(): MoveSearchInfo? {
        // Parsing back builds new list objects, so changing the copy's filters leaves this
        // instance untouched.
        val jsonString = Gson().toJson(this)
        return Gson().fromJson(jsonString, MoveSearchInfo::class.java)
    }
}
