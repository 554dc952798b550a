package net.sytador.common.searchresult.data

import o4.c_2
import java.io.Serializable

/**
 * maxPrice is non-null, while name and minPrice accept null.
 */
class FilterPriceData : Serializable {

    @c_2("name")
    var name: String? = ""
    @c_2("min_price")
    var minPrice: String? = ""
    @c_2("max_price")
    var maxPrice: String = ""
    var isSelect: Boolean = false

}
