/*
 * Enumerates filter kinds and turns each into a lowercase string id.
 */
package net.sytador.common.data.models.searchresult

import java.util.Locale

enum class FilterId {
    SORT,
    FREE_SHIPPING,
    OFFICIAL_SHOP,
    GUARANTEE,
    COUPON_LABEL,
    WELTENOR,
    PRICE,
    REVIEW_SCORE,
    SHIPPING_FROM,
    CATEGORY,
    BRAND,
    GOODS_VIEW_TYPE,
    SEARCH_SUBKEYWORD,
    MODEL,
    WEARING_PERIOD,
    COLOR,
    GDIA,
    CURVE,
    OPTIONS,
    STYLE;

    /**
     * Matches the constant name ignoring case, so "price" matches PRICE; null gives false.
     */
    fun equalsId(value:String?) : Boolean{
        return name.equals(value,ignoreCase = true)
    }

    fun getId(): String{
        return name.lowercase(Locale.ROOT)
    }
}
