/*
 * A sort option's label, value and selection flag.
 */
package net.sytador.common.searchresult.data

import java.io.Serializable

class FilterSortData : Serializable {
    var name : String? = ""
    var value : String? = ""
    var isSelect: Boolean = false
}
